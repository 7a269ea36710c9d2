/*
 * German counterpart of the root message bundle. ResourceBundle.getBundle picks it for a Locale
 * whose language is "de", and the unsuffixed xdadmindc becomes its parent. It keeps the root's
 * keys, ids, severity letters and slot numbers and translates only the words around them. Code
 * that formats a message with a given argument list therefore works unchanged in both languages. A
 * key not listed here is looked up in the parent, so the user gets the root text instead of an
 * error.
 */
package com.ibm.ws.xd.xdadmin.dc.resources;

import java.util.ListResourceBundle;

/**
 * 
 * Identifiers get formatted like such:
 * <br><br>
 * <code>XADCxxxx{tag}: message {args,number} </code>
 * <br><br>
 * xxxx iterates sequentially starting at 0001
 * {tag} corresponds to message criticality:
 * I - Information, W - Warning , E - Error
 * {args,number} {0} corresponds to the first Object in the message
 * argument array, {1} is second, etc.
 * 
 */
public class xdadmindc_de extends ListResourceBundle {		  
	
    
	
    /**
     * Supplies the rows from which ListResourceBundle builds this bundle's own key map. A
     * getString("XADC0032") on the German bundle is answered from these rows before the parent is
     * consulted. The parent is reached only when the key is absent here.
     */
    public Object[][] getContents() 
    {
        // Returns the static table directly. The table is built once when the class loads and is
        // shared by every instance of this bundle.
        return resources;
    }
    
    /**
     * Rows mirror the root bundle key for key, so a message added there needs a matching row here
     * to appear in German. The \" sequences in XADC0032 are Java string escapes that yield plain
     * double quotes, which MessageFormat copies through as they are. A single quote would instead
     * start quoted text and hide any slot after it. Example: formatting XADC0030 with "nodeA" and
     * an exception text e gives "...für Knoten nodeA. Ausnahme = e", with {0} and {1} in the same
     * roles as in the root. The membershippolicy keys are plain labels with no slots.
     */
    private static final Object[][] resources = 
    {  	
    	{"DISABLECGBCONFIG", "XADC0035I: Die angepasste Eigenschaft {0} hat den Wert {1}. Die automatische Konfiguration der Stammgruppenbrücken ist jetzt inaktiviert."},
        {"XADC0001","XADC0001E: Unbekannte Eigenschaft: http://apache.org/xml/properties/schema/external-schemaLocation. Ausnahme = {0}" },
        {"XADC0002","XADC0002E:  Fehler bei der Syntaxanalyse der Datei. Ausnahme = {0}" },
        {"XADC0003","XADC0003E: Fehler beim Hinzufügen des Servers zur DefaultCoreGroup nach dem Hinzufügen des Servers. Ausnahme = {0}" },
        {"XADC0004","XADC0004E: Stammgruppentyp nicht gefunden. Die Initialisierung der CoreGroupMonitor ist fehlgeschlagen." },
        {"XADC0005","XADC0005E: Ausnahme beim Hinzufügen des Servers. Ausnahme = {0}" },        
        {"XADC0006","XADC0006E: Ausnahme beim Löschen des Servers. Ausnahme = {0}" },
        {"XADC0007","XADC0007E: Ausnahme beim Erstellen der Standardstammgruppe während der Initialisierung. Ausnahme = {0}" },
        {"XADC0008","XADC0008E: Ausnahme beim Initialisieren der Standardstammgruppe während der Initialisierung. Ausnahme = {0}" },

        {"XADC0009","XADC0009E: Es wurde kein dynamischer Cluster mit dem angegebenen Knotengruppennamen und Cluster-Namen gefunden. Angegebener Knotengruppenname = {0}. Angegebener Name für dynamischen Cluster = {1}." },
        {"XADC0010","XADC0010E: Ausnahme beim Erstellen des Cluster-Member auf Knoten. Ausnahme = {0}" },
        {"XADC0011","XADC0011E: Ausnahme beim Erstellen des dynamischen Cluster. Ausnahme = {0}" },
        {"XADC0012","XADC0012E: Beim Löschen des dynamischen Clusters ist eine Ausnahme eingetreten. Ausnahme = {0}" },
        {"XADC0013","XADC0013E: Ausnahme beim Löschen des Cluster-Member auf dem Knoten. Ausnahme = {0}" },
        {"XADC0014","XADC0014E: Ausnahme beim Abrufen der Ressource für dynamischen Cluster im Arbeitsbereich. Ausnahme = {0}" },
        {"XADC0015","XADC0015E: Ausnahme beim Aktivieren der MBean. Ausnahme = {0}" },
        {"XADC0016","XADC0016E: Ausnahme beim Senden der Benachrichtigung. Ausnahme = {0}" },
        {"XADC0017","XADC0017E: Ausnahme beim Abrufen des WCCM-Objekts der Ausgangsebene aus dem Repository mit URI {0}. Ausnahme = {1}" },
        {"XADC0018","XADC0018E: Ausnahme beim Synchronisieren des Master-Repository mit den aktiven Node Agents. Ausnahme = {0}" },
        {"XADC0019","XADC0019E: Ausnahme beim Abrufen der Member des dynamischen Cluster zum Löschen. Ausnahme = {0}" },
        {"XADC0020","XADC0020E: Ausnahme im Repository beim Löschen von Repository-Dokumenten. Ausnahme = {0}" },
        {"XADC0021","XADC0021E: Ausnahme beim Erstellen der Schablone für dynamischen Cluster. Ausnahme = {0}" },
        {"XADC0022","XADC0022E: Ausnahme beim Erstellen des statischen Cluster für dynamischen Cluster. Ausnahme = {0}" },
        {"XADC0023","XADC0023E: Fehler beim Inaktivieren des Verteilungscontrollers. Ausnahme = {0}" },
        {"XADC0024","XADC0024E: Fehler beim Zusammenfügen von Cluster-Schablone und Cluster-Member-Dokument. Ausnahme = {0}" },
        {"XADC0025","XADC0025E: Fehler beim Abrufen des MBean ObjectName von adminclient {1}. Ausnahme = {0}" },
        {"XADC0026","XADC0026E: Beim Bearbeiten einer Benachrichtigung über einen hinzugefügten Cluster ist eine Ausnahme eingetreten. Ausnahme = {0}" },
        {"XADC0027","XADC0027E: Beim Bearbeiten einer Benachrichtigung über die Änderung eines Clusters ist eine Ausnahme eingetreten. Ausnahme = {0}" },        
        {"XADC0028","XADC0028E: Throwable-Ausnahme beim Benachrichtigen von Konsumenten abgefangen. Throwable = {0}" },
        {"XADC0029","XADC0029E: MalformedObjectNameException beim Erstellen von ObjectName = WebSphere:*,type=Server,processType=ManagedProcess,node= {0}" },
        {"XADC0030","XADC0030E: Fehler beim Abrufen des AdminClient-URI für Knoten {0}. Ausnahme = {1}" },
        {"XADC0031","XADC0031I: Listener für Änderungen im Konfigurations-Repository wurde registriert." },
        {"XADC0032","XADC0032E: Der dynamische Cluster {0} kann nicht gelöscht werden, weil er nicht im manuellen Modus betrieben wird. Ändern Sie den Betriebsmodus in \"Manuell\", und wiederholen Sie diese Operation." },
        {"XADC0033","XADC0033E: Der dynamische Cluster {0} kann nicht gelöscht werden, weil Anwendungen im Cluster installiert sind. Deinstallieren Sie die Anwendungen, und wiederholen Sie anschließend diese Operation." },
        {"XADC0034","XADC0034E: Der dynamische Cluster {0} kann nicht gelöscht werden, weil er aktive Member-Instanzen enthält. Stoppen Sie die Member-Instanzen des dynamischen Clusters, und wiederholen Sie diese Operation." },
        {"membershippolicy.operand.nodegroup", "Knotengruppe" },
        {"membershippolicy.operand.nodehostname", "Hostname des Knotens" },
        {"membershippolicy.operand.nodename", "Knotenname" },
        {"membershippolicy.operand.property", "Knoteneigenschaft=======" },
        {"product.header", "IBM WebSphere Application Server Release {0}"},
		{"ibm.copyright", "Copyright IBM Corp., 1997-2002"}
    };
    
    
}
