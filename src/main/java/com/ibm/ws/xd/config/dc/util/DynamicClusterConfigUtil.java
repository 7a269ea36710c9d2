package com.ibm.ws.xd.config.dc.util;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.ObjectNameHelper;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.cmdframework.TaskCommand;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.management.exception.RepositoryException;
import com.ibm.websphere.management.metadata.ManagedObjectMetadataAccessor;
import com.ibm.websphere.management.metadata.ManagedObjectMetadataAccessorFactory;
import com.ibm.websphere.management.metadata.ManagedObjectMetadataHelper;
import com.ibm.websphere.management.repository.ConfigRepository;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.websphere.models.config.appdeployment.ClusteredTarget;
import com.ibm.websphere.models.config.appdeployment.Deployment;
import com.ibm.websphere.models.config.appdeployment.DeploymentTargetMapping;
import com.ibm.websphere.models.config.appdeployment.ModuleDeployment;
import com.ibm.websphere.models.config.dynamiccluster.DynamicCluster;
import com.ibm.websphere.models.config.process.Server;
import com.ibm.websphere.models.config.processexec.JavaVirtualMachine;
import com.ibm.websphere.models.config.processexec.ProcessDef;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.websphere.models.config.topology.cluster.ServerCluster;
import com.ibm.ws.console.distmanagement.topology.nodegroup.NodeGroupNotFoundException;
import com.ibm.ws.management.commands.nodegroup.NodeGroupHelper;
import com.ibm.ws.security.core.SecurityContext;
import com.ibm.ws.sm.workspace.ContextResourceSet;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.WorkSpaceFile;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import com.ibm.ws.sm.workspace.metadata.RepositoryContextType;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNotFoundException;
import com.ibm.ws.xd.config.dc.helper.DynamicClusterConfigManagerHelper;
import com.ibm.ws.xd.config.dc.helper.MbeanHelper;
import com.ibm.ws.xd.config.dc.helper.ServerHelper;
import com.ibm.ws.xd.config.dc.helper.ServerHelperFactory;
import com.ibm.ws.xd.config.dc.impl.DynamicClusterConfigHelper;
import com.ibm.ws.xd.config.dc.impl.DynamicClusterConfigManagerFactory;
import com.ibm.ws.xd.config.dc.impl.DynamicClusterConfigManagerImpl;
import com.ibm.ws.xd.config.dc.middlewareserver.DynamicClusterMiddlewareServerFileHelper;
import com.ibm.ws.xd.console.distmanagement.topology.nodegroup.NodeGroupXDUtil;
import com.ibm.ws.xd.console.distmanagement.topology.nodegroup.NodeGroupXDUtilFactory;
import com.ibm.ws.xd.membershippolicy.util.MembershipPolicyConfigUtil;
import com.ibm.ws.xd.util.SecurityHelper;
import com.ibm.ws.xd.util.XDPlatformHelper;
import com.ibm.wsspi.classify.RuleParserException;
import com.ibm.wsspi.nodedetect.metadata.XDMetadataHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Administration Config utils for Dynamic Clusters and associated Jobs and Templates
 */
public abstract class DynamicClusterConfigUtil {
    static private final TraceComponent tc = Tr.register(DynamicClusterConfigUtil.class,
            "XDAdmin", "com.ibm.ws.xd.xdadmin.dc.resources.xdadmindc");

    private final static String XD_INSTALLED_PROPERTY = "com.ibm.websphere.xdProductVersion";

    /**
     * @param cellName -
     *            name of the Cell that the dynamic cluster belongs to
     * @param clusterName -
     *            name of the cluster name
     * @return dynamic cluster object as found in the workspace
     */
    public static DynamicCluster getDynamicCluster(String cellName, String clusterName) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getDynamicCluster", new Object[] { cellName, clusterName });

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getDynamicCluster");

        // The cell name is only traced. The lookup itself uses the cell of this process, so
        // passing another cell's name does not change the result.
        return getDynamicCluster(clusterName);

    } // getDynamicCluster

    /**
     * Returns a list of ClusterMember objects for a dynamic cluster.
     * 
     * @param cellName the name of the cell that the dynamic cluster belongs
     *            to
     * @param clusterName the name of the cluster
     * 
     * @return list of ClusterMember objects for a dynamic cluster
     * @throws IOException - if there is an IO error accessing a dynamic
     *             cluster resource.
     * @throws DynamicClusterNotFoundException -
     *             on attempt to access a dynamic cluster not defined in this
     *             cell or cluster.
     * 
     */
    public static List getDynamicClusterMembers(String cellName, String clusterName)
            throws IOException, DynamicClusterNotFoundException {
        // The cell name is not used. Members are read from the cell of this process, on every
        // node.
        return getDynamicClusterMembers(clusterName);
    }

    /**
     * Returns a list of ClusterMember objects for a dynamic cluster on a
     * specified node.
     * 
     * @param cellName the name of the cell that the dynamic cluster belongs
     *            to
     * @param clusterName the name of the cluster
     * @param nodeName the name of the node
     * 
     * @return list of ClusterMember objects for a dynamic cluster on a
     *         specified node, or all nodes if nodeName is null
     * @throws IOException - if there is an IO error accessing a dynamic
     *             cluster resource.
     * @throws DynamicClusterNotFoundException -
     *             on attempt to access a dynamic cluster not defined in this
     *             cell or cluster.
     * 
     */
    public static List getDynamicClusterMembers(String cellName, String clusterName, String nodeName)
            throws IOException, DynamicClusterNotFoundException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getDynamicClusterMembers", new Object[] { cellName, clusterName,
                    nodeName });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getDynamicClusterMembers");

        // The cell name is only traced. The member lookup resolves the cell from this process's
        // admin service.
        return getDynamicClusterMembersOnNode(clusterName, nodeName);

    }

    /**
     * Returns a list of ClusterMember objects for a dynamic cluster on a
     * specified node.
     * 
     * @param cellName the name of the cell that the dynamic cluster belongs
     *            to
     * @param clusterName the name of the cluster
     * @param nodeName the name of the node
     * @param defaultWorkSpace the defaultWorkSpace
     * 
     * @return list of ClusterMember objects for a dynamic cluster on a
     *         specified node, or all nodes if nodeName is null
     * @throws WorkSpaceException - if there is an WorkSpace error accessing a
     *             dynamic
     *             cluster resource.
     * @throws IOException - if there is an IO error accessing a dynamic
     *             cluster resource.
     * @throws DynamicClusterNotFoundException -
     *             on attempt to access a dynamic cluster not defined in this
     *             cell or cluster.
     * 
     */
    public static List getDynamicClusterMembers(String cellName, String clusterName, String nodeName,
            WorkSpace defaultWorkSpace)
            throws WorkSpaceException, IOException, DynamicClusterNotFoundException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getDynamicClusterMembers", new Object[] { cellName, clusterName,
                    nodeName, defaultWorkSpace });

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getDynamicClusterMembers");
        // The cell name is only traced. The workspace lookup runs against this process's cell, not
        // the one passed in.
        return getDynamicClusterMembersOnNode(clusterName, nodeName, defaultWorkSpace);
    }

    /**
     * Get the members of the dynamic cluster for the workspace give
     * 
     * @param cellName the name of the cell that the dynamic cluster belongs
     *            to
     * @param clusterName the name of the cluster
     * @param defaultWorkSpace the defaultWorkSpace
     * 
     * @return list of ClusterMember objects for all members in the dynamic cluster
     * @throws WorkSpaceException - if there is an WorkSpace error accessing a dynamic
     *             cluster resource.
     * @throws IOException - if there is an IO error accessing a dynamic
     *             cluster resource.
     * @throws DynamicClusterNotFoundException -
     *             on attempt to access a dynamic cluster not defined in this
     *             cell or cluster.
     * 
     */
    public static List getDynamicClusterMembers(String cellName, String clusterName, WorkSpace defaultWorkSpace)
            throws WorkSpaceException, IOException, DynamicClusterNotFoundException {
        // The cell name is not used. A null node name here means members on all nodes.
        return getDynamicClusterMembers(clusterName, defaultWorkSpace);
    }

    /**
     * Return the list of template URIs for the given dynamic cluster
     * 
     * @param cellName - the name of the cell that the dynamic cluster belongs
     *            to
     * @param clusterName - the name of the cluster
     * @return the list of template URIs for the dynamic cluster
     */
    public static String[] getDynamicClusterTemplateURIs(String cellName, String clusterName) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getDynamicClusterTemplateURIs", new Object[] { cellName, });

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getDynamicClusterTemplateURIs");

        // The cell name is only traced. Template URIs are listed under this process's cell.
        return getDynamicClusterTemplateURIs(clusterName);
    }

    /**
     * Get the maximum heap size in MB from the dynamic cluster template
     * 
     * @param cellName
     * @param clusterName
     * 
     * @return maximum heap size in MB
     */
    public static int getMaxHeapSize(String cellName, String clusterName) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getMaxHeapSize", new Object[] { cellName, clusterName });

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getMaxHeapSize");

        // The cell name is only traced. The heap size is read from the template in this process's
        // cell.
        return getMaxHeapSize(clusterName);
    }

    /**
     * Get the maximum number of instances the dynamic cluster can add
     * 
     * @param cellName
     * @param clusterName
     * 
     * @return maximum number of instances for the cluster
     * @throws IOException
     * @throws DynamicClusterNotFoundException
     */
    public static int getMaxInstances(String cellName, String clusterName)
            throws DynamicClusterNotFoundException, IOException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getMaxInstances", new Object[] { cellName, clusterName });

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getMaxInstance");

        // The cell name is only traced. A missing cluster yields -1 from the delegate.
        return getMaxInstances(clusterName);
    }

    /**
     * Get the minimum number of instances the dynamic cluster must have
     * 
     * @param cellName
     * @param clusterName
     * 
     * @return minimum number of instances for the cluster
     * @throws IOException
     * @throws DynamicClusterNotFoundException
     */
    public static int getMinInstances(String cellName, String clusterName)
            throws DynamicClusterNotFoundException, IOException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getMinInstances", new Object[] { cellName, clusterName });

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getMinInstance");

        // The cell name is only traced. A missing cluster yields 1 from the delegate.
        return getMinInstances(clusterName);
    }

    /**
     * Get the period of time in seconds for which a new dynamic cluster
     * instance must remain inactive
     * 
     * @param cellName
     * @param clusterName
     * 
     * @return time in seconds for which a new dynamic cluster instance must
     *         remain inactive
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public static int getServerInactivityTime(String cellName, String clusterName)
            throws DynamicClusterNotFoundException, IOException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getServerInactivityTime", new Object[] { cellName, clusterName });

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getServerInactivityTime");

        // The cell name is only traced. A missing cluster yields 0 from the delegate.
        return getServerInactivityTime(clusterName);
    }

    /**
     * Get the minimum number of servers per node required to add nodes verticaly
     * 
     * @param cellName
     * @param clusterName
     * 
     * @return the minimum number of servers per node required to add nodes verticaly
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public static int getNumVerticalInstances(String cellName, String clusterName)
            throws DynamicClusterNotFoundException, IOException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getNumVerticalInstances", new Object[] { cellName, clusterName });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getNumVerticalInstances");

        // The cell name is only traced. A missing cluster yields 0 from the delegate.
        return getNumVerticalInstances(clusterName);
    }

    /**
     * Get the operational mode for this cluster
     * 
     * @param cellName
     * @param clusterName
     * 
     * @return String - operational mode that overrides the on in the DeploymentPolicy
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public static String getOperationalMode(String cellName, String clusterName)
            throws DynamicClusterNotFoundException, IOException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getOperationalMode", new Object[] { cellName, clusterName });

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getOperationalMode");

        // The cell name is only traced. The mode is read from this process's cell through the
        // repository.
        return getOperationalMode(clusterName);
    }

    /**
     * Get the operational mode for this cluster
     * 
     * @param cellName
     * @param clusterName
     * @param defaultWorkSpace
     * 
     * @return operational mode that overrides the on in the DeploymentPolicy
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public static String getOperationalMode(String cellName, String clusterName,
            WorkSpace defaultWorkSpace)
            throws DynamicClusterNotFoundException, IOException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getOperationalMode", new Object[] { cellName, clusterName,
                    defaultWorkSpace });

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getOperationalMode");

        // The cell name is only traced. The workspace argument is passed along, but the delegate
        // reads the repository of this process's cell.
        return getOperationalMode(clusterName, defaultWorkSpace);
    }

    /**
     * Return true if the cluster exists in the config
     * 
     * @param clusterName
     * @return true if cluster exists
     */
    public static boolean doesClusterExist(String clusterName) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, " doesClusterExist", clusterName);

        boolean returnVal = false;
        AdminService adminService = AdminServiceFactory.getAdminService();
        String defaultCell = adminService.getCellName();
        String clusterPath = "cells/" + defaultCell + "/clusters/";

        ConfigRepository configRepository = ConfigRepositoryFactory.getConfigRepository();

        // Each entry is a slash-separated resource path. Only entries with exactly four segments,
        // such as "cells/c1/clusters/web", name a cluster directory; deeper file paths are skipped
        // by the token count check below.
        String[] listOfClusters = configRepository.listResourceNames(clusterPath, 2, 1);
        for (int i = 0; i < listOfClusters.length; i++) {
            StringTokenizer st = new StringTokenizer(listOfClusters[i], "/");
            if (st.countTokens() == 4) {
                st.nextToken(); // cells
                st.nextToken(); // {name}
                st.nextToken(); // clusters

                String tmp = st.nextToken();
                // The match ignores case, so "Web" and "web" count as the same cluster here.
                if (tmp.equalsIgnoreCase(clusterName)) {
                    returnVal = true;
                    break;
                }
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "doesClusterExist", new Boolean(returnVal));

        return returnVal;
    }

    /**
     * Return true if the cluster name exists in the workspace
     * 
     * @param clusterName
     * @param defaultWorkSpace
     * @return true if cluster name exists
     * @throws WorkSpaceException
     */
    public static boolean doesClusterNameExist(String clusterName, WorkSpace defaultWorkSpace)
            throws WorkSpaceException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "doesClusterNameExist", new Object[] { clusterName, defaultWorkSpace });

        AdminService adminService = AdminServiceFactory.getAdminService();
        String cellName = adminService.getCellName();

        if (tc.isEntryEnabled())
            Tr.exit(tc, "doesClusterNameExist");

        // The cell comes from this process's admin service. A name is found only if it is listed
        // as a cluster context in the given workspace.
        return doesClusterNameExist(cellName, clusterName, defaultWorkSpace);

    }

    /**
     * Return true if the cluster name exists in the workspace
     * 
     * @param cellName
     * @param clusterName
     * @param defaultWorkSpace
     * @return true if cluster name exists
     * @throws WorkSpaceException
     */
    public static boolean doesClusterNameExist(String cellName, String clusterName,
            WorkSpace defaultWorkSpace)
            throws WorkSpaceException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "doesClusterNameExist",
                    new Object[] { cellName, clusterName, defaultWorkSpace });

        boolean returnVal = false;

        // Names come from the workspace's cluster contexts, not from the master repository, so
        // unsaved workspace changes are seen. The comparison below ignores case.
        String listOfClusters[] = getClusterNames(cellName, defaultWorkSpace);
        int nlist = listOfClusters.length;
        for (int i = 0; i < nlist; i++) {
            if (listOfClusters[i].equalsIgnoreCase(clusterName)) {
                returnVal = true;
                break;
            }
        }

        if (returnVal == true) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "doesClusterNameExist", Boolean.TRUE);

            return true;
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "doesClusterNameExist", Boolean.FALSE);

        return false;
    }

    /**
     * Return true if the dynamic cluster name exists in the workspace
     * 
     * @param clusterName
     * @param defaultWorkSpace
     * @return true if dynamic cluster name exists
     * @throws WorkSpaceException
     */
    public static boolean doesDynamicClusterNameExist(String clusterName, WorkSpace defaultWorkSpace)
            throws WorkSpaceException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "doesDynamicClusterNameExist", new Object[] { clusterName,
                    defaultWorkSpace });

        boolean returnVal = false;

        // Only the dynamic cluster contexts of this process's cell in the workspace are searched.
        // The match ignores case.
        String listOfClusters[] = getDynamicClusterNames(defaultWorkSpace);
        int nlist = listOfClusters.length;
        for (int i = 0; i < nlist; i++) {
            if (listOfClusters[i].equalsIgnoreCase(clusterName)) {
                returnVal = true;
                break;
            }
        }

        if (returnVal == true) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "doesDynamicClusterNameExist", Boolean.TRUE);

            return true;
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "doesDynamicClusterNameExist", Boolean.FALSE);

        return false;
    }

    /**
     * Return true if the dynamic cluster exists in the config
     * 
     * @param clusterName
     * @return true if cluster exists
     */
    public static boolean doesDynamicClusterExist(String clusterName) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "doesDynamicClusterExist", clusterName);

        AdminService adminService = AdminServiceFactory.getAdminService();
        String defaultCell = adminService.getCellName();

        if (tc.isEntryEnabled())
            Tr.exit(tc, "doesDynamicClusterExist");
        // This delegates to the cell-specific check with this process's cell name.
        return doesDynamicClusterExist(defaultCell, clusterName);
    }

    /**
     * Return true if the dynamic cluster exists in a given cell
     * 
     * @param cellName
     * @param clusterName
     * @return true if cluster exists
     */
    public static boolean doesDynamicClusterExist(String cellName, String clusterName) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "doesDynamicClusterExist", new Object[] { cellName, clusterName });

        boolean returnVal = false;
        String clusterPath = "cells/" + cellName + "/dynamicclusters/";

        ConfigRepository configRepository = ConfigRepositoryFactory.getConfigRepository();

        // Each returned path is split on "/". A four-segment path such as
        // "cells/c1/dynamicclusters/dc1" gives the name "dc1"; longer file paths are ignored.
        String[] listOfClusters = configRepository.listResourceNames(clusterPath, 2,
                Integer.MAX_VALUE);
        for (int i = 0; i < listOfClusters.length; i++) {
            StringTokenizer st = new StringTokenizer(listOfClusters[i], "/");
            if (st.countTokens() == 4) {
                st.nextToken(); // cells
                st.nextToken(); // {name}
                st.nextToken(); // dynamicclusters

                String tmp = st.nextToken();
                // The name is compared without regard to case, unlike getDynamicClusterURI, which
                // requires an exact match.
                if (tmp.equalsIgnoreCase(clusterName)) {
                    returnVal = true;
                    break;
                }
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "doesDynamicClusterExist", new Boolean(returnVal));

        return returnVal;
    }

    /**
     * 
     * @param nodeName
     * @param serverName
     * @return the Server Cluster instance for the given nodeName and
     *         server name instance
     */
    public static String getClusterForServer(String nodeName, String serverName) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getClusterForServer", new Object[] { nodeName, serverName });

        AdminService adminService = AdminServiceFactory.getAdminService();
        String cellName = adminService.getCellName();
        Server server = null;
        // The path points at the server's server.xml under its node. For example, node n1 and
        // server s1 in cell c1 give "cells/c1/nodes/n1/servers/s1/server.xml".
        String serverPath = "cells/" + cellName + "/nodes/" + nodeName + "/servers/" + serverName
                + "/" + "server.xml";

        try {
            // Read failures are logged, and server then stays null.
            server = (Server) DynamicClusterConfigHelper.getTopLevelWCCMObject(serverPath);
        } catch (RepositoryException e) {
            Tr.error(tc, "XADC0017", new Object[] { serverPath, e });
        } catch (IOException e) {
            Tr.error(tc, "XADC0017", new Object[] { serverPath, e });
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getClusterForServer");

        // An empty string, not null, signals that the server could not be read. A server that is
        // not in a cluster returns whatever its cluster name field holds.
        if (server != null) {
            return (server.getClusterName());
        }

        return "";
    } // getClusterForServer

    /**
     * 
     * @param clusterName - name of the dynamic cluster
     * @return the dynamic cluster instance for the given cluster
     *         name
     */
    public static DynamicCluster getDynamicCluster(String clusterName) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getDynamicCluster", new Object[] { clusterName });

        AdminService adminService = AdminServiceFactory.getAdminService();
        String cellName = adminService.getCellName();

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getDynamicCluster");

        return getDynamicClusterWithCellName(cellName, clusterName);
    }

    /**
     * 
     * @param cellName
     * @param clusterName
     * @return the dynamic cluster instance for the given cell and cluster
     *         name
     */
    public static DynamicCluster getDynamicClusterWithCellName(String cellName, String clusterName) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getDynamicClusterWithCellName", new Object[] { cellName, clusterName });

        DynamicCluster cluster = null;
        // For example, cell c1 and cluster dc1 give
        // "cells/c1/dynamicclusters/dc1/dynamiccluster.xml".
        String clusterPath = "cells/" + cellName + "/dynamicclusters/" + clusterName + "/"
                + "dynamiccluster.xml";
        SecurityHelper.Subject oldSubject = null;
        try {
            // With security on, the read runs under server credentials. The finally block restores
            // the caller's subject only when one was pushed.
            if (SecurityContext.isSecurityEnabled()) {
                oldSubject = SecurityHelper.pushServerCredentials();
            }
            ConfigRepository configRepository = ConfigRepositoryFactory.getConfigRepository();
            cluster = (DynamicCluster) DynamicClusterConfigHelper.getTopLevelWCCMObject(
                    configRepository.extract(clusterPath));
        } catch (RepositoryException e) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, e.getMessage());
            }
        } catch (IOException e) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, e.getMessage());
            }
        } finally {
            // This pop is paired with the push above. Skipping it would leave the server identity
            // on the thread after this method returns.
            if (oldSubject != null) {
                SecurityHelper.popServerCredentials(oldSubject);
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getDynamicClusterWithCellName", cluster);

        return cluster;
    }

    /**
     * 
     * @param nodeName
     * @param serverName
     * @param defaultWorkSpace
     * @return the RepositoryContext of the dynamic cluster instance for the given node and server
     */
    private static RepositoryContext getDynamicClusterContext(String nodeName, String serverName,
            WorkSpace defaultWorkSpace)
            throws WorkSpaceException, IOException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getDynamicClusterContext",
                    new Object[] { nodeName, serverName, defaultWorkSpace });

        RepositoryContext dynamicClusterContext = null;

        AdminService adminService = AdminServiceFactory.getAdminService();
        String cellName = adminService.getCellName();

        ServerHelper helper = ServerHelperFactory.getHelper();
        // Without a server helper the cluster name cannot be found, so null is returned rather
        // than an exception.
        if (helper == null) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "getDynamicClusterContext - server Helper==null",
                        dynamicClusterContext);
            return dynamicClusterContext;
        }
        // The server context is located by its full workspace path, for example
        // "cells/c1/nodes/n1/servers/s1".
        RepositoryContext serverContext = defaultWorkSpace.findContext("cells/" + cellName
                + "/nodes" +
                "/" +
                nodeName
                + "/servers/" + serverName);

        // The name check rejects a context whose name is not the requested server. Only an exact
        // match is accepted.
        if (serverContext == null || !serverContext.getName().equals(serverName)) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "getDynamicClusterContext - Server RepositoryContext not found",
                        dynamicClusterContext);
            return dynamicClusterContext;
        }
        String clusterName = helper.getServerClusterName(serverContext);
        // A server outside any cluster yields a null or empty name, and the method then returns
        // null.
        if (clusterName == null || clusterName.length() < 1) {
            if (tc.isEntryEnabled())
                Tr.exit(tc,
                        "getDynamicClusterContext - Server does not belong to a cluster",
                        dynamicClusterContext);
            return dynamicClusterContext;
        }
        // The dynamic cluster is assumed to share the name of the server's cluster.
        dynamicClusterContext = getDynamicClusterContext(clusterName, defaultWorkSpace);

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getDynamicClusterContext", dynamicClusterContext);

        return dynamicClusterContext;
    } // getDynamicClusterContext

    /**
     * 
     * @param clusterName - name of the dynamic cluster
     * @param defaultWorkSpace - a WorkSpace object
     * @return the dynamic cluster context
     */
    private static RepositoryContext getDynamicClusterContext(String clusterName,
            WorkSpace defaultWorkSpace) throws WorkSpaceException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getDynamicClusterContext", new Object[] { clusterName, defaultWorkSpace });

        RepositoryContext dynamicClusterContext = null;

        DynamicClusterConfigManagerImpl configManager = (DynamicClusterConfigManagerImpl) DynamicClusterConfigManagerFactory
                .getDynamicClusterConfigManager();
        // A missing config manager is treated as "no context", so the method returns null.
        if (configManager == null) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "getDynamicClusterContext - DynamicClusterConfigManager==null",
                        dynamicClusterContext);
            return dynamicClusterContext;
        }
        Collection collContexts = configManager.getDynamicClusterContexts(defaultWorkSpace);
        // An empty or null context collection returns null without searching.
        if (collContexts == null || collContexts.size() < 1) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "getDynamicClusterContext - Unable to find dynamic cluster contexts",
                        dynamicClusterContext);
            return dynamicClusterContext;
        }
        Iterator iter = collContexts.iterator();
        while (iter.hasNext()) {
            RepositoryContext context = (RepositoryContext) iter.next();
            // The match is exact and case-sensitive, unlike the name-existence checks, which
            // ignore case.
            if (context.getName().equals(clusterName)) {
                dynamicClusterContext = context;
                break;
            }
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getDynamicClusterContext", dynamicClusterContext);

        return dynamicClusterContext;
    } // getDynamicClusterContext

    /**
     * Returns list of Nodes specified in Dynamic Cluster Deployment Policy
     * Target
     * 
     * @param clusterName - name of the dynamic cluster
     * @param defaultWorkSpace - a WorkSpace object
     * @return the list of Nodes specified in Dynamic Cluster Deployment Policy
     *         Target, or all nodes if all are specified
     */
    public static String[] getDynamicClusterNodes(String clusterName, WorkSpace defaultWorkSpace)
            throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getDynamicClusterNodes", new Object[] { clusterName, defaultWorkSpace });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getDynamicClusterNodes");
        // This delegates fully to the membership policy utility, which decides which nodes
        // qualify.
        return MembershipPolicyConfigUtil.getDynamicClusterNodes(clusterName, defaultWorkSpace);
    }

    /**
     * Returns a list of ClusterMember objects for a dynamic cluster
     * 
     * @param clusterName - dynamic cluster name
     * 
     * @return - List of ClusterMember objects for a dynamic cluster
     * @throws IOException - if there is an IO error accessing a dynamic
     *             cluster resource.
     * @throws DynamicClusterNotFoundException -
     *             on attempt to access a dynamic cluster not defined in this
     *             cell or cluster.
     * 
     */
    public static List getDynamicClusterMembers(String clusterName) throws IOException,
    DynamicClusterNotFoundException {
        // An empty node name means no node filter, so every member is returned.
        return getDynamicClusterMembersOnNode(clusterName, "");
    }

    /**
     * Returns a list of ClusterMember objects for a dynamic cluster on a
     * specified node.
     * 
     * @param clusterName - dynamic cluster name
     * @param nodeName - node name
     * 
     * @return list of ClusterMember objects for a dynamic cluster on a
     *         specified node, or all nodes if nodeName is null
     * @throws IOException - if there is an IO error accessing a dynamic
     *             cluster resource.
     * @throws DynamicClusterNotFoundException - on attempt to access a dynamic cluster not defined in this
     *             cell or cluster.
     */
    public static List getDynamicClusterMembersOnNode(String clusterName, String nodeName)
            throws IOException, DynamicClusterNotFoundException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getDynamicClusterMembersOnNode", new Object[] { clusterName, nodeName });

        AdminService adminService = AdminServiceFactory.getAdminService();
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getDynamicClusterMembersOnNode");

        // The cell of this process is used. Passing a cell name to the two-argument form is not
        // possible through this path.
        return getDynamicClusterMembersOnNode(adminService.getCellName(), clusterName,
                nodeName);
    }

    /**
     * Returns a list of ClusterMember objects for a dynamic cluster on a
     * specified node.
     * 
     * @param cellName - the name of the cell that the dynamic cluster belongs
     *            to
     * @param clusterName - dynamic cluster name
     * @param nodeName - node name
     * 
     * @return list of ClusterMember objects for a dynamic cluster on a
     *         specified node, or all nodes if nodeName is null
     * @throws IOException - if there is an IO error accessing a dynamic
     *             cluster resource.
     * @throws DynamicClusterNotFoundException - on attempt to access a dynamic cluster not defined in this
     *             cell or cluster.
     */
    public static List getDynamicClusterMembersOnNode(String cellName, String clusterName,
            String nodeName)
            throws IOException, DynamicClusterNotFoundException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getDynamicClusterMembersOnNode", new Object[] { cellName, clusterName,
                    nodeName });

        final String METHOD_NAME = "getDynamicClusterMembersOnNode";
        String clusterNameT = clusterName;
        List result = new ArrayList();
        // Getting DynamicCluster Object from "dynamic cluster" context
        DynamicCluster dc = getDynamicClusterWithCellName(cellName, clusterName);
        // An unknown dynamic cluster gives an empty list, not DynamicClusterNotFoundException.
        if (dc == null) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Couldn't find dynamic cluster");
            }
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, METHOD_NAME, result);
            }
            return result;
        }
        ServerCluster serverCluster = null;
        List members = new ArrayList();
        String serverType = dc.getServerType();
        // A null, empty or APPLICATION_SERVER type means members are kept in the ordinary
        // cluster.xml of the same name. Any other server type keeps its members in the dynamic
        // cluster object itself.
        if (serverType == null || serverType.length() < 1 ||
                serverType.equals("APPLICATION_SERVER")) {

            // Getting ServerCluster Object from "cluster" context (whose
            // ServerType embedded to serverCluster object indicates that cluster
            // is static or xd container based cluster(Odc) or not
            serverCluster = getServerCluster(cellName, clusterNameT);
            // A dynamic cluster of application server type with no matching cluster.xml gives an
            // empty list.
            if (serverCluster == null) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Couldn't find cluster");
                }
                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, METHOD_NAME, result);
                }
                return result;
            }
            members = serverCluster.getMembers();
        } else {
            members = dc.getMembers();
        }
        // A null or empty node name returns all members. Otherwise only members whose node name
        // matches exactly are kept.
        if (nodeName != null && nodeName.length() >= 1) {
            Iterator i = null;
            i = members.iterator();

            while (i.hasNext()) {
                ClusterMember cm = (ClusterMember) i.next();
                if (cm.getNodeName().equals(nodeName)) {
                    result.add(cm);
                }
            }
        } else {
            // A fresh list is returned, so callers can change it without touching the model's
            // member list.
            result.addAll(members);
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, METHOD_NAME, result);
        return result;
    }

    /**
     * Returns a list of ClusterMember objects for a dynamic cluster on a
     * specified node.
     * 
     * @param clusterName - dynamic cluster name
     * @param nodeName - node name
     * @param defaultWorkSpace - name for the default workspace
     * 
     * @return list of ClusterMember objects for a dynamic cluster on a
     *         specified node, or all nodes if nodeName is null
     * @throws WorkSpaceException - if there is an WorkSpace error accessing a dynamic
     *             cluster resource.
     * @throws IOException - if there is an IO error accessing a dynamic
     *             cluster resource.
     * @throws DynamicClusterNotFoundException - on attempt to access a dynamic cluster not defined in this
     *             cell or cluster.
     */
    public static List getDynamicClusterMembersOnNode(String clusterName, String nodeName,
            WorkSpace defaultWorkSpace)
            throws WorkSpaceException, IOException, DynamicClusterNotFoundException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getDynamicClusterMembersOnNode", new Object[] { clusterName, nodeName,
                    defaultWorkSpace });

        AdminService adminService = AdminServiceFactory.getAdminService();
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getDynamicClusterMembersOnNode");

        // This resolves this process's cell and then reads through the given workspace.
        return getDynamicClusterMembersOnNode(adminService.getCellName(), clusterName, nodeName,
                defaultWorkSpace);
    }

    /**
     * Returns a list of ClusterMember objects for a dynamic cluster on a
     * specified node.
     * 
     * @param cellName - the name of the cell that the dynamic cluster belongs
     *            to
     * @param clusterName - dynamic cluster name
     * @param nodeName - node name
     * @param defaultWorkSpace - name for the default workspace
     * 
     * @return list of ClusterMember objects for a dynamic cluster on a
     *         specified node, or all nodes if nodeName is null
     * @throws WorkSpaceException - if there is an WorkSpace error accessing a dynamic
     *             cluster resource.
     * @throws IOException - if there is an IO error accessing a dynamic
     *             cluster resource.
     * @throws DynamicClusterNotFoundException - on attempt to access a dynamic cluster not defined in this
     *             cell or cluster.
     */
    public static List getDynamicClusterMembersOnNode(String cellName, String clusterName,
            String nodeName,
            WorkSpace defaultWorkSpace)
            throws WorkSpaceException, IOException, DynamicClusterNotFoundException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getDynamicClusterMembersOnNode", new Object[] { cellName, clusterName,
                    nodeName, defaultWorkSpace });

        final String METHOD_NAME = "getDynamicClusterMembersOnNode";
        String clusterNameT = clusterName;
        List result = new ArrayList();
        List members = new ArrayList();
        ServerCluster sc = null;
        SecurityHelper.Subject oldSubject = null;
        try {
            // With security on, the workspace read runs under server credentials. The finally
            // block below restores the caller's subject on every exit path, including the early
            // returns.
            if (SecurityContext.isSecurityEnabled()) {
                oldSubject = SecurityHelper.pushServerCredentials();
            }
            // Unlike the repository form, this reads the dynamic cluster from the workspace, so
            // unsaved changes are seen.
            DynamicCluster dc = DynamicClusterConfigManagerHelper.getDynamicCluster(
                    DynamicClusterConfigManagerHelper.getDynamicClusterResource(cellName, clusterName,
                            defaultWorkSpace));
            if (dc == null) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Couldn't find dynamic cluster");
                }
                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, METHOD_NAME, result);
                }
                return result;
            }

            String serverType = dc.getServerType();
            // Same split as the repository form: application server clusters take their members
            // from the workspace's cluster.xml, other types from the dynamic cluster.
            if (serverType == null || serverType.length() < 1 ||
                    serverType.equals("APPLICATION_SERVER")) {

                sc = getServerCluster(cellName, clusterNameT, defaultWorkSpace);
                if (sc == null) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Couldn't find cluster");
                    }
                    if (tc.isEntryEnabled()) {
                        Tr.exit(tc, METHOD_NAME, result);
                    }
                    return result;
                }
                members = sc.getMembers();
            } else {
                // dynamic cluster
                members = dc.getMembers();
            }
            // A null or empty node name means all members. Otherwise the node name must match
            // exactly.
            if (nodeName != null && nodeName.length() >= 1) {
                List myList = null;
                myList = members;

                Iterator i = null;
                i = myList.iterator();

                while (i.hasNext()) {
                    ClusterMember cm = (ClusterMember) i.next();
                    if (cm.getNodeName().equals(nodeName)) {
                        result.add(cm);
                    }
                }
            } else {
                result.addAll(members);
            }
        } finally {
            // The pop runs only if a push happened, so a caller without security enabled is left
            // untouched.
            if (oldSubject != null) {
                SecurityHelper.popServerCredentials(oldSubject);
            }
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, METHOD_NAME, result);
        return result;
    }

    /**
     * Get the members of the dynamic cluster for the workspace give
     * 
     * @param clusterName the name of the cluster
     * @param defaultWorkSpace the defaultWorkSpace
     * 
     * @return list of ClusterMember objects for all members in the dynamic cluster
     * @throws WorkSpaceException - if there is an WorkSpace error accessing a dynamic
     *             cluster resource.
     * @throws IOException - if there is an IO error accessing a dynamic
     *             cluster resource.
     * @throws DynamicClusterNotFoundException -
     *             on attempt to access a dynamic cluster not defined in this
     *             cell or cluster.
     * 
     */
    public static List getDynamicClusterMembers(String clusterName, WorkSpace defaultWorkSpace)
            throws WorkSpaceException, IOException, DynamicClusterNotFoundException {
        // A null node name means members on every node.
        return getDynamicClusterMembersOnNode(clusterName, null, defaultWorkSpace);
    }

    /**
     * Returns the name of the dynamic cluster in the given workspace
     * 
     * @param nodeName - node name of a member
     * @param serverName - server name of that member
     * @param defaultWorkSpace - a WorkSpace object
     * 
     * @return the dynamic cluster name
     * 
     */
    public static String getDynamicClusterName(String nodeName, String serverName,
            WorkSpace defaultWorkSpace)
            throws IOException, WorkSpaceException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getDynamicClusterName", new Object[] { nodeName, serverName, });

        String dynamicClusterName = "";
        RepositoryContext dynamicClusterContext = getDynamicClusterContext(nodeName, serverName,
                defaultWorkSpace);
        // An empty string, not null, is returned when no dynamic cluster context is found.
        if (dynamicClusterContext == null) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "getDynamicClusterName - could not find dynamic cluster Context",
                        dynamicClusterName);
            return dynamicClusterName;
        }
        dynamicClusterName = dynamicClusterContext.getName();
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getDynamicClusterName", dynamicClusterName);
        return dynamicClusterName;
    }

    /**
     * Returns list of dynamic clusternames defined in config, for the default
     * cell name
     * 
     * @return list of dynamic clusternames defined in config, for the default
     *         cell name
     */
    public static String[] getDynamicClusterNames() {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getDynamicClusterNames");

        AdminService adminService = AdminServiceFactory.getAdminService();
        String cellName = adminService.getCellName();

        String clusterPath = "cells/" + cellName + "/dynamicclusters/";

        ConfigRepository configRepository = ConfigRepositoryFactory.getConfigRepository();

        // Only four-segment paths such as "cells/c1/dynamicclusters/dc1" are counted. The fourth
        // segment is the cluster name.
        String[] listOfClusters = configRepository.listResourceNames(clusterPath, 2,
                Integer.MAX_VALUE);

        List dynamicClusterNames = new ArrayList();
        for (int i = 0; i < listOfClusters.length; i++) {
            StringTokenizer st = new StringTokenizer(listOfClusters[i], "/");
            if (st.countTokens() == 4) {
                st.nextToken(); // cells
                st.nextToken(); // {name}
                st.nextToken(); // dynamicclusters

                dynamicClusterNames.add(st.nextToken());
            }
        }

        String[] array = null;
        // An empty result is returned as a zero-length array, never null.
        if (dynamicClusterNames.size() > 0) {
            array = (String[]) dynamicClusterNames.toArray(new String[dynamicClusterNames.size()]);
        } else {
            array = new String[0];
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getDynamicClusterNames", array);

        return array;
    }

    /**
     * Returns list of dynamic clusternames defined in the given workspace object
     * 
     * @param defaultWorkSpace - a WorkSpace object
     * @return list of dynamic clusternames defined in the given workspace object
     * @throws WorkSpaceException
     */
    public static String[] getDynamicClusterNames(WorkSpace defaultWorkSpace)
            throws WorkSpaceException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getDynamicClusterNames", defaultWorkSpace);

        AdminService adminService = AdminServiceFactory.getAdminService();
        String cellName = adminService.getCellName();

        // This looks up the cell context for this process's cell in the workspace and lists its
        // dynamic cluster child contexts by type.
        RepositoryContext cellContext = defaultWorkSpace.findContext("cells/" +
                cellName);
        RepositoryContextType type = RepositoryMetaDataFactory.getRepositoryMetaData()
                .getContextType("dynamicclusters");
        // The names come from the context names, so they match directory names in the workspace.
        Collection listOfClusters = cellContext.findContext(type);
        List dynamicClusterNames = new ArrayList();
        Iterator iter = null;
        if (listOfClusters != null && listOfClusters.size() > 0) {
            for (iter = listOfClusters.iterator(); iter.hasNext();) {
                dynamicClusterNames.add(((RepositoryContext) (iter.next())).getName());
            }
        }

        String[] array = null;
        if (dynamicClusterNames.size() > 0) {
            array = (String[]) dynamicClusterNames.toArray(new String[dynamicClusterNames.size()]);
        } else {
            array = new String[0];
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getDynamicClusterNames", array);

        return array;
    }

    /**
     * Returns array of dynamic clusternames defined in the given workspace object filtered wrt
     * isolation groupName
     * 
     * @param defaultWorkSpace - a WorkSpace object
     * @param groupName - the isolation group name
     * @return list of dynamic clusternames defined in the given workspace object
     */
    public static String[] getDynamicClusterNames(WorkSpace defaultWorkSpace, String groupName) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getDynamicClusterNames", new Object[] { defaultWorkSpace, groupName });

        List dynamicClusterNames = new ArrayList();
        try {
            DynamicClusterConfigManagerImpl configManager = (DynamicClusterConfigManagerImpl) DynamicClusterConfigManagerFactory
                    .getDynamicClusterConfigManager();
            // Each dynamic cluster's isolation group is looked up through the config manager for
            // the same workspace.
            String dynamicClusters[] = getDynamicClusterNames(defaultWorkSpace);
            int size = dynamicClusters.length;
            for (int i = 0; i < size; i++) {
                String isolationgroup = configManager.getIsolationGroup(dynamicClusters[i],
                        defaultWorkSpace);
                // An empty isolation group is treated as the cell name. Passing the cell name as
                // groupName therefore selects every cluster without an explicit group.
                if (isolationgroup.equals("")) {
                    isolationgroup = AdminServiceFactory.getAdminService().getCellName();
                }

                // Only an exact, case-sensitive match on a non-empty group name is kept.
                if ((groupName.equals(isolationgroup)) && (!isolationgroup.equals(""))) {
                    dynamicClusterNames.add(dynamicClusters[i]);
                }
            }
        } catch (WorkSpaceException wse) {
            Tr.error(tc, "WorkSpaceException encountered: " + wse);
        } catch (IOException ioe) {
            Tr.error(tc, "IOException encountered: " + ioe);
        } catch (DynamicClusterNotFoundException de) {
            Tr.error(tc, "DynamicClusterNotFoundException encountered: " + de);
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getDynamicClusterNames", dynamicClusterNames);

        return listAsStringArray(dynamicClusterNames);
    } // getDynamicClusterNames

    /**
     * Returns the list as a String array
     * 
     * @param list - list to be converted
     * @return the list as a string array
     */
    public static String[] listAsStringArray(List list) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "listAsStringArray", list);

        String[] array = null;
        // An empty list gives a zero-length array rather than null. A null list is not accepted.
        if (list.size() > 0) {
            array = (String[]) list.toArray(new String[list.size()]);
        } else {
            array = new String[0];
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "listAsStringArray", array);

        return array;
    }

    /**
     * Returns list of clusters defined in config, for the default cell name
     * 
     * @param defaultWorkSpace - a WorkSpace object
     * @return list of cluster names defined in config, for the default cell
     *         name
     * @throws WorkSpaceException
     */
    public static String[] getClusterNames(WorkSpace defaultWorkSpace)
            throws WorkSpaceException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getClusterNames", defaultWorkSpace);

        AdminService adminService = AdminServiceFactory.getAdminService();
        String cellName = adminService.getCellName();

        // Cluster contexts are listed from this process's cell in the workspace. Both static and
        // dynamic clusters have such contexts.
        RepositoryContext cellContext = defaultWorkSpace.findContext("cells/" +
                cellName);
        RepositoryContextType type = RepositoryMetaDataFactory.getRepositoryMetaData()
                .getContextType("clusters");

        Collection listOfClusters = cellContext.findContext(type);
        List clusterNames = new ArrayList();
        Iterator iter = null;
        if (listOfClusters != null && listOfClusters.size() > 0) {
            for (iter = listOfClusters.iterator(); iter.hasNext();) {
                clusterNames.add(((RepositoryContext) (iter.next())).getName());
            }

        }
        String[] array = null;
        if (clusterNames.size() > 0) {
            array = (String[]) clusterNames.toArray(new String[clusterNames.size()]);
        } else {
            array = new String[0];
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getClusterNames", array);

        return array;
    }

    /**
     * Returns list of only static cluster names.
     * 
     * @param defaultWorkSpace
     * 
     * @return Array of static cluster names.
     */
    public static ArrayList listStaticClusterNames(WorkSpace defaultWorkSpace) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "listStaticClusterNames", defaultWorkSpace);
        }

        ArrayList staticClusters = new ArrayList();
        try {
            // The list starts from all cluster contexts and drops every name that also has a
            // dynamic cluster context. The removal compares names exactly.
            ArrayList clusters = new ArrayList(Arrays.asList(getClusterNames(defaultWorkSpace)));
            ArrayList dynamicClusters = new ArrayList(Arrays.asList(
                    getDynamicClusterNames(defaultWorkSpace)));
            clusters.removeAll(dynamicClusters);

            if (clusters.size() > 0) {
                String cluster = null;
                Iterator clusterIter = clusters.iterator();
                while (clusterIter.hasNext()) {
                    cluster = (String) clusterIter.next();
                    // A remaining name is kept only if its cluster.xml says it is an application
                    // server cluster. Other cluster types are dropped.
                    if (isWASStaticCluster(cluster, defaultWorkSpace)) {
                        staticClusters.add(cluster);
                    }
                }
            }
        } catch (Exception e) {
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "listStaticClusterNames", staticClusters);
        }

        return staticClusters;
    }

    /**
     * Returns list of clusters defined in config, for a given cell name
     * 
     * @param cellName
     * @param defaultWorkSpace - a WorkSpace object
     * @return list of cluster names defined in config
     *         name
     * @throws WorkSpaceException
     */
    public static String[] getClusterNames(String cellName, WorkSpace defaultWorkSpace)
            throws WorkSpaceException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getClusterNames", new Object[] { cellName, defaultWorkSpace });

        // Unlike the one-argument form, the cell here is the caller's, not this process's.
        RepositoryContext cellContext = defaultWorkSpace.findContext("cells/" +
                cellName);
        RepositoryContextType type = RepositoryMetaDataFactory.getRepositoryMetaData()
                .getContextType("clusters");

        Collection listOfClusters = cellContext.findContext(type);
        List clusterNames = new ArrayList();
        Iterator iter = null;
        if (listOfClusters != null && listOfClusters.size() > 0) {
            for (iter = listOfClusters.iterator(); iter.hasNext();) {
                clusterNames.add(((RepositoryContext) (iter.next())).getName());
            }

        }

        String[] array = null;
        if (clusterNames.size() > 0) {
            array = (String[]) clusterNames.toArray(new String[clusterNames.size()]);
        } else {
            array = new String[0];
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getClusterNames", array);

        return array;
    }

    /**
     * Returns list of clusters defined in config, for the default cell name
     * 
     * @param defaultWorkSpace - a WorkSpace object
     * @return a collection of all the dynamic clusters
     * @throws WorkSpaceException
     */
    public static Collection getDynamicClusters(WorkSpace defaultWorkSpace)
            throws WorkSpaceException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getDynamicClusters", new Object[] { defaultWorkSpace });

        AdminService adminService = AdminServiceFactory.getAdminService();
        String cellName = adminService.getCellName();
        RepositoryContext cellContext = defaultWorkSpace.findContext("cells/" +
                cellName);
        Collection listOfClusters;
        // The context must exist and carry exactly the cell's name. Otherwise an empty list is
        // returned.
        if (cellContext != null &&
                cellContext.getName().equals(cellName)) {
            RepositoryContextType type = RepositoryMetaDataFactory.getRepositoryMetaData()
                    .getContextType("dynamicclusters");
            listOfClusters = null;
            // If the metadata has no "dynamicclusters" context type, an empty list is returned
            // instead of querying.
            if (type == null) {
                ArrayList array = new ArrayList();
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "getDynamicClusters - DynamicClusterType not found", array);

                return array;
            }

            // This collection comes straight from the workspace and may be null, unlike the empty
            // lists returned on the early exits.
            listOfClusters = cellContext.findContext(type);
        } else {
            ArrayList array = new ArrayList();
            if (tc.isEntryEnabled())
                Tr.exit(tc, "getDynamicClusters - cellContext not found ", array);
            return array;
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getDynamicClusters", listOfClusters);

        return listOfClusters;
    }

    /**
     * Returns list of clusters defined in config for the specified isolation group and for the current cell
     * 
     * @param defaultWorkSpace - a WorkSpace object
     * @return a collection of all the dynamic clusters
     * @throws WorkSpaceException
     */
    public static Collection getDynamicClusters(String isolationGroupName, WorkSpace defaultWorkSpace)
            throws WorkSpaceException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getDynamicClusters", new Object[] { isolationGroupName, defaultWorkSpace });

        Collection dcList = new ArrayList();
        // A null group or workspace gives an empty list rather than an exception.
        if (isolationGroupName == null || defaultWorkSpace == null) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "getDynamicClusters - required parameters cannot be null", dcList);

            return dcList;
        }

        AdminService adminService = AdminServiceFactory.getAdminService();
        String cellName = adminService.getCellName();
        RepositoryContext cellContext = defaultWorkSpace.findContext("cells/" +
                cellName);
        RepositoryContextType type = null;
        Collection listOfClusters = null;
        RepositoryContext clusterContext = null;
        ServerCluster sc = null;
        if (cellContext != null &&
                cellContext.getName().equals(cellName)) {
            type = RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("dynamicclusters");

            if (type == null) {
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "getDynamicClusters - DynamicClusterType not found", dcList);

                return dcList;
            }

            listOfClusters = cellContext.findContext(type);

            Iterator iter = listOfClusters.iterator();
            String dcIsolationGroupName = null;
            while (iter.hasNext()) {
                clusterContext = (RepositoryContext) iter.next();
                // The isolation group is read from the static cluster.xml that has the same name
                // as the dynamic cluster, not from the dynamic cluster object.
                sc = getServerCluster(clusterContext.getName(), defaultWorkSpace);

                if (sc != null) {
                    dcIsolationGroupName = sc.getNodeGroupName();
                    // Only an exact match on a non-null node group name keeps the context.
                    // Clusters with no cluster.xml are skipped.
                    if (dcIsolationGroupName != null && dcIsolationGroupName.equals(isolationGroupName)) {
                        dcList.add(clusterContext);
                    }
                }
            }
        } else {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "getDynamicClusters - cellContext not found ", dcList);
            return dcList;
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getDynamicClusters", dcList);

        return dcList;
    }

    /**
     * Returns list of templateURIs defined in config, for a particular
     * cluster
     * 
     * @param clusterName
     * @return list of templateURI names defined in config
     *         name
     */
    public static String[] getDynamicClusterTemplateURIs(String clusterName) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getDynamicClusterTemplateURIs", new Object[] { clusterName });

        AdminService adminService = AdminServiceFactory.getAdminService();
        String defaultCell = adminService.getCellName();
        // The path names the template server directory, which has the same name as the cluster.
        // For example, cell c1 and cluster dc1 give "cells/c1/dynamicclusters/dc1/servers/dc1/".
        String clusterPath = "cells/" + defaultCell + "/dynamicclusters/" + clusterName
                + "/servers/" + clusterName + "/";

        ConfigRepository configRepository = ConfigRepositoryFactory.getConfigRepository();

        String[] listOfTemplates = configRepository.listResourceNames(clusterPath, 1, 1);

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getDynamicClusterTemplateURIs", listOfTemplates);

        return listOfTemplates;
    }

    /**
     * Returns the repository path of the named dynamic cluster directory, or "" when none matches
     * exactly. The match is case-sensitive.
     */
    public static String getDynamicClusterURI(String clusterName) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getDynamicClusterURI", clusterName);

        String clusterURIvalue = "";

        AdminService adminService = AdminServiceFactory.getAdminService();
        String defaultCell = adminService.getCellName();
        String clusterPath = "cells/" + defaultCell + "/dynamicclusters/";

        ConfigRepository configRepository = ConfigRepositoryFactory.getConfigRepository();

        String[] listOfClusters = configRepository.listResourceNames(clusterPath, 2,
                Integer.MAX_VALUE);
        for (int i = 0; i < listOfClusters.length; i++) {
            StringTokenizer st = new StringTokenizer(listOfClusters[i], "/");
            if (st.countTokens() == 4) {
                st.nextToken(); // cells
                st.nextToken(); // {name}
                st.nextToken(); // dynamicclusters

                String tmp = st.nextToken();
                if (tmp.equals(clusterName)) {
                    // The whole path is returned, for example "cells/c1/dynamicclusters/dc1", not
                    // just the name.
                    clusterURIvalue = listOfClusters[i];
                    break;
                }
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getDynamicClusterURI", clusterURIvalue);

        return clusterURIvalue;
    }

    /**
     * Returns list of dynamic cluster templates filtered wrt isolationGroup defined in config
     * 
     * @param isolationGroup - the isolation group name
     * @return list of dynamic cluster templates filtered wrt isolationGroup defined in config
     */
    public static String[] getDynamicClusterURIs(String isolationGroup) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getDynamicClusters", new Object[] { isolationGroup });

        String[] dynamicClusterTemplateNames = new String[0];

        String clusterName = null;
        String cellName = null;
        String clusterPath = null;
        int index = 0;
        ServerCluster cluster = null;
        List clusterNames = new ArrayList();
        String groupName = null;

        // These are dynamic cluster directory paths. Each is reduced to its last segment and
        // matched to the cluster.xml of the same name.
        String templateURIs[] = getDynamicClusterURIs();

        int nTemplates = 0;
        if (templateURIs != null && templateURIs.length > 0) {
            AdminService adminService = AdminServiceFactory.getAdminService();
            cellName = adminService.getCellName();
            nTemplates = templateURIs.length;
            for (int i = 0; i < nTemplates; i++) {
                clusterName = templateURIs[i];
                index = clusterName.lastIndexOf('/');
                // For example, "cells/c1/dynamicclusters/dc1" becomes "dc1". A path without "/" is
                // kept whole, because lastIndexOf gives -1 and the substring starts at 0.
                clusterName = clusterName.substring(index + 1, clusterName.length());
                clusterPath = "cells/" + cellName + "/clusters/" + clusterName + "/" + "cluster.xml";
                try {
                    // A read failure is logged and this entry is skipped; the loop goes on with
                    // the next URI.
                    cluster = (ServerCluster) DynamicClusterConfigHelper.getTopLevelWCCMObject(clusterPath);
                } catch (RepositoryException e) {
                    cluster = null;
                    Tr.error(tc, "XADC0017", new Object[] { clusterPath, e });
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "RepositoryException retrievng ServerCluster = "
                                + e.getMessage(), e);
                    }
                } catch (IOException e) {
                    cluster = null;
                    Tr.error(tc, "XADC0017", new Object[] { clusterPath, e });
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "IOException retrievng ServerCluster = " + e.getMessage(), e);
                    }
                }
                if (cluster != null) {
                    groupName = cluster.getNodeGroupName();
                    // Clusters without a node group never match, even when isolationGroup is null.
                    if (groupName != null) {
                        if (groupName.equals(isolationGroup)) {
                            // The full path is collected, not the short name, so the result lists
                            // the same kind of value as getDynamicClusterURIs.
                            clusterNames.add(templateURIs[i]);
                        }
                    }
                }
            }
        }

        // With no matches, the zero-length array created at the start is returned.
        if (clusterNames.size() > 0) {
            dynamicClusterTemplateNames = new String[clusterNames.size()];
            clusterNames.toArray(dynamicClusterTemplateNames);
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getDynamicClusters", dynamicClusterTemplateNames);

        return dynamicClusterTemplateNames;
    } // getDynamicClusterURIs

    /**
     * 
     * @return list of template URIs for dynamic cluster templates
     */
    public static String[] getDynamicClusterURIs() {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getDynamicClusterURIs");

        AdminService adminService = AdminServiceFactory.getAdminService();
        String defaultCell = adminService.getCellName();
        String clusterPath = "cells/" + defaultCell + "/dynamicclusters/";

        ConfigRepository configRepository = ConfigRepositoryFactory.getConfigRepository();

        String[] listOfTemplates = configRepository.listResourceNames(clusterPath, 2, 1);

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getDynamicClusterURIs", listOfTemplates);

        return listOfTemplates;
    }

    /**
     * 
     * @param clusterName
     * @return the maximum heap size in MB
     */
    public static int getMaxHeapSize(String clusterName) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getMaxHeapSize", new Object[] { clusterName });

        String serverURI = null;
        String currentTime = (new StringBuffer("DynamicClusterConfigUtil")).append(
                System.currentTimeMillis()).toString();
        AdminService adminService = AdminServiceFactory.getAdminService();
        String defaultCell = adminService.getCellName();
        // 256 MB is the fallback whenever no template server.xml, no process definition or no JVM
        // entry is found, and also when the configured maximum is 0.
        int returnVal = 256;
        String clusterPath = "cells/" + defaultCell + "/dynamicclusters/" + clusterName;
        try {

            ConfigRepository configRepository = ConfigRepositoryFactory.getConfigRepository();
            String serverPath = clusterPath;
            // This lists every resource under the cluster directory. The first path ending in
            // "server.xml" is taken as the template.
            String[] listOfServers = configRepository.listResourceNames(serverPath, 1,
                    Integer.MAX_VALUE);

            int length = listOfServers.length;
            for (int index = 0; index < length; index++) {
                if (listOfServers[index].endsWith("server.xml")) {
                    serverURI = listOfServers[index];
                    break;
                }
            }

            // A cluster with no template server returns the 256 MB default.
            if (serverURI == null) {
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "getMaxHeapSize - Unable to find server URI",
                            new Integer(returnVal));

                return returnVal;
            }
            Object obj = DynamicClusterConfigHelper.getTopLevelWCCMObject(serverURI);
            Server dcServer = (Server) obj;
            List processDefs = dcServer.getProcessDefinitions();
            // Only the first process definition is read. A template with several process
            // definitions uses the first one's JVM setting.
            ProcessDef processDef = (ProcessDef) processDefs.get(0);
            if (processDef == null) {

                if (tc.isEntryEnabled())
                    Tr.exit(tc, "getMaxHeapSize - Null was returned", new Integer(
                            returnVal));

                return returnVal;
            }
            List processDefContents = processDef.eContents();
            Iterator pdIter = processDefContents.iterator();
            int heapsize = 0;
            boolean found = false;
            while (pdIter.hasNext()) {
                Object depTarget = pdIter.next();
                // The first JVM child of the process definition decides the value, and the loop
                // stops there.
                if (depTarget instanceof JavaVirtualMachine) {
                    heapsize = ((JavaVirtualMachine) depTarget).getMaximumHeapSize();
                    found = true;
                    // A configured maximum of 0 is treated as unset. For example, 0 returns 256,
                    // while 1024 returns 1024.
                    if (heapsize != 0) {
                        returnVal = heapsize;
                    } else {
                        Tr.debug(tc, "getMaxHeapSize - got 0, using default of 256 MB");
                    }
                    break;
                }
            }
            if (tc.isDebugEnabled() && !found) {
                Tr.debug(tc, "getMaxHeapSize - no JavaVirtualMachine found, using default of 256 MB");
            }
        } catch (IOException e) {
            Tr.error(tc, "XADC0017", new Object[] { clusterPath, e });
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "IOException retrievng heapSize = " + e.getMessage(), e);
            }
        } catch (RepositoryException e) {
            Tr.error(tc, "XADC0017", new Object[] { clusterPath, e });
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "RepositoryException retrievng heapSize = " + e.getMessage(), e);
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getMaxHeapSize", new Integer(returnVal));

        return returnVal;
    }

    /**
     * 
     * @param clusterName
     * @return maximum number of dynamic cluster instances allowed
     * @throws IOException
     * @throws DynamicClusterNotFoundException
     */
    public static int getMaxInstances(String clusterName)
            throws DynamicClusterNotFoundException, IOException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getMaxInstances", new Object[] { clusterName });

        DynamicCluster cluster = getDynamicCluster(clusterName);
        // -1 means the dynamic cluster could not be read. Callers can tell this apart from any
        // configured value.
        int returnVal = -1;
        if (cluster != null) {
            returnVal = cluster.getMaxInstances();
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getMaxInstance", new Integer(returnVal));

        return returnVal;
    }

    /**
     * 
     * @param clusterName
     * @return Maximum number of nodes that match the DeploymentPolicy criteria for the cluster
     * @throws IOException
     * @throws DynamicClusterNotFoundException
     */
    public static int getMaxNodes(String clusterName)
            throws DynamicClusterNotFoundException, IOException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getMaxNodes", new Object[] { clusterName });

        DynamicCluster cluster = getDynamicCluster(clusterName);
        // -1 means the dynamic cluster could not be read.
        int returnVal = -1;
        if (cluster != null) {
            returnVal = cluster.getMaxNodes();
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getMaxNodes", new Integer(returnVal));

        return returnVal;
    }

    /**
     * 
     * @param clusterName
     * @return Minimum number of nodes that match the DeploymentPolicy criteria for the cluster
     * @throws IOException
     * @throws DynamicClusterNotFoundException
     */
    public static int getMinNodes(String clusterName)
            throws DynamicClusterNotFoundException, IOException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getMinNodes", new Object[] { clusterName });

        DynamicCluster cluster = getDynamicCluster(clusterName);
        // When the cluster cannot be read, the default of 1 node is returned.
        int returnVal = 1;
        if (cluster != null) {
            returnVal = cluster.getMinNodes();
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getMinNodes", new Integer(returnVal));

        return returnVal;
    }

    /**
     * 
     * @param clusterName
     * @return minimum number of dynamic cluster instances allowed
     * @throws IOException
     * @throws DynamicClusterNotFoundException
     */
    public static int getMinInstances(String clusterName)
            throws DynamicClusterNotFoundException, IOException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getMinInstances", new Object[] { clusterName });

        DynamicCluster cluster = getDynamicCluster(clusterName);
        // When the cluster cannot be read, the default of 1 instance is returned.
        int returnVal = 1;
        if (cluster != null) {
            returnVal = cluster.getMinInstances();
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getMinInstances", new Integer(returnVal));

        return returnVal;
    }

    /**
     * 
     * @param clusterName
     * @return the server inactivity time for the dynamic cluster
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public static int getServerInactivityTime(String clusterName)
            throws DynamicClusterNotFoundException, IOException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getServerInactivityTime", new Object[] { clusterName });

        DynamicCluster cluster = getDynamicCluster(clusterName);
        // When the cluster cannot be read, 0 is returned.
        int returnVal = 0;
        if (cluster != null) {
            returnVal = cluster.getServerInactivityTime();
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getServerInactivityTime", new Integer(returnVal));

        return returnVal;
    }

    /**
     * 
     * @param clusterName
     * @return the minimum number of servers per node required to add node verticaly
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public static int getNumVerticalInstances(String clusterName)
            throws DynamicClusterNotFoundException, IOException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getNumVerticalInstances", new Object[] { clusterName });

        DynamicCluster cluster = getDynamicCluster(clusterName);
        // When the cluster cannot be read, 0 is returned.
        int returnVal = 0;
        if (cluster != null) {
            returnVal = cluster.getNumVerticalInstances();
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getNumVerticalInstances", new Integer(returnVal));

        return returnVal;
    }

    /**
     * 
     * @param clusterName
     * @return the isolation group for the dynamic cluster
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public static String getIsolationGroup(String clusterName)
            throws DynamicClusterNotFoundException, IOException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getIsolationGroup", new Object[] { clusterName });

        DynamicCluster cluster = getDynamicCluster(clusterName);
        // When the cluster cannot be read, "" is returned. A readable cluster returns whatever the
        // model holds, which may be null.
        String returnVal = "";
        if (cluster != null) {
            returnVal = cluster.getIsolationGroup();
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getIsolationGroup", returnVal);

        return returnVal;
    }

    /**
     * Returns list of isolation Groups defined in config
     * 
     * @param defaultWorkSpace - a WorkSpace object
     * @return list of isolation Groups defined in config
     */
    public static String[] getIsolationGroups(WorkSpace defaultWorkSpace) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getIsolationGroups", defaultWorkSpace);

        List isolationGroupsList = new ArrayList();
        try {
            String dynamicClusterNames[] = getDynamicClusterNames(defaultWorkSpace);
            int size = dynamicClusterNames.length;
            for (int i = 0; i < size; i++) {
                try {
                    // Per-cluster failures are logged and skipped, so one unreadable cluster does
                    // not end the scan.
                    DynamicClusterConfigManagerImpl configManager = (DynamicClusterConfigManagerImpl) DynamicClusterConfigManagerFactory
                            .getDynamicClusterConfigManager();
                    String isolationgroup = configManager.getIsolationGroup(dynamicClusterNames[i],
                            defaultWorkSpace);
                    // Duplicates and empty groups are left out. Unlike the filtered name lookup,
                    // an empty group is not replaced by the cell name here.
                    if (!isolationGroupsList.contains(isolationgroup)) {
                        if (!isolationgroup.equals("")) {
                            if (tc.isDebugEnabled())
                                Tr.debug(tc, "DynamicClusterConfigUtil:getIsolationGroups:add: "
                                        + isolationgroup);
                            isolationGroupsList.add(isolationgroup);
                        }
                    }
                } catch (IOException ioe) {
                    Tr.error(tc, "IOException encountered: " + ioe);
                } catch (DynamicClusterNotFoundException de) {
                    Tr.error(tc, "DynamicClusterNotFoundException encountered: " + de);
                }
            }
        } catch (WorkSpaceException wse) {
            Tr.error(tc, "WorkSpaceException encountered: " + wse);
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getIsolationGroups", isolationGroupsList);

        return listAsStringArray(isolationGroupsList);
    }

    /**
     * 
     * @param clusterName
     * @return The flag that indicates if the dynamic cluster instances can be placed on servers in other cell
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public static String getStrictIsolationEnabled(String clusterName)
            throws DynamicClusterNotFoundException, IOException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getStrictIsolationEnabled", new Object[] { clusterName });

        DynamicCluster cluster = getDynamicCluster(clusterName);
        // The flag is a string. "false" is returned when the cluster cannot be read.
        String returnVal = "false";
        if (cluster != null) {
            returnVal = cluster.getStrictIsolationEnabled();
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getStrictIsolationEnabled", returnVal);

        return returnVal;
    }

    /**
     * Get nodeGroup name for a static cluster
     * 
     * @param clusterName
     * @return NodeGroup name that is part of the dynamic Cluster
     *         MembershipPolicyExpression. It be blank if there is no
     *         NodeGroup in MembershipPolicyExpression.
     */
    public static String getNodeGroupName(String clusterName) throws RuleParserException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getNodeGroupName", clusterName);
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getNodeGroupName");
        // This delegates to the membership policy utility. The result comes from the policy
        // expression, not from cluster.xml.
        return MembershipPolicyConfigUtil.getNodeGroupName(clusterName);
    }

    /**
     * 
     * @param nodeName
     * @param serverName
     * @param defaultWorkSpace - a WorkSpace object
     * 
     * @return node group name or "" if one is not found
     */
    public static String getNodeGroupName(String nodeName, String serverName,
            WorkSpace defaultWorkSpace)
            throws IOException, WorkSpaceException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getNodeGroupName", new Object[] { nodeName, serverName });

        String nodeGroupName = "";
        RepositoryContext dynamicClusterContext = getDynamicClusterContext(nodeName, serverName,
                defaultWorkSpace);
        // "" is returned when the server is not in a dynamic cluster known to the workspace.
        if (dynamicClusterContext == null) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "getNodeGroupName - could not find dynamic cluster Context",
                        nodeGroupName);
            return nodeGroupName;
        }
        // The node group is read from the static cluster.xml whose name matches the dynamic
        // cluster context.
        ServerCluster sc = getServerCluster(dynamicClusterContext.getName(), defaultWorkSpace);
        if (sc != null) {

            nodeGroupName = sc.getNodeGroupName();
            if (tc.isEntryEnabled())
                Tr.exit(tc, "getNodeGroupName", nodeGroupName);

            return nodeGroupName;
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getNodeGroupName - could not find serverCluster object", nodeGroupName);

        return nodeGroupName;
    }

    /**
     * Get nodeGroup name for a (dynamic) cluster name
     * 
     * @param clusterName
     * @param defaultWorkSpace - a WorkSpace object
     * 
     * @return node group name or "" if one is not found
     */
    public static String getNodeGroupName(String clusterName, WorkSpace defaultWorkSpace)
            throws IOException, WorkSpaceException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getNodeGroupName", new Object[] { clusterName });

        String nodeGroupName = "";
        RepositoryContext dynamicClusterContext = getDynamicClusterContext(clusterName,
                defaultWorkSpace);
        // The context must carry exactly the requested name. Otherwise "" is returned.
        if (dynamicClusterContext == null ||
                !dynamicClusterContext.getName().equals(clusterName)) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "getNodeGroupName - couldn't find dynamic cluster context",
                        nodeGroupName);

            return nodeGroupName;
        }
        // The node group comes from the cluster.xml of the same name. The result may be null if
        // that cluster has no group set.
        ServerCluster sc = getServerCluster(dynamicClusterContext.getName(), defaultWorkSpace);
        if (sc != null) {
            nodeGroupName = sc.getNodeGroupName();
            if (tc.isEntryEnabled())
                Tr.exit(tc, "getNodeGroupName", nodeGroupName);

            return nodeGroupName;

        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getNodeGroupName - could not find serverCluster object", nodeGroupName);

        return nodeGroupName;
    }

    /**
     * 
     * @return a list of node group names
     */
    public static List getNodeGroupNames() {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getNodeGroupNames");

        AdminService adminService = AdminServiceFactory.getAdminService();
        String cellName = adminService.getCellName();
        ConfigRepository configRepository = ConfigRepositoryFactory.getConfigRepository();
        List listOfNodeGroups = new ArrayList();

        // Only four-segment paths such as "cells/c1/nodegroups/ng1" give a node group name. File
        // paths inside the group directory are skipped.
        String nodeGroups[] = configRepository
                .listResourceNames(new StringBuffer().append("cells/").append(cellName).append(
                        "/nodegroups/").toString(), 2, 1);
        int nlist = nodeGroups.length;
        for (int i = 0; i < nlist; i++) {
            StringTokenizer st = new StringTokenizer(nodeGroups[i], "/");
            if (st.countTokens() == 4) {
                st.nextToken(); // cells
                st.nextToken(); // {name}
                st.nextToken(); // nodegroups
                String nodeGroup = st.nextToken();
                listOfNodeGroups.add(nodeGroup);
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getNodeGroupNames", listOfNodeGroups);
        return listOfNodeGroups;
    }

    /**
     * Get the operational mode for this cluster
     * 
     * @param clusterName
     * @return String - operational mode that overrides the one in the
     *         DeploymentPolicy
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public static String getOperationalMode(String clusterName)
            throws DynamicClusterNotFoundException, IOException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getOperationalMode", new Object[] { clusterName });

        AdminService adminService = AdminServiceFactory.getAdminService();
        String cellName = adminService.getCellName();

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getOperationalMode");

        // This uses this process's cell and reads from the master repository.
        return getOperationalModeWithCellName(cellName, clusterName);
    }

    /**
     * Get the operational mode for this cluster
     * 
     * @param cellName
     * @param clusterName
     * @return String - operational mode that overrides the one in the
     *         DeploymentPolicy
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public static String getOperationalModeWithCellName(String cellName, String clusterName)
            throws DynamicClusterNotFoundException, IOException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getOperationalModeWithCellName", new Object[] { cellName, clusterName });

        String returnVal = "";
        // When the dynamic cluster cannot be read, "" is returned. A readable cluster returns the
        // model value, which may be null.
        DynamicCluster cluster = getDynamicClusterWithCellName(cellName, clusterName);
        if (cluster != null) {
            returnVal = cluster.getOperationalMode();
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getOperationalModeWithCellName", returnVal);

        return returnVal;
    }

    /**
     * 
     * @param clusterName
     * @param defaultWorkSpace - a WorkSpace object
     * 
     * @return String - operational mode that overrides the one in the
     *         DeploymentPolicy
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public static String getOperationalMode(String clusterName, WorkSpace defaultWorkSpace)
            throws DynamicClusterNotFoundException, IOException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getOperationalMode", new Object[] { clusterName, defaultWorkSpace });
        String returnVal = "";
        AdminService adminService = AdminServiceFactory.getAdminService();
        String cellName = adminService.getCellName();

        // The workspace argument is not used. The value is read from the master repository copy of
        // dynamiccluster.xml.
        String clusterPath = "cells/" + cellName + "/dynamicclusters/" + clusterName + "/"
                + "dynamiccluster.xml";
        DynamicCluster cluster = null;
        try {
            ConfigRepository configRepository = ConfigRepositoryFactory.getConfigRepository();
            cluster = (DynamicCluster) DynamicClusterConfigHelper.getTopLevelWCCMObject(
                    configRepository.extract(clusterPath));
        } catch (RepositoryException e) {
            Tr.error(tc, "XADC0017", new Object[] { clusterPath, e });
        } catch (IOException e) {
            Tr.error(tc, "XADC0017", new Object[] { clusterPath, e });
        }
        if (cluster != null) {
            returnVal = cluster.getOperationalMode();
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getOperationalMode", returnVal);

        return returnVal;
    }

    public static void syncActiveNodes()
            throws InstanceNotFoundException,
            MBeanException,
            ReflectionException,
            ConnectorException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "syncActiveNodes");

        final String METHOD_NAME = "syncActiveNodes";
        // The sync operation takes one Boolean argument, true, whose type is declared in the
        // matching signature array.
        Object params[] = { new Boolean(true) };
        String signature[] = { "java.lang.Boolean" };
        ObjectName oname = null;

        AdminService adminService = AdminServiceFactory.getAdminService();
        String filter = "WebSphere:*,type=DeploymentManager";
        if (adminService.getProcessType().equals("DeploymentManager")) {
            oname = MbeanHelper.getHelper().getMBean(filter);
            if (oname != null) {
                adminService.invoke(oname, METHOD_NAME, params, signature);
            }
        } else {
            // Outside the deployment manager, the call goes through the deployment manager's admin
            // client. The first MBean that matches the filter receives the invoke.
            try {
                AdminClient ac = adminService.getDeploymentManagerAdminClient();
                ObjectName mbeansQuery = new ObjectName(filter);
                Set names = ac.queryNames(mbeansQuery, null);
                // With no matching MBean, nothing is invoked and no error is raised.
                if (names != null && names.size() > 0) {
                    oname = (ObjectName) names.iterator().next();
                    ac.invoke(oname, METHOD_NAME, params, signature);
                }
            } catch (AdminException e) {
                Tr.error(tc, "XADC0018", e);
            } catch (MalformedObjectNameException e) {
                Tr.error(tc, "XADC0018", e);
            }

        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "syncActiveNodes");
    }

    /**
     * Is this an XD node?
     * 
     * @param nodeName
     *                in the default cell
     * @param defaultWorkSpace
     * @return true if the node reports an XD product version
     */
    public static boolean isXDNode(String nodeName, WorkSpace defaultWorkSpace) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "isXDNode", new Object[] { nodeName, defaultWorkSpace });
        }

        String cellName = AdminServiceFactory.getAdminService().getCellName();
        ManagedObjectMetadataAccessor mda = null;
        Properties props = null;
        try {
            // The metadata accessor is scoped to this process's cell through the "local.cell"
            // property.
            props = new Properties();
            props.setProperty("local.cell", cellName);
            mda = ManagedObjectMetadataAccessorFactory.createAccessor(props);
        } catch (AdminException e) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Admin Exception found, assuming node is not XD");
            }
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "isXDNode", Boolean.FALSE);
            }
            return false;
        }

        try {
            XDMetadataHelper mdh = new XDMetadataHelper(mda);
            // Any version the lookup returns counts as XD. Only an AdminException makes the node
            // non-XD, and the value itself is not checked.
            String nodeXDVersion = mdh.getXDProductVersion(nodeName);
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "isXDNode", Boolean.TRUE);
            }
            return true;
        } catch (AdminException e) {
            // no XD version available, so the node is not an XD node
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "isXDNode", Boolean.FALSE);
        }
        return false;

    }

    /**
     * Is this a supported XD node?
     * 
     * @param nodeName
     * @return true if the node is supported XD node, false otherwise.
     */
    public static boolean isSupportedXDNode(String nodeName) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "isSupportedXDNode", new Object[] { nodeName });
        }

        boolean isSupportedXDNode = false;
        String cellName = AdminServiceFactory.getAdminService().getCellName();
        // The XD major version must be at least 6. A node reporting 0, which means no parsable XD
        // version, always fails.
        int nodeMajorVersion = 1;
        int supportedXDMajorVersion = 6;

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "The supported XD major version is >= " + supportedXDMajorVersion);
        }

        nodeMajorVersion = getXDMajorVersion(cellName, nodeName);
        if (nodeMajorVersion >= supportedXDMajorVersion) {
            // XD agent nodes pass on the version check alone. Other nodes must also share their
            // effective base version with the deployment manager.
            if (isXDAgent(cellName, nodeName)) {
                isSupportedXDNode = true;
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "nodeName=" + nodeName + " is a XDAgent node");
                }
            } else { // not an XD agent, so the node's base version must match the dmgr's
                // The deployment manager's version is found through its MBean node name. The
                // workspace form below scans serverindex.xml files instead.
                String dmgrVersion = getDmgrBaseProductVersion();
                String nodeVersion = getNodeBaseProductVersion(cellName, nodeName);
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "dmgrVersion=" + dmgrVersion);
                }
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "nodeName=" + nodeName + "  nodeVersion=" + nodeVersion);
                }
                // A null version on either side gives false. See checkNodeVersions.
                isSupportedXDNode = checkNodeVersions(dmgrVersion, nodeVersion);
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "isSupportedXDNode", new Boolean(isSupportedXDNode));
        }
        return isSupportedXDNode;
    }

    /**
     * Is this a supported XD node?
     * 
     * @param cellName
     * @param nodeName
     * @param defaultWorkSpace
     * @return true if the node is supported XD node, false otherwise.
     */
    public static boolean isSupportedXDNode(String cellName, String nodeName,
            WorkSpace defaultWorkSpace) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "isSupportedXDNode", new Object[] { cellName, nodeName,
                    defaultWorkSpace });
        }

        boolean isSupportedXDNode = false;
        int nodeMajorVersion = 1;
        int supportedXDMajorVersion = 6;

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "The supported XD major version is >= " + supportedXDMajorVersion);
        }

        nodeMajorVersion = getXDMajorVersion(cellName, nodeName);
        if (nodeMajorVersion >= supportedXDMajorVersion) {
            // The agent check reads serverindex.xml from the given workspace, not from a temporary
            // one.
            if (isXDAgent(cellName, nodeName, defaultWorkSpace)) {
                isSupportedXDNode = true;
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "nodeName=" + nodeName + " is a XDAgent node");
                }
            } else { // not an XD agent, so the node's base version must match the dmgr's
                // The deployment manager node is located from the workspace's serverindex.xml
                // files.
                String dmgrVersion = getDmgrBaseProductVersion(cellName, defaultWorkSpace);
                String nodeVersion = getNodeBaseProductVersion(cellName, nodeName);
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "dmgrVersion=" + dmgrVersion);
                }
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "nodeName=" + nodeName + "  nodeVersion=" + nodeVersion);
                }
                isSupportedXDNode = checkNodeVersions(dmgrVersion, nodeVersion);
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "isSupportedXDNode", new Boolean(isSupportedXDNode));
        }
        return isSupportedXDNode;
    }

    /**
     * Get the XD product version on this node
     * 
     * @param nodeName
     * @param defaultWorkSpace
     * @return the XD version from the node
     */
    public static String getXDVersion(String nodeName, WorkSpace defaultWorkSpace) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getXDVersion", new Object[] { nodeName, defaultWorkSpace });
        }

        // The return value has three meanings: null when the accessor cannot be created, "" when
        // the node has no XD version, and otherwise the version string.
        String nodeXDVerion = null;
        String cellName = AdminServiceFactory.getAdminService().getCellName();
        ManagedObjectMetadataAccessor mda = null;
        Properties props = null;
        try {
            props = new Properties();
            props.setProperty("local.cell", cellName);
            mda = ManagedObjectMetadataAccessorFactory.createAccessor(props);
        } catch (AdminException e) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Admin Exception found, assuming node is not XD");
            }
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "getXDVersion");
            }
            return null;
        }

        try {
            XDMetadataHelper mdh = new XDMetadataHelper(mda);
            nodeXDVerion = mdh.getXDProductVersion(nodeName);
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "getXDVersion", nodeXDVerion);
            }
            return nodeXDVerion;
        } catch (AdminException e) {
            // no XD version available, so the node is not an XD node
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Node is not an XD node");
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getXDVersion");
        }
        return "";
    }

    /**
     * Get the XD major product version on this node
     * 
     * @param nodeName
     * @return the XD major version from the node
     */
    public static int getXDMajorVersion(String nodeName) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getXDMajorVersion", new Object[] { nodeName });
        }

        String cellName = AdminServiceFactory.getAdminService().getCellName();

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getXDMajorVersion");
        }

        return getXDMajorVersion(cellName, nodeName);
    }

    /**
     * Get the XD major product version on this node
     * 
     * @param cellName name of cell
     * @param nodeName name of node
     * @return the XD major version from the node
     */
    public static int getXDMajorVersion(String cellName, String nodeName) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getXDMajorVersion", new Object[] { cellName, nodeName });
        }

        ManagedObjectMetadataAccessor mda = null;
        Properties props = null;
        // 0 is the "not XD" value. It is returned on accessor failure, a missing version, a lookup
        // error or a non-numeric version.
        int intNodeXDVerion = 0;
        try {
            props = new Properties();
            props.setProperty("local.cell", cellName);
            mda = ManagedObjectMetadataAccessorFactory.createAccessor(props);
        } catch (AdminException e) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Admin Exception found, assuming node is not XD");
            }
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "getXDMajorVersion");
            }
            return intNodeXDVerion;
        }

        try {
            XDMetadataHelper mdh = new XDMetadataHelper(mda);
            String nodeXDVerion = mdh.getNodeMajorVersion(nodeName);
            if (nodeXDVerion != null) {
                // The major version must be a plain integer, such as "7". A value like "7.0" fails
                // to parse, and 0 is returned.
                intNodeXDVerion = Integer.parseInt(nodeXDVerion);
                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "getXDMajorVersion", nodeXDVerion);
                }
                return intNodeXDVerion;
            }
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Node is not an XD node");
            }
        } catch (AdminException e) {
            // no XD version available, so the node is not an XD node
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Node is not an XD node");
            }
        } catch (NumberFormatException e) {
            // unparsable XD version, so the node is treated as not an XD node
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Node is not an XD node");
            }
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getXDMajorVersion");
        }
        return intNodeXDVerion;
    }

    /**
     * Get the base product version on this node
     * 
     * @param nodeName
     * @return the WebSphereVersion from the node
     */
    public static String getNodeBaseProductVersion(String nodeName) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getNodeBaseProductVersion", new Object[] { nodeName });
        }

        String cellName = AdminServiceFactory.getAdminService().getCellName();

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getNodeBaseProductVersion");
        }

        return getNodeBaseProductVersion(cellName, nodeName);
    }

    /**
     * Get the base product version on this node
     * 
     * @param cellName
     *                in the default cell
     * @param nodeName
     * @return the WebSphereVersion from the node
     */

    public static String getNodeBaseProductVersion(String cellName, String nodeName) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getNodeBaseProductVersion", new Object[] { cellName, nodeName });
        }

        ManagedObjectMetadataHelper mdh = null;
        Properties props = null;
        // null is returned when the metadata lookup fails.
        String baseVersion = null;
        try {
            props = new Properties();
            props.setProperty("local.cell", cellName);
            mdh = new ManagedObjectMetadataHelper(
                    ManagedObjectMetadataAccessorFactory.createAccessor(props));
            baseVersion = mdh.getNodeBaseProductVersion(nodeName);
        } catch (AdminException e) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Admin Exception found");
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getNodeBaseProductVersion", baseVersion);
        }
        return baseVersion;
    }

    /**
     * Get the base product version on the Deployment Manager
     * 
     * @return the WebSphereVersion from the node
     */
    public static String getDmgrBaseProductVersion() {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getDmgrBaseProductVersion");
        }

        ManagedObjectMetadataHelper mdh = null;
        Properties props = null;
        String baseVersion = null;
        try {
            AdminService adminService = AdminServiceFactory.getAdminService();
            String cellName = adminService.getCellName();
            props = new Properties();
            props.setProperty("local.cell", cellName);
            mdh = new ManagedObjectMetadataHelper(
                    ManagedObjectMetadataAccessorFactory.createAccessor(props));
            // On a deployment manager process this is its own node. Elsewhere it is found by MBean
            // query, and "" results if none is found.
            String dmgrNodeName = getDeploymentManagerNodeName();
            // The check only guards null. An empty name is passed on to the lookup as is.
            if (dmgrNodeName != null) {
                baseVersion = mdh.getNodeBaseProductVersion(dmgrNodeName);
            }
        } catch (AdminException e) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Admin Exception found");
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getDmgrBaseProductVersion", baseVersion);
        }
        return baseVersion;
    }

    /**
     * Get the base product version on the Deployment Manager
     * 
     * @return the WebSphereVersion from the Deployment Manager
     */
    public static String getDmgrBaseProductVersion(String cellName, WorkSpace defaultWorkSpace) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getDmgrBaseProductVersion", cellName);
        }

        ManagedObjectMetadataHelper mdh = null;
        Properties props = null;
        String baseVersion = null;
        try {
            props = new Properties();
            props.setProperty("local.cell", cellName);
            mdh = new ManagedObjectMetadataHelper(
                    ManagedObjectMetadataAccessorFactory.createAccessor(props));
            // findDmgrNode returns null when no node in the workspace holds a deployment manager
            // server entry.
            String dmgrNodeName = findDmgrNode(defaultWorkSpace);
            if (dmgrNodeName != null) {
                baseVersion = mdh.getNodeBaseProductVersion(dmgrNodeName);
            }
        } catch (AdminException e) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Admin Exception found");
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getDmgrBaseProductVersion", baseVersion);
        }
        return baseVersion;
    }

    /**
     * Get the major version of the Deployment Manager
     * 
     * @return effective node version from the Deployment Manager
     */
    public static String getDmgrMajorProductVersion() {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getDmgrMajorProductVersion");
        }
        String dmgrBaseVersion = getDmgrBaseProductVersion();
        String dmgrMajorVersion = getEffectiveNodeVersion(dmgrBaseVersion);
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getDmgrMajorProductVersion", dmgrMajorVersion);
        }
        return dmgrMajorVersion;
    }

    /**
     * Get the major version of the Deployment Manager
     * 
     * @return effective node version from the Deployment Manager
     */
    public static String getDmgrMajorProductVersion(String cellName, WorkSpace defaultWorkSpace) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getDmgrMajorProductVersion");
        }
        String dmgrBaseVersion = getDmgrBaseProductVersion(cellName, defaultWorkSpace);
        // The same reduction as above, applied to the version found through the workspace.
        String dmgrMajorVersion = getEffectiveNodeVersion(dmgrBaseVersion);
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getDmgrMajorProductVersion", dmgrMajorVersion);
        }
        return dmgrMajorVersion;
    }

    /**
     * Does this group consist of only XD nodes?
     * 
     * @param nodeGroupName
     * @param defaultWorkSpace
     * @return true if only XD nodes are found
     */
    public static boolean onlyXDNodes(String nodeGroupName, WorkSpace defaultWorkSpace) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "onlyXDNodes", new Object[] { nodeGroupName, defaultWorkSpace });
        }

        // Node group members are read through the workspace-bound node group utility.
        NodeGroupXDUtil nodeGroupUtil = NodeGroupXDUtilFactory.getNodeGroupXDUtil(
                defaultWorkSpace);
        String nodeGroupMembers[] = null;
        try {
            nodeGroupMembers = nodeGroupUtil
                    .listNodeGroupMembers(nodeGroupUtil.getNodeGroup(nodeGroupName));
        } catch (NodeGroupNotFoundException e) {
            e.printStackTrace();
        }

        // The method starts at true and turns false on the first non-XD node. The loop still
        // visits every node so that each one is traced.
        boolean onlyXDNodes = true;
        for (int i = 0; nodeGroupMembers != null && i < nodeGroupMembers.length; i++) {
            String node = nodeGroupMembers[i];
            if (isXDNode(node, defaultWorkSpace)) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, node + " is an XD node");
                }
            } else { // found non-XD node
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Non-XD Node found: " + node);
                }
                onlyXDNodes = false;
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "onlyXDNodes", new Boolean(onlyXDNodes));
        }
        return onlyXDNodes;
    }

    /**
     * Remove a cluster member by invoking a
     * TaskCommand, optionally deleting the replicator entry
     * 
     * @param session
     * 
     * @param clusterName
     *            name of the cluster for which we are deleting a member
     * @param serverNode
     *            node name on which the cluster member resides
     * @param serverName
     *            server name of the cluster member
     * @param deleteReplicator
     *            true if need to delete replicator entry, false
     *            otheriwse
     * 
     * @exception throws
     *                exception if problem with command is found
     */

    public static void deleteClusterMember(Session session, String clusterName, String serverNode,
            String serverName,
            boolean deleteReplicator)
            throws Throwable {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "deleteClusterMember", new Object[] { session, clusterName, serverNode,
                    serverName, new Boolean(deleteReplicator) });
        }

        CommandMgr coMgr = CommandMgr.getCommandMgr();
        // The member is removed through the deleteClusterMember admin command, using the caller's
        // config session, so changes land in that session's workspace.
        TaskCommand tCommand = (TaskCommand) coMgr.createCommand("deleteClusterMember");
        tCommand.setConfigSession(session);
        tCommand.setParameter("clusterName", clusterName);
        tCommand.setParameter("memberNode", serverNode);
        tCommand.setParameter("memberName", serverName);
        if (deleteReplicator) {
            // The replicator entry step is set only on request. Otherwise the command uses its own
            // default for that step.
            tCommand.getCommandStep("replicatorEntry").setParameter("deleteEntry", new Boolean("true"));
        }
        tCommand.execute();
        CommandResult result = tCommand.getCommandResult();
        // A failed command is logged and then its own exception is rethrown, so callers see the
        // underlying cause.
        if (!result.isSuccessful()) {
            Tr.error(tc, "Failed to delete cluster member: {0}", result.getException());
            throw result.getException();
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "deleteClusterMember");
        }
    }

    /**
     * Deleting a server by invoking a TaskCommand
     * 
     * @param session
     * 
     * @param serverNode
     *            node name on which the server resides
     * @param serverName
     *            name of the server
     * 
     * @exception throws
     *                exception if problem with command is found
     */
    public static void deleteServer(Session session, String serverNode, String serverName)
            throws Throwable {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "deleteServer", new Object[] { session, serverNode, serverName });
        }

        CommandMgr coMgr = CommandMgr.getCommandMgr();
        // The server is removed through the deleteServer admin command, inside the caller's config
        // session.
        TaskCommand tCommand = (TaskCommand) coMgr.createCommand("deleteServer");
        tCommand.setConfigSession(session);
        tCommand.setParameter("nodeName", serverNode);
        tCommand.setParameter("serverName", serverName);
        tCommand.execute();
        CommandResult result = tCommand.getCommandResult();
        // A failed result is logged and then rethrown as the command's exception.
        if (!result.isSuccessful()) {
            Tr.error(tc, "Failed to delete server: {0}", result.getException());
            throw result.getException();
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "deleteServer");
        }
    }

    /**
     * returns the String value of a custom property
     * 
     * @param dc
     *            dynamic cluster object
     * @param propertyName
     *            name of the property
     * 
     * @return String value of the property
     * 
     */
    public static String getCustomProperty(DynamicCluster dc, String propertyName) {
        // Properties are scanned in list order, and names are compared without regard to case.
        EList propList = dc.getProperties();
        Iterator keys = propList.iterator();

        String propValue = null;
        while (keys.hasNext()) {
            Property nextKey = (Property) keys.next();

            if (tc.isDebugEnabled()) {
                Tr.debug(tc, nextKey.getName() + " " + nextKey.getValue());
            }

            // The loop does not stop at a match, so the last property with a matching name wins.
            // null is returned when none matches.
            if (nextKey.getName().equalsIgnoreCase(propertyName)) {
                propValue = nextKey.getValue();
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getCustomProperty: " + propValue);
        }
        return propValue;
    }

    /**
     * 
     * @return The node name of the Deployment Manager, or "" if it cannot be determined
     */
    public static String getDeploymentManagerNodeName() {
        String dmgrNodeName = "";

        try {
            ObjectName dmgr = new ObjectName("WebSphere:type=DeploymentManager,*");
            AdminService adminService = AdminServiceFactory.getAdminService();
            // On the deployment manager process the local node name is the answer. Elsewhere the
            // first DeploymentManager MBean visible to this process is used.
            if (adminService.getProcessType().equals("DeploymentManager")) {
                dmgrNodeName = adminService.getNodeName();
            } else {

                Set set = adminService.queryNames(dmgr, null);
                if (set != null && set.size() != 0) {
                    Object dm = null;
                    dm = set.iterator().next();
                    if (dm != null) {
                        ObjectNameHelper helper = new ObjectNameHelper();
                        dmgrNodeName = ObjectNameHelper.getNodeName((ObjectName) dm);
                    }

                }
            }
        } catch (Exception e) {
        }

        return dmgrNodeName;
    }

    /**
     * 
     * @return The Deployment Manager's node name
     */
    public static String findDmgrNode(WorkSpace defaultWorkSpace) {
        String filter = "serverindex.xml";
        try {
            // Every node context in the workspace is checked in turn. The first node whose
            // serverindex.xml lists a DEPLOYMENT_MANAGER entry wins.
            Collection coll = defaultWorkSpace.findContext(defaultWorkSpace.getMetaData()
                    .getContextType("nodes"));
            Iterator iter = coll.iterator();
            while (iter.hasNext()) {
                RepositoryContext oContext = (RepositoryContext) iter.next();
                Object obj = null;
                WorkSpaceFile candidate = null;
                try {
                    // A node without a readable serverindex.xml is skipped, not treated as an
                    // error.
                    candidate = oContext.getFile(filter);
                } catch (Throwable e) {
                    candidate = null;
                }
                if (candidate == null) {
                    continue;
                }

                Resource res = oContext.getResourceSet().createResource(URI.createURI(filter));
                res.load(new HashMap());
                // The first root object of serverindex.xml is taken as the ServerIndex.
                obj = res.getContents().get(0);
                ServerIndex oIx = (ServerIndex) obj;

                List entries = oIx.getServerEntries();
                String serverType = "";
                for (int i = 0; i < entries.size(); i++) {
                    ServerEntry serverEntry = (ServerEntry) entries.get(i);
                    serverType = serverEntry.getServerType();
                    // The server type must match exactly. The node name is the last segment of the
                    // context URI, for example "cells/c1/nodes/dm1" gives "dm1".
                    if (serverType.equals("DEPLOYMENT_MANAGER")) {
                        String dirpath = oContext.getURI();
                        String id = dirpath.substring(dirpath.lastIndexOf("/") + 1);
                        id = dirpath.substring(dirpath.lastIndexOf("/") + 1);

                        return id;
                    }
                }
            }

        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /*
     * Does this cluster contain any applications? Returns true if an application
     * or one of its modules is mapped to the given cluster.
     * parms:
     * serverClusterName - The name of the cluster
     * defaultWorkSpace - the workspace to search
     */
    public static boolean containsApplications(String serverClusterName, WorkSpace defaultWorkSpace)
            throws WorkSpaceException {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "containsApplications", new Object[] { serverClusterName,
                    defaultWorkSpace });
        }
        AdminService adminService = AdminServiceFactory.getAdminService();
        String cellName = adminService.getCellName();
        // Applications are found through the workspace, so unsaved deployment changes are seen.
        RepositoryContext cellContext = defaultWorkSpace.findContext("cells/" + cellName);
        RepositoryContextType appType = RepositoryMetaDataFactory.getRepositoryMetaData()
                .getContextType("applications");

        try {

            Collection applications = cellContext.findContext(appType);
            for (Iterator i = applications.iterator(); i.hasNext();) {

                RepositoryContext application = (RepositoryContext) i.next();
                RepositoryContextType appDepType = RepositoryMetaDataFactory.getRepositoryMetaData()
                        .getContextType("deployments");
                // Each application's deployment child contexts are loaded from their
                // deployment.xml.
                List children = application.getChildren(appDepType);

                // iterate children of application
                for (Iterator j = children.iterator(); j.hasNext();) {

                    RepositoryContext appDepRC = (RepositoryContext) j.next();

                    URI uri = URI.createURI("deployment.xml");
                    Resource resD = appDepRC.getResourceSet().createResource(uri);
                    resD.load(new HashMap());
                    // The first root object of deployment.xml is taken as the Deployment.
                    Deployment deployment = (Deployment) resD.getContents().get(0);
                    ApplicationDeployment appDeployment = (ApplicationDeployment) deployment
                            .getDeployedObject();

                    // Application is directly mapped to the serverCluster
                    EList appMappings = appDeployment.getTargetMappings();
                    Iterator appIterator = appMappings.iterator();
                    while (appIterator.hasNext()) {

                        DeploymentTargetMapping dtm = (DeploymentTargetMapping) appIterator.next();
                        // Only clustered targets count. A name match on a server target does not
                        // report the cluster as in use.
                        if (dtm.getTarget() instanceof ClusteredTarget) {
                            if (dtm.getTarget().getName().equals(serverClusterName)) {
                                return true;
                            }
                        }
                    } // while

                    // If not found so far, iterate on rest of module deployments
                    Iterator mIterator = appDeployment.getModules().iterator();
                    while (mIterator.hasNext()) {

                        ModuleDeployment md = (ModuleDeployment) mIterator.next();
                        Iterator mdmIterator = md.getTargetMappings().iterator();
                        while (mdmIterator.hasNext()) {

                            DeploymentTargetMapping dtm1 = (DeploymentTargetMapping) mdmIterator
                                    .next();
                            if (dtm1.getTarget() instanceof ClusteredTarget) {
                                if (dtm1.getTarget().getName().equals(serverClusterName)) {
                                    return true;
                                }
                            }
                        } // while (module dependency mappings)
                    } // while (module deployments)
                } // while (application deployments)
            } // while(applications)
        } catch (Exception e) {
            Tr.error(tc, "WUDC_UNKNOWN_ERROR", new Object[] { e });
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "containsApplications", Boolean.FALSE);
        }
        return false;
    }

    /**
     * Check if nodegroup contains XD node
     * 
     * @param groupName
     * @param defaultWorkSpace
     * @return true if nodegroup contains any XD node
     */
    public static boolean isNodeGroupHasXDNode(String groupName, WorkSpace defaultWorkSpace) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "isNodeGroupHasXDNode", new Object[] { groupName, defaultWorkSpace });
        }
        boolean oneXDNode = false;
        NodeGroupXDUtil nodeGroupUtil =
                NodeGroupXDUtilFactory.getNodeGroupXDUtil(defaultWorkSpace);

        String nodeGroupMembers[] = null;
        try {
            nodeGroupMembers = nodeGroupUtil
                    .listNodeGroupMembers(nodeGroupUtil.getNodeGroup(groupName));
        } catch (NodeGroupNotFoundException e) {
            e.printStackTrace();
        }

        String dmgrNode = "";
        // An unknown or empty node group gives false without any version checks.
        if (nodeGroupMembers != null && nodeGroupMembers.length > 0) {

            // The deployment manager node is found by MBean query here. The workspace form below
            // scans serverindex.xml instead.
            dmgrNode = getDeploymentManagerNodeName();

            if (dmgrNode == null) {
                dmgrNode = "";
            }
            for (int i = 0; i < nodeGroupMembers.length; i++) {

                String node = nodeGroupMembers[i];
                // The deployment manager's node is never counted as an XD node, even if it reports
                // an XD version.
                if (node.equals(dmgrNode)) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Node " + node
                                + " is a Deployment Manager node, it is not an XD node");
                    }
                } else {
                    // The loop stops at the first supported XD node. Only one is needed for true.
                    if (isSupportedXDNode(node)) {
                        oneXDNode = true;
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "Node " + node + " is a XD node");
                        }
                        break;
                    } else {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "Node " + node + " is not a XD node"
                                    + " or with the older base node version");
                        }
                    }
                }

            }
        } else {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "NodeGroup " + groupName + " does not have any members");
            }
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "isNodeGroupHasXDNode", new Boolean(oneXDNode));
        }
        return oneXDNode;
    }

    /**
     * Check if nodesList contains XD node
     * 
     * @param cellName
     * @param nodesList
     * @param defaultWorkSpace
     * @return true if nodesList contains any XD node
     */
    public static boolean isNodesListHasXDNode(String cellName, String[] nodesList,
            WorkSpace defaultWorkSpace) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "isNodesListHasXDNode", new Object[] { cellName, nodesList,
                    defaultWorkSpace });
        }
        boolean oneXDNode = false;

        String dmgrNode = "";
        if (nodesList != null && nodesList.length > 0) {

            // The deployment manager node is found from the workspace. A null result becomes "" so
            // that the equals check below is safe.
            dmgrNode = findDmgrNode(defaultWorkSpace);

            if (dmgrNode == null) {
                dmgrNode = "";
            }
            for (int i = 0; i < nodesList.length; i++) {

                String node = nodesList[i];
                // The deployment manager node is skipped. A name in the list that is "" would also
                // match the empty fallback and be skipped.
                if (node.equals(dmgrNode)) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Node " + node
                                + " is a Deployment Manager node, it is not an XD node");
                    }
                } else {
                    // The first node that passes the supported-XD check ends the loop with true.
                    if (isSupportedXDNode(cellName, node, defaultWorkSpace)) {
                        oneXDNode = true;
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "Node " + node + " is a XD node");
                        }
                        break;
                    } else {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "Node " + node + " is not a XD node"
                                    + " or with the older base node version");
                        }
                    }
                }

            }
        } else {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "NodesList does not have any nodes");
            }
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "isNodesListHasXDNode", new Boolean(oneXDNode));
        }
        return oneXDNode;
    }

    /**
     * Check if nodegroup contains only zOS nodes
     * 
     * @param groupName
     * @param defaultWorkSpace
     * @return true if nodegroup contains only zOS nodes
     */
    public static boolean isZosNodeGroup(String groupName, WorkSpace defaultWorkSpace) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "isZosNodeGroup", new Object[] { groupName, defaultWorkSpace });
        }

        boolean isZosNodeGroup = false;

        // Null, empty or the literal "(none)" all mean no node group, and the answer is false.
        if ((groupName == null) || (groupName.length() <= 0) || (groupName.equals("(none)"))) {
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "isZosNodeGroup", new Boolean(isZosNodeGroup));
            }
            return false;
        }

        try {
            // The session is built from the workspace's user name and is passed to the node group
            // helper queries.
            Session session = new Session(defaultWorkSpace.getUserName(), true);
            ConfigService cs = ConfigServiceFactory.getConfigService();
            // Order matters: any zOS node makes the group zOS. Otherwise any distributed node
            // makes it non-zOS. A group with neither falls back on the platform this process runs
            // on.
            if (NodeGroupHelper.hasZosNode(session, cs, groupName)) {
                isZosNodeGroup = true;
            } else if (NodeGroupHelper.hasDistributedNode(session, cs, groupName)) {
                isZosNodeGroup = false;
            } else {
                if (XDPlatformHelper.isZOS())
                    isZosNodeGroup = true;
                else
                    isZosNodeGroup = false;
            }
        } catch (Exception e) {
            Tr.error(tc, "Exception received in isZosNodeGroup()" + e.toString());
            isZosNodeGroup = false;
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "isZosNodeGroup", new Boolean(isZosNodeGroup));
        }
        return isZosNodeGroup;
    }

    /**
     * Check if the node is zOS node
     * 
     * @param nodeName
     * @return true if node is zOS node
     */
    public static boolean isZosNode(String nodeName) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "isZosNode", new Object[] { nodeName });
        }

        String cellName = AdminServiceFactory.getAdminService().getCellName();

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "isZosNode");
        }

        return isZosNode(cellName, nodeName);
    }

    /**
     * Check if the node is zOS node
     * 
     * @param cellName
     * @param nodeName
     * @return true if node is zOS node
     */
    public static boolean isZosNode(String cellName, String nodeName) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "isZosNode", new Object[] { cellName, nodeName });
        }

        ManagedObjectMetadataHelper mdh = null;
        Properties props = null;
        boolean isZosNode = false;
        try {
            props = new Properties();
            props.setProperty("local.cell", cellName);
            mdh = new ManagedObjectMetadataHelper(
                    ManagedObjectMetadataAccessorFactory.createAccessor(props));
            // The node's platform comes from managed object metadata scoped to the given cell. Any
            // failure gives false.
            isZosNode = mdh.isNodeZOS(nodeName);
            if (isZosNode) {
                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "isZosNode", Boolean.TRUE);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "isZosNode", Boolean.FALSE);
        }
        return false;
    }

    /**
     * Get generateUniquePort flag (true or false) for a nodeName
     * 
     * @param groupName
     * @param nodeName
     * @param isFromWas61
     * @param defaultWorkSpace
     * @return true if nodeName's generateUniquePort is other than false
     */
    public static boolean getNodeGenerateUniquePorts(String groupName, String nodeName,
            boolean isFromWas61,
            WorkSpace defaultWorkSpace) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getNodeGenerateUniquePorts", new Object[] { groupName, nodeName,
                    new Boolean(isFromWas61), defaultWorkSpace });
        }

        // The default is true, or false when the caller says the request comes from a 6.1 context.
        // This default is also the answer for an empty node name.
        boolean generateUniquePort = true;
        if (isFromWas61) {
            generateUniquePort = false;
        }

        if ((nodeName == null) || (nodeName.length() == 0)) {
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "getNodeGenerateUniquePorts", new Boolean(generateUniquePort));
            }
            return generateUniquePort;
        }

        if ((groupName == null) || (groupName.length() == 0)) {
            // An empty group is looked up as "DefaultNodeGroup".
            groupName = "DefaultNodeGroup";
        }

        try {
            Session session = new Session(defaultWorkSpace.getUserName(), true);
            ConfigService cs = ConfigServiceFactory.getConfigService();
            String[] groupProps = NodeGroupHelper.listNodeGroupProperties(session, cs, groupName);
            int size = groupProps.length;
            for (int i = 0; i < size; i++) {
                // Group-wide entries set the value but let the scan go on. A node-specific entry
                // sets it and stops. A node setting therefore wins over any group-wide entry. For
                // example, "generateUniquePorts=true" followed by "generateUniquePorts.n1=false"
                // gives false for n1 and true for other nodes.
                if (groupProps[i].equalsIgnoreCase("generateUniquePorts=true")) {
                    generateUniquePort = true;
                } else if (groupProps[i].equalsIgnoreCase("generateUniquePorts=false")) {
                    generateUniquePort = false;
                } else if (groupProps[i].equalsIgnoreCase("generateUniquePorts." + nodeName
                        + "=true")) {
                    generateUniquePort = true;
                    break;
                } else if (groupProps[i].equalsIgnoreCase("generateUniquePorts." + nodeName
                        + "=false")) {
                    generateUniquePort = false;
                    break;
                }

            }
        } catch (Exception e) {
            Tr.error(tc, "Exception received in getNodeGenerateUniquePorts()" + e.toString());
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getNodeGenerateUniquePorts", new Boolean(generateUniquePort));
        }

        return generateUniquePort;
    }

    /**
     * Returns the ServerCluster instance for the cluster.
     * 
     * @param clusterName - name of the cluster
     * @param defaultWorkSpace - a WorkSpace object
     * 
     * @return a ServerCluster instance
     */

    public static ServerCluster getServerCluster(String clusterName, WorkSpace defaultWorkSpace) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getServerCluster", new Object[] { clusterName, defaultWorkSpace });

        AdminService adminService = AdminServiceFactory.getAdminService();
        String cellName = adminService.getCellName();

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getServerCluster");

        // This uses this process's cell with the given workspace.
        return getServerCluster(cellName, clusterName, defaultWorkSpace);
    } // getServerCluster

    /**
     * Returns the ServerCluster instance for the cluster.
     * 
     * @param cellName the name of the cell
     * @param clusterName the name of the cluster
     * @param defaultWorkSpace a WorkSpace object
     * 
     * @return a ServerCluster instance
     */
    public static ServerCluster getServerCluster(String cellName, String clusterName,
            WorkSpace defaultWorkSpace) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getServerCluster", new Object[] { cellName, clusterName,
                    defaultWorkSpace });

        ServerCluster cluster = null;
        // If any argument is null, null is returned with no trace exit.
        if (cellName != null && clusterName != null && defaultWorkSpace != null) {
            try {
                RepositoryContext clusterContext = defaultWorkSpace.findContext("cells/"
                        + cellName + "/clusters/"
                        + clusterName);
                // The name check accepts only a context named exactly as the requested cluster.
                // Anything else gives null.
                if (clusterContext == null || !clusterContext.getName().equals(clusterName)) {
                    if (tc.isEntryEnabled())
                        Tr.exit(tc, "getServerCluster", cluster);
                    return cluster;
                }
                // cluster.xml is loaded from the workspace context, so unsaved edits are seen.
                Resource res = clusterContext.getResourceSet().createResource(URI.createURI("cluster.xml"));
                res.load(new HashMap());
                List contents = res.getContents();
                // An empty cluster.xml is treated as "no cluster", not as an error.
                if (contents == null || contents.size() < 1) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "The the contents of cluster.xml appears to be empty in workspace, for cluster = "
                                + clusterName);
                    }
                    if (tc.isEntryEnabled())
                        Tr.exit(tc, "getServerCluster", cluster);
                    return cluster;
                }
                cluster = (ServerCluster) contents.get(0);
            } catch (Exception e) {
                cluster = null;
                Tr.error(tc, "XADC0017", new Object[] { clusterName, e });
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Exception retrieving serverCluster = " + e.getMessage(), e);
                }
            }
            if (cluster == null) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Couldn't find cluster=" + clusterName);
                }
            }
            if (tc.isEntryEnabled())
                Tr.exit(tc, "getServerCluster", cluster);
            return cluster;
        }
        return cluster;
    } // getServerCluster

    /**
     * Returns the ServerCluster instance for the cluster.
     * 
     * @param cellName the name of the cell
     * @param clusterName the name of the cluster
     * 
     * @return a ServerCluster instance
     */
    public static ServerCluster getServerCluster(String cellName, String clusterName) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getServerCluster", new Object[] { cellName, clusterName });

        ServerCluster cluster = null;
        // If either name is null, null is returned with no trace exit.
        if (cellName != null && clusterName != null) {
            try {
                String clusterPath = "cells/" + cellName + "/clusters/" + clusterName + "/" +
                        "cluster.xml";

                ConfigRepository configRepository =
                        ConfigRepositoryFactory.getConfigRepository();
                // This variant reads the master repository copy, not a workspace, so unsaved
                // workspace changes are not seen.
                cluster = (ServerCluster) DynamicClusterConfigHelper.getTopLevelWCCMObject(
                        configRepository.extract(clusterPath));
            } catch (Exception e) {
                cluster = null;
                Tr.error(tc, "XADC0017", new Object[] { clusterName, e });
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Exception retrieving serverCluster = " + e.getMessage(), e);
                }
            }
            if (cluster == null) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Couldn't find cluster=" + clusterName);
                }
            }
            if (tc.isEntryEnabled())
                Tr.exit(tc, "getServerCluster", cluster);
            return cluster;
        }
        return cluster;
    } // getServerCluster

    /**
     * Returns the cluster short name used by job scheduler
     * 
     * @param clusterName the name of the cluster
     * @param defaultWorkSpace a WorkSpace object
     * 
     * @return the short name used by the job scheduler
     */
    public static String getClusterShortName(String clusterName, WorkSpace defaultWorkSpace) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getClusterShortName", new Object[] { clusterName, defaultWorkSpace });

        String shortName = null;
        if (clusterName != null && defaultWorkSpace != null) {
            // The cluster is resolved in this process's cell. null is returned when it is missing
            // or has no short name.
            ServerCluster serverCluster = getServerCluster(clusterName, defaultWorkSpace);
            if (serverCluster != null) {
                shortName = serverCluster.getShortName();
            }
            if (tc.isEntryEnabled())
                Tr.exit(tc, "getClusterShortName", shortName);

            return shortName;
        }
        return shortName;
    }

    /**
     * Modifies the cluster short name in the server index file.
     * 
     * 
     * @param cluster the ServerCluster object
     * @param defaultWorkSpace a WorkSpace object
     */
    public static void modifyClusterShortName(ServerCluster cluster, WorkSpace defaultWorkSpace) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "modifyClusterShortName", new Object[] { cluster, defaultWorkSpace });
        if (cluster != null && defaultWorkSpace != null) {
            String shortName = null;
            Resource serInxFile = null;
            ClusterMember cm = null;
            // The short name is taken from the cluster object as it stands, so the caller sets it
            // before calling.
            shortName = cluster.getShortName();
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "New cluster shortName=" + shortName);
            }
            ContextResourceSet clusterResSet = null;
            RepositoryContext cluContext = null;
            String nodeName = null;
            ServerIndex serverIndex = null;
            RepositoryContext parent = null;
            // The cluster must have been loaded from a workspace context, because its resource set
            // is cast to the workspace's context resource set. Node contexts are found as siblings
            // under the cluster context's parent, the cell.
            clusterResSet = (ContextResourceSet) cluster.eResource().getResourceSet();
            cluContext = clusterResSet.getContext();
            parent = cluContext.getParent();
            Iterator iterator = cluster.getMembers().iterator();

            while (iterator.hasNext()) {
                cm = (ClusterMember) iterator.next();
                nodeName = cm.getNodeName();
                RepositoryContextType nodeType = RepositoryMetaDataFactory.getRepositoryMetaData()
                        .getContextType("nodes");
                RepositoryContext child = null;
                serInxFile = null;
                try {
                    // Each member's own node holds its serverindex.xml. getResource with true
                    // loads the file if it is not yet in the resource set.
                    child = parent.getChild(nodeType, nodeName);
                    URI uri = URI.createURI("serverindex.xml");
                    serInxFile = child.getResourceSet().getResource(uri, true);
                } catch (Exception e) {
                    Tr.error(tc, "XADC0017", new Object[] { cluster, e });
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Exception modifyClusterShortName = " + e.getMessage(), e);
                    }
                }
                serverIndex = (ServerIndex) serInxFile.getContents().get(0);
                ServerEntry se = lookupServerEntry(serverIndex, cm.getMemberName());
                // The server entry whose name matches the member receives the cluster short name
                // as its generic short name.
                se.setGenericShortName(shortName);
                try {
                    // Each node's serverindex.xml is saved on its own. A save failure is logged,
                    // and the remaining members are still processed.
                    serInxFile.save(new HashMap());
                } catch (Exception e) {
                    Tr.error(tc, "XADC0017", new Object[] { cluster, e });
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Exception modifyClusterShortName = " + e.getMessage(), e);
                    }
                }
            }
            if (tc.isEntryEnabled())
                Tr.exit(tc, "modifyClusterShortName");
        }
    }

    /**
     * Returns a ServerEntry for the given server name.
     * 
     * @param serverIndexFile the ServerIndex object
     * @param serverName the name of the server
     * 
     * @return the ServerEntry for the server
     */
    private static ServerEntry lookupServerEntry(ServerIndex serverIndexFile, String serverName) {
        List serverEntries = serverIndexFile.getServerEntries();
        Iterator i = serverEntries.iterator();
        ServerEntry se = null;
        while (i.hasNext()) {
            se = (ServerEntry) i.next();
            // The name match is exact.
            if (se.getServerName().equals(serverName)) {
                break;
            }
            // The entry is cleared on each miss, so null is returned when no entry matches.
            se = null;
        }
        return se;
    }

    /**
     * Returns the node version, which is always a single digit or two digits separated by a period.
     * 
     * @param baseVersion the baseProductVersion (e.g. 6.1.0.0)
     * @return effective node version (e.g. 6, 7, 6.1)
     */
    public static String getEffectiveNodeVersion(String baseVersion) {
        int firstDot = baseVersion.indexOf(".");
        if (firstDot < 0) {
            return baseVersion;
        } else if (baseVersion.startsWith("6.1")) {
            return "6.1";
        } else {
            return baseVersion.substring(0, firstDot);
        }
    }

    /**
     * Returns true if the node versions are the same
     * 
     * @param dmgrVersion the WebSphereVersion of a dmgr node (can be base product version format, such as 7.0.0.5)
     * @param nodeVersion the WebSphereVersion of a managed node (can be base product version format, such as 7.0.0.5)
     * @return true if the node versions are the same
     */
    public static boolean checkNodeVersions(String dmgrVersion, String nodeVersion) {
        boolean areEqual = false;
        // A null on either side gives false, never a match.
        if (dmgrVersion == null || nodeVersion == null) {
            return areEqual;
        } else if (!getEffectiveNodeVersion(dmgrVersion).equals(getEffectiveNodeVersion(nodeVersion))) {
            areEqual = false;
        } else {
            areEqual = true;
        }
        return areEqual;
    }

    /**
     * 
     * @param clusterName - name of the dynamic cluster
     * @return the dynamic cluster server type for the given cluster
     *         name
     */
    public static String getServerType(String clusterName)
            throws DynamicClusterNotFoundException, IOException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getServerType", new Object[] { clusterName });
        String returnVal = "";
        DynamicCluster dc = getDynamicCluster(clusterName);
        if (dc != null) {
            returnVal = dc.getServerType();
        }

        // A cluster that cannot be read, or one with an empty type, reports "APPLICATION_SERVER".
        if (returnVal == null || returnVal.length() < 1) {
            returnVal = "APPLICATION_SERVER";
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getServerType", returnVal);

        return returnVal;
    } // getServerType

    /**
     * 
     * @param clusterName - name of the dynamic cluster
     * @return the membership policy for the given cluster
     *         name
     */
    public static String getMembershipPolicy(String clusterName)
            throws DynamicClusterNotFoundException, IOException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getMembershipPolicy", new Object[] { clusterName });
        String returnVal = "";
        DynamicCluster dc = getDynamicCluster(clusterName);
        if (dc != null) {
            // The raw policy expression is returned. A non-empty value marks the cluster as
            // managed in isManagedDynamicCluster.
            returnVal = dc.getMembershipPolicy();
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getMembershipPolicy", returnVal);

        return returnVal;
    } // getMembershipPolicy

    /**
     * Return true if the template belongs to a dynamic cluster
     * that includes a node on zOS
     * 
     * @param cellName
     * @param clusterName
     * @param workspace
     * 
     * @return true if dynamic cluster is on zOS (and false
     *         otherwise)
     */
    public static boolean isZosDCServerTemplate(String cellName, String clusterName,
            WorkSpace defaultWorkSpace) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "isZosDCServerTemplate", new Object[] { cellName, clusterName,
                    defaultWorkSpace });
        boolean returnVal = false;

        if (cellName != null && clusterName != null && defaultWorkSpace != null) {
            try {
                RepositoryContext dynamicClusterContext =
                        defaultWorkSpace.findContext("cells/" + cellName
                                + "/dynamicclusters/" + clusterName);
                if (dynamicClusterContext == null || !dynamicClusterContext.getName().equals(clusterName)) {
                    if (tc.isEntryEnabled())
                        Tr.exit(tc, "isZosDCServerTemplate", new Boolean(returnVal));
                    return returnVal;
                }
                // serverindex.xml is loaded from the dynamic cluster's workspace context.
                Resource res = dynamicClusterContext.getResourceSet()
                        .createResource(URI.createURI("serverindex.xml"));
                res.load(new HashMap());
                List contents = res.getContents();
                ServerIndex serverIndex = (ServerIndex) contents.get(0);
                List serverEntries = serverIndex.getServerEntries();
                for (int i = 0; i < serverEntries.size(); i++) {
                    ServerEntry serverEntry = (ServerEntry) serverEntries.get(i);
                    // Only the entry named after the cluster, which is the template server, is
                    // checked.
                    if (serverEntry.getServerName().equals(clusterName)) {
                        String serverDisplayName = serverEntry.getServerDisplayName();
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "isZosDCServerTemplate: serverDisplayName="
                                    + serverDisplayName);
                        }
                        if (serverDisplayName != null) {
                            // The display name may hold several parts separated by ";". Only the
                            // first part is compared.
                            StringTokenizer tokens = new StringTokenizer(serverDisplayName, ";");
                            if (tokens.countTokens() > 0) {
                                serverDisplayName = tokens.nextToken();
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, "isZosDCServerTemplate: serverDisplayName="
                                            + serverDisplayName);
                                }
                            }
                            // The template counts as zOS when the first part is the cluster name
                            // followed by "ZOS". For example, cluster dc1 needs "dc1ZOS".
                            if (serverDisplayName.equals(clusterName + "ZOS")) {
                                returnVal = true;
                                if (tc.isEntryEnabled())
                                    Tr.exit(tc, "isZosDCServerTemplate", new Boolean(
                                            returnVal));
                                return returnVal;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            if (tc.isEntryEnabled())
                Tr.exit(tc, "isZosDCServerTemplate", new Boolean(returnVal));
            return returnVal;
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "isZosDCServerTemplate", new Boolean(returnVal));
        return returnVal;
    }

    /**
     * Return true if the template file belongs to a dynamic cluster
     * that includes a node on zOS
     * 
     * @param cellName
     * @param clusterName
     * @param workspace
     * 
     * @return true if dynamic cluster is on zOS (and false
     *         otherwise)
     */
    public static boolean isZosDCServerTemplateFile(String cellName, String clusterName,
            WorkSpace defaultWorkSpace) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "isZosDCServerTemplateFile", new Object[] { cellName, clusterName,
                    defaultWorkSpace });
        boolean returnVal = false;

        if (cellName != null && clusterName != null && defaultWorkSpace != null) {
            try {
                String serverXml = "server.xml";
                String templateURI = DynamicClusterMiddlewareServerFileHelper
                        .constructDynamicClusterTemplateURI(cellName, clusterName,
                                serverXml);
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "templateURI=" + templateURI);
                }
                String fileText = DynamicClusterMiddlewareServerFileHelper
                        .getDocumentAsString(templateURI, serverXml, defaultWorkSpace);
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "fileText=" + fileText);
                }
                // All three process types, Control, Servant and Adjunct, must appear in the
                // template text. A template with only some of them is not counted as zOS.
                if (fileText != null && (fileText.indexOf("processType=\"Control\"") != -1 &&
                        fileText.indexOf("processType=\"Servant\"") != -1 && fileText
                        .indexOf("processType=\"Adjunct\"") != -1)) {
                    returnVal = true;
                }
            } catch (Exception e) {
            }
            if (tc.isEntryEnabled())
                Tr.exit(tc, "isZosDCServerTemplateFile", new Boolean(returnVal));
            return returnVal;
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "isZosDCServerTemplateFile", new Boolean(returnVal));
        return returnVal;
    }

    /**
     * Return true if the dynamic cluster includes a node on zOS
     * 
     * @param clusterName
     * @param workspace
     * 
     * @return true if dynamic cluster is on zOS (and false
     *         otherwise)
     */
    public static boolean isZosDynamicCluster(String clusterName, WorkSpace defaultWorkSpace) {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "isZosDynamicCluster", new Object[] { clusterName, defaultWorkSpace });
        }

        AdminService adminService = AdminServiceFactory.getAdminService();
        String cellName = adminService.getCellName();

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "isZosDynamicCluster");
        }

        return isZosDynamicCluster(cellName, clusterName, defaultWorkSpace);
    }

    /**
     * Return true if the dynamic cluster includes a node on zOS
     * 
     * @param cellName
     * @param clusterName
     * @param workspace
     * 
     * @return true if dynamic cluster is on zOS (and false
     *         otherwise)
     */
    public static boolean isZosDynamicCluster(String cellName, String clusterName,
            WorkSpace defaultWorkSpace) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "isZosDynamicCluster", new Object[] { clusterName, defaultWorkSpace });
        boolean returnVal = false;

        // Null or empty names give false.
        if (cellName != null && cellName.length() > 0 && clusterName != null &&
                clusterName.length() > 0) {
            try {
                List clusterMemberList = getDynamicClusterMembersOnNode(cellName,
                        clusterName, null, defaultWorkSpace);
                if (clusterMemberList.size() > 0) {
                    // Only the first member's node decides. A cluster mixing platforms is judged
                    // by whichever member is listed first.
                    returnVal = isZosNode(cellName, ((ClusterMember) clusterMemberList.get(0)).getNodeName());
                    if (tc.isEntryEnabled()) {
                        Tr.exit(tc, "isZosDynamicCluster", new Boolean(returnVal));
                    }
                    return returnVal;
                }
            } catch (Exception e) {
            }

            // This is reached when the cluster has no members or the member lookup failed. The
            // template file is then inspected instead.
            returnVal = isZosDCServerTemplateFile(cellName, clusterName, defaultWorkSpace);
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "isZosDynamicCluster", new Boolean(returnVal));

        return returnVal;
    }

    /**
     * Returns list of nodes specified in Dynamic Cluster hosting dynamic cluster members
     * 
     * @param clusterName - name of the dynamic cluster
     * @param defaultWorkSpace - a WorkSpace object
     * @return the list of Nodes specified in Dynamic Cluster Deployment Policy
     *         Target, or all nodes if all are specified
     */
    public static List getDynamicClusterMembersNodes(String clusterName,
            WorkSpace defaultWorkSpace)
            throws WorkSpaceException, IOException, DynamicClusterNotFoundException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getDynamicClusterMembersNodes", new Object[] { clusterName,
                    defaultWorkSpace });
        List dynamicClusterMembersNodes = new ArrayList();
        WorkSpace workspace = null;
        String workSpaceName = null;
        try {
            // Without a caller workspace, a temporary one named from the current time is used and
            // is removed in the finally block. A caller's workspace is never removed.
            if (defaultWorkSpace == null) {
                workSpaceName = "DC_" + System.currentTimeMillis();
                workspace = WorkSpaceManagerFactory.getManager().getWorkSpace(workSpaceName);
            } else {
                workspace = defaultWorkSpace;
            }

            List clusterMemberList = getDynamicClusterMembers(clusterName, workspace);
            String nodeName = null;
            if (clusterMemberList != null && clusterMemberList.size() > 0) {
                for (int i = 0; i < clusterMemberList.size(); i++) {
                    nodeName = ((ClusterMember) clusterMemberList.get(i)).getNodeName();
                    // Each node is listed once, in the order it first appears among the members.
                    if (!dynamicClusterMembersNodes.contains(nodeName)) {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "DynamicClusterConfigUtil:getDynamicClusterMembersNodes:add: "
                                    + nodeName);
                        }
                        dynamicClusterMembersNodes.add(nodeName);
                    }
                }
            }
        } finally {
            // Only the temporary workspace is removed. Removal failures here propagate to the
            // caller.
            if (workSpaceName != null) {
                WorkSpaceManagerFactory.getManager().removeWorkSpace(workSpaceName);
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getDynamicClusterMembersNodes", dynamicClusterMembersNodes);

        return dynamicClusterMembersNodes;
    }

    /**
     * Returns list of nodes specified in Static Cluster members
     * 
     * @param clusterName - name of the dynamic cluster
     * @param defaultWorkSpace - a WorkSpace object
     * @return the list of Nodes specified in StaticCluster members
     */
    public static ArrayList getStaticClusterMembersNodes(String clusterName,
            WorkSpace defaultWorkSpace) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getStaticClusterMembersNodes", new Object[] { clusterName,
                    defaultWorkSpace });
        ArrayList staticClusterMembersNodes = new ArrayList();
        WorkSpace workspace = null;
        String workSpaceName = null;
        try {

            // Without a caller workspace, a temporary one is created. It is removed in the finally
            // block, and any failure to remove it is ignored.
            if (defaultWorkSpace == null) {
                workSpaceName = "DC_" + System.currentTimeMillis();
                workspace = WorkSpaceManagerFactory.getManager().getWorkSpace(workSpaceName);
            } else {
                workspace = defaultWorkSpace;
            }

            String nodeName = null;
            ServerCluster cluster = getServerCluster(clusterName, workspace);
            List members = cluster.getMembers();
            ClusterMember clusterMember = null;
            Iterator memberIter = members.iterator();
            while (memberIter.hasNext()) {
                clusterMember = (ClusterMember) memberIter.next();
                nodeName = clusterMember.getNodeName();
                // Each node is listed once, in order of first appearance.
                if (!staticClusterMembersNodes.contains(nodeName)) {
                    staticClusterMembersNodes.add(nodeName);
                }
            }
        } catch (Exception e) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Exception while getStaticClusterMembersNodes");
            }
        } finally {
            try
            {
                if (workSpaceName != null) {
                    WorkSpaceManagerFactory.getManager().removeWorkSpace(workSpaceName);
                }
            } catch (Exception e) {
                // ignore
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getStaticClusterMembersNodes", staticClusterMembersNodes);

        return staticClusterMembersNodes;
    }

    /**
     * Returns list of members of a cluster
     * 
     * @param clusterName - name of the cluster
     * @param defaultWorkSpace - a WorkSpace object
     * @return the list of member names of the cluster
     */
    public static ArrayList getClusterMembersNames(String clusterName,
            WorkSpace defaultWorkSpace) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "getClusterMembersNames", new Object[] { clusterName, defaultWorkSpace });
        ArrayList staticClusterMembersNames = new ArrayList();
        String memberName = null;
        // The cluster is resolved in this process's cell. Member names are collected in model
        // order, and duplicates are kept.
        ServerCluster cluster = getServerCluster(clusterName, defaultWorkSpace);
        List members = cluster.getMembers();
        ClusterMember clusterMember = null;
        Iterator memberIter = members.iterator();
        while (memberIter.hasNext()) {
            clusterMember = (ClusterMember) memberIter.next();
            memberName = clusterMember.getMemberName();
            staticClusterMembersNames.add(memberName);
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getClusterMembersNames", staticClusterMembersNames);

        return staticClusterMembersNames;
    }

    /**
     * 
     * @param clusterName
     * @param nodeName
     * @param defaultWorkSpace
     * @return true if the node is a dynamic cluster member node
     */
    public static boolean isDynamicClusterNode(String clusterName, String nodeName,
            WorkSpace defaultWorkSpace) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "isDynamicClusterNode", new Object[] { clusterName, nodeName,
                    defaultWorkSpace });

        boolean retrunVal = false;
        WorkSpace workspace = null;
        String workSpaceName = null;
        try {
            // Without a caller workspace, a temporary one is used and then removed in the finally
            // block.
            if (defaultWorkSpace == null) {
                workSpaceName = "DC_" + System.currentTimeMillis();
                workspace = WorkSpaceManagerFactory.getManager().getWorkSpace(workSpaceName);
            } else {
                workspace = defaultWorkSpace;
            }
            String membershipExpression = getMembershipPolicy(clusterName);
            String[] members = getDynamicClusterNodes(membershipExpression, workspace);
            for (int i = 0; i < members.length; i++) {
                // The node name must exactly match one of the returned names.
                if (members[i].equals(nodeName)) {
                    retrunVal = true;
                    break;
                }
            }
        } catch (Exception e) {
            retrunVal = false;
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Exception found, assuming node is not one of the DC nodes");
            }
        } finally {
            try
            {
                if (workSpaceName != null) {
                    WorkSpaceManagerFactory.getManager().removeWorkSpace(workSpaceName);
                }
            } catch (WorkSpaceException e) {
                Tr.error(tc, "WORKSPACE_EXCEPTION", e.toString());
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "isDynamicClusterNode", new Boolean(retrunVal));

        return retrunVal;
    }

    /**
     * Return true if the dynamic cluster includes a server of WAS type
     * 
     * @param clusterName
     * @param workspace
     * 
     * @return true if dynamic cluster is of WAS type (and false
     *         otherwise)
     */
    public static boolean isWASDynamicCluster(String clusterName, WorkSpace defaultWorkSpace) {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "isWASDynamicCluster", new Object[] { clusterName, defaultWorkSpace });
        }

        AdminService adminService = AdminServiceFactory.getAdminService();
        String cellName = adminService.getCellName();

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "isWASDynamicCluster");
        }

        return isWASDynamicCluster(cellName, clusterName, defaultWorkSpace);

    }

    /**
     * Return true if the dynamic cluster includes a server of WAS type
     * 
     * @param cellName
     * @param clusterName
     * @param workspace
     * 
     * @return true if dynamic cluster is of WAS type (and false
     *         otherwise)
     */
    public static boolean isWASDynamicCluster(String cellName, String clusterName,
            WorkSpace defaultWorkSpace) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "isWASDynamicCluster", new Object[] { cellName, clusterName,
                    defaultWorkSpace });
        boolean returnVal = false;

        if (cellName != null && clusterName != null && defaultWorkSpace != null) {
            try {
                String serverType = DynamicClusterConfigManagerHelper.getServerType(cellName,
                        clusterName,
                        defaultWorkSpace);
                // A null, empty or APPLICATION_SERVER type all count as a WAS cluster.
                if (serverType == null || serverType.length() < 1 ||
                        serverType.equals("APPLICATION_SERVER")) {
                    returnVal = true;
                }
            } catch (Exception e) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Exception found, this is not a dynamic cluster");
                }
                // If the dynamic cluster type cannot be read, the name is checked as an ordinary
                // application server cluster instead.
                if (isWASStaticCluster(cellName, clusterName, defaultWorkSpace)) {
                    returnVal = true;
                }
            }
            if (tc.isEntryEnabled())
                Tr.exit(tc, "isWASDynamicCluster", new Boolean(returnVal));
            return returnVal;
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "isWASDynamicCluster", new Boolean(returnVal));
        return returnVal;
    }

    /**
     * Return true if the dynamic cluster includes a server of WAS type
     * 
     * @param clusterName
     * 
     * @return true if dynamic cluster is of WAS type (and false
     *         otherwise)
     */
    public static boolean isWASDynamicCluster(String clusterName) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "isWASDynamicCluster", new Object[] { clusterName });
        // The default is true. A null name, or any lookup failure, reports a WAS cluster.
        boolean returnVal = true;

        if (clusterName == null) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "isWASDynamicCluster", new Boolean(returnVal));
            return returnVal;
        }

        try {
            // getServerType already maps an empty type to APPLICATION_SERVER, and the checks below
            // treat it the same way.
            String serverType = getServerType(clusterName);
            if (serverType == null || serverType.length() < 1 ||
                    serverType.equals("APPLICATION_SERVER")) {
                returnVal = true;
            } else {
                returnVal = false;
            }
        } catch (Exception e) {
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "isWASDynamicCluster", new Boolean(returnVal));
        return returnVal;
    }

    /**
     * Return true if the dynamic cluster includes a server of PHP type
     * 
     * @param clusterName
     * @param workspace
     * 
     * @return true if dynamic cluster is of PHP type (and false
     *         otherwise)
     */
    public static boolean isPHPDynamicCluster(String clusterName, WorkSpace defaultWorkSpace) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "isPHPDynamicCluster", new Object[] { clusterName, defaultWorkSpace });
        AdminService adminService = AdminServiceFactory.getAdminService();
        String cellName = adminService.getCellName();
        boolean returnVal = false;

        if (cellName != null && clusterName != null && defaultWorkSpace != null) {
            try {
                String serverType = DynamicClusterConfigManagerHelper.getServerType(cellName,
                        clusterName,
                        defaultWorkSpace);
                // Only an exact "PHP_SERVER" type counts. Failures leave false.
                if (serverType != null && serverType.equals("PHP_SERVER")) {
                    returnVal = true;
                } else {
                    returnVal = false;
                }
            } catch (Exception e) {
            }
            if (tc.isEntryEnabled())
                Tr.exit(tc, "isPHPDynamicCluster", new Boolean(returnVal));
            return returnVal;
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "isPHPDynamicCluster", new Boolean(returnVal));
        return returnVal;
    }

    /**
     * Return true if the dynamic cluster is managed cluster
     * 
     * @param clusterName
     * @param workspace
     * 
     * @return true if dynamic cluster is managed (and false
     *         otherwise)
     */
    public static boolean isManagedDynamicCluster(String clusterName, WorkSpace defaultWorkSpace) {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "isManagedDynamicCluster", new Object[] { clusterName, defaultWorkSpace });
        }

        AdminService adminService = AdminServiceFactory.getAdminService();
        String cellName = adminService.getCellName();

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "isManagedDynamicCluster");
        }

        return isManagedDynamicCluster(cellName, clusterName, defaultWorkSpace);

    }

    /**
     * Return true if the dynamic cluster is managed cluster
     * 
     * @param cellName
     * @param clusterName
     * @param workspace
     * 
     * @return true if dynamic cluster is managed (and false
     *         otherwise)
     */
    public static boolean isManagedDynamicCluster(String cellName, String clusterName,
            WorkSpace defaultWorkSpace) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "isManagedDynamicCluster", new Object[] { cellName, clusterName,
                    defaultWorkSpace });
        boolean returnVal = false;

        if (cellName != null && clusterName != null && defaultWorkSpace != null) {
            try {
                String membershipPolicy = DynamicClusterConfigManagerHelper
                        .getMembershipPolicy(cellName, clusterName, defaultWorkSpace);

                // Any non-empty membership policy marks the cluster as managed. Failures leave
                // false.
                if (membershipPolicy != null && membershipPolicy.length() >= 1) {
                    returnVal = true;
                } else {
                    returnVal = false;
                }
            } catch (Exception e) {
            }
            if (tc.isEntryEnabled())
                Tr.exit(tc, "isManagedDynamicCluster", new Boolean(returnVal));

            return returnVal;
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "isManagedDynamicCluster", new Boolean(returnVal));

        return returnVal;
    }

    /**
     * Return true if the dynamic cluster is managed cluster
     * 
     * @param clusterName
     * 
     * @return true if dynamic cluster is managed (and false
     *         otherwise)
     */
    public static boolean isManagedDynamicCluster(String clusterName) {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "isManagedDynamicCluster", new Object[] { clusterName });
        }

        boolean returnVal = false;

        if (clusterName == null) {
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "isManagedDynamicCluster", new Boolean(returnVal));
            }
            return returnVal;
        }
        try {
            String membershipPolicy = getMembershipPolicy(clusterName);
            // Any non-empty policy read from the repository marks the cluster as managed. A null
            // name or a failure gives false.
            if (membershipPolicy != null && membershipPolicy.length() >= 1) {
                returnVal = true;
            } else {
                returnVal = false;
            }
        } catch (Exception e) {
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "isManagedDynamicCluster", new Boolean(returnVal));

        return returnVal;

    }

    /**
     * Return true if the cluster is of static server type
     * 
     * @param clusterName
     * @param workspace
     * 
     * @return true if cluster is of static server type (and false
     *         otherwise)
     */
    public static boolean isWASStaticCluster(String clusterName, WorkSpace defaultWorkSpace) {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "isWASStaticCluster", new Object[] { clusterName, defaultWorkSpace });
        }

        AdminService adminService = AdminServiceFactory.getAdminService();
        String cellName = adminService.getCellName();

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "isWASStaticCluster");
        }

        return isWASStaticCluster(cellName, clusterName, defaultWorkSpace);

    }

    /**
     * Return true if the cluster is of static server type
     * 
     * @param cellName
     * @param clusterName
     * @param workspace
     * 
     * @return true if cluster is of static server type (and false
     *         otherwise)
     */
    public static boolean isWASStaticCluster(String cellName, String clusterName,
            WorkSpace defaultWorkSpace) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "isWASStaticCluster", new Object[] { cellName, clusterName,
                    defaultWorkSpace });
        boolean returnVal = false;

        if (cellName != null && clusterName != null && defaultWorkSpace != null) {
            try {
                // The check relies on the enum value of the static cluster's server type. A
                // missing cluster or any failure gives false.
                ServerCluster cluster = getServerCluster(cellName, clusterName, defaultWorkSpace);
                // server type value 0 denotes an application server cluster
                if (cluster != null && cluster.getServerType().getValue() == 0) {
                    returnVal = true;
                } else {
                    returnVal = false;
                }
            } catch (Exception e) {
            }

            if (tc.isEntryEnabled())
                Tr.exit(tc, "isWASStaticCluster", new Boolean(returnVal));

            return returnVal;
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "isWASStaticCluster", new Boolean(returnVal));

        return returnVal;
    }

    /**
     * @return true if Placement controller is enabled for this
     *         cell when DC functionality is enabled
     */
    public static boolean isPlacementControllerEnabled() {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "isPlacementControllerEnabled");
        }

        boolean result = false;
        SecurityHelper.Subject oldSubject = null;
        try {
            // With security on, the MBean is queried under server credentials. The finally block
            // restores the caller's subject only if one was pushed.
            if (SecurityContext.isSecurityEnabled()) {
                oldSubject = SecurityHelper.pushServerCredentials();
            }
            AdminService adminService = AdminServiceFactory.getAdminService();
            String processNameQueryString = adminService.getProcessName();
            // The query is limited to the placement controller MBean in this same process.
            ObjectName mbeanPattern = new ObjectName(
                    "WebSphere:type=PlacementControllerMBean"
                            + ",process=" + processNameQueryString + ",*");
            Tr.debug(tc, "searching for PlacementControllerMBean with string:", mbeanPattern);
            Set s = adminService.queryNames(mbeanPattern, null);
            // No MBean in this process means false. Otherwise the first match is asked whether it
            // is enabled.
            if (s.isEmpty()) {
                Tr.debug(tc, "Placement MBean could not be found");
            } else {
                ObjectName mbeanON = (ObjectName) s.iterator().next();
                Tr.debug(tc, "found PlacementControllerMBean", mbeanON);
                result = ((Boolean) adminService.invoke(mbeanON, "isEnabled",
                        new Object[] {}, new String[] {}))
                        .booleanValue();
            }
        } catch (Exception e) {
            Tr.error(tc, "ERROR_GETTING_PLACEMENT_MBEAN", e);
        } finally {
            if (oldSubject != null) {
                SecurityHelper.popServerCredentials(oldSubject);
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "isPlacementControllerEnabled", new Boolean(result));
        }
        return result;
    }

    /**
     * Is this an XDAgent node?
     * 
     * @param cellName
     * @param nodeName
     * @param defaultWorkSpace
     * 
     * @return true if the node is an XD agent node
     */
    public static boolean isXDAgent(String cellName, String nodeName,
            WorkSpace defaultWorkSpace) {

        boolean isXDAgentNode = false;

        Resource res = null;
        List entries = null;
        String serverType = "";
        try {
            String nodePath = "cells/" + cellName + "/nodes/" + nodeName;
            RepositoryContext nodeContext = defaultWorkSpace.findContext(nodePath);
            // serverindex.xml is extracted into the workspace first, so that the resource load
            // below can find it.
            nodeContext.extract("serverindex.xml", false);
            res = nodeContext.getResourceSet().createResource(URI.createURI("serverindex.xml"));
            res.load(new HashMap());

            ServerIndex oIx = (ServerIndex) res.getContents().get(0);

            entries = oIx.getServerEntries();
            for (int i = 0; i < entries.size(); i++) {
                ServerEntry serverEntry = (ServerEntry) entries.get(i);
                serverType = serverEntry.getServerType();
                // Any server entry of type XDAGENT, in any letter case, makes this an agent node.
                if (serverType.equalsIgnoreCase("XDAGENT")) {
                    return true;
                }
            }

        } catch (Exception e) {
            isXDAgentNode = false;
        }
        return isXDAgentNode;
    }

    /**
     * Is this an XDAgent node?
     * 
     * @param cellName
     * @param nodeName
     * 
     * @return true if the node is an XD agent node
     */
    public static boolean isXDAgent(String cellName, String nodeName) {

        boolean isXDAgentNode = false;
        String workSpaceName = null;
        WorkSpace workspace = null;
        try {
            // A temporary workspace named from the current time is created for this single check
            // and is always removed afterwards. Removal failures are ignored.
            workSpaceName = "DC_" + System.currentTimeMillis();
            workspace = WorkSpaceManagerFactory.getManager().getWorkSpace(workSpaceName);
            isXDAgentNode = isXDAgent(cellName, nodeName, workspace);
        } catch (Exception e) {
            isXDAgentNode = false;
        } finally {
            if (workspace != null) {
                try {
                    WorkSpaceManagerFactory.getManager().removeWorkSpace(workSpaceName);
                } catch (Exception ws) {
                    // ignore
                }
            }
        }
        return isXDAgentNode;
    }

}
