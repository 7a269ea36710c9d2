/*
 * French templates for the foreign-server keys, chosen when the catalog locale is French.
 * Placeholder indexes match the base bundle, so the same arguments, including the appended cause
 * text, fill each message.
 */
package com.ibm.ws.xd.config.foreignserver.exceptions;

import java.util.ListResourceBundle;

public class foreignserverNLS_fr extends ListResourceBundle {

    /**
     * Returns the static table that ListResourceBundle builds its lookup from.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * The doubled apostrophe in d''ajout follows the MessageFormat quoting rule, where a lone
     * quote would open a literal section and hide the placeholders after it. Accented letters use
     * Unicode escapes.
     */
    private static final Object[][] contents =
        {{"\u001A", ""},
         {"ERROR_ADDING_FOREIGN_SERVER",
          "CWMWS0003E: Erreur lors de la tentative d''ajout du serveur distant {1} au serveur {0}. Exception : {2}."},
         {"ERROR_FOREIGN_SERVER_ALREADY_EXISTS",
          "CWMWS0002E: Le serveur distant {0} existe d\u00e9j\u00e0.  Entrez un nom unique."},
         {"ERROR_FOREIGN_SERVER_NOT_FOUND",
          "CWMWS0004E: Le serveur distant {0} est introuvable."},
         {"ERROR_MOVING_FOREIGN_SERVER",
          "CWMWS0005E: Erreur lors de la tentative de transfert du serveur distant {0} de la classe de transaction {1} vers la classe de transaction {2}. Exception : {3}."},
         {"ERROR_REMOVING_FOREIGN_SERVER",
          "CWMWS0006E: Erreur lors de la tentative de suppression du serveur distant {0} de la classe de transaction {1}. Exception : {2}."},
         {"ERROR_UPDATING_FOREIGN_SERVER",
          "CWMWS0010E: Erreur lors de la tentative de mise \u00e0 jour du serveur distant {0}.  Exception : {1}."},
         {"ERROR_UPDATING_FOREIGN_SERVER_DESCRIPTION",
          "CWMWS0001E: Erreur lors de la tentative de mise \u00e0 jour de la description du serveur distant {0}. Exception : {1}."}
    };
}
