/*
 * Holds the French texts, chosen for French locales through the _fr suffix, with fallback to the
 * default bundle for any key absent here. Keys and placeholder numbers mirror the default bundle
 * so that the same argument arrays format correctly in every language.
 */
package com.ibm.ws.config.middlewaredescriptor.exceptions;

import java.util.ListResourceBundle;

public class middlewareDescNLS_fr extends ListResourceBundle{

   public Object[][] getContents(){
      return resources;
   }

   /**
    * Each apostrophe, as in "l''extraction", is written as two, which MessageFormat-style
    * formatting turns into one; a single apostrophe would instead start a quoted run and leave the
    * placeholders after it unfilled. Accented letters are written directly, so the source must be
    * compiled with its matching encoding.
    */
   private static final Object[][] resources = {
      {"CWMWS0001E", "CWMWS0001E: Le descripteur middleware {0} est introuvable."},
      {"CWMWS0002E", "CWMWS0002E: Erreur lors de l''extraction du descripteur middleware {0}. Exception : {1}."},
      {"CWMWS0003E", "CWMWS0003E: Erreur lors de la tentative de modification du descripteur middleware {0}. Exception : {1}."},
      {"CWMWS0004E", "CWMWS0004E: Le descripteur de version {0} du descripteur middleware {1} est introuvable."},
      {"CWMWS0005E", "CWMWS0005E: Erreur lors de l''extraction du descripteur de version {0} du descripteur middleware {1}. Exception : {2}."},
      {"CWMWS0006E", "CWMWS0006E: La découverte de la plateforme middleware, {0}, n''est pas prise en charge."},
      {"ERROR_ADDING_FOREIGN_SERVER", "CWMWS0003E: Erreur lors de la tentative d''ajout du serveur éloigné {1} au serveur {0}. Exception : {2}."},
      {"ERROR_FOREIGN_SERVER_ALREADY_EXISTS", "CWMWS0002E: Le serveur éloigné {0} existe déjà.  Entrez un nom unique."},
      {"ERROR_MOVING_FOREIGN_SERVER", "CWMWS0005E: Erreur lors de la tentative de transfert du serveur éloigné {0} de la classe de transaction {1} vers la classe de transaction {2}. Exception : {3}."},
      {"ERROR_REMOVING_FOREIGN_SERVER", "CWMWS0006E: Erreur lors de la tentative de suppression du serveur éloigné {0} de la classe de transaction {1}. Exception : {2}."},
      {"ERROR_UPDATING_FOREIGN_SERVER", "CWMWS0010E: Erreur lors de la tentative de mise à jour du serveur éloigné {0}.  Exception : {1}."},
      {"ERROR_UPDATING_FOREIGN_SERVER_DESCRIPTION", "CWMWS0001E: Erreur lors de la tentative de mise à jour du descripteur du serveur éloigné {0}. Exception : {1}."}
   };
}
