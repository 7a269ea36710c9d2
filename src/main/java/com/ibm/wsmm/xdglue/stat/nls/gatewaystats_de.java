/*
 * Gives German text for the same 19 gateway statistics keys as the default bundle, each with a
 * label and a .desc entry. ResourceBundle.getBundle selects this class for German locales by the
 * _de suffix and links it to the default gatewaystats class as its parent, so a key missing here
 * resolves to the English text there rather than failing. Non-ASCII letters are written as Unicode
 * escapes, which the compiler turns into the actual characters, so the source stays plain ASCII.
 */
package com.ibm.wsmm.xdglue.stat.nls;

import java.util.ListResourceBundle;

/**
 * Named as the base name plus a language suffix; renaming either part breaks the lookup that
 * ResourceBundle.getBundle does by class name, and the class must stay public for it to be created
 * by reflection.
 */
public class gatewaystats_de extends ListResourceBundle {

	/**
	 * Returns the shared static array. Keys must match the default bundle exactly: a misspelled
	 * key here is just an extra entry, and the lookup for the real key falls through to the
	 * parent's English text without any error.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * The executingInt label and its .desc entry differ in wording, as they do in the English
	 * bundles; every other pair repeats the same text for both keys. Keep this key set in step
	 * with the default bundle when metrics are added, or German users will see English for the new
	 * ones.
	 */
	private static final Object[][] resources =  {
		{ "gradeStats.arrivals" ,"Anzahl der Anforderungen, die beim ODR eingegangen sind"},
		{ "gradeStats.arrivals.desc" ,"Anzahl der Anforderungen, die beim ODR eingegangen sind"},
		{ "gradeStats.departs" ,"Anzahl der Anforderungen, die vom ODR an den Server verteilt wurden"},
		{ "gradeStats.departs.desc" ,"Anzahl der Anforderungen, die vom ODR an den Server verteilt wurden"},
		{ "gradeStats.dropped" ,"Anzahl der im ODR gel\u00f6schten Anforderungen"},
		{ "gradeStats.dropped.desc" ,"Anzahl der im ODR gel\u00f6schten Anforderungen"},
		{ "gradeStats.serviced" ,"Anzahl der vom Server zur\u00fcckgegebenen Anforderungen"},
		{ "gradeStats.serviced.desc" ,"Anzahl der vom Server zur\u00fcckgegebenen Anforderungen"},
		{ "gradeStats.resptm" ,"Gesamtantwortzeit"},
		{ "gradeStats.resptm.desc" ,"Gesamtantwortzeit"},
		{ "gradeStats.waittm" ,"Gesamtwartezeit in der Warteschlange"},
		{ "gradeStats.waittm.desc" ,"Gesamtwartezeit in der Warteschlange"},
		{ "gradeStats.servicetm" ,"Gesamtservicezeit"},
		{ "gradeStats.servicetm.desc" ,"Gesamtservicezeit"},
		{ "gradeStats.resptm2" ,"Summe der Quadrate f\u00fcr die Antwortzeit"},
		{ "gradeStats.resptm2.desc" ,"Summe der Quadrate f\u00fcr die Antwortzeit"},
		{ "gradeStats.servicetm2" ,"Summe der Quadrate f\u00fcr die Servicezeit"},
		{ "gradeStats.servicetm2.desc" ,"Summe der Quadrate f\u00fcr die Servicezeit"},
		{ "gradeStats.qlen" ,"Gesamtwarteschlangenl\u00e4nge nach jedem Eingang"},
		{ "gradeStats.qlen.desc" ,"Gesamtwarteschlangenl\u00e4nge nach jedem Eingang"},
		{ "gradeStats.currentLen" ,"Das Integral der Warteschlangenl\u00e4nge, ausgedr\u00fcckt in Millisekunden * Anforderungen."},
		{ "gradeStats.currentLen.desc" ,"Das Integral der Warteschlangenl\u00e4nge, ausgedr\u00fcckt in Millisekunden * Anforderungen."},
		{ "gradeStats.lengthInt" ,"Integral der Warteschlangenl\u00e4nge \u00fcber der Zeit"},
		{ "gradeStats.lengthInt.desc" ,"Integral der Warteschlangenl\u00e4nge \u00fcber der Zeit"},
		{ "gradeStats.executingInt" ,"Integration der ausgef\u00fchrten Anforderungen \u00fcber der Zeit"},
		{ "gradeStats.executingInt.desc" ,"Integral der Anzahl ausgef\u00fchrter Anforderungen \u00fcber der Zeit"},
		{ "gradeStats.abvgoal" ,"Anzahl der Anforderungen \u00fcber dem Schwellenwert f\u00fcr die Antwortzeit"},
		{ "gradeStats.abvgoal.desc" ,"Anzahl der Anforderungen \u00fcber dem Schwellenwert f\u00fcr die Antwortzeit"},
		{ "gradeStats.proc1tm" ,"Die Gesamtzeit (in ms) zwischen der Entscheidung f\u00fcr das Entfernen aus der Warteschlange und der Zeit, die der ARFM-Code f\u00fcr das Entfernen aus der Warteschlange anrechnet, \u00fcber der Anzahl der Anforderungen, die im Berichtsintervall verteilt wurden."},
		{ "gradeStats.proc1tm.desc" ,"Die Gesamtzeit (in ms) zwischen der Entscheidung f\u00fcr das Entfernen aus der Warteschlange und der Zeit, die der ARFM-Code f\u00fcr das Entfernen aus der Warteschlange anrechnet, \u00fcber der Anzahl der Anforderungen, die im Berichtsintervall verteilt wurden."},
		{ "gradeStats.timedOut" ,"Die Anzahl der Anforderungen, die aufgrund einer \u00dcberschreitung des Servicezeitlimits zur\u00fcckgegeben wurden."},
		{ "gradeStats.timedOut.desc" ,"Die Anzahl der Anforderungen, die aufgrund einer \u00dcberschreitung des Servicezeitlimits zur\u00fcckgegeben wurden."},
		{ "gradeStats.erred" ,"Die Anzahl der Anforderungen, die w\u00e4hrend des Berichtsintervalls mit einem Fehleranzeiger zur\u00fcckgegeben wurden."},
		{ "gradeStats.erred.desc" ,"Die Anzahl der Anforderungen, die w\u00e4hrend des Berichtsintervalls mit einem Fehleranzeiger zur\u00fcckgegeben wurden."},
		{ "gradeStats.respOutTime" ,"Die Gesamtantwortzeit f\u00fcr die Anforderung \u00fcber der Anzahl der Anforderungen, die w\u00e4hrend des Berichtsintervalls aufgrund einer \u00dcberschreitung des Servicezeitlimits zur\u00fcckgegeben wurden."},
		{ "gradeStats.respOutTime.desc" ,"Die Gesamtantwortzeit f\u00fcr die Anforderung \u00fcber der Anzahl der Anforderungen, die w\u00e4hrend des Berichtsintervalls aufgrund einer \u00dcberschreitung des Servicezeitlimits zur\u00fcckgegeben wurden."},
		{ "gradeStats.serviceOutTime" ,"Die Gesamtservicezeit f\u00fcr die Anforderung \u00fcber der Anzahl der Anforderungen, die w\u00e4hrend des Berichtsintervalls aufgrund einer \u00dcberschreitung des Servicezeitlimits zur\u00fcckgegeben wurden."},
		{ "gradeStats.serviceOutTime.desc" ,"Die Gesamtservicezeit f\u00fcr die Anforderung \u00fcber der Anzahl der Anforderungen, die w\u00e4hrend des Berichtsintervalls aufgrund einer \u00dcberschreitung des Servicezeitlimits zur\u00fcckgegeben wurden."},
	};
}
