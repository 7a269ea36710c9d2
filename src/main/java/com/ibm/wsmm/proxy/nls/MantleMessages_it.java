/*
 * Italian bundle, picked by ResourceBundle for Italian locales. It keeps the keys, ARFM numbers
 * and argument positions of the base bundle. As in the French class, apostrophes are doubled, for
 * example in un''eccezione, so MessageFormat prints one apostrophe and still fills the {n}
 * placeholders that follow.
 */
package com.ibm.wsmm.proxy.nls;

import java.util.ListResourceBundle;

public class MantleMessages_it extends ListResourceBundle {

  /**
   * Returns the static table that ListResourceBundle reads into its key lookup.
   */
  public Object[][] getContents(){ return resources; }

  private static final Object [][] resources=
   {
    // Misc messages.

    {"WMAN_GENLWRN", "ARFM5998W: Si \u00e8 verificato un evento sospetto in ARFM; i dati sono {0} e l''eccezione (se presente) \u00e8 {1}."},

    // Misc messages.

    {"WMAN_GENLERR", "ARFM5999E: Si \u00e8 verificato un evento sospetto in ARFM; i dati sono {0} e l''eccezione (se presente) \u00e8 {1}."},

    // WsmmConfigs.

    {"WCF_FileErr","ARFM5001E: ARFM ha rilevato un''eccezione imprevista durante l''analisi della configurazione interna dal file delle propriet\u00e0 {0}: {1}."},

    {"WCF_FindTreeFailed","ARFM5002E: Impossibile ottenere la struttura ad albero ODC: {0}"},

    {"WCF_NoCell","ARFM5004E: ARFM non ha rilevato alcun vertice ODC per la cella denominata {0}."},

    {"WCF_LoadFailed","ARFM5006E: L''ARFM per la cella {0} ha rilevato un''eccezione imprevista durante l''analisi della configurazione (sia da ODC che dal file {1}): {2}."},

    {"WCF_Loaded","ARFM5007I: La configurazione ARFM per la cella {0} \u00e8 {1}."},

    // ConfigUpdaters

    {"TCT_OdcInitFailed","ARFM5021E: ARFM ha rilevato un errore imprevisto durante la configurazione di ODC: {0}"},

    {"TCT_ReadFailed","ARFM5022E: ARFM ha rilevato un errore imprevisto durante la ricerca e la lettura della configurazione dal vertice ODC per la cella {0}: {1}."},

    {"TCT_BadEventType","ARFM5023E: ARFM ha ottenuto un tipo di evento ODC imprevisto."},

    {"TCT_EventErr","ARFM5024E: ARFM ha rilevato un''eccezione imprevista durante la gestione dell''evento ODC: {0}."},

    // Misc Stuff.

    {"KOO_ReadFailed","ARFM5041E: ARFM ha rilevato un errore imprevisto durante la ricerca e la lettura della configurazione dal vertice ODC per la cella {0}: {1}."},

   };

}
