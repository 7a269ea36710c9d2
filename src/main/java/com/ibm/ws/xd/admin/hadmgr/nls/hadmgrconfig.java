/*
 * Holds the default message text for the commands that add and remove a standby deployment manager
 * node, as a ListResourceBundle keyed by XHAD message ID. ResourceBundle.getBundle with base name
 * hadmgrconfig lands here only when neither the requested nor the default locale matches a
 * suffixed class. It is also the parent of those classes, so a key absent from one of them is
 * resolved here. Each value starts with its own ID and marks arguments as {0}, {1}, {2}.
 */
package com.ibm.ws.xd.admin.hadmgr.nls;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle calls getContents lazily, on the first lookup, and loads every pair into its
 * own map; a null key or value in the array makes that load throw NullPointerException.
 */
public class hadmgrconfig extends ListResourceBundle {

    /**
     * Keys run from XHAD1000I to XHAD1033E with no XHAD1009 or XHAD1010 entry, and asking for an
     * ID found neither here nor in a parent throws MissingResourceException. Through
     * java.text.MessageFormat, XHAD1001I with "hostA" and the Integer 8879 gives "...host hostA
     * using port 8,879" under an English locale, since numbers are grouped; the String "8879"
     * stays ungrouped. An argument index beyond those passed, such as {2} of XHAD1027E given two
     * arguments, is printed literally.
     */
    private static final Object[][] resources = {

            { "XHAD1000I",  "XHAD1000I: Usage: xd_hadmgrAdd -hostname <primary_dmgr_host> [-port <primary_dmgr_soap_port>]" +
                    " -configRoot <fully_qualified_path_to_shared_configuration>" +
                    " -workspaceRoot <fully_qualified_path_to_workspace> [-proxyServerJmxSoapAddress <JMX_SOAP_host>:<JMX_SOAP_port> ]" +
                    "[-proxyServerHttpPort <HTTP_port> <HTTP_secure_port> ][-uniquePort] [-user <uid>] [-password <pwd>]" +
                    " [-quiet] [-logfile <filename>] [-replacelog] [-trace] [-help]"
            },

            { "XHAD1001I", "XHAD1001I: Connecting to primary deployment manager host {0} using port {1}" },

            { "XHAD1002I", "XHAD1002I: Begin addition of standby deployment manager node {0} to cell {1}" },

            { "XHAD1003I", "XHAD1003I: Standby deployment manager node {0} has been added successfully to cell {1}" },

            { "XHAD1004I", "XHAD1004I: Please restart the active deployment manager in node {0}" },

            { "XHAD1005I", "XHAD1005I: Please restart the On Demand Router {0}" },
            
            { "XHAD1006I",  "XHAD1006I: Usage: xd_hadmgrRemove -hostname <primary_dmgr_host> [-port <primary_dmgr_soap_port>]" +
                    " [-user <uid>] [-password <pwd>] [-quiet] [-logfile <filename>] [-replacelog] [-trace] [-help]"
            },
        
            { "XHAD1007I", "XHAD1007I: Begin removal of standby deployment manager node {0} from cell {1}" },

            { "XHAD1008I", "XHAD1008I: Standby deployment manager node {0} has been removed successfully from cell {1}" },
        
            { "XHAD1011E", "XHAD1011E: Mandatory parameters missing" },

            { "XHAD1012E", "XHAD1012E: Another xd_hadmgrAdd, xd_hadmgrRemove, addNode or removeNode operation is currently in progress. Please attempt this operation later." },

            { "XHAD1013E", "XHAD1013E: Could not find text for message ID {0}." },

            { "XHAD1014E", "XHAD1014E: Given host and port do not point to a deployment manager." },

            { "XHAD1015E", "XHAD1015E: Node {0} already exists in primary deployment manager cell {1}." },

            { "XHAD1016E", "XHAD1016E: Node {0} does not meet the minimum version of {1}" },

            { "XHAD1017E", "XHAD1017E: The core group that the primary deployment manager belongs to does not contain an On Demand Router" },

            { "XHAD1018E", "XHAD1018E: An error occurred during xd_hadmgrAdd." },

            { "XHAD1019E", "XHAD1019E: Cannot read configuration at {0}" },

            { "XHAD1020E", "XHAD1020E: Problem reading primary deployment manager configuration: {0}" },

            { "XHAD1021E", "XHAD1021E: Node {0} does not exist in primary deployment manager cell {1}." },

            { "XHAD1022E", "XHAD1022E: Cannot remove the last deployment manager from cell {0}." },

            { "XHAD1023E", "XHAD1023E: Cannot remove the primary deployment manager from cell {0}." },
            
            { "XHAD1024E", "XHAD1024E: An error occurred during xd_hadmgrRemove." },
        
            { "XHAD1025I", "XHAD1025I: Rolling back to the original configuration." },
            
            { "XHAD1026E", "XHAD1026E: An error occurred during rollback." },
            
            { "XHAD1027E", "XHAD1027E: {0} {1} conflicts with an existing port in {2}" },
            
            { "XHAD1028I", "XHAD1028I: {0} is assigned to port {1}" },
            
            { "XHAD1029I", "XHAD1029I: Updating endpoints in On Demand Router {0}" },

            { "XHAD1030I", "XHAD1030I: Updating endpoints in deployment manager of node {0}" },
            
            { "XHAD1031E",  "XHAD1031E: Option {0} required for creating the first standby deployment manager" },
            
            { "XHAD1032E", "XHAD1032E: The standby deployment manager is running. Stop the standby deployment manager, and run the command again." },
        
            { "XHAD1033E", "XHAD1033E: Problem reading standby deployment manager configuration: {0}" }

    };

    /**
     * Returns the static array itself, not a copy, so writing into an element changes what this
     * class supplies.
     */
    public Object[][] getContents() {
        return resources; 
    }

}
