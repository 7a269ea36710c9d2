/*
 * Provides the Traditional Chinese messages for the ARFM keys, selected for a zh_TW locale.
 * ResourceBundle.getBundle chains it to the zh bundle and then the base bundle, so only keys
 * absent here fall through to the Simplified Chinese text.
 */
package com.ibm.wsmm.proxy.nls;

import java.util.ListResourceBundle;

public class MantleMessages_zh_TW extends ListResourceBundle {

    /**
     * ListResourceBundle reads this array once to build its lookup, so the array's contents set
     * every message this bundle can return.
     */
    @Override
    public Object[][] getContents() {
        return resources;
    }

    /**
     * The order of the pairs does not affect lookup, since entries are found by key. The
     * placeholder indexes must still match what the callers pass: in WCF_LoadFailed, {1} is the
     * file name and {0} the cell, even though the file appears first in the text.
     */
    private static final Object[][] resources = {

    {
            "KOO_ReadFailed",
            "ARFM5041E: 從 {0} Cell 的 ODC 頂點查閱和讀取配置時，ARFM 發生非預期的失敗：{1}。" },
    {
            "TCT_BadEventType",
            "ARFM5023E: ARFM 取得非預期的 ODC 事件類型。" },
    {
            "TCT_EventErr",
            "ARFM5024E: 在處理 ODC 事件時，ARFM 發生非預期的異常狀況：{0}。" },
    {
            "TCT_OdcInitFailed",
            "ARFM5021E: 在 ODC 設定期間，ARFM 發生非預期的失敗：{0}" },
    {
            "TCT_ReadFailed",
            "ARFM5022E: 從 {0} Cell 的 ODC 頂點查閱和讀取配置時，ARFM 發生非預期的失敗：{1}。" },
    {
            "WCF_FileErr",
            "ARFM5001E: 在剖析內容檔 {0} 的內部配置時，ARFM 發生非預期的異常狀況：{1}。" },
    {
            "WCF_FindTreeFailed", "ARFM5002E: 無法取得 ODC 樹狀結構：{0}" },
    {
            "WCF_LoadFailed",
            "ARFM5006E: 在剖析配置 (部分來自 ODC，部分來自 {1} 檔) 時，{0} Cell 的 ARFM 發生非預期的異常狀況：{2}。" },
    {
            "WCF_Loaded", "ARFM5007I: {0} Cell 的 ARFM 配置是 {1}。" },
    {
            "WCF_NoCell", "ARFM5004E: ARFM 找不到 {0} Cell 的 ODC 頂點。" },
    {
            "WMAN_GENLERR",
            "ARFM5999E: ARFM 中發生非預期的情況；資料是 {0}，異常狀況 (如果有的話) 是 {1}。" },
    {
            "WMAN_GENLWRN",
            "ARFM5998W: ARFM 中發生可疑的情況；資料是 {0}，異常狀況 (如果有的話) 是 {1}。" }
    };

}
