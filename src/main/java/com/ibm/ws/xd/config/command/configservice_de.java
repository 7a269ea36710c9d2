package com.ibm.ws.xd.config.command;

import java.util.ListResourceBundle;

/**
 * Subclassing ListResourceBundle means only getContents has to be written; handleGetObject,
 * getKeys and the fallback to a parent bundle come from the base class. A key missing here is
 * looked up in the parent bundle, and if no bundle in the chain has it, getString throws
 * MissingResourceException. Using the same IDs as configservice_en and configservice_es lets a
 * caller ask for one ID and get the text of whichever locale was loaded.
 */
public class configservice_de extends ListResourceBundle    
{
	
	/**
	 *This is the important part - this is your list of translated strings, 
	 * in the key/value format, so you can always retrieve the appropriate 
	 * translated string based on what locale is loaded. 
	 */
	
  public Object[][] getContents() {
	// Hands back the static table itself, not a copy, so every call returns the same array; the
	// base class reads it when it first builds its lookup map.
	return resources;
  }
  private static final Object[][] resources = {
	
	{"CWXDC0400I", "Eine Gruppe von Verwaltungsbefehlen f\u00fcr die Verwaltung dynamischer Cluster"},
	{"CWXDC0401E", "CWXDC0401E: Der dynamische Cluster {0} wurde nicht im Konfigurations-Repository gefunden."},
	{"CWXDC0401I", "Knotengruppe f\u00fcr dynamische Cluster in Extended Deployment \u00fcberpr\u00fcfen"},
	{"CWXDC0402E", "CWXDC0402E: Der Cluster {0} wurde nicht im Konfigurations-Repository gefunden."},
	{"CWXDC0402I", "\u00dcberpr\u00fcfung des dynamischen Clusters"},
	{"CWXDC0403E", "CWXDC0403E: Es ist bereits ein dynamischer Cluster mit dem Namen {0} im Konfigurations-Repository vorhanden."},
	{"CWXDC0403I", "Zielobjekt"},
	{"CWXDC0404E", "CWXDC0404E: Es ist bereits ein Cluster mit dem Namen {0} im Konfigurations-Repository vorhanden."},
	{"CWXDC0404I", "Zielobjekt"},
	{"CWXDC0405I", "Knotengruppe"},
	{"CWXDC0406I", "Knotengruppe"},
	{"CWXDC0407I", "Isolationsgruppen f\u00fcr dynamischen Cluster auflisten"},
	{"CWXDC0408I", "Member der Isolationsgruppen f\u00fcr dynamischen Cluster auflisten"},
	{"CWXDC0409I", "Isolationseigenschaften f\u00fcr dynamischen Cluster anzeigen"},
	{"CWXDC0410I", "Isolationseigenschaften f\u00fcr dynamischen Cluster \u00e4ndern"},
	{"CWXDC0411I", "Name des dynamischen Clusters"},
	{"CWXDC0412I", "Isolationsgruppe f\u00fcr dynamischen Cluster"},
	{"CWXDC0413I", "Isolationsgruppe"},
	{"CWXDC0414I", "Anzeiger f\u00fcr aktivierter strikte Isolation"},
	{"CWXDC0415I", "Dynamischen Cluster aus dem Konfigurations-Repository l\u00f6schen"},
	{"CWXDC0416I", "Betriebsmodus des dynamischen Clusters abrufen"},
	{"CWXDC0417I", "Mindestanzahl der Clusterinstanzen f\u00fcr dynamischen Cluster abrufen"},
	{"CWXDC0418I", "Maximale Anzahl der Clusterinstanzen f\u00fcr dynamischen Cluster abrufen"},
	{"CWXDC0419I", "Einstellung f\u00fcr Starten mehrerer Instanzen auf Knoten f\u00fcr dynamischen Cluster abrufen"},
	{"CWXDC0420I", "Mindestanzahl der Clusterinstanzen f\u00fcr dynamischen Cluster festlegen"},
	{"CWXDC0421I", "Mindestanzahl der Clusterinstanzen"},
	{"CWXDC0422I", "Maximale Anzahl der Clusterinstanzen f\u00fcr dynamischen Cluster festlegen"},
	{"CWXDC0423I", "Maximale Anzahl der Clusterinstanzen"},
	{"CWXDC0424I", "Einstellung f\u00fcr Starten mehrerer Instanzen auf Knoten f\u00fcr dynamischen Cluster festlegen"},
	{"CWXDC0425I", "Anzahl gleichzeitig startbarer Instanzen auf dem Knoten"},
	{"CWXDC0426I", "Betriebsmodus des dynamischen Clusters festlegen"},
	{"CWXDC0427I", "Betriebsmodus des dynamischen Clusters"},
	{"CWXDC0428I", "Alle dynamischen Cluster in der Zelle auflisten"},
	{"CWXDC0429I", "Neuen dynamischen WAS-Cluster erstellen"},
	{"CWXDC0430I", "Eigenschaften des dynamischen Clusters"},
	{"CWXDC0431I", "Clustereigenschaften"},
	{"CWXDC0432I", "Neuen dynamischen Cluster aus vorhandenem statischen Cluster erstellen"},
	{"CWXDC0433I", "Name des vorhandenen statischen Cluster"},
	{"CWXDC0434I", "Schablonenname f\u00fcr vorhandenes statisches Cluster-Member im Format Zellenname/Knotenname/Servername. Wenn kein Name angegeben wird, wird eine der vorhandenen Schablonen f\u00fcr statische Cluster-Member nach dem Zufallsprinzip ausgew\u00e4hlt. Falls kein Member vorhanden ist, wird die Serverschablone defaultXD verwendet."},
	{"CWXDC0435I", "Servertyp f\u00fcr dynamischen Cluster abrufen"},
	{"CWXDC0436I", "Zugeh\u00f6rigkeitsrichtlinie f\u00fcr dynamischen Cluster abrufen"},
	{"CWXDC0437I", "Member des angegebenen dynamischen Cluster und Knotennamen abrufen. Wenn kein Knotenname angegeben wird, werden alle Member des dynamischen Clusters zur\u00fcckgegeben."},
	{"CWXDC0438I", "Knotenname"},
	{"CWXDC0439I", "Zugeh\u00f6rigkeitsrichtlinie f\u00fcr dynamischen Cluster festlegen"},
	{"CWXDC0440I", "Zugeh\u00f6rigkeitsrichtlinie"},
	{"CWXDC0441I", "Neuen dynamischen Cluster aus vorhandenen Fremdservern erstellen"},
	{"CWXDC0442I", "Servertyp"},
	{"CWXDC0443I", "Vorhandene Fremdserver"},
	{"CWXDC0444I", "Verwenden Sie diesen Befehl, um einen Knoten einem bestimmten dynamischen Cluster hinzuzuf\u00fcgen."},
	{"CWXDC0445I", "Verwenden Sie diesen Befehl, um einen Knoten aus einem bestimmten dynamischen Cluster zu l\u00f6schen."},
	{"CWXDC0446I", "Fremdserver zum dynamischen Cluster hinzuf\u00fcgen"},
	{"CWXDC0447I", "Fremdserver aus dynamischem Cluster entfernen"},
	{"CWXDC0448I", "Servername"},
	{"CWXDC0449I", "Zugeh\u00f6rigkeitsrichtlinie des dynamischen Clusters pr\u00fcfen, um festzustellen, welche Knoten zur\u00fcckgegeben werden"},
	{"CWXDC0450I", "Neuen dynamischen PHP-Cluster erstellen"},
	{"CWXDC0451I", "Neuen dynamischen Cluster ohne WAS erstellen"},
	{"CWXDC0452I", "Mindestanzahl der Clusterknoten f\u00fcr den dynamischen Cluster abrufen"},
	{"CWXDC0453I", "Maximale Anzahl der Clusterknoten f\u00fcr den dynamischen Cluster abrufen"},
	{"CWXDC0454I", "Mindestanzahl der Clusterknoten f\u00fcr den dynamischen Cluster festlegen"},
	{"CWXDC0455I", "Mindestanzahl der Clusterknoten"},
	{"CWXDC0456I", "Maximale Anzahl der Clusterknoten f\u00fcr den dynamischen Cluster festlegen"},
	{"CWXDC0457I", "Maximale Anzahl der Clusterknoten"}
};
}
