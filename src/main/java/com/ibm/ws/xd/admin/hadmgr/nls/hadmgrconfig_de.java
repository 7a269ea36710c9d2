/*
 * Provides German text for the same XHAD1000I to XHAD1033E IDs as hadmgrconfig, selected by
 * ResourceBundle.getBundle for a German locale such as de or de_DE, with hadmgrconfig as its
 * parent. Because the default locale is tried before the base class, a request for an unmatched
 * locale like fr on a JVM whose default is German also ends here rather than at the English text.
 * A misspelled key here becomes a separate entry, and lookups of the real ID fall through to the
 * English parent.
 */
package com.ibm.ws.xd.admin.hadmgr.nls;

import java.util.ListResourceBundle;

/**
 * The umlauts and ß are written as literal characters, so compiling with an encoding other than
 * the file's own garbles them in every message that contains them.
 */
public class hadmgrconfig_de extends ListResourceBundle {

    /**
     * Placeholders {0} to {2} keep the same numbers as in hadmgrconfig even where German word
     * order moves them, as in XHAD1021E, where the cell {1} now sits in parentheses after the node
     * {0}. If the text goes through java.text.MessageFormat, a single quote starts a quoted
     * section, so an apostrophe added to a German message would hide the placeholders after it
     * unless doubled.
     */
    private static final Object[][] resources = {

            { "XHAD1000I",  "XHAD1000I: Syntax: xd_hadmgrAdd -hostname <primärer_dmgr-Host> [-port <SOAP-Port_des_primären_dmgr>]" +
                    " -configRoot <vollständig_qualifizierter_Pfad_der_gemeinsam_genutzten_Konfiguration>" +
                    " -workspaceRoot <vollständig_qualifizierter_Pfad_des_Arbeitsbereichs> [-proxyServerJmxSoapAddress <JMX-SOAP-Host>:<JMX-SOAP-Port> ]" +
                    "[-proxyServerHttpPort <HTTP-Port> <sicherer_HTTP-Port> ][-uniquePort] [-user <UID>] [-password <Kennwort>]" +
                    " [-quiet] [-logfile <Dateiname>] [-replacelog] [-trace] [-help]"
            },

            { "XHAD1001I", "XHAD1001I: Die Verbindung zum primären Deployment-Manager-Host {0} wird über Port {1} hergestellt." },

            { "XHAD1002I", "XHAD1002I: Hinzufügen des Standby-Deployment-Manager-Knotens {0} zur Zelle {1} gestartet." },

            { "XHAD1003I", "XHAD1003I: Der Standby-Deployment-Manager-Knoten {0} wurde der Zelle {1} erfolgreich hinzugefügt." },

            { "XHAD1004I", "XHAD1004I: Starten Sie den aktiven Deployment Manager auf dem Knoten {0} erneut." },

            { "XHAD1005I", "XHAD1005I: Starten Sie den On Demand Router {0} erneut." },
            
            { "XHAD1006I",  "XHAD1006I: Syntax: xd_hadmgrRemove -hostname <primärer_dmgr-Host> [-port <SOAP-Port_des_primären_dmgr>]" +
                    " [-user <UID>] [-password <Kennwort>] [-quiet] [-logfile <Dateiname>] [-replacelog] [-trace] [-help]"
            },
        
            { "XHAD1007I", "XHAD1007I: Entfernen des Standby-Deployment-Manager-Knotens {0} aus der Zelle {1} gestartet." },

            { "XHAD1008I", "XHAD1008I: Der Standby-Deployment-Manager-Knoten {0} wurde erfolgreich aus der Zelle {1} entfernt." }, 
        
            { "XHAD1011E", "XHAD1011E: Es fehlen verbindliche Parameter." },

            { "XHAD1012E", "XHAD1012E: Es ist bereits eine andere Operation xd_hadmgrAdd, xd_hadmgrRemove, addNode oder removeNode aktiv. Wiederholen Sie diese Operation zu einem späteren Zeitpunkt." },

            { "XHAD1013E", "XHAD1013E: Der Text für die Nachrichten-ID {0} wurde nicht gefunden." },

            { "XHAD1014E", "XHAD1014E: Die angegebene Host/Port-Kombination zeigt nicht auf einen Deployment Manager." },

            { "XHAD1015E", "XHAD1015E: Der Knoten {0} ist bereits in der primären Deployment-Manager-Zelle {1} vorhanden." },

            { "XHAD1016E", "XHAD1016E: Der Knoten {0} hat nicht die erforderliche Mindestversion {1}." },

            { "XHAD1017E", "XHAD1017E: Die Stammgruppe, zu der der primäre Deployment Manager gehört, enthält keinen On Demand Router." },

            { "XHAD1018E", "XHAD1018E: Es ist ein Fehler in xd_hadmgrAdd aufgetreten." },

            { "XHAD1019E", "XHAD1019E: Die Konfiguration an der Position {0} kann nicht gelesen werden." },

            { "XHAD1020E", "XHAD1020E: Fehler beim Lesen der Konfiguration des primären Deployment Manager: {0}" },

            { "XHAD1021E", "XHAD1021E: Der Knoten {0} ist nicht in der Zelle des primären Deployment Manager ({1}) enthalten." },

            { "XHAD1022E", "XHAD1022E: Der letzte Deployment Manager kann nicht aus der Zelle {0} entfernt werden." },

            { "XHAD1023E", "XHAD1023E: Der primäre Deployment Manager kann nicht aus der Zelle {0} entfernt werden." },
            
            { "XHAD1024E", "XHAD1024E: Es ist ein Fehler in xd_hadmgrRemove aufgetreten." },
        
            { "XHAD1025I", "XHAD1025I: Es wird ein Rollback auf die ursprüngliche Konfiguration durchgeführt." },
            
            { "XHAD1026E", "XHAD1026E: Es ist ein Fehler beim Rollback aufgetreten." },
            
            { "XHAD1027E", "XHAD1027E: {0} {1} steht mit einem vorhandenen Port in {2} in Konflikt." },
            
            { "XHAD1028I", "XHAD1028I: {0} ist Port {1} zugeordnet." },
            
            { "XHAD1029I", "XHAD1029I: Die Endpunkte im On Demand Router {0} werden aktualisiert." },

            { "XHAD1030I", "XHAD1030I: Die Endpunkte im Deployment Manager von Knoten {0} werden aktualisiert." },
            
            { "XHAD1031E", "XHAD1031E: Die Option {0} ist für das Erstellen des ersten Standby-Deployment-Manager erforderlich." },
            
            { "XHAD1032E", "XHAD1032E: Der Standby-Deployment-Manager ist aktiv. Stoppen Sie den Standby-Deployment-Manager, und führen Sie anschließend den Befehl erneut aus." },
        
            { "XHAD1033E", "XHAD1033E: Fehler beim Lesen der Konfiguration des Standby-Deployment-Manager: {0}" }

    };

    /**
     * Hands back the shared static array without copying; ListResourceBundle reads it once, on the
     * first key lookup, into its own map, so later edits to the array are not seen by that
     * instance.
     */
    public Object[][] getContents() {
        return resources; 
    }

}
