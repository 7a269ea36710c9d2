/*
 * Supplies Traditional Chinese text for the messages of the commands that add and remove standby
 * deployment managers, keyed by message ID. It extends ListResourceBundle, so the zh_TW suffix on
 * the class name lets ResourceBundle.getBundle pick it for that locale. Lookups go through
 * getContents, which hands back the one static key/value table. Each value starts with its own
 * key, and several carry positional placeholders such as {0} and {1}.
 */
package com.ibm.ws.xd.admin.hadmgr.nls;

import java.util.ListResourceBundle;

/**
 * Resource bundle for HA Deployment Manager.
 */
public class hadmgrconfig_zh_TW extends ListResourceBundle {

   /**
    * ListResourceBundle calls this to build its lookup table. It returns the static array itself
    * rather than a copy, so the same rows serve every lookup.
    */
   public Object[][] getContents() {
      return resources;
   }

   /**
    * Each row is a two-element pair: a String key, which ListResourceBundle requires, and its
    * message. The usage texts for XHAD1000I and XHAD1006I are each joined from string literals at
    * compile time into a single line. The trailing comma after the last row is legal in a Java
    * array initializer and adds no entry.
    */
   private static final Object[][] resources = {

      {"XHAD1000I", "XHAD1000I: 用法：" +
                    "xd_hadmgrAdd -hostname <primary_dmgr_host> " +
                    "[-port <primary_dmgr_soap_port>] " +
                    "-configRoot <fully_qualified_path_to_shared_configuration> " +
                    "-workspaceRoot <fully_qualified_path_to_workspace> " +
                    "[-proxyServerJmxSoapAddress <JMX_SOAP_host>:<JMX_SOAP_port> ]" +
                    "[-proxyServerHttpPort <HTTP_port> <HTTP_secure_port> ]" + 
                    "[-uniquePort] " +
                    "[-user <uid>] " +
                    "[-password <pwd>] " +
                    "[-quiet] " +
                    "[-logfile <filename>] " +
                    "[-replacelog] " +
                    "[-trace] " +
                    "[-help]"},
      {"XHAD1001I", "XHAD1001I: 正在使用埠 {1} 連接主要部署管理程式主機 {0}"},
      {"XHAD1002I", "XHAD1002I: 開始將待用部署管理程式節點 {0} 新增至 Cell {1}"},
      {"XHAD1003I", "XHAD1003I: 已順利地將待用部署管理程式節點 {0} 新增至 Cell {1}"},
      {"XHAD1004I", "XHAD1004I: 請重新啟動節點 {0} 中的作用中部署管理程式"},
      {"XHAD1005I", "XHAD1005I: 請重新啟動「隨需應變路由器」{0}"},
      {"XHAD1006I", "XHAD1006I: 用法：" +
                    "xd_hadmgrRemove " + 
                    "-hostname <primary_dmgr_host> " +
                    "[-port <primary_dmgr_soap_port>] " +
                    "[-user <uid>] " +
                    "[-password <pwd>] " +
                    "[-quiet] " +
                    "[-logfile <filename>] " +
                    "[-replacelog] " +
                    "[-trace] " +
                    "[-help]"},
      {"XHAD1007I", "XHAD1007I: 開始從 Cell {1} 中移除待用部署管理程式節點 {0}"},
      {"XHAD1008I", "XHAD1008I: 已順利地從 Cell {1} 中移除待用部署管理程式節點 {0}"},
      {"XHAD1011E", "XHAD1011E: 遺漏必要的參數"},
      {"XHAD1012E", "XHAD1012E: 其他 xd_hadmgrAdd、xd_hadmgrRemove、addNode 或 removeNode 作業目前正在進行中。請稍後嘗試此作業。"},
      {"XHAD1013E", "XHAD1013E: 找不到訊息 ID {0} 的文字。"},
      {"XHAD1014E", "XHAD1014E: 給定的主機及埠未指向部署管理程式。"},
      {"XHAD1015E", "XHAD1015E: 節點 {0} 已經在主要部署管理程式 Cell {1} 中。"},
      {"XHAD1016E", "XHAD1016E: 節點 {0} 不符合 {1} 的最低版本"},
      {"XHAD1017E", "XHAD1017E: 主要部署管理程式所屬的核心群組不包含「隨需應變路由器」"},
      {"XHAD1018E", "XHAD1018E: 執行 xd_hadmgrAdd 期間發生錯誤。"},
      {"XHAD1019E", "XHAD1019E: 無法讀取 {0} 中的配置"},
      {"XHAD1020E", "XHAD1020E: 讀取主要部署管理程式的配置時發生問題：{0}"},
      {"XHAD1021E", "XHAD1021E: 節點 {0} 不在主要部署管理程式 Cell {1} 中。"},
      {"XHAD1022E", "XHAD1022E: 無法從 Cell {0} 中移除最後一個部署管理程式。"},
      {"XHAD1023E", "XHAD1023E: 無法從 Cell {0} 中移除主要部署管理程式。"},
      {"XHAD1024E", "XHAD1024E: 執行 xd_hadmgrRemove 期間發生錯誤。"},
      {"XHAD1025I", "XHAD1025I: 正在回復至原始配置。"},
      {"XHAD1026E", "XHAD1026E: 回復期間發生錯誤。"},
      {"XHAD1027E", "XHAD1027E: {0} {1} 與 {2} 中的現有埠相衝突"},
      {"XHAD1028I", "XHAD1028I: {0} 已指派給埠 {1}"},
      {"XHAD1029I", "XHAD1029I: 正在更新「隨需應變路由器」{0} 中的端點"},
      {"XHAD1030I", "XHAD1030I: 正在更新部署管理程式節點 {0} 中的端點"},
      {"XHAD1031E", "XHAD1031E: 需要選項 {0} 才能建立第一個待用部署管理程式"},
      {"XHAD1032E", "XHAD1032E: 待用部署管理程式正在執行中。請先停止待用部署管理程式，然後再次執行該指令。"},
      {"XHAD1033E", "XHAD1033E: 讀取待用部署管理程式的配置時發生問題：{0}"},

   };

}
