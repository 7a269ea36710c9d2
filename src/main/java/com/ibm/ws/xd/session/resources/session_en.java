/*
 * English text for the OdrSession statistics, picked for English locales ahead of the base bundle;
 * its messages match the base bundle's word for word.
 */
package com.ibm.ws.xd.session.resources;

import java.util.ListResourceBundle;

public class session_en extends ListResourceBundle {


     /**
      * ListResourceBundle reads these key and message pairs to build its lookup table.
      */
     public Object[][] getContents() {
        return resources;
     }

     private static final Object[][] resources = {
         {"OdrSession", "REBL0001I:Various OdrSession specific statistics"},
         {"OdrSession.desc", "REBL0001I:Various OdrSession specific statistics"},

         {"OdrSession.liveSessions", "REBL0001I: number of sessions in memory on a server as estimated by the ODR"},
         {"OdrSession.liveSessions.desc", "REBL0001I: number of sessions in memory on a server as estimated by the ODR"},
         };

}
