/*
 * Traditional Chinese text for the OdrSession statistics, picked for the zh_TW locale; a key
 * absent here is looked up in session_zh, then in the base bundle.
 */
package com.ibm.ws.xd.session.resources;

import java.util.ListResourceBundle;

public class session_zh_TW extends ListResourceBundle {


     public Object[][] getContents() {
        return resources;
     }

     /**
      * Each ".desc" key repeats its key's message.
      */
     private static final Object[][] resources = {
         {"OdrSession", "REBL0001I: 各種 OdrSession 專屬統計資料"},
         {"OdrSession.desc", "REBL0001I: 各種 OdrSession 專屬統計資料"},

         {"OdrSession.liveSessions", "REBL0001I: ODR 所評估在伺服器記憶體中階段作業的數目"},
         {"OdrSession.liveSessions.desc", "REBL0001I: ODR 所評估在伺服器記憶體中階段作業的數目"},
         {"\u007f", "" },
         };

}
