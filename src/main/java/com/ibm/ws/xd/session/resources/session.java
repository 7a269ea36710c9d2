/*
 * Default-locale text for the OdrSession statistics, used when no locale-specific bundle of this
 * base name matches; WebAppMoveSessionTableEntry61 registers its trace component under this base
 * name.
 */
package com.ibm.ws.xd.session.resources;

import java.util.ListResourceBundle;

public class session extends ListResourceBundle {


     public Object[][] getContents() {
        return resources;
     }

     /**
      * Each statistic key is paired with a ".desc" key that holds the same message.
      */
     private static final Object[][] resources = {
         {"OdrSession", "REBL0001I:Various OdrSession specific statistics"},
         {"OdrSession.desc", "REBL0001I:Various OdrSession specific statistics"},

         {"OdrSession.liveSessions", "REBL0001I: number of sessions in memory on a server as estimated by the ODR"},
         {"OdrSession.liveSessions.desc", "REBL0001I: number of sessions in memory on a server as estimated by the ODR"},
         };

}
