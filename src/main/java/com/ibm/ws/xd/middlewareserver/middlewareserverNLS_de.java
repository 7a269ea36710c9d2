/*
 * Provides German text for the same message IDs as the default middlewareserverNLS bundle.
 * ResourceBundle.getBundle selects it for German locales and uses the default bundle as its
 * parent, so a key left out here still resolves, but in the default language. The placeholders and
 * any quoted literal values must match the default bundle, so that callers pass the same arguments
 * whatever the locale.
 */
package com.ibm.ws.xd.middlewareserver;

import java.util.ListResourceBundle;

/**
 * As with every ListResourceBundle, this class reads its contents once, on the first lookup, and
 * answers later getString calls from the cached map.
 */
public class middlewareserverNLS_de extends ListResourceBundle {

    /**
     * This override widens the method to public and returns the static array itself. A null key or
     * value in any row would make the bundle throw NullPointerException when it builds its map.
     */
    @Override
    public Object[][] getContents() {
        // The static field is initialised when the class loads, so it is always ready before this
        // method can run, even though it is declared further down.
        return resources;
    }

    private static final Object[][] resources = {
            { "CWMWS0401I", "Verwenden Sie diese Befehle, um Informationen zur Steuerung von Middleware-Servern abzurufen." },
            { "CWMWS0402I", "Verwenden Sie diesen Befehl, um Informationen zum Servertyp eines Middleware-Servers anzuzeigen." },
            { "CWMWS0403I", "Verwenden Sie diesen Befehl, um Informationen zum Middleware-Server anzuzeigen." },
            { "CWMWS0404I", "Verwenden Sie diesen Befehl, um alle Middleware-Servertypen anzuzeigen." },
            { "CWMWS0405I", "Verwenden Sie diesen Befehl, um den Servertyp eines Middleware-Servers anzuzeigen." },
            { "CWMWS0406I", "Servername" }, { "CWMWS0407I", "Knotenname" },
            { "CWMWS0408I", "Verwenden Sie diesen Befehl, um alle Server des angegebenen Servertyps anzuzeigen. Wenn kein Servertyp angegeben wird, werden alle Server angezeigt." },
            { "CWMWS0409I", "Servertyp" }, { "CWMWS0410I", "Knotenname" },
            { "CWMWS0411I", "Name des Middleware-Servers" },
            { "CWMWS0412I", "Verwenden Sie diesen Befehl, um einen Middleware-Server zu starten." },
            { "CWMWS0413I", "Verwenden Sie diesen Befehl, um einen Middleware-Server zu stoppen." },
            { "CWMWS0420I", "CWMWS0420I: Der Startvorgang des Middleware-Servers \"{0}\" auf dem Knoten \"{1}\" ist abgeschlossen." },
            { "CWMWS0421I", "CWMWS0421I: Der Startvorgang des Middleware-Servers \"{0}\" auf dem Knoten \"{1}\" ist fehlgeschlagen." },
            { "CWMWS0422I", "CWMWS0422I: Der Stoppvorgang des Middleware-Servers \"{0}\" auf dem Knoten \"{1}\" ist abgeschlossen." },
            { "CWMWS0423I", "CWMWS0423I: Der Stoppvorgang des Middleware-Servers \"{0}\" auf dem Knoten \"{1}\" ist fehlgeschlagen." },
            { "CWMWS0424I", "Verwenden Sie diesen Befehl, um eine Operation auf einem Middleware-Server auszuf\u00FChren." },
            { "CWMWS0425I", "Operation" },
            { "CWMWS0426I", "Verwenden Sie diesen Befehl, um einen Middleware-Server zu erstellen." },
            { "CWMWS0427I", "Verwenden Sie diesen Befehl, um einen Middleware-Server zu l\u00F6schen." },
            { "CWMWS0428I", "Verwenden Sie diesen Befehl, um ein Merkmal auf einem Middleware-Server zu \u00E4ndern." },
            { "CWMWS0429I", "Merkmalschl\u00FCssel" }, { "CWMWS0430I", "Merkmalwert" },
            { "CWMWS0501I", "Verwenden Sie diese Befehle, um Informationen zur Steuerung von Middleware-Deskriptoren abzurufen." },
            { "CWMWS0502I", "Verwenden Sie diesen Befehl, um die Namen aller installierten Middleware-Deskriptoren aufzulisten." },
            { "CWMWS0503I", "Verwenden Sie diesen Befehl, um den Inhalt des angegebenen Middleware-Deskriptors anzuzeigen." },
            { "CWMWS0504I", "Name des Middleware-Deskriptors" }, 
            { "CWMWS0505I", "Verwenden Sie diesen Befehl, um das Erkennungsintervall des angegebenen Middleware-Deskriptors zu \u00E4ndern." },
            { "CWMWS0506I", "Das neue Erkennungsintervall (\"-1\" bedeutet, dass keine automatische Erkennung stattfindet. \"0\" bedeutet, dass die Erkennung nur beim Start des Agenten stattfindet. Jede positive ganze Zahl gr\u00F6\u00DFer als 0 gibt das Intervall an, in dem der Erkennungssensor ausgef\u00FChrt wird.)" },
            { "CWMWS0507I", "Die Einheiten f\u00FCr das Erkennungsintervall (\"msec\" ,\"sec\", \"mins\", \"hrs\", \"days\"). Wenn keine Einheit angegeben wird, wird standardm\u00E4\u00DFig \"msec\" verwendet. Diese Einstellung ist nur g\u00FCltig, wenn ein Intervall > 0 angegeben wird." },
            { "CWMWS0508I", "Verwenden Sie diesen Befehl, um ein Merkmal einer angegebenen Version der Middleware-Plattform zu \u00E4ndern, die der Deskriptor darstellt. Wenn keine Version angegeben wird, wird die \"Standardversion\" aktualisiert." },
            { "CWMWS0509I", "Middleware-Version, f\u00FCr die diese Merkmalaktualisierung gilt. Wenn keine Version angegeben wird, wird die \"Standardversion\" aktualisiert." },
            { "CWMWS0510I", "Der vollst\u00E4ndig qualifizierte Name des zu aktualisierenden Merkmals." },
            { "CWMWS0511I", "Der neue Merkmalwert." },
            { "CWMWS0512I", "Verwenden Sie diesen Befehl, um die Versionen mit spezifischen Informationen im Middleware-Deskriptor aufzulisten." }

    };

}
