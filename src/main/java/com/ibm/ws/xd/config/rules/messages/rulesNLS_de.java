/*
 * Supplies German text for the keys of the base rules message bundle, as a
 * java.util.ListResourceBundle whose getContents returns one static table of key and message
 * pairs. When a German locale is requested, ResourceBundle lookup tries this table first and falls
 * through to the parent bundle without a suffix for any key missing here. Keys must match the base
 * keys character for character, or the English text is used instead. Accented characters are
 * written as Unicode escapes, a backslash-u followed by four hex digits, so the source stays plain
 * ASCII.
 */
package com.ibm.ws.xd.config.rules.messages;

import java.util.ListResourceBundle;

/**
 * The _de suffix on the base name is what lets a ResourceBundle.getBundle lookup for a German
 * locale select this class; the part before the suffix must match the English bundle's class name
 * exactly.
 */
public class rulesNLS_de extends java.util.ListResourceBundle {
	/**
	 * Rows are read with the key at index 0 and the value at index 1. Several keys from the base
	 * table have no row here, among them WXRS0530I, WXRS0531I, ERROR_MISSING_REDIRECT_URL,
	 * ERROR_ACTION_TYPE_UNSUPPORTED and ERROR_MISSING_LOCAL_RESOURCE_PATH, so a German lookup of
	 * any of them returns the English text from the parent.
	 */
	public Object[][] getContents() { 
		// Returns the shared static table unformatted. Placeholders such as {0} and {1} keep the
		// same argument indexes as the English patterns, so one argument array fits either
		// language. For example, ERROR_ODR_NOT_FOUND takes the router name at index 0 and the node
		// name at index 1 in both languages.
		return resources;
	}
	
	/**
     * List resources for German messages as pairs of
     * keys and values for externalized strings.
     */
	private static final Object[][] resources = {
			{"WXRS0501I", "Verwenden Sie diese Befehle, um Regeln f\u00FCr Routing-Policys zu konfigurieren."},
			{"WXRS0502I", "Verwenden Sie diesen Befehl um eine Regelliste f\u00FCr Routing-Policys zu erstellen."},
			{"WXRS0503I", "Name des On Demand Router, auf den die Arbeitsklasse f\u00FCr die Routing-Policy angewendet werden soll."},
			{"WXRS0504I", "Name des Knotens, auf dem sich der On Demand Router befindet."},
			{"WXRS0505I", "Name des Cluster, auf den die Regeln angewendet werden sollen."},
			{"WXRS0506I", "Name des Protokolls, dem diese Regeln zugeordnet werden sollen."},
			{"WXRS0507I", "Verwenden Sie diese Befehle, um Regeln f\u00FCr Service-Policys zu konfigurieren."},
			{"WXRS0508I", "Verwenden Sie diesen Befehl, um eine Regelliste f\u00FCr Service-Policys zu erstellen."},
			{"WXRS0509I", "Verwenden Sie diesen Befehl, um eine Regel f\u00FCr eine Routing-Policy hinzuzuf\u00FCgen."},
			{"WXRS0510I", "Verwenden Sie diesen Befehl, um eine Regeln f\u00FCr eine Routing-Policy zu entfernen."},
			{"WXRS0511I", "Verwenden Sie diesen Befehl, um eine Regel f\u00FCr eine Service-Policy hinzuzuf\u00FCgen."},
			{"WXRS0512I", "Verwenden Sie diesen Befehl, um eine Regeln f\u00FCr eine Service-Policy zu entfernen."},
			{"WXRS0513I", "Positiver ganzzahliger Wert, der die Priorit\u00E4t der Regel darstellt. Null ist die h\u00F6chste Priorit\u00E4t."},
			{"WXRS0514I", "Der Regelausdruck."},
			{"WXRS0515I", "Typ der Aktion, die der Regel zugeordnet werden soll."},
			{"WXRS0516I", "Methode zur Weiterleitung von Anforderungen, wenn mehrere Lokationen f\u00FCr Routing-Cluster \u00FCbereinstimmen. Nur erforderlich bei Aktionstyp 'Zulassen'."},
			{"WXRS0517I", "Liste der Positionen f\u00FCr die Weiterleitung von Anforderungen. Nur erforderlich bei Aktionstyp 'Zulassen'."},
			{"WXRS0518I", "Mit einer Regel zu verkn\u00FCpfende Transaktionsklasse."},
			{"WXRS0519I", "Verwenden Sie diesen Befehl, um die Regelpriorit\u00E4t einer Routing-Policy zu \u00E4ndern."},
			{"WXRS0520I", "Verwenden Sie diesen Befehl, um den Regelausdruck einer Routing-Policy zu \u00E4ndern."},
			{"WXRS0521I", "Verwenden Sie diesen Befehl, um die Regelpriorit\u00E4t einer Service-Policy zu \u00E4ndern."},
			{"WXRS0522I", "Verwenden Sie diesen Befehl, um den Regelausdruck einer Service-Policy zu \u00E4ndern."},
			{"WXRS0523I", "Verwenden Sie diesen Befehl, um eine Routing-Policy-Aktion f\u00FCr eine Regel zu \u00E4ndern."},
			{"WXRS0524I", "Verwenden Sie diesen Befehl, um die Standardaktion einer auf Regeln basierenden Routing-Policy zu \u00E4ndern."},
			{"WXRS0525I", "Verwenden Sie diesen Befehl, um eine Service-Policy-Aktion f\u00FCr eine Regel zu \u00E4ndern."},
			{"WXRS0526I", "Verwenden Sie diesen Befehl, um die Standardaktion einer auf Regeln basierenden Service-Policy zu \u00E4ndern."},
			{"WXRS0527I", "Verwenden Sie diesen Befehl, um Regeln f\u00FCr Routing-Policys aufzulisten."},
			{"WXRS0528I", "Verwenden Sie diesen Befehl, um Regeln f\u00FCr Service-Policys aufzulisten."},
			{"WXRS0529I", "Die Anforderung wird mit einem Integer-Fehlercode zur\u00FCckgewiesen. Nur erforderlich bei Aktionstyp 'Zur\u00FCckweisen'."},
			// ERROR and EXCEPTION Messages
			{"ERROR_CLUSTER_FOUND","WXRS0102E: Der Cluster {0} wurde nicht gefunden. Geben Sie einen g\u00FCltigen Cluster f\u00FCr die Regelerstellung an."},
			{"ERROR_NEED_PARENT","WXRS0100E: Sie m\u00FCssen den Cluster oder den On Demand Router angeben, dem die Regel zugeordnet werden soll."},
			{"ERROR_ODR_NOT_FOUND","WXRS0101E: Der ODR {0} auf dem Knoten {1} wurde nicht gefunden. Geben Sie einen g\u00FCltigen ODR f\u00FCr die Regelerstellung an."},
			{"ERROR_PROTOCOL_INVALID","WXRS0103E: Regeln, die auf dem Protokoll {0} basieren, werden f\u00FCr Objekte vom Typ {1} nicht unterst\u00FCtzt."},
			{"ERROR_RULES_NOT_FOUND","WXRS0104E:  Die Regel {0} wurde nicht gefunden."},
			{"ERROR_TC_INVALID","WXRS0105E: Die Transaktionsklasse {0} wurde nicht gefunden."},
			{"ERROR_SAVING_RULES","WXRS0106E: Fehler beim Speichern des Regelobjekts {0}."},
			{"ERROR_RULE_ALREADY_EXISTS","WXRS0107E: Das Regelobjekt {0} enth\u00E4lt bereits die Regel {1}."},
			{"ERROR_RULE_NOT_FOUND","WXRS0108E: Die Regel {0} wurde nicht gefunden."},
			{"ERROR_PRIORITY_ALREADY_EXISTS","WXRS0109E: Die Priorit\u00E4t {1} ist bereits vorhanden. Regel {0} kann nicht erstellt werden."},
			{"ERROR_INVALID_ACTIONTYPE","WXRS0110E: Regel {1} des Aktionstyps {0} der Routing-Policy ist ung\u00FCltig."},
			{"ERROR_INVALID_MULTICLUSTER_ACTION","WXRS0111E: Regel {1} der Multi-Cluster-Routing-Policy {0} ist ung\u00FCltig."},
			{"ERROR_INVALID_ROUTING_LOCATIONS","WXRS0112E: Regel {1} der Routing-Lokationen, {0}, sind ung\u00FCltig."},
			{"ERROR_MISSING_ERROR_CODE","WXRS0113E: Parameter fehlt. Regel {1} Aktionstyp {0} der Routing-Policy erfordert Fehlercode."},
			{"ERROR_MISSING_MULTICLUSTER_ACTION","WXRS0114E: Parameter fehlt. Regel {1} des Aktionstyps {0} der Routing-Policy erfordert multiclusterAction."},
			{"ERROR_MISSING_ROUTING_LOCATIONS","WXRS0115E: Parameter fehlt. Regel {1} des Aktionstyps {0} der Routing-Policy erfordert routingLocations."},
			//wizard messages
			{"ConfigRulesStep.title", "Standardlisten mit SIP-Regeln f\u00FCr Service und Routing erstellen."},
			{"ConfigRulesStep.description", "F\u00FCr diesen On Demand Router werden Standardlisten mit SIP-Regeln f\u00FCr Service und Routing erstellt."},
			{"promoteSIPRulesStep.title","Einstellungen der On Demand SIP-Regeln auf On Demand Router Cluster anwenden."},
			{"promoteSIPRulesStepCreateCluster.description", "Wenn einem Cluster ein On Demand Router hinzugef\u00FCgt wird, werden bei Auswahl dieser Option die Regeln f\u00FCr diesen On Demand Router auf den erstellten Cluster angewendet. Wenn kein On Demand Router hinzugef\u00FCgt wurde, werden keine SIP-Regeln mit diesem Cluster verkn\u00FCpft.  "}
	};
}
