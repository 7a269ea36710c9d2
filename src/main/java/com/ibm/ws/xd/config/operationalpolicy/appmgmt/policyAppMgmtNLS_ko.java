/*
 * Korean text for a work class cloning task's labels and messages and for application install,
 * uninstall and EAR retrieval errors, served through Java's ResourceBundle lookup.
 * ListResourceBundle calls getContents once to build its key map, and getString or getObject then
 * return the value stored for a key.
 */
package com.ibm.ws.xd.config.operationalpolicy.appmgmt;

import java.util.ListResourceBundle;

public class policyAppMgmtNLS_ko extends ListResourceBundle {
    /**
     * Returns the shared static array itself rather than a copy, so every call hands out the same
     * rows.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Each row is a String key followed by its text; a null key or value makes the bundle's map
     * loading throw NullPointerException.
     */
    private static final Object[][] resources = {
	    {"CloneWorkClassClientTask.Label.column", "이 응용프로그램 에디션에서 기존 작업 클래스 복제:"},
	    {"CloneWorkClassClientTask.Timestamp.column", "작업 클래스 복제 시간소인"},
	    {"CloneWorkClassClientTask.Value.column", "작업 클래스 복제"},
	    {"CloneWorkClassClientTask.disableMessage", "작업 클래스 복제가 사용 불가능합니다."},
	    {"CloneWorkClassClientTask.emptyMessage", "복제할 작업 클래스를 선택하지 않아도 됩니다."},
	    {"CloneWorkClassClientTask.goalMessage", "사용 가능한 응용프로그램 에디션에서 기존 작업 클래스를 복제합니다."},
	    {"CloneWorkClassClientTask.goalTitle", "기존 작업 클래스 복제."},
	    {"ERROR_IN_INSTALL_TASK_HANDLER", "WXDO9003E: 응용프로그램 {0}을(를) 설치 및 갱신하는 중에 예상치 않은 오류가 수신되었습니다. 예외: {1}."},
	    {"ERROR_IN_UNINSTALL_TASK_HANDLER", "WXDO9001E: 응용프로그램 {0}을(를) 설치 제거하는 중에 예상치 않은 오류가 수신되었습니다. 예외: {1}."},
	    {"ERROR_RETRIEVING_EAR_FILE", "WXDO9002E: 응용프로그램 {0}의 EAR 파일을 검색하는 중에 예상치 않은 오류가 수신되었습니다. 예외: {1}."},
	    {"WXDO9004I", "기본 작업 클래스가 없는 응용프로그램에 대해 기본 작업 클래스를 작성하려면 이러한 명령을 사용하십시오."},
	    {"WXDO9005I", "기본 작업 클래스가 없는 응용프로그램에 대한 기본 작업 클래스를 작성하려면 이 명령을 사용하십시오."},
	    {"WXDO9006E", "WXDO9006E: 시스템에서 응용프로그램을 설치 제거하는데 실패했습니다. 작업 클래스 조치가 해당 응용프로그램으로 요청을 허가하도록 구성되어 있습니다."},
	    {"WXDO9006E.explanation", "시스템에서 응용프로그램을 설치 제거하는데 실패했습니다. 작업 클래스 조치가 해당 응용프로그램으로 요청을 허가하도록 구성되어 있습니다."},
	    {"WXDO9006E.useraction", "해당 응용프로그램으로의 요청을 허가하지 않도록 작업 클래스 조치를 다시 구성하십시오."},
	};

}
