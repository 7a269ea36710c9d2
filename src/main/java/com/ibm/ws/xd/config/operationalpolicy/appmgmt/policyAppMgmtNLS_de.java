/*
 * German translations of the same message keys, found by ResourceBundle lookup for German locales
 * under the policyAppMgmtNLS base name.
 */
package com.ibm.ws.xd.config.operationalpolicy.appmgmt;

import java.util.ListResourceBundle;

/**
 * Keys absent here, such as ERROR_IN_EDITION_CLONING and WXDO9006E, resolve through the parent
 * chain to the English base bundle.
 */
public class policyAppMgmtNLS_de extends ListResourceBundle {

	/**
	 * Returns the static table below, as the base bundle does.
	 */
	public Object[][] getContents(){
		return resources;
	}

	/**
	 * Keys must match the base bundle exactly, or lookups fall back to English. Message numbers
	 * and {n} placeholders stay unchanged, so the arguments passed to Tr.error line up.
	 */
	private static final Object[][] resources = {
		{ "ERROR_IN_INSTALL_TASK_HANDLER",
		"WXDO9003E: W\u00e4hrend der Verarbeitung der Installation/Aktualisierung der Anwendung {0} wurde ein unerwarteter Fehler empfangen. Ausnahme: {1}" },

		{ "ERROR_IN_UNINSTALL_TASK_HANDLER",
		"WXDO9001E: W\u00e4hrend der Verarbeitung der Deinstallation der Anwendung {0} wurde ein unerwarteter Fehler empfangen. Ausnahme: {1}" },

		{ "ERROR_RETRIEVING_EAR_FILE",
		"WXDO9002E: Beim Abrufen der EAR-Datei f\u00fcr die Anwendung {0} wurde ein unerwarteter Fehler empfangen. Ausnahme: {1}" },

        { "CloneWorkClassClientTask.Label.column",
        		"Vorhandene Arbeitsklassen aus der folgenden Anwendungsedition klonen:" },
		
        { "CloneWorkClassClientTask.Timestamp.column",
        		"Zeitmarke f\u00fcr Klonen der Arbeitsklasse" },
		
        { "CloneWorkClassClientTask.Value.column",
        		"Arbeitsklasse klonen" },

        { "CloneWorkClassClientTask.disableMessage",
        		"Das Klonen von Arbeitsklassen ist inaktiviert." },

        { "CloneWorkClassClientTask.emptyMessage",
        		"Es muss keine Arbeitsklasse zum Klonen ausgew\u00e4hlt werden." },

        { "CloneWorkClassClientTask.goalMessage",
        		"Vorhandene Arbeitsklassen aus einer verf\u00fcgbaren Anwendungsedition klonen" },

        { "CloneWorkClassClientTask.goalTitle",
        		"Vorhandene Arbeitsklassen klonen" },

        { "WXDO9004I",
        		"Verwenden Sie diese Befehle, um Standardarbeitsklassen f\u00fcr Anwendungen zu erstellen." },

        { "WXDO9005I",
        		"Verwenden Sie diesen Befehl, um Standardarbeitsklassen f\u00fcr Anwendungen zu erstellen." }
		
	};
}
