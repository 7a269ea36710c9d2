/*
 * Chinese text for the OdrSession statistics, picked for Chinese locales; session_zh_TW falls back
 * to this bundle, and this bundle falls back to the base bundle.
 */
package com.ibm.ws.xd.session.resources;

import java.util.ListResourceBundle;

public class session_zh extends ListResourceBundle {


     public Object[][] getContents() {
        return resources;
     }

     /**
      * Each ".desc" key repeats its key's message.
      */
     private static final Object[][] resources = {
         {"OdrSession", "REBL0001I: 各种特定于 OdrSession 的统计信息"},
         {"OdrSession.desc", "REBL0001I: 各种特定于 OdrSession 的统计信息"},

         {"OdrSession.liveSessions", "REBL0001I: 服务器上内存中由 ODR 估算的会话数"},
         {"OdrSession.liveSessions.desc", "REBL0001I: 服务器上内存中由 ODR 估算的会话数"},
         };

}
