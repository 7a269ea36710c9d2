package com.ibm.ws.xd.admin.hadmgr.nls;

import java.util.ListResourceBundle;

/**
 * Korean bundle of the same hadmgr configuration messages, chosen through the _ko suffix. It must
 * hold the same set of keys as the Japanese and base bundles, or the missing ones fall back to the
 * parent bundle's text.
 */
public class hadmgrconfig_ko extends ListResourceBundle {

    /**
     * Same row layout as the other language bundles: the message ID key first, then the text that
     * begins with that same ID. Product terms such as Deployment Manager and On Demand Router stay
     * in English inside the Korean text, while the usage strings localize only the filename
     * placeholder of -logfile.
     */
    private static final Object[][] resources = {

            {
                "XHAD1000I", // Usage String 
                "XHAD1000I: \uc0ac\uc6a9\ubc95: xd_hadmgrAdd -hostname <primary_dmgr_host> [-port <primary_dmgr_soap_port>] -configRoot <fully_qualified_path_to_shared_configuration> -workspaceRoot <fully_qualified_path_to_workspace> [-proxyServerJmxSoapAddress <JMX_SOAP_host>:<JMX_SOAP_port> ][-proxyServerHttpPort <HTTP_port> <HTTP_secure_port> ][-uniquePort] [-user <uid>] [-password <pwd>] [-quiet] [-logfile <\ud30c\uc77c \uc774\ub984>] [-replacelog] [-trace] [-help]" },

            {
                "XHAD1001I", // connecting to primary deployment manager node 
                "XHAD1001I: {1} \ud3ec\ud2b8\ub97c \uc0ac\uc6a9\ud558\uc5ec 1\ucc28 Deployment Manager \ud638\uc2a4\ud2b8 {0}(\uc73c)\ub85c \uc5f0\uacb0 \uc911" },

            {
                "XHAD1002I", // Starting the addition of Standby Deployment Manager node to cell     
                "XHAD1002I: {1} \uc140\uc5d0 \ub300\uae30 Deployment Manager {0} \ucd94\uac00 \uc2dc\uc791" },

            {
                "XHAD1003I", // Successfully added Standby Deployment Manager node to cell      
                "XHAD1003I: {0} \ub300\uae30 Deployment Manager\uac00 {1} \uc140\uc5d0 \ucd94\uac00\ub418\uc5c8\uc2b5\ub2c8\ub2e4." },

            {
                "XHAD1004I", // Need to restart active deployment manager on node {0}      
                "XHAD1004I: {0} \ub178\ub4dc\uc758 \ud65c\uc131 Deployment Manager\ub97c \ub2e4\uc2dc \uc2dc\uc791\ud558\uc2ed\uc2dc\uc624." },

            {
                "XHAD1005I", // Need to restart On Demand Router(s) {0}      
                "XHAD1005I: {0} On Demand Router\ub97c \ub2e4\uc2dc \uc2dc\uc791\ud558\uc2ed\uc2dc\uc624." },

            {
                "XHAD1006I", // Usage String xd_hadmgr command
                "XHAD1006I: \uc0ac\uc6a9\ubc95: xd_hadmgrRemove -hostname <primary_dmgr_host> [-port <primary_dmgr_soap_port>] [-user <uid>] [-password <pwd>] [-quiet] [-logfile <\ud30c\uc77c \uc774\ub984>] [-replacelog] [-trace] [-help]" },

            {
                "XHAD1007I", // Start Removing Standby Deployment Manager node from cell
                "XHAD1007I: {1} \uc140\uc5d0\uc11c \ub300\uae30 Deployment Manager \ub178\ub4dc {0} \uc81c\uac70 \uc2dc\uc791" },

            {
                "XHAD1008I", //Successfully removed Standby Deployment Manager node from cell 
                "XHAD1008I: {0} \ub300\uae30 Deployment Manager \ub178\ub4dc\uac00 {1} \uc140\uc5d0\uc11c \uc81c\uac70\ub418\uc5c8\uc2b5\ub2c8\ub2e4." },

            {
                "XHAD1011E", //Missing Required Parameters
                "XHAD1011E: \ud544\uc218 \ub9e4\uac1c\ubcc0\uc218 \ub204\ub77d" },

            {
                "XHAD1012E", //Concurrent xd_hadmgrAdd, xd_hadmgrRemove, addNode or removeNode Operation In Progress
                "XHAD1012E: \ub2e4\ub978 xd_hadmgrAdd, xd_hadmgrRemove, addNode \ub610\ub294 removeNode \uc870\uc791\uc774 \uc9c4\ud589 \uc911\uc785\ub2c8\ub2e4. \uc774 \uc870\uc791\uc744 \ub098\uc911\uc5d0 \uc2dc\ub3c4 \ud558\uc2ed\uc2dc\uc624." },

            {
                "XHAD1013E", //Unable to find text for message ID: {0} 
                "XHAD1013E: \uba54\uc2dc\uc9c0 ID {0}\uc758 \ud14d\uc2a4\ud2b8\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },

            {
                "XHAD1014E",
                "XHAD1014E: \uc81c\uacf5\ub41c \ud638\uc2a4\ud2b8 \ubc0f \ud3ec\ud2b8\uac00 Deployment Manager\ub97c \uac00\ub9ac\ud0a4\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4." },

            {
                "XHAD1015E", // node {0} already exists on cell {1} 
                "XHAD1015E: {0} \ub178\ub4dc\uac00 \uc774\ubbf8 1\ucc28 Deployment Manager \uc140 {1}\uc5d0 \uc788\uc2b5\ub2c8\ub2e4." },

            {
                "XHAD1016E", //node {0} does not meet minimum version {1} required.
                "XHAD1016E: {0} \ub178\ub4dc\ub294 \ucd5c\uc18c \ubc84\uc804 {1}\uc744(\ub97c) \ucda9\uc871\uc2dc\ucf1c\uc57c \ud569\ub2c8\ub2e4." },

            {
                "XHAD1017E", //no on demand routers are contained within the core group of the primary deployment manager.
                "XHAD1017E: 1\ucc28 Deployment Manager\uac00 \uc18d\ud55c \ucf54\uc5b4 \uadf8\ub8f9\uc5d0 On Demand Router\uac00 \uc5c6\uc2b5\ub2c8\ub2e4." },

            {
                "XHAD1018E", //Error occured while running xd_hadmgrAdd
                "XHAD1018E: xd_hadmgrAdd \uc2e4\ud589 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },

            {
                "XHAD1019E", //unable to read the configuration at {0}.
                "XHAD1019E: {0}\uc5d0\uc11c \uad6c\uc131\uc744 \uc77d\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },

            {
                "XHAD1020E", // problem occurred while reading primary deployment manager configuration: {0}
                "XHAD1020E: 1\ucc28 Deployment Manager \uad6c\uc131\uc744 \uc77d\ub294 \uc911\uc5d0 \ubb38\uc81c \ubc1c\uc0dd: {0}" },

            {
                "XHAD1021E", // node {0} does not exist on cell {1} deployment manager node
                "XHAD1021E: {0} \ub178\ub4dc\uac00 1\ucc28 Deployment Manager \uc140 {1}\uc5d0 \uc5c6\uc2b5\ub2c8\ub2e4." },

            {
                "XHAD1022E", //cannot remove last deployment manager node from cell {0}
                "XHAD1022E: {0} \uc140\uc5d0\uc11c \ub9c8\uc9c0\ub9c9 Deployment Manager\ub97c \uc81c\uac70\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },

            {
                "XHAD1023E", //cannot remove primary deployment manager node from cell {0}
                "XHAD1023E: {0} \uc140\uc5d0\uc11c 1\ucc28 Deployment Manager\ub97c \uc81c\uac70\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4." },

            {
                "XHAD1024E", //Error occured while running xd_hadmgrRemove
                "XHAD1024E: xd_hadmgrRemove \uc2e4\ud589 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },

            {
                "XHAD1025I", // rolling back to original configuration.
                "XHAD1025I: \uc6d0\ub798 \uad6c\uc131\uc73c\ub85c \ub864\ubc31\ud558\ub294 \uc911\uc785\ub2c8\ub2e4." },

            {
                "XHAD1026E", // problem occured while rolling back the configuration.
                "XHAD1026E: \ub864\ubc31 \uc911 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4." },

            {
                "XHAD1027E", // {0} {1} port conflicts with an existing port on {2}
                "XHAD1027E: {0} {1}\uc774(\uac00) {2}\uc758 \uae30\uc874 \ud3ec\ud2b8\uc640 \ucda9\ub3cc\ud569\ub2c8\ub2e4." },

            {
                "XHAD1028I", // {0} assigned to {1} port
                "XHAD1028I: {0}\uc774(\uac00) \ud3ec\ud2b8 {1}\uc5d0 \uc9c0\uc815\ub418\uc5c8\uc2b5\ub2c8\ub2e4." },

            {
                "XHAD1029I", // Updating endpoint in on demand router {0} configuration.
                "XHAD1029I: On Demand Router {0}\uc5d0\uc11c \uc5d4\ub4dc\ud3ec\uc778\ud2b8 \uac31\uc2e0 \uc911" },

            {
                "XHAD1030I", // Updating endpoint in deployment manager configuration on node {0}
                "XHAD1030I: {0} \ub178\ub4dc\uc758 Deployment Manager\uc5d0\uc11c \uc5d4\ub4dc\ud3ec\uc778\ud2b8 \uac31\uc2e0 \uc911" },

            {
                "XHAD1031E", //missing option {0} required to create the first standby deployment manager
                "XHAD1031E: \ub300\uae30 Deployment Manager\ub97c \uc791\uc131\ud558\ub294 \ub370 \ud544\uc694\ud55c \uc635\uc158 {0}" },

            {
                "XHAD1032E", // A standby deployment manager is already running. Stop the standby deployment manager and re-run the command
                "XHAD1032E: \ub300\uae30 Deployment Manager\uac00 \uc2e4\ud589 \uc911\uc785\ub2c8\ub2e4. \ub300\uae30 Deployment Manager\ub97c \uc911\uc9c0\ud558\uace0 \ub2e4\uc2dc \uba85\ub839\uc744 \uc2e4\ud589\ud558\uc2ed\uc2dc\uc624." },
            {
                "XHAD1033E", //problem occurred while reading standby deployment manager configuration: {0}
                "XHAD1033E: \ub300\uae30 Deployment Manager \uad6c\uc131\uc744 \uc77d\ub294 \uc911\uc5d0 \ubb38\uc81c\uc810 \ubc1c\uc0dd: {0}" },

    };

    /**
     * Public no-argument constructor required for ResourceBundle to create this bundle.
     */
    public hadmgrconfig_ko() {
    }

    /**
     * Hands back the static array without copying it. ListResourceBundle builds its own table from
     * it on first use.
     */
    public Object[][] getContents() {
        return resources;
    }

}
