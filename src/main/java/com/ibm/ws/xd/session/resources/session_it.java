/*
 * Italian text for the OdrSession statistics, picked for Italian locales; keys absent here fall
 * back to the base session bundle.
 */
package com.ibm.ws.xd.session.resources;

import java.util.ListResourceBundle;

public class session_it extends ListResourceBundle {


     public Object[][] getContents() {
        return resources;
     }

     /**
      * The key strings match the base bundle's, so each one overrides its default message.
      */
     private static final Object[][] resources = {
         {"OdrSession", "REBL0001I: Varie statistiche specifiche OdrSession"},
         {"OdrSession.desc", "REBL0001I: Varie statistiche specifiche OdrSession"},

         {"OdrSession.liveSessions", "REBL0001I: numero di sessioni in memoria su un server come stimato da ODR"},
         {"OdrSession.liveSessions.desc", "REBL0001I: numero di sessioni in memoria su un server come stimato da ODR"},
         };

}
