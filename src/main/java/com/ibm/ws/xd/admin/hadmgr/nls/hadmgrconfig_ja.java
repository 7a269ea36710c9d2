package com.ibm.ws.xd.admin.hadmgr.nls;

import java.util.ListResourceBundle;

/**
 * Japanese bundle of the hadmgr configuration messages, found by ResourceBundle lookup through the
 * _ja suffix on the base name hadmgrconfig. Any key missing here falls back to the parent bundle,
 * so a caller can get text in another language for one message and Japanese for the rest.
 */
public class hadmgrconfig_ja extends ListResourceBundle {

    /**
     * Each row is a pair: the message ID key, then the text. The key must match the one in the
     * base bundle exactly, and each text begins with its own ID so the logged line stays
     * searchable whatever the language. ListResourceBundle throws on a null key or value when it
     * builds its lookup table, so every row must hold both entries.
     */
    private static final Object[][] resources = {

            {
                "XHAD1000I", // Usage String 
                "XHAD1000I: \u4f7f\u7528\u6cd5: xd_hadmgrAdd -hostname <primary_dmgr_host> [-port <primary_dmgr_soap_port>] -configRoot <fully_qualified_path_to_shared_configuration> -workspaceRoot <fully_qualified_path_to_workspace> [-proxyServerJmxSoapAddress <JMX_SOAP_host>:<JMX_SOAP_port> ][-proxyServerHttpPort <HTTP_port> <HTTP_secure_port> ][-uniquePort] [-user <uid>] [-password <pwd>] [-quiet] [-logfile <filename>] [-replacelog] [-trace] [-help]" },

            {
                "XHAD1001I", // connecting to primary deployment manager node 
                "XHAD1001I: \u30dd\u30fc\u30c8 {1} \u3092\u4f7f\u7528\u3057\u3066\u30011 \u6b21\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc\u30fb\u30db\u30b9\u30c8 {0} \u306b\u63a5\u7d9a\u3057\u3066\u3044\u307e\u3059\u3002" },

            {
                "XHAD1002I", // Starting the addition of Standby Deployment Manager node to cell     
                "XHAD1002I: \u30bb\u30eb {1} \u3078\u306e\u30b9\u30bf\u30f3\u30d0\u30a4\u30fb\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc\u30fb\u30ce\u30fc\u30c9 {0} \u306e\u8ffd\u52a0\u3092\u958b\u59cb\u3057\u307e\u3059\u3002" },

            {
                "XHAD1003I", // Successfully added Standby Deployment Manager node to cell      
                "XHAD1003I: \u30b9\u30bf\u30f3\u30d0\u30a4\u30fb\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc\u30fb\u30ce\u30fc\u30c9 {0} \u304c\u30bb\u30eb {1} \u306b\u6b63\u5e38\u306b\u8ffd\u52a0\u3055\u308c\u307e\u3057\u305f\u3002" },

            {
                "XHAD1004I", // Need to restart active deployment manager on node {0}      
                "XHAD1004I: \u30ce\u30fc\u30c9 {0} \u306e\u30a2\u30af\u30c6\u30a3\u30d6\u306a\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc\u3092\u518d\u59cb\u52d5\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },

            {
                "XHAD1005I", // Need to restart On Demand Router(s) {0}      
                "XHAD1005I: \u30aa\u30f3\u30c7\u30de\u30f3\u30c9\u30fb\u30eb\u30fc\u30bf\u30fc {0} \u3092\u518d\u59cb\u52d5\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },

            {
                "XHAD1006I", // Usage String xd_hadmgr command
                "XHAD1006I: \u4f7f\u7528\u6cd5: xd_hadmgrRemove -hostname <primary_dmgr_host> [-port <primary_dmgr_soap_port>] [-user <uid>] [-password <pwd>] [-quiet] [-logfile <filename>] [-replacelog] [-trace] [-help]" },

            {
                "XHAD1007I", // Start Removing Standby Deployment Manager node from cell
                "XHAD1007I: \u30bb\u30eb {1} \u304b\u3089\u306e\u30b9\u30bf\u30f3\u30d0\u30a4\u30fb\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc\u30fb\u30ce\u30fc\u30c9 {0} \u306e\u9664\u53bb\u3092\u958b\u59cb\u3057\u307e\u3059\u3002" },

            {
                "XHAD1008I", //Successfully removed Standby Deployment Manager node from cell 
                "XHAD1008I: \u30b9\u30bf\u30f3\u30d0\u30a4\u30fb\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc\u30fb\u30ce\u30fc\u30c9 {0} \u304c\u30bb\u30eb {1} \u304b\u3089\u6b63\u5e38\u306b\u9664\u53bb\u3055\u308c\u307e\u3057\u305f\u3002" },

            {
                "XHAD1011E", //Missing Required Parameters
                "XHAD1011E: \u5fc5\u9808\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u304c\u6b20\u843d\u3057\u3066\u3044\u307e\u3059\u3002" },

            {
                "XHAD1012E", //Concurrent xd_hadmgrAdd, xd_hadmgrRemove, addNode or removeNode Operation In Progress
                "XHAD1012E: \u5225\u306e xd_hadmgrAdd\u3001xd_hadmgrRemove\u3001addNode\u3001\u307e\u305f\u306f removeNode \u64cd\u4f5c\u304c\u73fe\u5728\u9032\u884c\u4e2d\u3067\u3059\u3002\u5f8c\u304b\u3089\u3053\u306e\u64cd\u4f5c\u3092\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },

            {
                "XHAD1013E", //Unable to find text for message ID: {0} 
                "XHAD1013E: \u30e1\u30c3\u30bb\u30fc\u30b8 ID {0} \u306e\u30c6\u30ad\u30b9\u30c8\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },

            {
                "XHAD1014E",
                "XHAD1014E: \u6307\u5b9a\u3055\u308c\u305f\u30db\u30b9\u30c8\u304a\u3088\u3073\u30dd\u30fc\u30c8\u304c\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc\u3092\u6307\u3057\u3066\u3044\u307e\u305b\u3093\u3002" },

            {
                "XHAD1015E", // node {0} already exists on cell {1}
                "XHAD1015E: \u30ce\u30fc\u30c9 {0} \u306f\u30011 \u6b21\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc\u30fb\u30bb\u30eb {1} \u5185\u306b\u65e2\u306b\u5b58\u5728\u3057\u307e\u3059\u3002" },

            {
                "XHAD1016E", //node {0} does not meet minimum version {1} required.
                "XHAD1016E: \u30ce\u30fc\u30c9 {0} \u306f\u6700\u5c0f\u30d0\u30fc\u30b8\u30e7\u30f3 {1} \u3092\u6e80\u305f\u3057\u307e\u305b\u3093\u3002" },

            {
                "XHAD1017E", //no on demand routers are contained within the core group of the primary deployment manager.
                "XHAD1017E: 1 \u6b21\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc\u304c\u6240\u5c5e\u3059\u308b\u30b3\u30a2\u30fb\u30b0\u30eb\u30fc\u30d7\u306b\u30aa\u30f3\u30c7\u30de\u30f3\u30c9\u30fb\u30eb\u30fc\u30bf\u30fc\u304c\u542b\u307e\u308c\u3066\u3044\u307e\u305b\u3093\u3002" },

            {
                "XHAD1018E", //Error occured while running xd_hadmgrAdd
                "XHAD1018E: xd_hadmgrAdd \u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },

            {
                "XHAD1019E", //unable to read the configuration at {0}.
                "XHAD1019E: {0} \u3067\u69cb\u6210\u3092\u8aad\u307f\u53d6\u308b\u3053\u3068\u304c\u3067\u304d\u307e\u305b\u3093\u3002" },

            {
                "XHAD1020E", // problem occurred while reading primary deployment manager configuration: {0}
                "XHAD1020E: 1 \u6b21\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc\u69cb\u6210\u306e\u8aad\u307f\u53d6\u308a\u4e2d\u306b\u554f\u984c\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0}" },

            {
                "XHAD1021E", // node {0} does not exist on cell {1} deployment manager node
                "XHAD1021E: \u30ce\u30fc\u30c9 {0} \u306f\u30011 \u6b21\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc\u30fb\u30bb\u30eb {1} \u5185\u306b\u5b58\u5728\u3057\u307e\u305b\u3093\u3002" },

            {
                "XHAD1022E", //cannot remove last deployment manager node from cell {0}
                "XHAD1022E: \u6700\u5f8c\u306e\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc\u3092\u30bb\u30eb {0} \u304b\u3089\u9664\u53bb\u3067\u304d\u307e\u305b\u3093\u3002" },

            {
                "XHAD1023E", //cannot remove primary deployment manager node from cell {0}
                "XHAD1023E: 1 \u6b21\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc\u3092\u30bb\u30eb {0} \u304b\u3089\u9664\u53bb\u3067\u304d\u307e\u305b\u3093\u3002" },

            {
                "XHAD1024E", //Error occured while running xd_hadmgrRemove
                "XHAD1024E: xd_hadmgrRemove \u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },

            {
                "XHAD1025I", // rolling back to original configuration.
                "XHAD1025I: \u5143\u306e\u69cb\u6210\u306b\u30ed\u30fc\u30eb\u30d0\u30c3\u30af\u3057\u307e\u3059\u3002" },

            {
                "XHAD1026E", // problem occured while rolling back the configuration.
                "XHAD1026E: \u30ed\u30fc\u30eb\u30d0\u30c3\u30af\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },

            {
                "XHAD1027E", // {0} {1} port conflicts with an existing port on {2}
                "XHAD1027E: {0} {1} \u306f\u3001{2} \u5185\u306e\u65e2\u5b58\u306e\u30dd\u30fc\u30c8\u3068\u7af6\u5408\u3057\u307e\u3059\u3002" },

            {
                "XHAD1028I", // {0} assigned to {1} port
                "XHAD1028I: {0} \u306f\u30dd\u30fc\u30c8 {1} \u306b\u5272\u308a\u5f53\u3066\u3089\u308c\u3066\u3044\u307e\u3059\u3002" },

            {
                "XHAD1029I", // Updating endpoint in on demand router {0} configuration.
                "XHAD1029I: \u30aa\u30f3\u30c7\u30de\u30f3\u30c9\u30fb\u30eb\u30fc\u30bf\u30fc {0} \u5185\u306e\u30a8\u30f3\u30c9\u30dd\u30a4\u30f3\u30c8\u3092\u66f4\u65b0\u3057\u3066\u3044\u307e\u3059\u3002" },

            {
                "XHAD1030I", // Updating endpoint in deployment manager configuration on node {0}
                "XHAD1030I: \u30ce\u30fc\u30c9 {0} \u306e\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc\u5185\u306e\u30a8\u30f3\u30c9\u30dd\u30a4\u30f3\u30c8\u3092\u66f4\u65b0\u3057\u3066\u3044\u307e\u3059\u3002" },

            {
                "XHAD1031E", //missing option {0} required to create the first standby deployment manager
                "XHAD1031E: \u6700\u521d\u306e\u30b9\u30bf\u30f3\u30d0\u30a4\u30fb\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc\u3092\u4f5c\u6210\u3059\u308b\u306b\u306f\u3001\u30aa\u30d7\u30b7\u30e7\u30f3 {0} \u304c\u5fc5\u8981\u3067\u3059\u3002" },

            {
                "XHAD1032E", // The standby deployment manager is running.  Stop the standby deployment manager and re-run the command
                "XHAD1032E: \u30b9\u30bf\u30f3\u30d0\u30a4\u30fb\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc\u304c\u5b9f\u884c\u4e2d\u3067\u3059\u3002\u30b9\u30bf\u30f3\u30d0\u30a4\u30fb\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc\u3092\u505c\u6b62\u3057\u3066\u304b\u3089\u3001\u30b3\u30de\u30f3\u30c9\u3092\u518d\u5b9f\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
            {
                "XHAD1033E", //problem occurred while reading standby deployment manager configuration: {0}
                "XHAD1033E: \u30b9\u30bf\u30f3\u30d0\u30a4\u30fb\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc\u69cb\u6210\u306e\u8aad\u307f\u53d6\u308a\u4e2d\u306b\u554f\u984c\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0}" },

    };

    /**
     * ResourceBundle creates bundles through this public no-argument constructor, so it must stay
     * public and take no arguments.
     */
    public hadmgrconfig_ja() {
    }

    /**
     * Returns the shared static array itself rather than a copy. ListResourceBundle reads it once
     * to build its table on first lookup, so a change made to the array after that is not seen by
     * lookups.
     */
    public Object[][] getContents() {
        return resources;
    }

}
