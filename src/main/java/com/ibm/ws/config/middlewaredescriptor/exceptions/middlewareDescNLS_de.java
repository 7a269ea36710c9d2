/*
 * Holds the German texts for the same keys as the default bundle; ResourceBundle picks this class
 * for German locales through the _de suffix and falls back to the default bundle for any key
 * absent here. Each text must keep the placeholders of its default counterpart with the same
 * numbers, because callers pass arguments by position.
 */
package com.ibm.ws.config.middlewaredescriptor.exceptions;

import java.util.ListResourceBundle;

public class middlewareDescNLS_de extends ListResourceBundle{

   public Object[][] getContents(){
      return resources;
   }

   /**
    * Placeholders may move within a sentence to fit German word order while keeping their numbers.
    * The umlauts are written directly into the strings, so the source must be compiled with its
    * matching encoding. No text contains an apostrophe, so none needs doubling.
    */
   private static final Object[][] resources = {
      {"CWMWS0001E", "CWMWS0001E: Der Middleware-Deskriptor {0} wurde nicht gefunden."},
      {"CWMWS0002E", "CWMWS0002E: Beim Abrufen des Middleware-Deskriptors {0} ist ein Fehler aufgetreten. Ausnahme: {1}"},
      {"CWMWS0003E", "CWMWS0003E: Beim Ändern des Middleware-Deskriptors {0} ist ein Fehler aufgetreten. Ausnahme: {1}"},
      {"CWMWS0004E", "CWMWS0004E: Der Deskriptor für Version {0} des Middleware-Deskriptors {1} wurde nicht gefunden."},
      {"CWMWS0005E", "CWMWS0005E: Beim Abrufen des Versionsdeskriptors {0} des Middleware-Deskriptors {1} ist ein Fehler aufgetreten. Ausnahme: {2}"},
      {"CWMWS0006E", "CWMWS0006E: Die Discovery für die Middleware-Plattform {0} wird nicht unterstützt."},
      {"ERROR_ADDING_FOREIGN_SERVER", "CWMWS0003E: Beim Hinzufügen des fremden Servers {1} zu Server {0} ist ein Fehler aufgetreten. Ausnahme: {2}"},
      {"ERROR_FOREIGN_SERVER_ALREADY_EXISTS", "CWMWS0002E: Der fremde Server {0} ist bereits vorhanden. Verwenden Sie einen eindeutigen Namen."},
      {"ERROR_MOVING_FOREIGN_SERVER", "CWMWS0005E: Beim Verschieben des fremden Servers {0} aus der Transaktionsklasse {1} in die Transaktionsaktionsklasse {2} ist ein Fehler aufgetreten. Ausnahme: {3}"},
      {"ERROR_REMOVING_FOREIGN_SERVER", "CWMWS0006E: Beim Entfernen des fremden Servers {0} aus der Transaktionsklasse {1} ist ein Fehler aufgetreten. Ausnahme: {2}"},
      {"ERROR_UPDATING_FOREIGN_SERVER", "CWMWS0010E: Beim Aktualisieren des fremden Servers {0} ist ein Fehler aufgetreten. Ausnahme: {1}"},
      {"ERROR_UPDATING_FOREIGN_SERVER_DESCRIPTION", "CWMWS0001E: Beim Aktualisieren der Beschreibung für den fremden Server {0} ist ein Fehler aufgetreten. Ausnahme: {1}"}
   };
}
