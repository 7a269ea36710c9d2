package com.ibm.ws.xd.config.ruleset.messages;

import java.util.ListResourceBundle;

public class rulesetNLS_de extends ListResourceBundle 
{
		/**
		 * Returns the shared static table, which ListResourceBundle reads when it builds its key
		 * lookup.
		 */
		public Object[][] getContents()
	{
	    		return resources;
	}
		
		/**
		 * The keys and message IDs must stay the same as in the base table, since callers look
		 * texts up by key. Placeholder numbers keep their meaning even where German word order
		 * moves them; in ERROR_ACTIONNAME_ALREADY_EXISTS, {2} is still the ruleset, {1} the rule
		 * and {0} the action. These texts put a space after the ID colon, which the English texts
		 * leave out.
		 */
		private static final Object[][] resources = {					
											{"ERROR_ACTIONNAME_ALREADY_EXISTS","WXRS0637E: Das Regelsatzobjekt {2} enth\u00e4lt bereits die Regel {1} mit der Aktion {0}."},
											{"ERROR_ACTION_NOT_FOUND","WXRS0639E: Der Aktionsname {0} wurde nicht gefunden."},
											{"ERROR_CLUSTER_NOT_FOUND","WXRS0635E: Der Cluster {0} wurde nicht gefunden. Geben Sie einen g\u00fcltigen Cluster f\u00fcr die Erstellung des Regelsatzes an."},
											{"ERROR_NEED_PARENT","WXRS0633E: Sie m\u00fcssen den Cluster oder den On Demand Router angeben, dem der Regelsatz zugeordnet werden soll."},
											{"ERROR_ODR_NOT_FOUND","WXRS0634E: Der ODR {0} auf dem Knoten {1} wurde nicht gefunden. Geben Sie einen g\u00fcltigen ODR f\u00fcr die Erstellung des Regelsatzes an."},
											{"ERROR_PRIORITY_ALREADY_EXISTS","WXRS0631E: Die Priorit\u00e4t {1} ist bereits vorhanden. Regel {0} kann nicht erstellt werden."},
											{"ERROR_RULENAME_ALREADY_EXISTS","WXRS0630E: Das Regelobjekt {1} enth\u00e4lt bereits die Regel {0}."},
											{"ERROR_RULESET_NOT_FOUND","WXRS0640E: Der Regelsatzname {0} wurde nicht gefunden."},
											{"ERROR_RULESET_TYPE_INVALID","WXRS0636E: Der Regelsatztyp {0} ist nicht g\u00fcltig. Geben Sie einen g\u00fcltigen Regelsatztyp an."},
											{"ERROR_RULE_NOT_FOUND","WXRS0638E: Der Regelname {0} wurde nicht gefunden."},
											{"ERROR_SAVING_RULESET","WXRS0632E: Fehler beim Speichern des Regelsatzobjekts {0}."},
											{"WXRS0600I","Verwenden Sie diese Befehle, um Regels\u00e4tze zu konfigurieren."},
											{"WXRS0601I","Verwenden Sie diesen Befehl, um einen Regelsatz zu erstellen."},
											{"WXRS0602I","Verwenden Sie diesen Befehl, um einem Regelsatz eine Regel hinzuzuf\u00fcgen."},
											{"WXRS0603I","Verwenden Sie diesen Befehl, um eine Regel aus einem Regelsatz zu entfernen."},
											{"WXRS0604I","Verwenden Sie diesen Befehl, um die Priorit\u00e4t einer Regel zu \u00e4ndern."},
											{"WXRS0605I","Verwenden Sie diesen Befehl, um einen Regelausdruck zu \u00e4ndern."},
											{"WXRS0606I","Verwenden Sie diesen Befehl, um einer Regel eine Aktion hinzuzuf\u00fcgen."},
											{"WXRS0607I","Verwenden Sie diesen Befehl, um eine Aktion aus einer Regel zu entfernen."},
											{"WXRS0608I","Verwenden Sie diesen Befehl, um einem Regelsatz eine Standardaktion hinzuzuf\u00fcgen."},
											{"WXRS0609I","Verwenden Sie diesen Befehl, um eine Standardaktion aus einem Regelsatz zu entfernen."},
											{"WXRS0610I","Verwenden Sie diesen Befehl, um einen Regelsatz aufzulisten."},
											{"WXRS0611I","Name des On Demand Routers, f\u00fcr den der Regelsatz gilt."},
											{"WXRS0612I","Name des Knotens, auf dem sich der On Demand Router befindet."},
											{"WXRS0613I","Name des Clusters, auf den der Regelsatz angewendet werden soll."},
											{"WXRS0614I","Name des Regelsatzes."},
											{"WXRS0615I","Protokolltyp, der dem Regelsatz zugeordnet werden soll. Die g\u00fcltigen Typen sind HTTP und SOAP."},
											{"WXRS0616I","Einstellung true oder false f\u00fcr das Flag f\u00fcr Standardfortsetzung."},
											{"WXRS0617I","Name der Regel. Dieser Name muss innerhalb des Regelsatzes eindeutig sein."},
											{"WXRS0618I","Positiver ganzzahliger Wert, der die Priorit\u00e4t der Regel darstellt. Null ist die h\u00f6chste Priorit\u00e4t."},
											{"WXRS0619I","Der Regelausdruck."},
											{"WXRS0620I","Der Name der Aktion. Dieser Name muss innerhalb der Regel eindeutig sein."},
											{"WXRS0621I","Positiver ganzzahliger Wert, der die Priorit\u00e4t der Aktion darstellt. Null ist die h\u00f6chste Priorit\u00e4t."},
											{"WXRS0622I","Typ der Aktion, die der Regel zugeordnet werden soll."},
											{"WXRS0623I","Der Aktionswert (Beispiel: logFormats)"},
											{"WXRS0624I","Einstellung true oder false f\u00fcr den Flag f\u00fcr Aktionsfortsetzung."}

		};
}
