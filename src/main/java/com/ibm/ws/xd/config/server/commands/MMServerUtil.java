package com.ibm.ws.xd.config.server.commands;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.models.config.process.Server;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.xd.admin.utils.ConfigUtils;
import com.ibm.ws.xd.config.server.commands.exceptions.MaintenanceModeException;

import java.util.List;
import java.util.Set;

import javax.management.AttributeList;
import javax.management.JMException;
import javax.management.ObjectName;

/**
 * Config and MBean work of server maintenance mode. The mode is the custom property server.maintenancemode of the
 * server's application server ("false" or absent: not in maintenance mode), which the target tree and the
 * maintenance monitor read.
 */
public class MMServerUtil {
    /**
     * The wildcard matches a placement controller MBean in any process of the cell; only the type
     * key is fixed.
     */
    private static final String PLACEMENT_MBEAN = "WebSphere:*,type=PlacementControllerMBean";
    private static final String MODE = "server.maintenancemode";

    /** Workers hold this class's lock while they write and save, so their saves never interleave. */
    public static class SaveSessionMonitor {
    }

    /** The placement controller's MBean, or null when none runs. */
    public ObjectName getPlacementMBean(AdminService adminService) {
        try {
            // With several matches, the one returned is whichever the set yields first. A failed
            // query is rethrown unchecked, so callers see no JMException.
            return first(adminService.queryNames(new ObjectName(PLACEMENT_MBEAN), null));
        } catch (JMException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The placement controller's MBean reached through that client, or null when none runs or it cannot be reached. */
    public ObjectName getPlacementMBean(AdminClient adminClient) {
        try {
            return first(adminClient.queryNames(new ObjectName(PLACEMENT_MBEAN), null));
        } catch (JMException | ConnectorException e) {
            // Here a failed or unreachable query is logged and reported as null, the same as no
            // controller, so callers take their not-found path.
            FFDCFilter.processException(e, MMServerUtil.class.getName() + ".getPlacementMBean", "1");
            return null;
        }
    }

    private static ObjectName first(Set names) {
        // An empty set gives null; the set is raw, so the element is cast.
        return names.isEmpty() ? null : (ObjectName) names.iterator().next();
    }

    /** The server's maintenance mode in the session's configuration ("false" when it has none). */
    public String checkMode(Session session, ConfigService cs, String nodeName, String serverName)
            throws ConfigServiceException, ConnectorException {
        // applicationServer throws when the node has no such server, so this read also checks that
        // the server exists.
        ObjectName property = property(session, cs, applicationServer(session, cs, nodeName, serverName), MODE);
        return property == null ? "false" : (String) cs.getAttribute(session, property, "value");
    }

    /** Sets (or adds) a custom property of the server's application server in the session, without saving it. */
    public void setCustomPropertyNoSaveNoPushPop(Session session, ConfigService cs, String serverName, String nodeName,
            String key, String value) throws ConfigServiceException, ConnectorException {
        ObjectName server = applicationServer(session, cs, nodeName, serverName);
        ObjectName property = property(session, cs, server, key);
        AttributeList attributes = new AttributeList();
        // The value is always written. The name is added only when the property is created, so an
        // existing property keeps its name as spelled, whatever the case of the key.
        ConfigServiceHelper.setAttributeValue(attributes, "value", value);
        if (property != null) {
            cs.setAttributes(session, property, attributes);
        } else {
            ConfigServiceHelper.setAttributeValue(attributes, "name", key);
            cs.createConfigData(session, server, "properties", "Property", attributes);
        }
    }

    private static ObjectName applicationServer(Session session, ConfigService cs, String nodeName, String serverName)
            throws ConfigServiceException, ConnectorException {
        // The scope names only the server, so servers of that name on every node come back; the
        // node is told apart by each object's location.
        for (ObjectName each : cs.resolve(session, "Server=" + serverName + ":ApplicationServer")) {
            // A null nodeName throws NullPointerException here.
            if (nodeName.equals(ConfigServiceHelper.getObjectLocation(each).getProperty("node"))) {
                return each;
            }
        }
        throw new ConfigServiceException("no application server " + serverName + " on node " + nodeName);
    }

    /** The custom property of that name (in any case, as its readers match it), or null. */
    private static ObjectName property(Session session, ConfigService cs, ObjectName holder, String key)
            throws ConfigServiceException, ConnectorException {
        for (Object each : (List) cs.getAttribute(session, holder, "properties")) {
            // The first property whose name matches wins. A property with no name never matches,
            // since equalsIgnoreCase(null) is false.
            if (key.equalsIgnoreCase((String) cs.getAttribute(session, (ObjectName) each, "name"))) {
                return (ObjectName) each;
            }
        }
        return null;
    }

    /** Marks a cluster member unavailable through its cluster's MBean; a server in no cluster is left as it is. */
    public void setUnavailable(String nodeName, String serverName) throws MaintenanceModeException {
        String cluster;
        boolean marked;
        try {
            cluster = ((Server) ConfigUtils.getTopLevelWCCMObject("cells/" + AdminServiceFactory.getAdminService().getCellName()
                    + "/nodes/" + nodeName + "/servers/" + serverName + "/server.xml")).getClusterName();
            // A server in no cluster (null or empty name) counts as marked and no MBean is called.
            // Otherwise the MBean call's result decides, and false leads to the error below.
            marked = cluster == null || cluster.length() == 0
                    || ConfigUtils.invokeDMGRMBean("WebSphere:*,type=Cluster,name=" + cluster, "setUnavailable",
                            new Object[] {serverName, nodeName}, new String[] {"java.lang.String", "java.lang.String"});
        } catch (Exception e) {
            // Any failure, from reading server.xml to the MBean call, is wrapped with the server
            // and node named.
            throw new MaintenanceModeException("cannot mark server " + serverName + " on node " + nodeName + " unavailable", e);
        }
        // Kept outside the try, so this exception is not caught and rewrapped by the handler
        // above.
        if (!marked) {
            throw new MaintenanceModeException("no MBean of cluster " + cluster);
        }
    }

    /**
     * Synchronizes the node when it is an agent node (a server of type XDAGENT in its server index): the sync of the
     * active nodes does not reach those.
     */
    public static void syncActiveXDAgentNodes(Session session, String nodeName) {
        try {
            ServerIndex index = (ServerIndex) ConfigUtils.getTopLevelWCCMObject("cells/" + AdminServiceFactory.getAdminService().getCellName()
                    + "/nodes/" + nodeName + "/serverindex.xml");
            // One agent entry is enough: the node is synchronized once and the scan stops.
            for (Object entry : index.getServerEntries()) {
                if ("XDAGENT".equalsIgnoreCase(((ServerEntry) entry).getServerType())) {
                    ConfigUtils.syncNode(nodeName);
                    return;
                }
            }
        } catch (Exception e) {
            // Failures are only logged, so the caller's own sync and cleanup continue.
            FFDCFilter.processException(e, MMServerUtil.class.getName() + ".syncActiveXDAgentNodes", "1");
        }
    }
}
