/*
 * Holds the English texts, chosen for English locales through the _en suffix. Each entry repeats
 * the default bundle word for word, so a change to one must be copied to the other, or English
 * users and the fallback will read different messages. Keys and placeholder numbers must stay
 * aligned with the other locale bundles, since callers pass arguments by position.
 */
package com.ibm.ws.config.middlewaredescriptor.exceptions;

import java.util.ListResourceBundle;

public class middlewareDescNLS_en extends ListResourceBundle{

   public Object[][] getContents(){
      return resources;
   }

   /**
    * ERROR_MOVING_FOREIGN_SERVER is the largest pattern, taking four arguments in order: server,
    * source transaction class, target transaction class and exception.
    */
   private static final Object[][] resources = {
      {"CWMWS0001E", "CWMWS0001E: The middleware descriptor, {0}, was not found."},
      {"CWMWS0002E", "CWMWS0002E: Encountered an error retrieving middleware descriptor {0}. Exception was {1}. "},
      {"CWMWS0003E", "CWMWS0003E: Encountered an error attempting to modify middleware descriptor {0}. Exception was {1}."},
      {"CWMWS0004E", "CWMWS0004E: The descriptor for version, {0}, of middleware descriptor, {1}, was not found."},
      {"CWMWS0005E", "CWMWS0005E: Encountered an error retrieving the version descriptor, {0}, of middleware descriptor {1}. Exception was {2}. "},
      {"CWMWS0006E", "CWMWS0006E: Discovery for middleware platform, {0}, is not supported."},
      {"ERROR_ADDING_FOREIGN_SERVER", "CWMWS0003E: Encountered an error attempting to add the foreign server {1} to server {0}. Exception was {2}."},
      {"ERROR_FOREIGN_SERVER_ALREADY_EXISTS", "CWMWS0002E: The foreign server, {0}, already exists.  Please use a unique name."},
      {"ERROR_MOVING_FOREIGN_SERVER", "CWMWS0005E: Encountered an error attempting to move foreign server {0} from transaction class {1} to transaction class {2}. Exception was {3}."},
      {"ERROR_REMOVING_FOREIGN_SERVER", "CWMWS0006E: Encountered an error attempting to remove foreign server {0} from transaction class {1}. Exception was {2}."},
      {"ERROR_UPDATING_FOREIGN_SERVER", "CWMWS0010E: Encountered an error attempting to update foreign server {0}.  Exception was {1}."},
      {"ERROR_UPDATING_FOREIGN_SERVER_DESCRIPTION", "CWMWS0001E: Encountered an error attempting to update the description for foreign server {0}. Exception was {1}."}
   };
}
