package com.ibm.ws.xd.config.dc.helper;

/**
 * The template file types of a dynamic cluster (the same values as DynamicClusterConfigManager.TEMPLATE_FILE_*).
 */
public interface DiffMergeConstant {
    /**
     * These are the scope numbers that constructDynamicClusterTemplateURI reads. Both 0 and 3 map
     * to server.xml.
     */
    int SERVERTYPE = 0;
    int VARIABLESTYPE = 1;
    int SIBSERVICETYPE = 2;
    int FOREIGNSERVERTYPE = 3;
    int HAMGRSERVICETYPE = 4;
    int SERVERPMETYPE = 5;
    int PMICONFIGTYPE = 6;
}
