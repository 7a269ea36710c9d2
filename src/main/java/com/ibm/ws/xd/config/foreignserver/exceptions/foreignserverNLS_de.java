/*
 * German templates for the same seven keys as foreignserverNLS, selected when the catalog is built
 * for a German locale. Placeholder indexes must match the base bundle, because callers build one
 * argument array for every language.
 */
package com.ibm.ws.xd.config.foreignserver.exceptions;

import java.util.ListResourceBundle;

public class foreignserverNLS_de extends ListResourceBundle {

    /**
     * Returns the shared static table that ListResourceBundle indexes by key.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * German word order differs from English, but indexes stay bound to argument position: in
     * ERROR_ADDING_FOREIGN_SERVER, {1} is still the foreign server and {0} the target server, with
     * {2} the cause.
     */
    private static final Object[][] contents =
        {{"ERROR_ADDING_FOREIGN_SERVER",
          "CWMWS0003E: Beim Hinzuf\u00fcgen des fremden Servers {1} zu Server {0} ist ein Fehler aufgetreten. Ausnahme: {2}"},
         {"ERROR_FOREIGN_SERVER_ALREADY_EXISTS",
          "CWMWS0002E: Der fremde Server {0} ist bereits vorhanden. Verwenden Sie einen eindeutigen Namen."},
         {"ERROR_FOREIGN_SERVER_NOT_FOUND",
          "CWMWS0004E: Der fremde Server {0} wurde nicht gefunden."},
         {"ERROR_MOVING_FOREIGN_SERVER",
          "CWMWS0005E: Beim Verschieben des fremden Servers {0} aus der Transaktionsklasse {1} in die Transaktionsaktionsklasse {2} ist ein Fehler aufgetreten. Ausnahme: {3}"},
         {"ERROR_REMOVING_FOREIGN_SERVER",
          "CWMWS0006E: Beim Entfernen des fremden Servers {0} aus der Transaktionsklasse {1} ist ein Fehler aufgetreten. Ausnahme: {2}"},
         {"ERROR_UPDATING_FOREIGN_SERVER",
          "CWMWS0010E: Beim Aktualisieren des fremden Servers {0} ist ein Fehler aufgetreten. Ausnahme: {1}"},
         {"ERROR_UPDATING_FOREIGN_SERVER_DESCRIPTION",
          "CWMWS0001E: Beim Aktualisieren der Beschreibung f\u00fcr den fremden Server {0} ist ein Fehler aufgetreten. Ausnahme: {1}"}
    };
}
