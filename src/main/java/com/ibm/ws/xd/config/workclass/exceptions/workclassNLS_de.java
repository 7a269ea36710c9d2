/*
 * Supplies German text for the work class configuration messages as a list resource bundle. A
 * static table pairs each lookup key with a message pattern, and getContents hands that table to
 * ListResourceBundle, which answers getString and getObject calls from it.
 * ResourceBundle.getBundle picks this class for a German locale when asked for the base name
 * com.ibm.ws.xd.config.workclass.exceptions.workclassNLS, because the class name is that base name
 * plus the _de suffix. A key missing here is looked up next in the parent bundles of the lookup
 * chain. The table holds the same keys as the English bundle, grouped into error messages, command
 * and parameter descriptions, and user interface texts.
 */
package com.ibm.ws.xd.config.workclass.exceptions;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden, so key lookup, key enumeration and parent fallback all come from
 * ListResourceBundle. The class must stay public with a no-argument constructor, here the implicit
 * one, because getBundle creates bundle classes reflectively; adding only a constructor with
 * parameters would stop the bundle from loading.
 */
public class workclassNLS_de extends ListResourceBundle {

	static private final Object[][] resources = {
		{"ERROR_UPDATING_WORK_CLASS_DESCRIPTION", "WXDO0001E: Fehler beim Aktualisieren der Beschreibung f\u00fcr die Arbeitsklasse {0}. Ausnahme: {1}."},
		{"ERROR_ADDING_WORK_CLASS", "WXDO0003E: Fehler beim Hinzuf\u00fcgen der Arbeitsklasse {1} zur Transaktionsklasse {0}. Ausnahme: {2}"},
		{"ERROR_CREATING_DEFAULT_WORK_CLASS", "WXDO0017E: Fehler beim Erstellen der Standardarbeitsklasse f\u00fcr die Anwendung {0}."},
		{"ERROR_VHOST_NOT_FOUND", "WXDO0205E: Der virtuelle Host {0} wurde nicht gefunden. Geben Sie einen g\u00fcltigen virtuellen Host f\u00fcr die Erstellung der Arbeitsklasse an. "},
		{"ERROR_ODR_NOT_FOUND", "WXDO0205E: Der ODR {0} auf Knoten {1} wurde nicht gefunden. Geben Sie einen g\u00fcltigen ODR f\u00fcr die Erstellung der Arbeitsklasse an. "},
		{"ERROR_NEED_PARENT", "WXDO0205E: f\u00fcr die Erstellung der Arbeitsklasse m\u00fcssen Sie die Anwendung oder den On Demand Router (ODR) angeben, der bzw. dem die Arbeitsklasse zugeordnet ist. "},
		{"ERROR_MATCH_RULE_NOT_FOUND", "WXDO0003E: Die \u00dcbereinstimmungsregel {0} wurde nicht gefunden."},
		{"ERROR_WORK_CLASS_NOT_FOUND_IN_TC", "WXDO0011E: Die Arbeitsklasse {0} wurde nicht in der Transaktionsklasse {1} gefunden."},
		{"ERROR_REMOVING_ALL_WORK_CLASS", "WXDO0007E: Fehler beim Entfernen aller Arbeitsklassen aus der Transaktionsklasse {0}. Ausnahme: {1}."},
		{"ERROR_REMOVING_WORK_CLASS", "WXDO0006E: Fehler beim Entfernen der Arbeitsklasse {0} aus der Transaktionsklasse {1}. Ausnahme: {2}"},
		{"ERROR_UPDATING_WORK_CLASS", "WXDO0010E: Fehler beim Aktualisieren der Arbeitsklasse {0}. Ausnahme: {1}."},
		{"ERROR_SAVING_WORK_CLASS", "WXDO0003E: Fehler beim Speichern der Arbeitsklasse {1} in der Transaktionsklasse {0}. Ausnahme: {2}"},
		{"ERROR_MOVING_WORK_CLASSES", "WXDO0008E: Fehler beim Verschieben der Arbeitsklassen aus der Transaktionsklasse {0} in die Transaktionsklasse {1}. Ausnahme: {2}"},
		{"ERROR_WORK_CLASS_NOT_FOUND", "WXDO0004E: Die Arbeitsklasse {0} wurde nicht gefunden."},
		{"ERROR_MISSING_WORK_CLASSES_TO_MOVE", "WXDO0009E: Es k\u00f6nnen nicht alle Arbeitsklassen geladen werden, die Sie zum Verschieben ausgew\u00e4hlt haben."},
		{"ERROR_MOVING_WORK_CLASS", "WXDO0005E: Fehler beim Verschieben der Arbeitsklasse {0} aus der Transaktionsklasse {1} in die Transaktionsklasse {2}. Ausnahme: {3}"},
		{"ERROR_WORK_CLASS_ALREADY_EXISTS", "WXDO0002E: Die Arbeitsklasse {0} ist bereits vorhanden. Verwenden Sie einen eindeutigen Namen."},
		{"ERROR_LISTING_WORK_CLASSES", "WXDO0102E: Fehler beim Lesen der Arbeitsklassen f\u00fcr die Transaktionsklasse {0}. Ausnahme: {1}."},
		{"ERROR_LOADING_WORK_CLASS", "WXDO0103E: Fehler beim Lesen der Arbeitsklasse {0}. Ausnahme: {1}."},
		{"ERROR_WCTYPE_NOT_SPECIFIED", "WXDO0201E: Es wurde kein Typ f\u00fcr die Erstellung der Arbeitsklasse {0} angegeben. Geben Sie \"HTTP\", \"IIOP\" oder \"SOAP\" als Typ f\u00fcr die zu erstellende Arbeitsklasse an."},
		{"ERROR_WCTYPE_UNKNOWN", "WXDO0202E: Der Typ {0}, der f\u00fcr die Erstellung der Arbeitsklasse {1} angegeben wurde, ist unbekannt. Geben Sie \"HTTP\", \"IIOP\" oder \"SOAP\" als Typ f\u00fcr die zu erstellende Arbeitsklasse an."},
		{"ERROR_ACTION_NOT_SPECIFIED", "WXDO0203E: Es wurde kein Aktionstyp oder keine Aktion f\u00fcr die Erstellung der Arbeitsklasse {0} f\u00fcr On Demand Router {1} angegeben. Sie m\u00fcssen zum Erstellen einer Arbeitsklasse einen Aktionstyp und eine Aktion angeben."},
		{"ERROR_LOADING_WORK_CLASSES_TC_NOT_FOUND", "WXDO0101E: Die Transaktionsklasse {0} konnte beim Laden der Arbeitsklassen aus dem Repository nicht geladen werden. Ausnahme: {1}."},
		{"ERROR_LOADING_APPLICATION", "WXDO0104E: Fehler beim Laden der Archivierungsdatei der Anwendung aus dem Pfad {0}. Ausnahme: {1}."},
		{"ERROR_ODR_ACTION_NOT_SPECIFIED", "WXDO0203E: Es wurde kein Aktionstyp oder keine Aktion f\u00fcr die Erstellung der Arbeitsklasse {0} f\u00fcr die Anwendung {1} angegeben. Geben Sie einen g\u00fcltigen Aktionstyp (\"permit\", \"permitsticky\", \"reject\" oder \"redirect\") f\u00fcr die zu erstellende Arbeitsklasse an."},
		{"ERROR_ACTION_INVALID", "WXDO0203E: Der Aktionstyp {2}, der f\u00fcr die Erstellung der Arbeitsklasse {0} f\u00fcr die Anwendung {1} angegeben wurde, ist ung\u00fcltig. Geben Sie einen g\u00fcltigen Aktionstyp (\"permit\", \"permitsticky\", \"reject\" oder \"redirect\") f\u00fcr die zu erstellende Arbeitsklasse an."},
		{"ERROR_APPLICATION_NOT_EXIST", "WXDO0204E: Die angegebene Anwendung {0} ist nicht vorhanden. "},
		{"ERROR_APPLICATION_DEPLOYMENT_NOT_EXIST", "WXDO0204E: Die angegebene Anwendungsimplementierung {0} ist nicht vorhanden. Geben Sie eine g\u00fcltige Anwendungsimplementierung f\u00fcr die Erstellung der Arbeitsklasse an. "},
		{"ERROR_TC_NOT_EXIST", "WXDO0204E: Die angegebene Transaktionsklasse {0} ist nicht vorhanden. Geben Sie eine g\u00fcltige Transaktionsklasse f\u00fcr die Erstellung der Arbeitsklasse an. "},
		{"ERROR_GSC_NOT_EXIST", "WXDO0204E: Der angegebene generische Server-Cluster {0} ist nicht vorhanden. Geben Sie einen g\u00fcltigen generischen Server-Cluster f\u00fcr die Erstellung der Arbeitsklasse an. "},
		{"ERROR_SYSTEM_APPLICATION_NOT_FOUND", "WXD00401E: Die Systemanwendung {0} ist nicht vorhanden."},
		{"ERROR_MALFORMED_WORK_CLASS_MODULE_ID", "WXDO0014E: Das Format der Arbeitsklassenmodul-ID {0} ist ung\u00fcltig. Das g\u00fcltige Format ist <Arbeitsklassenname>:!:<Anwendungsname>:!:<Modulname>."},
		{"ERROR_WORK_CLASS_MODULE_NOT_FOUND", "WXDO0015E: Das Arbeitsklassenmodul {0} wurde nicht gefunden."},
		{"ERROR_REMOVING_MODULE_FROM_WORK_CLASS", "WXDO0013E: Fehler beim Entfernen des Arbeitsklassenmoduls {2} aus der Arbeitsklasse {1} in der Transaktionsklasse {0}. Ausnahme: {3}"},
		{"ERROR_ADDING_DEFAULT_MODULE_TO_NON_DEFAULT_WORKCLASS", "WXDO0018E: Das Standardmodul kann der Arbeitsklasse {0}, die keine Standardarbeitsklasse ist, nicht zugeordnet werden."},
		{"ERROR_WORK_CLASS_EXPRESSION", "WXDO0016E: Der Arbeitsklassenausdruck {3} f\u00fcr das Arbeitsklassenmodul {2} in der Arbeitsklasse {1} in der Transaktionsklasse {0} ist ung\u00fcltig. Ausnahme: {4}"},
		{"ERROR_ADDING_MODULE_FROM_WORK_CLASS", "WXDO0012E: Fehler beim Hinzuf\u00fcgen des Klassenmoduls {2} zur Arbeitsklasse {1} in der Transaktionsklasse {0}. Ausnahme: {3}"},

		//
		// Command and parameter descriptions
		//

		{"WXDO0301I", "Verwenden Sie diese Befehle f\u00fcr die Konfiguration der Arbeitsklassen f\u00fcr die Routing-Richtlinie."},
		{"WXDO0302I", "Verwenden Sie diesen Befehl, um eine Arbeitsklasse f\u00fcr die Routing-Richtlinie der Anwendung zu erstellen"},
		{"WXDO0303I", "Der Name der Anwendung, auf die die Arbeitsklasse f\u00fcr die Routing-Richtlinie angewendet werden soll (ohne Angabe der Edition, z. B. MeineAnwendung)."},
		{"WXDO0304I", "Der Name der Arbeitsklasse muss eindeutig sein."},
		{"WXDO0305I", "Der Typ der Arbeitsklasse. G\u00fcltige Typen sind HTTP, IIOP und SOAP."},
		{"WXDO0306I", "Der Standardaktionstyp f\u00fcr die Arbeitsklasse. G\u00fcltige Typen sind permit, permitsticky, reject und redirect."},
		{"WXDO0307I", "Die Standardaktion f\u00fcr die Arbeitsklasse. Wenn permit als Aktionstyp eingestellt ist, m\u00fcssen Sie den Namen der Anwendung, an die Anforderungen weitergeleitet werden sollen, mit Edition qualifiziert angeben. Wenn Sie reject als Aktionstyp festgelegt haben, geben Sie den zur\u00fcckzugebenden Fehlercode an. F\u00fcr den Aktionstyp redirect m\u00fcssen Sie den URI f\u00fcr Umleitung angeben."},
		{"WXDO0308I", "Der Name des On Demand Router, auf den die Arbeitsklasse f\u00fcr die Routing-Richtlinie angewendet werden soll."},
		{"WXDO0309I", "Der Name des Knotens mit dem On Demand Router."},
		{"WXDO0310I", "Der Name der Transaktionsklasse, der die Arbeitsklasse zugeordnet werden soll. Wenn kein Name angegeben ist, wird standardm\u00e4\u00dfig der Default_TC von Default_SP verwendet."},
		{"WXDO0311I", "Verwenden Sie die folgenden Befehle, um Standardarbeitsklassen zu erstellen."},
		{"WXDO0312I", "Erstellt Standardarbeitsklassen f\u00fcr die Servicerichtlinien von Anwendungen"},
		{"WXDO0313I", "Name der Anwendungsimplementierung, auf die die Arbeitsklasse f\u00fcr Servicerichtlinien angewendet werden soll (mit Angabe der Edition, z. B. MeineAnwendung-edition1.0)"},
		{"WXDO0314I", "Erstellt Standardarbeitsklassen f\u00fcr die Routing-Richtlinien von Anwendungen."},
		{"WXDO0315I", "Erstellt eine Standardarbeitsklasse f\u00fcr die Servicerichtlinien f\u00fcr generische Server."},
		{"WXDO0316I", "Erstellt eine Standardarbeitsklasse f\u00fcr die Routing-Richtlinien f\u00fcr generische Server."},
		{"WXDO0317I", "Erstellt Standardarbeitsklassen f\u00fcr die Servicerichtlinien von Systemanwendungen."},
		{"WXDO0318I", "Erstellt Standardarbeitsklassen f\u00fcr die Routing-Richtlinien von Systemanwendungen."},
		{"WXDO0319I", "Erstellt eine Standardarbeitsklasse f\u00fcr die Business-Grid-Servicerichtlinien."},
		{"WXDO0320I", "Name der Anwendung, auf die die Arbeitsklasse f\u00fcr Routing-Richtlinien angewendet werden soll (mit Angabe der Edition, z. B. MeineAnwendung-edition1.0)"},

		//
		// User interface messages
		//

		{"appedition.wizardstep.cloneworkclass.label", "--Anwendungsedition ausw\u00e4hlen--"},
		{"workclass.default.description", "Standardarbeitsklasse. Diese Klasse darf nicht gel\u00f6scht werden."},
		{"CELL_CONFIG_MODIFIED", "Die Zellenkonfiguration wurde ge\u00e4ndert. Die angepassten Eigenschaften auf Zellenebene werden erneut geladen, um m\u00f6gliche \u00c4nderungen an der Konfiguration der Anwendungsarbeitsklassen in Extended Deployment nachzuvollziehen."},
		{"CONFIG_PROP_FOUND", "Die angepasste Eigenschaft {0} f\u00fcr die Konfiguration der Anwendungsarbeitsklassen in Extended Deployment wurde gefunden. {1} wird auf \"{2}\" gesetzt."}

	};
	/**
	 * Placeholders such as {0} use java.text.MessageFormat numbering. The German sentence may
	 * place arguments in any order, but each index must mean the same thing as in the English
	 * text, because callers pass one argument list for every locale. For ERROR_ADDING_WORK_CLASS
	 * with arguments TC1 and WC1, {1} inserts WC1 as the work class and {0} inserts TC1 as the
	 * transaction class. The result reads "Fehler beim Hinzufügen der Arbeitsklasse WC1 zur
	 * Transaktionsklasse TC1", although the transaction class comes first in the list.
	 */
	public Object[][] getContents(){
		// Returns the same static array on every call. Rows added to resources therefore reach
		// getString with no further code. As a traced case, formatting ERROR_MOVING_WORK_CLASS
		// with WC1, TC_A, TC_B and an exception text E fills {0} with WC1, {1} with TC_A and {2}
		// with TC_B, and ends with "Ausnahme: E".
		return resources;
	}
}
