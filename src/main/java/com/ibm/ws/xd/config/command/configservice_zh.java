/*
 * Supplies the Chinese text for the same dynamic cluster admin command keys. getBundle picks this
 * class for zh locales, such as zh_CN when no zh_CN class exists, and falls back to the base
 * bundle for any key missing here.
 */
package com.ibm.ws.xd.config.command;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so only the key/value table has to be supplied.
 */
public class configservice_zh extends ListResourceBundle {

    /**
     * Returns the static array without copying it. The superclass reads it once to build its key
     * map.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * The E entries keep the {0} placeholder and their key prefix, so callers can fill them the
     * same way in every locale. 0404I and 0403I carry the same text here, and so do 0405I and
     * 0406I, which is allowed because only the keys must be distinct.
     */
    static final private Object resources[][] = {

    { "CWXDC0400I", "一组用于管理动态集群的管理命令" },
    { "CWXDC0401E", "CWXDC0401E: 在配置库中找不到动态集群 {0}。" },
    { "CWXDC0401I", "检查 XD 动态集群的节点组" },
    { "CWXDC0402E", "CWXDC0402E: 在配置库中找不到集群 {0}。" },
    { "CWXDC0402I", "检查动态集群" },
    { "CWXDC0403E", "CWXDC0403E: 配置库中已存在名为 {0} 的动态集群。" },
    { "CWXDC0403I", "目标对象" },
    { "CWXDC0404E", "CWXDC0404E: 配置库中已存在名为 {0} 的集群。" },
    { "CWXDC0404I", "目标对象" },
    { "CWXDC0405I", "节点组" },
    { "CWXDC0406I", "节点组" },
    { "CWXDC0407I", "列示动态集群的隔离组" },
    { "CWXDC0408I", "列示动态集群的隔离组成员" },
    { "CWXDC0409I", "显示动态集群的隔离属性" },
    { "CWXDC0410I", "修改动态集群的隔离属性" },
    { "CWXDC0411I", "动态集群的名称" },
    { "CWXDC0412I", "动态集群的隔离组" },
    { "CWXDC0413I", "隔离组" },
    { "CWXDC0414I", "严格隔离启用指示符" },
    { "CWXDC0415I", "从配置库中删除动态集群。" },
    { "CWXDC0416I", "获取动态集群的操作方式" },
    { "CWXDC0417I", "获取动态集群的最小集群实例数" },
    { "CWXDC0418I", "获取动态集群的最大集群实例数" },
    { "CWXDC0419I", "获取动态集群的节点上垂直堆叠的实例数" },
    { "CWXDC0420I", "设置动态集群的最小集群实例数" },
    { "CWXDC0421I", "最小集群实例数" },
    { "CWXDC0422I", "设置动态集群的最大集群实例数" },
    { "CWXDC0423I", "最大集群实例数" },
    { "CWXDC0424I", "设置动态集群的节点上垂直堆叠的实例数" },
    { "CWXDC0425I", "节点上垂直堆叠的实例数" },
    { "CWXDC0426I", "设置动态集群的操作方式" },
    { "CWXDC0427I", "动态集群的操作方式" },
    { "CWXDC0428I", "列示单元中的所有动态集群" },
    { "CWXDC0429I", "创建新的 WAS 动态集群" },
    { "CWXDC0430I", "动态集群属性" },
    { "CWXDC0431I", "集群属性" },
    { "CWXDC0432I", "根据现有的静态集群来创建新的动态集群" },
    { "CWXDC0433I", "现有静态集群的名称" },
    { "CWXDC0434I", "现有静态集群成员模板的名称，其格式为“单元名/节点名/服务器名”。如果未指定此名称，那么将随机选择一个现有的静态集群成员模板。如果没有成员，那么将使用 defaultXD 服务器模板。" },
    { "CWXDC0435I", "获取动态集群的服务器类型" },
    { "CWXDC0436I", "获取动态集群的成员资格策略" },
    { "CWXDC0437I", "获取所指定动态集群和节点名的成员。如果未指定节点名，那么将返回该动态集群的所有成员。" },
    { "CWXDC0438I", "节点名" },
    { "CWXDC0439I", "设置动态集群的成员资格策略" },
    { "CWXDC0440I", "成员资格策略" },
	{ "CWXDC0441I", "根据现有的外部服务器来创建新的动态集群" },
	{ "CWXDC0442I", "服务器类型" },
	{ "CWXDC0443I", "现有的外部服务器" },
	{ "CWXDC0444I", "使用此命令来将节点添加至特定动态集群" },
	{ "CWXDC0445I", "使用此命令来从特定动态集群中删除节点" },
	{ "CWXDC0446I", "将外部服务器添加至动态集群" },
	{ "CWXDC0447I", "从动态集群中除去外部服务器" },
	{ "CWXDC0448I", "服务器名" },
        { "CWXDC0449I", "对动态集群的成员资格策略进行测试，以了解将要返回的节点" },
	{ "CWXDC0450I", "创建新的 PHP 动态集群" },
	{ "CWXDC0451I", "创建新的非 WAS 动态集群" },
	{ "CWXDC0452I", "获取动态集群的最小集群节点数" },
	{ "CWXDC0453I", "获取动态集群的最大集群节点数" },
 	{ "CWXDC0454I", "设置动态集群的最小集群节点数" },
 	{ "CWXDC0455I", "最小集群节点数" },
 	{ "CWXDC0456I", "设置动态集群的最大集群节点数" },
 	{ "CWXDC0457I", "最大集群节点数" },
    };
}
