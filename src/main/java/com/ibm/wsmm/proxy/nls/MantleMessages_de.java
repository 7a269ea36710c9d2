package com.ibm.wsmm.proxy.nls;

import java.util.ListResourceBundle;

public class MantleMessages_de extends ListResourceBundle {

  /**
   * Hands the static table to ListResourceBundle, which reads these pairs when it builds its key
   * lookup.
   */
  public Object[][] getContents(){ return resources; }

  /**
   * Placeholder numbers must match the base texts, since callers pass arguments by position:
   * WCF_LoadFailed uses {0}, {1} and {2}, and the others use no more than two.
   */
  private static final Object [][] resources=
   {
    // Misc messages.

    {"WMAN_GENLWRN", "ARFM5998W: Es ist ein nicht einsch\u00E4tzbares Ereignis in ARFM eingetreten. Daten: {0}, Ausnahme (sofern vorhanden): {1}"},

    // Misc messages.

    {"WMAN_GENLERR", "ARFM5999E: Es ist ein unerwartetes Ereignis in ARFM eingetreten. Daten: {0}, Ausnahme (sofern vorhanden): {1}"},

    // WsmmConfigs.

    {"WCF_FileErr","ARFM5001E: Bei der Syntaxanalyse der internen Konfigurationen aus der Eigenschaftendatei {0} ist eine unerwartete Ausnahme in ARFM eingetreten: {1}."},

    {"WCF_FindTreeFailed","ARFM5002E: Fehler beim Abrufen der ODC-Baumstruktur: {0}"},

    {"WCF_NoCell","ARFM5004E: ARFM hat keinen ODC-Vertex f\u00FCr die Zelle {0} gefunden."},

    {"WCF_LoadFailed","ARFM5006E: Im ARFM f\u00FCr die Zelle {0} ist bei der Syntaxanalyse der Konfiguration (teilweise aus ODC, teilweise aus der Datei {1}) eine unerwartete Ausnahme eingetreten: {2}"},

    {"WCF_Loaded","ARFM5007I: Die ARFM-Konfiguration f\u00FCr die Zelle {0} ist {1}."},

    // ConfigUpdaters

    {"TCT_OdcInitFailed","ARFM5021E: Im ARFM ist bei der ODC-Konfiguration eine unerwartete Ausnahme eingetreten: {0}"},

    {"TCT_ReadFailed","ARFM5022E: Im ARFM ist beim Suchen und Lesen der Konfiguration aus dem ODC-Vertex f\u00FCr die Zelle {0} eine unerwartete Ausnahme eingetreten: {1}"},

    {"TCT_BadEventType","ARFM5023E: ARFM hat einen unerwarteten ODC-Ereignistyp empfangen."},

    {"TCT_EventErr","ARFM5024E: Im ARFM ist beim Bearbeiten des ODC-Ereignisses eine unerwartete Ausnahme eingetreten: {0}"},

    // Misc Stuff.

    {"KOO_ReadFailed","ARFM5041E: Im ARFM ist beim Suchen und Lesen der Konfiguration aus dem ODC-Vertex f\u00FCr die Zelle {0} eine unerwartete Ausnahme eingetreten: {1}"},

   };

}
