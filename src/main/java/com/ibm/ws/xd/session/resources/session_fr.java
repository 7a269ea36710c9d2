/*
 * French text for the OdrSession statistics, picked for French locales; keys absent here fall back
 * to the base session bundle.
 */
package com.ibm.ws.xd.session.resources;

import java.util.ListResourceBundle;

public class session_fr extends ListResourceBundle {


     public Object[][] getContents() {
        return resources;
     }

     private static final Object[][] resources = {
         {"\u001a", ""},

         {"OdrSession", "REBL0001I: Statistiques spécifiques diverses OdrSession"},
         {"OdrSession.desc", "REBL0001I: Statistiques spécifiques diverses OdrSession"},

         {"OdrSession.liveSessions", "REBL0001I: nombre de sessions en mémoire sur un serveur estimé par le routeur ODR"},
         {"OdrSession.liveSessions.desc", "REBL0001I: nombre de sessions en mémoire sur un serveur estimé par le routeur ODR"},
         };

}
