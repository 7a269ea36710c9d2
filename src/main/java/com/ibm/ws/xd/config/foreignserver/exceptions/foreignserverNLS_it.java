/*
 * Italian templates for the seven foreign-server keys, chosen when the catalog locale is Italian.
 * Indexes match the base bundle, so one argument array, ending with the cause text when a cause
 * exists, serves each language.
 */
package com.ibm.ws.xd.config.foreignserver.exceptions;

import java.util.ListResourceBundle;

public class foreignserverNLS_it extends ListResourceBundle {

    /**
     * Gives ListResourceBundle the static table to index by key.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each E'' and L'' doubles the apostrophe under MessageFormat quoting; a single quote there
     * would start a literal run, so the {0} to {3} placeholders after it would print as text
     * instead of being filled.
     */
    private static final Object[][] contents =
        {{"ERROR_ADDING_FOREIGN_SERVER",
          "CWMWS0003E: E'' stato rilevato un errore durante il tentativo di aggiungere il server esterno {1} al server {0}. L''eccezione era {2}."},
         {"ERROR_FOREIGN_SERVER_ALREADY_EXISTS",
          "CWMWS0002E: Il server esterno, {0}, gi\u00e0 esiste. Utilizzare un nome univoco."},
         {"ERROR_FOREIGN_SERVER_NOT_FOUND",
          "CWMWS0004E: Il server esterno, {0}, non \u00e8 stato trovato."},
         {"ERROR_MOVING_FOREIGN_SERVER",
          "CWMWS0005E: E'' stato rilevato un errore durante il tentativo di spostare il server esterno {0} dalla classe di transazione {1} alla classe di transazione {2}. L''eccezione era {3}."},
         {"ERROR_REMOVING_FOREIGN_SERVER",
          "CWMWS0006E: E'' stato rilevato un errore durante il tentativo di rimuovere il server esterno {0} dalla classe di transazione {1}. L''eccezione era {2}."},
         {"ERROR_UPDATING_FOREIGN_SERVER",
          "CWMWS0010E: E'' stato rilevato un errore durante il tentativo di aggiornare il server esterno {0}.  L''eccezione era {1}."},
         {"ERROR_UPDATING_FOREIGN_SERVER_DESCRIPTION",
          "CWMWS0001E: E'' stato rilevato un errore durante il tentativo di aggiornare la descrizione per il server esterno {0}. L''eccezione era {1}."}
    };
}
