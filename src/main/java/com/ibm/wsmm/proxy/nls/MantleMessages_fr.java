/*
 * French bundle, picked by ResourceBundle for French locales. It keeps the keys, ARFM numbers and
 * placeholder positions of the base bundle. Every apostrophe is doubled because MessageFormat
 * treats a single quote as the start of quoted text. With one quote, the rest of a message such as
 * WCF_FileErr would print as literal text and its {0} and {1} would never be filled. A doubled
 * quote prints as one apostrophe.
 */
package com.ibm.wsmm.proxy.nls;

import java.util.ListResourceBundle;

public class MantleMessages_fr extends ListResourceBundle {

  /**
   * Returns the static table that ListResourceBundle reads when it builds its key lookup.
   */
  public Object[][] getContents(){ return resources; }

  private static final Object [][] resources=
   {
    // Misc messages.

    {"WMAN_GENLWRN", "ARFM5998W: Un \u00e9v\u00e9nement suspect s''est produit dans le gestionnaire autonome de flux de demandes ; donn\u00e9es renvoy\u00e9es {0}, l''exception (le cas \u00e9ch\u00e9ant) est {1}."},

    // Misc messages.

    {"WMAN_GENLERR", "ARFM5999E: Un \u00e9v\u00e9nement inattendu s''est produit dans le gestionnaire autonome de flux de demandes ; donn\u00e9es renvoy\u00e9es {0}, l''exception (le cas \u00e9ch\u00e9ant) est {1}."},

    // WsmmConfigs.

    {"WCF_FileErr","ARFM5001E: Le gestionnaire autonome de flux de demandes a rencontr\u00e9 une exception impr\u00e9vue lors de l''analyse de la configuration interne \u00e0 partir du fichier de propri\u00e9t\u00e9s {0} : {1}."},

    {"WCF_FindTreeFailed","ARFM5002E: Echec de l''obtention de l''arborescence ODC : {0}"},

    {"WCF_NoCell","ARFM5004E: Le gestionnaire autonome de flux de demandes n''a trouv\u00e9 aucun sommet ODC pour la cellule nomm\u00e9e {0}."},

    {"WCF_LoadFailed","ARFM5006E: Le gestionnaire autonome de flux de demandes pour la cellule {0} a rencontr\u00e9 une exception impr\u00e9vue lors de l''analyse de la configuration (en partie de l''ODC et en partie du fichier {1}) : {2}."},

    {"WCF_Loaded","ARFM5007I: La configuration du gestionnaire autonome de flux de demandes pour la cellule {0} est {1}."},

    // ConfigUpdaters

    {"TCT_OdcInitFailed","ARFM5021E: Le gestionnaire autonome de flux de demandes a rencontr\u00e9 un incident impr\u00e9vu pendant la configuration ODC : {0}"},

    {"TCT_ReadFailed","ARFM5022E: Le gestionnaire autonome de flux de demandes a rencontr\u00e9 un incident impr\u00e9vu lors de la lecture de la configuration \u00e0 partir du sommet ODC pour la cellule {0} : {1}."},

    {"TCT_BadEventType","ARFM5023E: Le gestionnaire autonome de flux de demandes a re\u00e7u un type d''\u00e9v\u00e9nement ODC impr\u00e9vu."},

    {"TCT_EventErr","ARFM5024E: Le gestionnaire autonome de flux de demandes a rencontr\u00e9 une exception impr\u00e9vue lors du traitement de l''\u00e9v\u00e9nement ODC : {0}."},

    // Misc Stuff.

    {"KOO_ReadFailed","ARFM5041E: Le gestionnaire autonome de flux de demandes a rencontr\u00e9 un incident impr\u00e9vu lors de la lecture de la configuration \u00e0 partir du sommet ODC pour la cellule {0} : {1}."},

   };

}
