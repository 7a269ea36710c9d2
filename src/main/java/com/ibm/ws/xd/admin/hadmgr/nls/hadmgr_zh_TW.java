/*
 * Supplies Traditional Chinese text for IDs XHAD0001I to XHAD0009I under bundle name hadmgr,
 * chosen by ResourceBundle for locale zh_TW.
 */
package com.ibm.ws.xd.admin.hadmgr.nls;

import java.util.ListResourceBundle;

public class hadmgr_zh_TW extends ListResourceBundle {

    public Object[][] getContents() {
        return resources;
    }
    
    /**
     * The Chinese literals read correctly only if javac uses the file's own encoding, and {0}
     * slots are filled by position from the caller's arguments.
     */
    private static final Object[][] resources = 
    {
        {"XHAD0001I", "XHAD0001I: 「部署管理程式」程序在待命模式中。"},
        {"XHAD0002I", "XHAD0002I: 「部署管理程式」程序在作用中模式下。"},
        {"XHAD0003I", "XHAD0003I: 可在 {0} 埠上使用 JMX SOAP Proxy"},
        {"XHAD0004E", "XHAD0004E: 發生異常狀況，無法啟動 JMX SOAP Proxy：{0}。"},
        {"XHAD0005E", "XHAD0005E: 找不到在作用中模式下執行的「部署管理程式」程序。"},
        {"XHAD0006E", "XHAD0006E: 此「部署管理程式」程序在作用中模式下，但未保留 {0} 檔的鎖定。正在停止此「部署管理程式」程序。"},
        {"XHAD0007W", "XHAD0007W: 重新載入作業期間，發生問題。"},
        {"XHAD0008I", "XHAD0008I: 部署管理程式節點 {0} 已設為作用中模式。"},
        {"XHAD0009I", "XHAD0009I: 部署管理程式節點 {0} 已從作用中模式移除。"}
    };

}
