/*
 * Japanese text for the OdrSession statistics, picked for Japanese locales; keys absent here fall
 * back to the base session bundle.
 */
package com.ibm.ws.xd.session.resources;

import java.util.ListResourceBundle;

public class session_ja extends ListResourceBundle {


     public Object[][] getContents() {
        return resources;
     }

     /**
      * Each ".desc" key repeats its key's message.
      */
     private static final Object[][] resources = {
         {"OdrSession", "REBL0001I: さまざまな OdrSession 固有の統計"},
         {"OdrSession.desc", "REBL0001I: さまざまな OdrSession 固有の統計"},

         {"OdrSession.liveSessions", "REBL0001I: ODR によって見積もられた、サーバー上のメモリー内のセッション数"},
         {"OdrSession.liveSessions.desc", "REBL0001I: ODR によって見積もられた、サーバー上のメモリー内のセッション数"},
         };

}
