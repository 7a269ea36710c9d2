/*
 * Spanish text for the OdrSession statistics, picked for Spanish locales; keys absent here fall
 * back to the base session bundle.
 */
package com.ibm.ws.xd.session.resources;

import java.util.ListResourceBundle;

public class session_es extends ListResourceBundle {


     public Object[][] getContents() {
        return resources;
     }

     private static final Object[][] resources = {
         {"\u001a", ""},

         {"OdrSession", "REBL0001I: Varias estadísticas específicoas de OdrSession"},
         {"OdrSession.desc", "REBL0001I: Varias estadísticas específicas de OdrSession"},

         {"OdrSession.liveSessions", "REBL0001I: número de sesiones en memoria en un servidor tal como el ODR lo ha estimado."},
         {"OdrSession.liveSessions.desc", "REBL0001I: número de sesiones en memoria en un servidor tal como el ODR lo ha estimado."},
         };

}
