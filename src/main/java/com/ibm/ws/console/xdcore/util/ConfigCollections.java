package com.ibm.ws.console.xdcore.util;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.websphere.models.config.servicepolicy.AverageResponseTimeGoal;
import com.ibm.websphere.models.config.servicepolicy.CompletionTimeGoal;
import com.ibm.websphere.models.config.servicepolicy.PercentileResponseTimeGoal;
import com.ibm.websphere.models.config.servicepolicy.PerformanceGoal;
import com.ibm.websphere.models.config.servicepolicy.QueueTimeGoal;
import com.ibm.websphere.models.config.servicepolicy.ServiceClass;
import com.ibm.websphere.models.config.servicepolicy.TransactionClass;
import com.ibm.websphere.models.config.topology.nodegroup.NodeGroup;
import com.ibm.websphere.models.config.topology.nodegroup.NodeGroupMember;
import com.ibm.ws.console.policyconfiguration.form.ServiceClassDetailForm;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;
import com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerAdminUtils;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import javax.management.ObjectName;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

/**
 * The rows of the console's collection tables, read from a config workspace. A row is a map of the column values
 * (with "name" and "refId", the id the table's check boxes select), or the detail form of the object where the pages
 * read one.
 */
public class ConfigCollections {
    /** The time units of the goal values, by the number the service policy documents hold. */
    public static final String[] UNITS = { "UNITS_MILLISECONDS", "UNITS_SECONDS", "UNITS_MINUTES" };
    /** The importance of a goal, by its number 1 to 7. */
    public static final String[] IMPORTANCE = { "", "IMPORTANCE_HIGHEST", "IMPORTANCE_HIGHER", "IMPORTANCE_HIGH", "IMPORTANCE_MEDIUM",
            "IMPORTANCE_LOW", "IMPORTANCE_LOWER", "IMPORTANCE_LOWEST" };

    /** The rows of the named collection: dynamicclusters, nodes, middlewareservers or serviceclasses. */
    public static List list(String collection, WorkSpace ws) throws Exception {
        switch (collection) {
        case "dynamicclusters":
            return dynamicClusters(ws);
        case "nodes":
            return nodes(ws);
        case "middlewareservers":
            return middlewareServers();
        case "serviceclasses":
            return serviceClasses(ws);
        default:
            // An unknown name throws rather than giving an empty table.
            throw new IllegalArgumentException("no collection " + collection);
        }
    }

    /** The dynamic clusters of the cell: name, server type, operational mode, node group and number of members. */
    public static List dynamicClusters(WorkSpace ws) throws Exception {
        List rows = new ArrayList();
        for (String name : DynamicClusterConfigUtil.getDynamicClusterNames(ws)) {
            Map row = row(name);
            row.put("serverType", DynamicClusterConfigUtil.getServerType(name));
            row.put("operationalMode", DynamicClusterConfigUtil.getOperationalMode(name, ws));
            row.put("nodeGroup", DynamicClusterConfigUtil.getNodeGroupName(name, ws));
            // The member count is stored as a string, like the other columns.
            row.put("members", String.valueOf(DynamicClusterConfigUtil.getDynamicClusterMembers(name, ws).size()));
            rows.add(row);
        }
        return rows;
    }

    /** The nodes of the cell: name, host name (of its server index) and the node groups it belongs to. */
    public static List nodes(WorkSpace ws) throws Exception {
        List rows = new ArrayList();
        for (RepositoryContext node : contexts(ws, "nodes")) {
            Map row = row(node.getName());
            // A node without a serverindex.xml gets an empty host name.
            row.put("hostName", node.isAvailable("serverindex.xml") ? ((ServerIndex) document(node, "serverindex.xml")).getHostName() : "");
            String groups = "";
            // Every node group document is read for each node. Groups are joined with ", ", e.g.
            // "ng1, ng2"; a node in no group gets "".
            for (RepositoryContext group : contexts(ws, "nodegroups")) {
                for (Object member : ((NodeGroup) document(group, "nodegroup.xml")).getMembers()) {
                    if (node.getName().equals(((NodeGroupMember) member).getNodeName())) groups += (groups.isEmpty() ? "" : ", ") + group.getName();
                }
            }
            row.put("nodeGroups", groups);
            rows.add(row);
        }
        return rows;
    }

    /** The servers of the cell of the middleware server types it knows: name, node and server type. */
    public static List middlewareServers() throws Exception {
        List types = MiddlewareServerAdminUtils.listMiddlewareServerTypes();
        List rows = new ArrayList();
        for (Object server : MiddlewareServerAdminUtils.listMiddlewareServerObjects(null, null)) {
            Properties location = ConfigServiceHelper.getObjectLocation((ObjectName) server);
            String name = location.getProperty("server");
            String node = location.getProperty("node");
            String type = MiddlewareServerAdminUtils.getMiddlewareServerType(name, node);
            // Servers whose type is not in the known list get no row.
            if (types.contains(type)) {
                Map row = row(name);
                // The refId joins node and server, e.g. "n1/s1", so servers of the same name on
                // different nodes get distinct ids.
                row.put("refId", node + "/" + name);
                row.put("node", node);
                row.put("type", type);
                // Example: cell c1, node n1 and server s1 give "cells:c1:nodes:n1:servers:s1".
                row.put("contextId", "cells:" + location.getProperty("cell") + ":nodes:" + node + ":servers:" + name);
                rows.add(row);
            }
        }
        return rows;
    }

    /** The service policies of the cell, each with its goal and transaction classes. */
    public static List serviceClasses(WorkSpace ws) throws Exception {
        List forms = new ArrayList();
        for (RepositoryContext context : contexts(ws, "serviceclasses")) {
            ServiceClass sc = (ServiceClass) document(context, "serviceclass.xml");
            ServiceClassDetailForm form = new ServiceClassDetailForm();
            form.setName(sc.getName());
            form.setRefId(sc.getName());
            // A null description becomes empty.
            form.setDescription(sc.getDescription() == null ? "" : sc.getDescription());
            Object goal = sc.getServiceClassGoal();
            // The goal types are tested in this order. A goal of none of the four types, or a null
            // goal, reads as discretionary.
            form.setGoalType(goal instanceof PercentileResponseTimeGoal ? "GOAL_TYPE_PCT_RESPONSE_TIME"
                    : goal instanceof AverageResponseTimeGoal ? "GOAL_TYPE_AVG_RESPONSE_TIME" : goal instanceof QueueTimeGoal ? "GOAL_TYPE_QUEUETIME"
                    : goal instanceof CompletionTimeGoal ? "GOAL_TYPE_COMPLETIONTIME" : "GOAL_TYPE_DISCRETIONARY");
            // This is set before the check, so a goal that is not a PerformanceGoal keeps
            // IMPORTANCE_NONE.
            form.setImportance("IMPORTANCE_NONE"); // a discretionary goal has none
            if (goal instanceof PerformanceGoal) {
                PerformanceGoal performance = (PerformanceGoal) goal;
                form.setGoalValue(String.valueOf(performance.getGoalValue()));
                form.setGoalValueString(form.getGoalValue());
                // The units number indexes UNITS directly: 0 is milliseconds, 1 seconds and 2
                // minutes. Any other number throws ArrayIndexOutOfBoundsException.
                form.setTimeInterval(UNITS[performance.getGoalValueUnits()]);
                // Importance 1 gives IMPORTANCE_HIGHEST and 7 gives IMPORTANCE_LOWEST. Importance
                // 0 gives the empty string.
                form.setImportance(IMPORTANCE[performance.getImportance()]);
                form.setViolationEnabled(performance.isViolationEnabled());
            }
            if (goal instanceof PercentileResponseTimeGoal) {
                form.setGoalPercent(String.valueOf(((PercentileResponseTimeGoal) goal).getGoalPercent()));
                form.setGoalPercentString(form.getGoalPercent());
            }
            ArrayList tcs = new ArrayList();
            // Transaction class names are kept in the policy's order.
            for (Object tc : sc.getTransactionClasses()) tcs.add(((TransactionClass) tc).getName());
            form.setTCNames(tcs);
            forms.add(form);
        }
        return forms;
    }

    private static Map row(String name) {
        // LinkedHashMap keeps the columns in insertion order: name, refId, resourceUri, contextId,
        // then those the caller adds. Callers may overwrite refId and contextId.
        Map row = new LinkedHashMap();
        row.put("name", name);
        row.put("refId", name);
        row.put("resourceUri", "");
        row.put("contextId", "");
        return row;
    }

    /** The contexts of a type in the cell, such as its "nodes" or "serviceclasses". */
    private static List<RepositoryContext> contexts(WorkSpace ws, String type) throws Exception {
        // The cell is resolved from the admin service's cell name on every call.
        RepositoryContext cell = ws.findContext("cells/" + AdminServiceFactory.getAdminService().getCellName());
        // The found contexts are copied into a new list before they are returned.
        return new ArrayList<RepositoryContext>(cell.findContext(RepositoryMetaDataFactory.getRepositoryMetaData().getContextType(type)));
    }

    /** The root object of a document of a context. */
    public static EObject document(RepositoryContext context, String document) {
        // Passing true loads the document on demand. The root is the resource's first content
        // object, and an empty resource throws IndexOutOfBoundsException.
        return context.getResourceSet().getResource(URI.createURI(document), true).getContents().get(0);
    }
}
