/*
 * Holds the Italian texts, chosen for Italian locales through the _it suffix, with fallback to the
 * default bundle for any key absent here. Keys and placeholder numbers mirror the default bundle,
 * since callers pass the same positional argument arrays whatever the locale.
 */
package com.ibm.ws.config.middlewaredescriptor.exceptions;

import java.util.ListResourceBundle;

public class middlewareDescNLS_it extends ListResourceBundle{

   public Object[][] getContents(){
      return resources;
   }

   /**
    * Every apostrophe, as in "L''eccezione", is doubled because MessageFormat-style formatting
    * treats a lone apostrophe as the start of quoted text, which would print the following {n}
    * literally. Accented letters such as è and È are written directly, so the source must be
    * compiled with its matching encoding.
    */
   private static final Object[][] resources = {
      {"CWMWS0001E", "CWMWS0001E: Il descrittore middleware, {0}, non è stato trovato."},
      {"CWMWS0002E", "CWMWS0002E: È stato rilevato un errore durante il recupero del descrittore middleware {0}. L''eccezione è {1}."},
      {"CWMWS0003E", "CWMWS0003E: È stato rilevato un errore durante il tentativo di modificare il descrittore middleware {0}. L''eccezione è {1}."},
      {"CWMWS0004E", "CWMWS0004E: Il descrittore per la versione, {0}, del descrittore middleware, {1}, non è stato trovato."},
      {"CWMWS0005E", "CWMWS0005E: È stato rilevato un errore durante il recupero del descrittore della versione, {0}, del descrittore middleware {1}. L''eccezione è {2}."},
      {"CWMWS0006E", "CWMWS0006E: La rilevazione della piattaforma middleware {0} non è supportata."},
      {"ERROR_ADDING_FOREIGN_SERVER", "CWMWS0003E: È stato rilevato un errore durante il tentativo di aggiungere il server esterno {1} al server {0}. L''eccezione è {2}."},
      {"ERROR_FOREIGN_SERVER_ALREADY_EXISTS", "CWMWS0002E: Il server esterno, {0}, esiste già.  Utilizzare un nome univoco."},
      {"ERROR_MOVING_FOREIGN_SERVER", "CWMWS0005E: È stato rilevato un errore durante il tentativo di spostare il server esterno {0} dalla classe di transazione {1} alla classe di transazione {2}. L''eccezione è {3}."},
      {"ERROR_REMOVING_FOREIGN_SERVER", "CWMWS0006E: È stato rilevato un errore durante il tentativo di rimuovere il server esterno {0} dalla classe di transazione {1}. L''eccezione è {2}."},
      {"ERROR_UPDATING_FOREIGN_SERVER", "CWMWS0010E: È stato rilevato un errore durante il tentativo di aggiornare il server esterno {0}.  L''eccezione è {1}."},
      {"ERROR_UPDATING_FOREIGN_SERVER_DESCRIPTION", "CWMWS0001E: È stato rilevato un errore durante il tentativo di aggiornare la descrizione per il server esterno {0}. L''eccezione è {1}."}
   };
}
