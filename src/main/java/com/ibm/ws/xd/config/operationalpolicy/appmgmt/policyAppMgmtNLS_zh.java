/*
 * Simplified Chinese text for the work class cloning task and the application install, uninstall
 * and EAR retrieval messages. ResourceBundle.getBundle loads it for the zh locale and makes it the
 * parent of zh_TW, and ListResourceBundle builds its key map from getContents the first time a key
 * is requested.
 */
package com.ibm.ws.xd.config.operationalpolicy.appmgmt;

import java.util.ListResourceBundle;

public class policyAppMgmtNLS_zh extends ListResourceBundle {
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Keys must match the other locale bundles exactly, or lookups fall through to the parent
     * bundle; the {0} and {1} markers take the application name and the exception, in that order.
     */
    private static final Object[][] resources = {
	    {"CloneWorkClassClientTask.Label.column", "根据此应用程序版本克隆现有工作类："},
	    {"CloneWorkClassClientTask.Timestamp.column", "克隆工作类时间戳记"},
	    {"CloneWorkClassClientTask.Value.column", "克隆工作类"},
	    {"CloneWorkClassClientTask.disableMessage", "已禁止克隆工作类。"},
	    {"CloneWorkClassClientTask.emptyMessage", "不需要选择要克隆的工作类。"},
	    {"CloneWorkClassClientTask.goalMessage", "根据可用应用程序版本克隆现有工作类。"},
	    {"CloneWorkClassClientTask.goalTitle", "克隆现有的工作类。"},
	    {"ERROR_IN_INSTALL_TASK_HANDLER", "WXDO9003E: 在安装／更新应用程序 {0} 时接收到意外的错误。异常为 {1}。"},
	    {"ERROR_IN_UNINSTALL_TASK_HANDLER", "WXDO9001E: 在卸载应用程序 {0} 时接收到意外的错误。异常为 {1}。"},
	    {"ERROR_RETRIEVING_EAR_FILE", "WXDO9002E: 在尝试检索应用程序 {0} 的 EAR 文件时接收到意外的错误。异常为 {1}。"},
	    {"WXDO9004I", "使用这些命令为没有缺省工作类的应用程序创建缺省工作类。"},
	    {"WXDO9005I", "使用此命令为没有缺省工作类的应用程序创建缺省工作类。"},
	    {"WXDO9006E", "WXDO9006E: 系统无法卸载该应用程序，因为工作类操作已配置为允许请求此应用程序。"},
	    {"WXDO9006E.explanation", "系统无法卸载该应用程序，因为工作类操作已配置为允许请求此应用程序。"},
	    {"WXDO9006E.useraction", "请重新配置工作类操作以避免允许请求此应用程序。"},
	};

}
