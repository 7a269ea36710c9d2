/*
 * Provides the Simplified Chinese messages for the ARFM keys as a ListResourceBundle chosen by the
 * _zh suffix. The key set mirrors the other bundles, and each value keeps its ARFM message ID and
 * {n} placeholders.
 */
package com.ibm.wsmm.proxy.nls;

import java.util.ListResourceBundle;

public class MantleMessages_zh extends ListResourceBundle {

    /**
     * Returns the static key and message pairs that ListResourceBundle turns into its lookup map.
     */
    @Override
    public Object[][] getContents() {
        return resources;
    }

    /**
     * The full-width colons and brackets around the placeholders are literal text and do not
     * affect substitution. For example, TCT_EventErr with the argument "timeout" yields
     * "ARFM5024E: 处理 ODC 事件时，ARFM 发生意外的异常：timeout。".
     */
    private static final Object[][] resources = {

    {
            "KOO_ReadFailed",
            "ARFM5041E: 从单元 {0} 的 ODC 顶点查找和读取配置时，ARFM 发生意外的故障：{1}。" },
    {
            "TCT_BadEventType", "ARFM5023E: ARFM 获取意外的 ODC 事件类型。" },
    {
            "TCT_EventErr", "ARFM5024E: 处理 ODC 事件时，ARFM 发生意外的异常：{0}。" },
    {
            "TCT_OdcInitFailed", "ARFM5021E: 在 ODC 安装期间，ARFM 发生意外的故障：{0}" },
    {
            "TCT_ReadFailed",
            "ARFM5022E: 从单元 {0} 的 ODC 顶点查找和读取配置时，ARFM 发生意外的故障：{1}。" },
    {
            "WCF_FileErr",
            "ARFM5001E: ARFM 在解析属性文件 {0} 中的内部配置时，发生了意外的异常：{1}。" },
    {
            "WCF_FindTreeFailed", "ARFM5002E: 未能获取 ODC 树：{0}" },
    {
            "WCF_LoadFailed",
            "ARFM5006E: 解析配置时（某些配置来自 ODC，某些来自文件 {1}），单元 {0} 的 ARFM 发生意外的异常：{2}。" },
    {
            "WCF_Loaded", "ARFM5007I: 单元 {0} 的 ARFM 配置是 {1}。" },
    {
            "WCF_NoCell", "ARFM5004E: ARFM 找不到单元 {0} 的 ODC 顶点。" },
    {
            "WMAN_GENLERR",
            "ARFM5999E: 在 ARFM 中发生了意外情况；数据为 {0}，可能的异常为 {1}。" },
    {
            "WMAN_GENLWRN",
            "ARFM5998W: 在 ARFM 中发生了可疑情况；数据为 {0}，可能的异常为 {1}。" }
    };
}
