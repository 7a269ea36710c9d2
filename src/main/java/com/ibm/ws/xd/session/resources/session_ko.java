/*
 * Korean text for the OdrSession statistics, picked for Korean locales; keys absent here fall back
 * to the base session bundle.
 */
package com.ibm.ws.xd.session.resources;

import java.util.ListResourceBundle;

public  class session_ko extends ListResourceBundle {


     public Object[][] getContents() {
        return resources;
     }

     private static final Object[][] resources = {
         {"\u001a", ""},

         {"OdrSession", "REBL0001I:다양한 OdrSession 특정 통계"},
         {"OdrSession.desc", "REBL0001I:다양한 OdrSession 특정 통계"},

         {"OdrSession.liveSessions", "REBL0001I: ODR에서 예상한 서버의 메모리에 있는 세션 수"},
         {"OdrSession.liveSessions.desc", "REBL0001I: ODR에서 예상한 서버의 메모리에 있는 세션 수"},
         };

}
