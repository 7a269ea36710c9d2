/*
 * Traditional Chinese text for the work class cloning task and the application management errors,
 * selected by ResourceBundle.getBundle for the zh_TW locale. A key missing here is resolved
 * through its parent zh and then the base bundle, and getContents supplies the rows that
 * ListResourceBundle turns into its lookup map.
 */
package com.ibm.ws.xd.config.operationalpolicy.appmgmt;

import java.util.ListResourceBundle;

public class policyAppMgmtNLS_zh_TW extends ListResourceBundle {
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Every key here also appears in the zh bundle, so for these keys the zh_TW text always wins
     * over zh; the {0} and {1} markers are filled by message formatting with the application name
     * and the exception.
     */
    private static final Object[][] resources = {
	    {"CloneWorkClassClientTask.Label.column", "從這個應用程式版本複製現有的工作類別\ufe30"},
	    {"CloneWorkClassClientTask.Timestamp.column", "複製工作類別時間戳記"},
	    {"CloneWorkClassClientTask.Value.column", "複製工作類別"},
	    {"CloneWorkClassClientTask.disableMessage", "已停用複製工作類別。"},
	    {"CloneWorkClassClientTask.emptyMessage", "不需要選取工作類別來複製。"},
	    {"CloneWorkClassClientTask.goalMessage", "從可用的應用程式版本複製現有的工作類別。"},
	    {"CloneWorkClassClientTask.goalTitle", "複製現有的工作類別。"},
	    {"ERROR_IN_INSTALL_TASK_HANDLER", "WXDO9003E: 處理應用程式 {0} 的安裝/更新時，接收到非預期的錯誤。異常狀況是 {1}。"},
	    {"ERROR_IN_UNINSTALL_TASK_HANDLER", "WXDO9001E: 處理應用程式 {0} 的解除安裝時，接收到非預期的錯誤。異常狀況是 {1}。"},
	    {"ERROR_RETRIEVING_EAR_FILE", "WXDO9002E: 試圖擷取應用程式 {0} 的 EAR 檔時，接收到非預期的錯誤。異常狀況是 {1}。"},
	    {"WXDO9004I", "請利用這些指令來建立預設工作類別，以提供給沒有預設工作類別的應用程式。"},
	    {"WXDO9005I", "請利用這個指令來建立沒有預設工作類別之應用程式的預設工作類別。"},
	    {"WXDO9006E", "WXDO9006E: 系統無法解除安裝應用程式，因為工作類別動作已配置為允許對該應用程式的要求。"},
	    {"WXDO9006E.explanation", "系統無法解除安裝應用程式，因為工作類別動作已配置為允許對該應用程式的要求。"},
	    {"WXDO9006E.useraction", "請重新配置工作類別動作，以避免允許對該應用程式的要求。"},
	};

}
