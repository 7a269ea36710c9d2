package com.ibm.ws.xd.config.command;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle builds its lookup map from getContents, so this class only has to supply the
 * table. Any key absent here is resolved through the parent bundle chain before getString throws
 * MissingResourceException.
 */
public class configservice_zh_TW extends ListResourceBundle{

    /**
     * ListResourceBundle loads the lookup map lazily and once per bundle instance, so later
     * getString calls read that map and not this array.
     */
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy, so a caller that edits it
        // changes the data for every later load of this bundle.
        return resources;
    }
    /**
     * Each inner array must hold exactly two elements, with the String key first and its text
     * second. A null key or value makes loading the bundle throw NullPointerException. If a key
     * repeats, the later pair wins in the map. In the E entries, {0} follows
     * java.text.MessageFormat syntax, so a literal apostrophe or brace added to those strings
     * would need MessageFormat quoting. For example, formatting CWXDC0401E with the argument "dc1"
     * puts dc1 where {0} stands. CWXDC0403I and CWXDC0404I share the same text under distinct
     * keys, so each still resolves on its own.
     */
    private static final Object[][] resources = {{"CWXDC0400I","「動態叢集管理」的管理指令群組。"},
                                                 {"CWXDC0401E","CWXDC0401E: 在配置儲存庫中，找不到動態叢集 {0}。"},
                                                 {"CWXDC0401I", "檢查 XD 動態叢集的節點群組"},
                                                 {"CWXDC0402E", "CWXDC0402E: 在配置儲存庫中，找不到 {0} 叢集。"},
                                                 {"CWXDC0402I", "動態叢集檢查"},
                                                 {"CWXDC0403E","CWXDC0403E: 配置儲存庫中已有名稱為 {0} 的動態叢集。"},
                                                 {"CWXDC0403I", "目標物件"},
                                                 {"CWXDC0404E", "CWXDC0404E: 配置儲存庫中已有名稱為 {0} 的叢集。"},
                                                 {"CWXDC0404I", "目標物件"},
                                                 {"CWXDC0405I", "節點群組"},
                                                 {"CWXDC0406I", "節點群組"},
                                                 {"CWXDC0407I", "列出「動態叢集」隔離群組"},
                                                 {"CWXDC0408I", "列出「動態叢集」隔離群組成員"},
                                                 {"CWXDC0409I", "顯示「動態叢集」隔離內容"},
                                                 {"CWXDC0410I", "修改「動態叢集」隔離內容"},
                                                 {"CWXDC0411I", "動態叢集的名稱"},
                                                 {"CWXDC0412I", "「動態叢集」隔離群組"},
                                                 {"CWXDC0413I", "隔離群組"},
                                                 {"CWXDC0414I", "「已啟用嚴格隔離」指示器"},
                                                 {"CWXDC0415I","從配置儲存庫中刪除動態叢集。"},
                                                 {"CWXDC0416I", "取得動態叢集作業模式"},
                                                 {"CWXDC0417I", "取得動態叢集的叢集實例個數下限"},
                                                 {"CWXDC0418I", "取得動態叢集的叢集實例個數上限"},
                                                 {"CWXDC0419I", "取得動態叢集在節點上的垂直實例堆疊"},
                                                 {"CWXDC0420I", "設定動態叢集的叢集實例個數下限"},
                                                 {"CWXDC0421I", "叢集實例個數下限"},
                                                 {"CWXDC0422I", "設定動態叢集的叢集實例個數上限"},
                                                 {"CWXDC0423I", "叢集實例個數上限"},
                                                 {"CWXDC0424I", "設定動態叢集在節點上的垂直實例堆疊"},
                                                 {"CWXDC0425I", "在節點上的垂直實例堆疊數目"},
                                                 {"CWXDC0426I", "設定動態叢集作業模式"},
                                                 {"CWXDC0427I", "動態叢集的作業模式"},
                                                 {"CWXDC0428I", "列出 Cell 中的所有動態叢集"},
                                                 {"CWXDC0429I", "建立新的 WAS 動態叢集"},
                                                 {"CWXDC0430I", "動態叢集內容"},
                                                 {"CWXDC0431I", "叢集內容"},
                                                 {"CWXDC0432I", "從現有的靜態叢集建立新的動態叢集"},
                                                 {"CWXDC0433I", "現有靜態叢集的名稱"},
                                                 {"CWXDC0434I", "現有靜態叢集成員範本名稱，格式如下：cellName/nodeName/serverName。如果未指定，便會隨機挑選現有的靜態叢集成員範本之一。如果沒有成員，便會使用 defaultXD 伺服器範本。"},
                                                 {"CWXDC0435I", "取得動態叢集伺服器類型"},
                                                 {"CWXDC0436I", "取得動態叢集成員資格原則"},
                                                 {"CWXDC0437I", "取得指定動態叢集的成員和節點名稱。如果未指定節點名稱，便會傳回動態叢集的所有成員。"},
                                                 {"CWXDC0438I", "節點名稱"},
                                                 {"CWXDC0439I", "設定動態叢集成員資格原則"},
                                                 {"CWXDC0440I", "成員資格原則"},
                                                 {"CWXDC0441I", "從現有的外來伺服器建立新的動態叢集"},
                                                 {"CWXDC0442I", "伺服器類型"},
                                                 {"CWXDC0443I", "現有的外來伺服器"},
                                                 {"CWXDC0444I", "將節點加到特定動態叢集時，請使用此指令。"},
                                                 {"CWXDC0445I", "從特定動態叢集中刪除節點時，請使用此指令。"},
                                                 {"CWXDC0446I","將外來伺服器加到動態叢集中"},
                                                 {"CWXDC0447I","從動態叢集中移除外來伺服器"},
                                                 {"CWXDC0448I","伺服器名稱"},
                                                 {"CWXDC0449I", "測試動態叢集成員資格原則，以瞭解將傳回哪些節點"},
                                                 {"CWXDC0450I", "建立新的 PHP 動態叢集"},
                                                 {"CWXDC0451I", "建立新的非 WAS 動態叢集"},
                                                 {"CWXDC0452I", "取得動態叢集的叢集節點數目下限"},
                                                 {"CWXDC0453I", "取得動態叢集的叢集節點數目上限"},
                                                 {"CWXDC0454I", "設定動態叢集的叢集節點數目下限"},
                                                 {"CWXDC0455I", "叢集節點數目下限"},
                                                 {"CWXDC0456I", "設定動態叢集的叢集節點數目上限"},
                                                 {"CWXDC0457I", "叢集節點數目上限"}};

}
