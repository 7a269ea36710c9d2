package com.ibm.ws.console.xdoperations.util;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.xd.config.dc.DynamicClusterConfigManager;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.apache.struts.util.MessageResources;

/**
 * The resources and runtime messages of the operations pages. The resources are those of the cell's configuration
 * (under the config root named by the system property xd.config.root). The messages are the status of a resource
 * that the console can tell from the cell's configuration: a dynamic cluster in manual mode, whose members the
 * placement controller does not start or stop. The summary messages of the on-demand routers, nodes, core components and
 * core groups are reported by the runtime of those processes, which this console process does not run, so they are empty.
 */
public class OperationsDetailUtils {
    /**
     * The cell of the process this console runs in; every resource id starts with it.
     */
    public static String getCellName() {
        return AdminServiceFactory.getAdminService().getCellName();
    }

    /** The resources by type ("node", "server", "cluster"), each id as its parts: {cell, node, server}... */
    public static Map getAllResourceIds() {
        // Insertion order gives node, server, cluster. A type is added only with its first
        // resource, so a cell without clusters has no "cluster" key at all, not an empty list.
        Map<String, List<String[]>> ids = new LinkedHashMap<String, List<String[]>>();
        String cell = getCellName();
        // Without the system property the config root is the working directory. A missing cell
        // directory gives an empty map.
        File cellDir = new File(System.getProperty("xd.config.root", "."), "cells/" + cell);
        for (String node : names(new File(cellDir, "nodes"))) {
            ids.computeIfAbsent("node", k -> new ArrayList<String[]>()).add(new String[] { cell, node });
            // Servers are listed under their node, so a server id has three parts, {cell, node,
            // server}. Node and cluster ids have two.
            for (String server : names(new File(cellDir, "nodes/" + node + "/servers"))) {
                ids.computeIfAbsent("server", k -> new ArrayList<String[]>()).add(new String[] { cell, node, server });
            }
        }
        for (String cluster : names(new File(cellDir, "clusters"))) {
            ids.computeIfAbsent("cluster", k -> new ArrayList<String[]>()).add(new String[] { cell, cluster });
        }
        return ids;
    }

    /**
     * File.list returns null for a missing directory, a plain file or a read error, and all of
     * these count as no entries. Sorting gives a stable order, since File.list promises none.
     */
    private static String[] names(File dir) {
        String[] names = dir.list();
        if (names == null) return new String[0];
        java.util.Arrays.sort(names);
        return names;
    }

    /** The runtime messages of one resource of a type. */
    public static List getStatusMessages(MessageResources resources, String resourceType, String[] resourceId, Locale locale) {
        List messages = new ArrayList();
        try {
            // For a cluster id {cell, cluster}, part 1 is the cluster name. Other types, shorter
            // ids, clusters that are not dynamic and dynamic clusters not in manual mode all give
            // an empty list.
            if ("cluster".equals(resourceType) && resourceId != null && resourceId.length > 1
                    && DynamicClusterConfigUtil.doesDynamicClusterExist(resourceId[1])
                    && DynamicClusterConfigManager.MODE_MANUAL.equals(DynamicClusterConfigUtil.getOperationalMode(resourceId[1]))) {
                Message message = new Message();
                message.setDisplayName(resourceId[1]);
                message.setDisplayType(resources.getMessage(locale, "xdoperations.messages.warning"));
                message.setIcon("/images/Warning.gif");
                message.setSpanClass("validation-warn-info");
                message.setMessage(resources.getMessage(locale, "xdoperations.messages.dc.manual", resourceId[1]));
                messages.add(message);
            }
        } catch (Exception e) {
            // Configuration errors become unchecked, naming the type and the id joined by "/",
            // e.g. "cluster cell1/dc1".
            throw new IllegalStateException("cannot read the configuration of " + resourceType + " " + String.join("/", resourceId), e);
        }
        return messages;
    }

    /**
     * Always empty, like the three methods below; see the class comment.
     */
    public static List getODROperationalMessages(MessageResources resources, Locale locale) {
        return new ArrayList();
    }

    public static List getNodeOperationalMessages(MessageResources resources, Locale locale) {
        return new ArrayList();
    }

    public static List getCoreComponentOperationalMessages(MessageResources resources, Locale locale) {
        return new ArrayList();
    }

    public static List getCoreGroupOperationalMessages(MessageResources resources, Locale locale) {
        return new ArrayList();
    }
}
