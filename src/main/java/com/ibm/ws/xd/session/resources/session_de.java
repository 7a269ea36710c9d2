/*
 * German text for the OdrSession statistics, picked by ResourceBundle.getBundle for German
 * locales; any key missing here is looked up in the base session bundle.
 */
package com.ibm.ws.xd.session.resources;

import java.util.ListResourceBundle;

public class session_de extends ListResourceBundle {


     public Object[][] getContents() {
        return resources;
     }

     /**
      * Keys must match the base bundle's key strings exactly, or lookups fall through to the
      * default text.
      */
     private static final Object[][] resources = {
         {"OdrSession", "REBL0001I: Verschiedene spezifische Statistiken zur ODR-Sitzung"},
         {"OdrSession.desc", "REBL0001I: Verschiedene spezifische Statistiken zur ODR-Sitzung"},

         {"OdrSession.liveSessions", "REBL0001I: Vom ODR geschätzte Anzahl der Sitzungen im Speicher auf einem Server"},
         {"OdrSession.liveSessions.desc", "REBL0001I: Vom ODR geschätzte Anzahl der Sitzungen im Speicher auf einem Server"},
         };

}
