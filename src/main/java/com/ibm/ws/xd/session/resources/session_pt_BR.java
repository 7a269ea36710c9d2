/*
 * Brazilian Portuguese text for the OdrSession statistics; a key absent here is looked up first in
 * session_pt, then in the base session bundle.
 */
package com.ibm.ws.xd.session.resources;

import java.util.ListResourceBundle;

public class session_pt_BR extends ListResourceBundle {


     public Object[][] getContents() {
        return resources;
     }

     /**
      * The key strings match the base bundle's, so each one overrides its default message.
      */
     private static final Object[][] resources = {
         {"OdrSession", "REBL0001I: Várias estatísticas específicas de OdrSession"},
         {"OdrSession.desc", "REBL0001I: Várias estatísticas específicas de OdrSession"},

         {"OdrSession.liveSessions", "REBL0001I: Número de sessões na memória em um servidor conforme estimado pelo ODR"},
         {"OdrSession.liveSessions.desc", "REBL0001I: Número de sessões na memória em um servidor conforme estimado pelo ODR"},
         };

}
