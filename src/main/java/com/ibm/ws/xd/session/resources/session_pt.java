/*
 * Portuguese text for the OdrSession statistics, picked for Portuguese locales; session_pt_BR
 * falls back to this bundle for keys it lacks, and this bundle falls back to the base bundle.
 */
package com.ibm.ws.xd.session.resources;

import java.util.ListResourceBundle;

public class session_pt extends ListResourceBundle {


     public Object[][] getContents() {
        return resources;
     }

     /**
      * Same four keys as the base bundle.
      */
     private static final Object[][] resources = {
         {"OdrSession", "REBL0001I:Various OdrSession specific statistics"},
         {"OdrSession.desc", "REBL0001I:Various OdrSession specific statistics"},

         {"OdrSession.liveSessions", "REBL0001I: number of sessions in memory on a server as estimated by the ODR"},
         {"OdrSession.liveSessions.desc", "REBL0001I: number of sessions in memory on a server as estimated by the ODR"},
         };

}
