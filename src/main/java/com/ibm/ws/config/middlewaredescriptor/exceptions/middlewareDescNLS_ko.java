/*
 * Supplies Korean message patterns for middleware descriptor and foreign server errors, so that
 * ResourceBundle lookups for a Korean locale resolve to this table. One static array is the only
 * state. ListResourceBundle pulls it through getContents when it first builds its lookup and
 * answers later getString calls from that lookup. Callers substitute arguments into the numbered
 * placeholders by index, so the Korean word order never changes which argument lands where.
 */
package com.ibm.ws.config.middlewaredescriptor.exceptions;

import java.util.ListResourceBundle;

/**
 * The _ko suffix in the class name is what ResourceBundle.getBundle matches to the requested
 * locale. Keys missing here can only be found in a parent bundle, if one exists.
 */
public class middlewareDescNLS_ko extends ListResourceBundle {

    /**
     * Hands back the static array itself. Every row must pair a String key with a non-null value,
     * because the lookup that ListResourceBundle builds from this array rejects anything else.
     */
    @Override
    public Object[][] getContents() {
        return resources;
    }

    /**
     * The particles written as 을(를) and 이(가) cover both spellings, because the word filled into
     * the placeholder before them is not known when the text is written. The CWMWS code inside
     * each text is literal and is not checked against its key; keys such as
     * ERROR_UPDATING_FOREIGN_SERVER carry their own codes in the text.
     */
    private static final Object[][] resources = {
                                                  {
                                                    "CWMWS0001E",
                                                    "CWMWS0001E: 미들웨어 설명자 {0}을(를) 찾을 수 없습니다."
                                                  },
                                                  {
                                                    "CWMWS0002E",
                                                    "CWMWS0002E: 미들웨어 설명자 {0}을(를) 검색하는 중에 오류가 발생했습니다. 예외: {1}."
                                                  },
                                                  {
                                                    "CWMWS0003E",
                                                    "CWMWS0003E: 미들웨어 설명자 {0}을(를) 수정하려는 중에 오류가 발생했습니다. 예외: {1}."
                                                  },
                                                  {
                                                    "CWMWS0004E",
                                                    "CWMWS0004E: 미들웨어 설명자({1})의 버전({0})에 대한 설명자를 찾을 수 없습니다."
                                                  },
                                                  {
                                                    "CWMWS0005E",
                                                    "CWMWS0005E: 미들웨어 설명자({1})의 버전 설명자({0})를 검색하는 중에 오류가 발생했습니다. 예외는 {2}입니다."
                                                  },
                                                  {
                                                    "CWMWS0006E",
                                                    "CWMWS0006E: 미들웨어 플랫폼 {0}을(를) 발견할 수 없습니다."
                                                  },
                                                  {
                                                    "ERROR_ADDING_FOREIGN_SERVER",
                                                    "CWMWS0003E: 외부 서버 {1}에 {0} 서버를 추가하려는 중에 오류가 발생했습니다. 예외는 {2}입니다."
                                                  },
                                                  {
                                                    "ERROR_FOREIGN_SERVER_ALREADY_EXISTS",
                                                    "CWMWS0002E: 외부 서버 {0}이(가) 이미 존재합니다. 고유한 이름을 사용하십시오."
                                                  },
                                                  {
                                                    "ERROR_MOVING_FOREIGN_SERVER",
                                                    "CWMWS0005E: 트랜잭션 클래스 {1}에서 트랜잭션 클래스 {2}(으)로 외부 서버 {0}을(를) 이동하려는 중에 오류가 발생했습니다. 예외는 {3}입니다."
                                                  },
                                                  {
                                                    "ERROR_REMOVING_FOREIGN_SERVER",
                                                    "CWMWS0006E: 트랜잭션 클래스 {1}에서 외부 서버 {0}을(를) 제거하려는 중에 오류가 발생했습니다. 예외는 {2}입니다."
                                                  },
                                                  {
                                                    "ERROR_UPDATING_FOREIGN_SERVER",
                                                    "CWMWS0010E: 외부 서버{0}을(를) 갱신하려는 중에 오류가 발생했습니다. 예외: {1}."
                                                  },
                                                  {
                                                    "ERROR_UPDATING_FOREIGN_SERVER_DESCRIPTION",
                                                    "CWMWS0001E: 외부 서버 {0}에 대한 설명을 갱신하려는 중에 오류가 발생했습니다. 예외: {1}."
                                                  },
    };
}
