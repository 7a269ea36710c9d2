/*
 * Supplies the Chinese texts for the XHAD message IDs through the ListResourceBundle contract;
 * ResourceBundle.getBundle chooses it for a zh locale by its class suffix. getContents feeds the
 * table into the bundle's key lookup, and callers fetch a text by ID and fill its numbered
 * placeholders. The non-ASCII literals compile correctly only when the source is read in its own
 * encoding, such as UTF-8.
 */
package com.ibm.ws.xd.admin.hadmgr.nls;

import java.util.ListResourceBundle;

/**
 * Message information for HadmgrConfig
 */
public class hadmgrconfig_zh extends ListResourceBundle
{

    /**
     * Returns the shared static array itself. Every row needs a String key and a non-null value
     * for ListResourceBundle to load it.
     */
    public Object[][] getContents() {
        return resources;
    }
    
    /**
     * Created once at class initialization, and each ID must be unique because one text is kept
     * per key. Placeholders bind by index, not by position, so a text may reorder them. For
     * example, XHAD1001I formatted with host dmgrhost and port 8879 yields "XHAD1001I: 正连接至使用端口
     * 8879 的主 Deployment Manager 主机 dmgrhost", with the port appearing before the host. The final
     * trailing comma adds no row.
     */
    private static final Object[][] resources = {
    
        {"XHAD1000I","XHAD1000I: 用法：xd_hadmgrAdd -hostname <primary_dmgr_host> [-port <primary_dmgr_soap_port>] -configRoot <fully_qualified_path_to_shared_configuration> -workspaceRoot <fully_qualified_path_to_workspace> [-proxyServerJmxSoapAddress <JMX_SOAP_host>:<JMX_SOAP_port> ][-proxyServerHttpPort <HTTP_port> <HTTP_secure_port> ][-uniquePort] [-user <uid>] [-password <pwd>] [-quiet] [-logfile <filename>] [-replacelog] [-trace] [-help]"},
        {"XHAD1001I", "XHAD1001I: 正连接至使用端口 {1} 的主 Deployment Manager 主机 {0}"},
        {"XHAD1002I", "XHAD1002I: 开始将备用 Deployment Manager 节点 {0} 添加至单元 {1}"},
        {"XHAD1003I", "XHAD1003I: 备用 Deployment Manager 节点 {0} 已成功添加至单元 {1}"},
        {"XHAD1004I", "XHAD1004I: 请在节点 {0} 中重新启动活动的 Deployment Manager"},
        {"XHAD1005I", "XHAD1005I: 请重新启动随需应变路由器 {0}"},
        {"XHAD1006I", "XHAD1006I: 用法：xd_hadmgrRemove -hostname <primary_dmgr_host> [-port <primary_dmgr_soap_port>] [-user <uid>] [-password <pwd>] [-quiet] [-logfile <filename>] [-replacelog] [-trace] [-help]"},
        {"XHAD1007I", "XHAD1007I: 开始从单元 {1} 中除去备用 Deployment Manager 节点 {0}"},
        {"XHAD1008I", "XHAD1008I: 已成功地从单元 {1} 中除去备用 Deployment Manager 节点 {0}"},
        {"XHAD1011E", "XHAD1011E: 缺少必需参数"},
        {"XHAD1012E", "XHAD1012E: 另一 xd_hadmgrAdd、xd_hadmgrRemove、addNode 或 removeNode 操作当前正在进行。请稍后尝试此操作。"}, 
        {"XHAD1013E", "XHAD1013E: 找不到消息标识 {0} 的文本。"},
        {"XHAD1014E", "XHAD1014E: 给定主机和端口未指向 Deployment Manager。"},
        {"XHAD1015E", "XHAD1015E: 节点 {0} 已存在于主 Deployment Manager 单元 {1} 中。"},
        {"XHAD1016E", "XHAD1016E: 节点 {0} 不符合 {1} 的最小版本要求"},
        {"XHAD1017E", "XHAD1017E: 主 Deployment Manager 所属的核心组未包含随需应变路由器"},
        {"XHAD1018E", "XHAD1018E: xd_hadmgrAdd 期间发生了错误。"},
        {"XHAD1019E", "XHAD1019E: 不能读取 {0} 处的配置"},
        {"XHAD1020E", "XHAD1020E: 读取主 Deployment Manager 配置 {0} 时发生问题"},
        {"XHAD1021E", "XHAD1021E: 主 Deployment Manager 单元 {1} 中不存在节点 {0}。"},
        {"XHAD1022E", "XHAD1022E: 不能从单元 {0} 中除去最后一个 Deployment Manager。"},
        {"XHAD1023E", "XHAD1023E: 不能从单元 {0} 中除去主 Deployment Manager。"},
        {"XHAD1024E", "XHAD1024E: xd_hadmgrRemove 期间发生了错误。"},
        {"XHAD1025I", "XHAD1025I: 回滚至原始配置。"},
        {"XHAD1026E", "XHAD1026E: 回滚期间发生了错误。"},
        {"XHAD1027E", "XHAD1027E: {0} {1} 与 {2} 中的现有端口有冲突"},
        {"XHAD1028I", "XHAD1028I: {0} 已分配给端口 {1}"},
        {"XHAD1029I", "XHAD1029I: 正在更新随需应变路由器 {0} 中的端点"},
        {"XHAD1030I", "XHAD1030I: 正在更新节点 {0} 的 Deployment Manager 中的端点"},
        {"XHAD1031E", "XHAD1031E: 选项 {0} 是创建第一个备用 Deployment Manager 所必需的"},
        {"XHAD1032E", "XHAD1032E: 备用 Deployment Manager 正在运行。请停止备用 Deployment Manager，然后再次运行该命令。"},
        {"XHAD1033E", "XHAD1033E: 读取备用 Deployment Manager 配置 {0} 时发生问题"},
    };
}
