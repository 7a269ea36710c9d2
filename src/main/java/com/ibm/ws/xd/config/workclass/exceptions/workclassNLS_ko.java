/*
 * Supplies the Korean texts for work class configuration messages as a ListResourceBundle that
 * maps each message key to its translated string. Java's ResourceBundle lookup picks this class
 * for a Korean locale by the _ko suffix on the base name, then calls getContents once to fill its
 * key map. Error entries start with a message code and carry numbered {n} placeholders that a
 * formatter fills with the caller's arguments. Further entries hold property-related notices, a
 * wizard label, a default description, and wsadmin command descriptions keyed by their own message
 * codes.
 */
package com.ibm.ws.xd.config.workclass.exceptions;

import java.util.ListResourceBundle;

/**
 * Korean messages for the work class configuration tasks.
 */
public class workclassNLS_ko extends ListResourceBundle {

    /**
     * Each row is a key and value pair. ListResourceBundle stores the pairs in a map and throws
     * NullPointerException on a null key or value, so every row needs both. Placeholder indexes,
     * not their position in the Korean sentence, tie each text to its arguments. For example,
     * ERROR_MOVING_WORK_CLASS prints {1} and {2} before {0}, but a caller still passes work class,
     * source transaction class, target transaction class, then exception.
     * ERROR_REMOVING_WORK_CLASS expects the work class as {0} even though {1} appears first.
     * Adjacent literal pieces are joined with no separator, so any gap between them comes only
     * from a piece's own leading or trailing space.
     */
    private static final Object[][] resources = {
    {"ERROR_WORK_CLASS_NOT_FOUND", "WXDO0004E: 작업 클래스 {0}을(를) 찾을 수 없습니다."},
    {"ERROR_SAVING_WORK_CLASS", "WXDO0003E: 작업 클래스 {1}을(를) 트랜잭션 클래스 {0}에 저장하려는 중에 " +
                                "오류가 발생했습니다. 예외는 {2}입니다."},
    {"ERROR_ADDING_WORK_CLASS", "WXDO0003E: 트랜잭션 클래스 {0}에 작업 클래스{1}을(를) 추가하려는" +
                                " 중에 오류가 발생했습니다. 예외는 {2}입니다."},
    {"ERROR_MATCH_RULE_NOT_FOUND", "WXDO0003E: {0} 일치 규칙을 찾을 수 없습니다."},
    {"ERROR_UPDATING_WORK_CLASS", "WXDO0010E: 작업 클래스{0}을(를) 갱신하려는 " +
                                  "중에 오류가 발생했습니다. 예외: {1}."},
    {"ERROR_UPDATING_WORK_CLASS_DESCRIPTION", "WXDO0001E: 작업 클래스 {0}에 대한 설명을 갱신하려는 " +
                                              "중에 오류가 발생했습니다. 예외: {1}."},
    {"ERROR_WORK_CLASS_EXPRESSION", "WXDO0016E: 트랜잭션 클래스 {0}의 작업 클래스 {1}에 있" +
                                    "는 작업 클래스 모듈 {2}에 대한 유효하지 않은 작업 " +
                                    "클래스 표현식 {3}. 예외는 {4}입니다."},
    {"ERROR_WORK_CLASS_MODULE_NOT_FOUND", "WXDO0015E: 작업 클래스 모듈 {0}을(를) 찾을 수 없습니다."},
    {"ERROR_MALFORMED_WORK_CLASS_MODULE_ID", "WXDO0014E: 작업 클래스 모듈 ID {0}의 " +
                                             "형식이 잘못되었습니다. 올바른 형식은 <WC_Name>:!:<AppName>:!:" +
                                             "<ModName>입니다."},
    {"ERROR_ADDING_MODULE_FROM_WORK_CLASS", "WXDO0012E: 작업 클래스 모듈 {2}을(를) 트랜잭션 클래스 {0}의 " +
                                           "작업 클래스 {1}에 추가하는 중에 오류가 발생했습니다. 예외는 {3}입니다."},
    {"ERROR_REMOVING_MODULE_FROM_WORK_CLASS", "WXDO0013E: 트랜잭션 클래스 {0}의 작업 클래스 {1}에서 " +
                                             "작업 클래스 모듈 {2}을(를) 제거하는 중에 오류가 발생했습니다. " +
                                             "예외는 {3}입니다."},
    {"ERROR_MOVING_WORK_CLASS", "WXDO0005E: 트랜잭션 클래스 {1}에서 트랜잭션 클래스" +
                                " {2}(으)로 작업 클래스 {0}을(를) 이동하려는 중에 오류가 " +
                                "발생했습니다. 예외는 {3}입니다."},
    {"ERROR_MOVING_WORK_CLASSES", "WXDO0008E: 트랜잭션 클래스{0}에서 트랜잭션 클래스{1}" +
                                  "(으)로 작업 클래스를 이동하려는 중에 오류가 발생했습니다. 예외는 " +
                                  "{2}입니다."},
    {"ERROR_CREATING_DEFAULT_WORK_CLASS", "WXDO0017E: {0} 응용프로그램용 기본 작업 클래스를 " +
                                          "작성하려는 중에 오류가 발생했습니다."},
    {"ERROR_ADDING_DEFAULT_MODULE_TO_NON_DEFAULT_WORKCLASS", "WXDO0018E: 기본값이 아닌 작업 클래스에 기본 모듈을 추가" +
                                                             "할 수 없습니다. {0}."},
    {"ERROR_REMOVING_ALL_WORK_CLASS", "WXDO0007E: 트랜잭션 클래스 {0}에서 모든 작업 클래스를 제거" +
                                      "하려는 중에 오류가 발생했습니다. 예외: {1}."},
    {"ERROR_REMOVING_WORK_CLASS", "WXDO0006E: 트랜잭션 클래스 {1}에서 작업 클래스 " +
                                  "{0}을(를) 제거하려는 중에 오류가 발생했습니다. " +
                                  "예외는 {2}입니다."},
    {"ERROR_LOADING_WORK_CLASS", "WXDO0103E: 작업 클래스 {0}을(를) 읽는 중에 오류가 발생했습니다." +
                                 " 예외: {1}."},
    {"ERROR_LOADING_WORK_CLASSES_TC_NOT_FOUND", "WXDO0101E: 저장소에서 작업 클래스를 로드하는 " +
                                                "동안 트랜잭션 클래스 {0}을(를) 로드할 " +
                                                "수 없습니다. 예외: {1}."},
    {"ERROR_LOADING_APPLICATION", "WXDO0104E: 경로 {0}에서 응용프로그램 아카이브 " +
                                  "파일을 로드하는 중에 오류가 발생했습니다. 예외: {1}."},
    {"ERROR_LISTING_WORK_CLASSES", "WXDO0102E: 트랜잭션 클래스 {0}에 대한 작업 클래스를 " +
                                   "읽는 중에 오류가 발생했습니다. 예외: {1}."},
    {"ERROR_MISSING_WORK_CLASSES_TO_MOVE", "WXDO0009E: " + "이동하도록 요청한 모든 작업 클래스를 로드할 수 없습니다."},
    {"ERROR_WORK_CLASS_ALREADY_EXISTS", "WXDO0002E: 작업 클래스 {0}이(가) 이미 존재합니다. " +
                                        "고유한 이름을 사용하십시오."},
    {"ERROR_WORK_CLASS_NOT_FOUND_IN_TC", "WXDO0011E: 트랜잭션 클래스 {1}에서 작업 " +
                                         "클래스 {0}을(를) 찾을 수 없습니다."},

    {"ERROR_WCTYPE_NOT_SPECIFIED", "WXDO0201E: 작업 클래스 {0}의 작업 클래스 작성을 위한 유형이 지정되지 않았습니다. 작업 클래스를" +
                                   " 작성하기 위해 \"HTTP\",\"IIOP\" 또는 \"SOAP\" 중에서 유형을 지정하십시오."},
    {"ERROR_WCTYPE_UNKNOWN", "WXDO0202E: 작업 클래스 {1}의 작업 클래스 작성을 위해 지정된 {0} 유형이 알 수 없는 " +
                             "유형입니다. 작업 클래스를 작성하기 위해 \"HTTP\",\"IIOP\" 또는 \"SOAP\" 중에서 유형을 지정하십시오."},
    {"ERROR_ACTION_NOT_SPECIFIED", "WXDO0203E: " +
                                   "On Demand Router {1}용 작업 클래스 {0}의 작업 클래스 작성을 위한 조치 유형 또는 조치가 지정되지 않았습니다. 작업 클래스를 작성하려면 조치 유형 및 조치를 지정해야 합니다."},
    {"ERROR_ACTION_INVALID", "WXDO0203E: {1} 응용프로그램용 작업 클래스 " +
                             "{0}의 작업 클래스 작성을 위해 지정된 조치 유형 {2}이(가) 유효하지 않습니다. " +
                             "작업 클래스를 작성하기 위해 \"permit\", \"permitsticky\"" +
                             ", \"reject\" 또는 \"redirect\" 중 유효한 조치 유형을 지정하십시오."},
    {"ERROR_SYSTEM_APPLICATION_NOT_FOUND", "WXD00401E: 시스템 응용프로그램 {0}이(가) " +
                                           "존재하지 않습니다."},
    {"ERROR_APPLICATION_NOT_EXIST", "WXDO0204E: " + "지정된 응용프로그램 {0}이(가) 없습니다."},
    {"ERROR_ODR_ACTION_NOT_SPECIFIED", "WXDO0203E: " +
                                       "{1} 응용프로그램용 작업 클래스 {0}의 작업 클래스 작성을 위한 조치 유형 또는 조치가 " +
                                       "지정되지 않았습니다. 작업 클래스를 작성하기 위해 \"permit\", \"permitsticky\"" +
                                       ", \"reject\" 또는 \"redirect\" 중 유효한 조치 유형을 지정하십시오."},
    {"ERROR_NEED_PARENT", "WXDO0205E: 작업 클래스 작성을 위해 작업 " +
                          "클래스가 연관된 응용프로그램이나 On Demand Router를 지정해야 합니다."},
    {"ERROR_APPLICATION_DEPLOYMENT_NOT_EXIST", "WXDO0204E: 지정된 응용프로그램 전개 {0}이(가) 없습니다. 작업 클래스 작성을 위해 " +
                                               "라우팅을 허용할 유효한 응용프로그램 전개를 제공하십시오."},
    {"ERROR_TC_NOT_EXIST", "WXDO0204E: 지정된 트랜잭션 클래스 {0}이(가) 없습니다. 작업 클래스 작성을 위해 " +
                           "라우팅을 허용할 유효한 트랜잭션 클래스를 제공하십시오."},
    {"ERROR_GSC_NOT_EXIST", "WXDO0204E: 지정된 일반 서버 클러스터 {0}이(가) 없습니다. 작업 클래스 " +
                            "작성을 위해 라우팅을 허용할 유효한 일반 서버 클러스터를 제공하십시오."},
    {"ERROR_VHOST_NOT_FOUND", "WXDO0205E: 가상 호스트 {0}을(를) 찾을 수 없습니다. " +
                              "작업 클래스 작성을 위해 유효한 가상 호스트를 제공하십시오."},
    {"ERROR_ODR_NOT_FOUND", "WXDO0205E: {1} 노드에서 {0} ODR을 찾을 수 없습니다. " +
                            "작성 클래스 작성을 위해 유효한 ODR을 제공하십시오."},

    /*
     * Properties file keys messages
     */

    {"CONFIG_PROP_FOUND", "XD에서 응용프로그램 작업 클래스를 구성하기 위해 사용자 정의 특성 {0}을(를) 찾았습니다. " +
                          "{1}이(가) \"{2}\"(으)로 설정됩니다."},
    {"CELL_CONFIG_MODIFIED", "셀 구성이 수정되었으므로 XD에서 응용프로그램 작업 클래스의 " +
                             "구성에 적용할 수 있는 잠재적 변경사항의 셀 레벨 사용자 정의 특성을 다시 로드합니다."},

    {"appedition.wizardstep.cloneworkclass.label", "--응용프로그램 에디션 선택--"},

    {"workclass.default.description", "기본 작업 클래스입니다. 이는 삭제되지 않아야 합니다."},

    // Descriptions for the wsadmin work class commands
    {"WXDO0301I", "라우팅 정책 작업 클래스를 구성하려면 이러한 명령을 사용하십시오."},
    {"WXDO0302I", "응용프로그램 라우팅 정책 작업 클래스를 작성하려면 이 명령을 사용하십시오."},
    {"WXDO0303I", "라우팅 정책 작업 클래스를 적용할 응용프로그램의 이름(규정된 에디션이 아님. 예: MyApplication)."},
    {"WXDO0304I", "작업 클래스의 이름은 고유해야 합니다."},
    {"WXDO0305I", "작업 클래스의 유형은 HTTP, IIOP 또는 SOAP여야 합니다."},
    {"WXDO0306I", "작업 클래스의 기본 조치 유형은 permit, permitsticky, reject 또는 redirect여야 합니다."},
    {"WXDO0307I", "작업 클래스의 기본 조치. 조치 유형이 permit이면 라우트할 에디션 규정 응용프로그램 이름을 제공하십시오. " +
                  "조치 유형이 reject이면 리턴할 오류 코드를 제공하십시오. 조치 유형이 redirect이면 경로 재지정할 URI를 제공하십시오."},
    {"WXDO0308I", "라우팅 정책 작업 클래스를 적용할 On Demand Router의 이름"},
    {"WXDO0309I", "On Demand Router가 상주하는 노드의 이름"},
    {"WXDO0310I", "작업 클래스를 맵핑할 트랜잭션 클래스의 이름. 제공되지 않으면 Default_SP의 Default_TC가 기본값이 됩니다."},
    {"WXDO0311I", "기본 작업 클래스를 작성하려면 이 명령을 사용하십시오."},
    {"WXDO0312I", "기본 응용프로그램 서비스 정책 작업 클래스를 작성함"},
    {"WXDO0313I", "서비스 정책 작업 클래스를 적용할 응용프로그램 전개의 이름(규정된 에디션. 예: MyApplication-edition1.0)"},
    {"WXDO0314I", "기본 응용프로그램 라우팅 정책 작업 클래스를 작성함"},
    {"WXDO0315I", "기본 일반 서버 서비스 정책 기본 작업 클래스를 작성함"},
    {"WXDO0316I", "기본 일반 서버 라우팅 정책 기본 작업 클래스를 작성함"},
    {"WXDO0317I", "기본 시스템 응용프로그램 서비스 정책 작업 클래스를 작성함"},
    {"WXDO0318I", "기본 시스템 응용프로그램 라우팅 정책 작업 클래스를 작성함"},
    {"WXDO0319I", "기본 비즈니스 그리드 서비스 정책 기본 작업 클래스를 작성함"},
    {"WXDO0320I", "라우팅 정책 작업 클래스를 적용할 응용프로그램의 이름(규정된 에디션. 예: MyApplication-edition1.0)."}};

    /**
     * Get the contents of the resource bundle.
     */
    public Object[][] getContents() {
        // Returns the static array itself, not a copy, so every instance of the bundle shares one
        // table. ListResourceBundle reads these pairs into its own lookup map the first time a key
        // is requested. After that, getString and getObject answer from that map instead of
        // scanning this array.
        return resources;
    }
}
