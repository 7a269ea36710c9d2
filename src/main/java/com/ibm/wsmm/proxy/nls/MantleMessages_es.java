package com.ibm.wsmm.proxy.nls;

import java.util.ListResourceBundle;

public class MantleMessages_es extends ListResourceBundle {

  /**
   * Supplies the static key/value table that ListResourceBundle reads on lookup.
   */
  public Object[][] getContents(){ return resources; }

  /**
   * Each row pairs a key shared with the base bundle with its translated text; the placeholders
   * keep the positions the callers' arguments use.
   */
  private static final Object [][] resources=
   {
    // Misc messages.

    {"WMAN_GENLWRN", "ARFM5998W: Se sospecha que se ha generado un problema en ARFM; los datos son {0} y la excepci\u00f3n (si la hay) es {1}."},

    // Misc messages.

    {"WMAN_GENLERR", "ARFM5999E: Algo inesperado ha ocurrido en ARFM; los datos son {0} y la excepci\u00f3n (si la hay) es {1}."},

    // WsmmConfigs.

    {"WCF_FileErr","ARFM5001E: ARFM captur\u00f3 una excepci\u00f3n no esperada analizando la configuraci\u00f3n interna del archivo de propiedades {0}: {1}."},

    {"WCF_FindTreeFailed","ARFM5002E: Error al obtener el \u00e1rbol ODC: {0}."},

    {"WCF_NoCell","ARFM5004E: ARFM no encontr\u00f3 un v\u00e9rtice ODC para la c\u00e9lula denominada {0}."},

    {"WCF_LoadFailed","ARFM5006E: ARFM captur\u00f3 una excepci\u00f3n no esperada para la c\u00e9lula {0} analizando la configuraci\u00f3n (parte de ODC, parte del archivo {1}): {2}."},

    {"WCF_Loaded","ARFM5007I: La configuraci\u00f3n ARFM para la c\u00e9lula {0} es {1}."},

    // ConfigUpdaters

    {"TCT_OdcInitFailed","ARFM5021E: Hubo un error en ARFM durante la configuraci\u00f3n de ODC: {0}."},

    {"TCT_ReadFailed","ARFM5022E: Hubo un error en ARFM al buscar y leer la configuraci\u00f3n desde el v\u00e9rtice ODC para la c\u00e9lula {0}: {1}."},

    {"TCT_BadEventType","ARFM5023E: ARFM obtuvo un tipo se suceso ODC no esperado."},

    {"TCT_EventErr","ARFM5024E: ARFM captur\u00f3 una excepci\u00f3n no esperada al manejar sucesos ODC: {0}."},

    // Misc Stuff.

    {"KOO_ReadFailed","ARFM5041E: Hubo un error en ARFM al buscar y leer la configuraci\u00f3n desde el v\u00e9rtice ODC para la c\u00e9lula {0}: {1}."},

   };

}
