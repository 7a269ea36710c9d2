// Stand-in for the application server's deployment manager lookup: the node and server of the cell's deployment
// manager, found in the nodes' serverindex.xml under the config root.
package com.ibm.ws.util;

import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.ws.runtime.service.ConfigRoot;
import com.ibm.ws.runtime.service.ConfigRootImpl;
import java.io.File;
import java.util.Iterator;

public class DMgrInfo {
    /** {node, server} of the cell's deployment manager, or null if the configuration names none. */
    public static String[] getDMgrNodeAndServerName(String cell) throws Exception {
        File root = new File(System.getProperty("was.repository.root", "."));
        String[] nodes = new File(root, "cells/" + cell + "/nodes").list();
        for (int n = 0; nodes != null && n < nodes.length; n++) {
            ConfigRootImpl configRoot = new ConfigRootImpl(root, cell, nodes[n], null);
            if (!new File(configRoot.getAbsolutePath(ConfigRoot.NODE, "serverindex.xml")).isFile()) {
                continue;
            }
            ServerIndex index = (ServerIndex) configRoot.getResource(ConfigRoot.NODE, "serverindex.xml").getContents().get(0);
            for (Iterator i = index.getServerEntries().iterator(); i.hasNext();) {
                ServerEntry entry = (ServerEntry) i.next();
                if ("DEPLOYMENT_MANAGER".equals(entry.getServerType())) {
                    return new String[] { nodes[n], entry.getServerName() };
                }
            }
        }
        return null;
    }
}
