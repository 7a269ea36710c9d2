package com.ibm.ws.xd.admin.utils;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.exception.DocumentNotFoundException;
import com.ibm.websphere.management.exception.RepositoryException;
import com.ibm.websphere.management.repository.ConfigRepository;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.DocumentContentSource;
import com.ibm.websphere.models.config.base.ConfigResource;
import com.ibm.websphere.models.config.serverindex.NamedEndPoint;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.websphere.product.WASProduct;
import com.ibm.websphere.product.xml.product.product;
import com.ibm.ws.runtime.service.ConfigRoot;
import com.ibm.ws.runtime.service.RepositoryFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.Properties;
import org.eclipse.emf.common.util.URI;

/** Facts about the server's configuration and installation. */
public class ConfigUtils
{
    /**
     * The version of the installed application server (ND, else BASE) as its four numbers, e.g. 6.1.0.28; null when
     * neither is installed or the version is not of that form.
     */
    public static int[] getWASVersionInts()
    {
        // ND is asked for first, and BASE only when ND is not installed.
        WASProduct products = new WASProduct();
        product installed = products.getProductById(products.productPresent("ND") ? "ND" : "BASE");
        String[] parts = installed == null ? new String[0] : installed.getVersion().trim().split("\\.");
        if (parts.length != 4)
            return null;
        int[] version = new int[4];
        // A part that is not a whole number, as in "6.1.0.x", also gives null.
        try {
            for (int i = 0; i < 4; i++)
                version[i] = Integer.parseInt(parts[i]);
        }
        catch (NumberFormatException e) {
            return null;
        }
        return version;
    }

    /**
     * How to reach the server's admin connector of that type ("SOAP"): host and port of its
     * &lt;type&gt;_CONNECTOR_ADDRESS end point in the node's serverindex.xml, as the properties
     * "host", "port" and "type".
     */
    public static Properties getServerConnectionProperties(ServerKey server, String connectorType) throws Exception
    {
        // The repository for that cell and node is opened from the was.repository.root system
        // property. serverindex.xml is read at node level, and its first root object must be a
        // ServerIndex.
        ConfigRoot root = RepositoryFactory.createRepository(System.getProperty("was.repository.root"), server.getCellName(),
                                                             server.getNodeName(), null).getConfigRoot();
        ServerIndex index = (ServerIndex) root.getResource(ConfigRoot.NODE, "serverindex.xml").getContents().get(0);
        for (Iterator e = index.getServerEntries().iterator(); e.hasNext();) {
            ServerEntry entry = (ServerEntry) e.next();
            if (!entry.getServerName().equals(server.getServerName()))
                continue;
            for (Iterator p = entry.getSpecialEndpoints().iterator(); p.hasNext();) {
                NamedEndPoint ep = (NamedEndPoint) p.next();
                // Example: type "SOAP" matches the end point named SOAP_CONNECTOR_ADDRESS, and the
                // first match wins.
                if (ep.getEndPointName().equals(connectorType + "_CONNECTOR_ADDRESS")) {
                    Properties props = new Properties();
                    String host = ep.getEndPoint().getHost();
                    // A missing host or the wildcard "*" is replaced by the host name of the
                    // node's serverindex.xml.
                    props.setProperty("host", host == null || host.equals("*") ? index.getHostName() : host);
                    props.setProperty("port", String.valueOf(ep.getEndPoint().getPort()));
                    props.setProperty("type", connectorType);
                    return props;
                }
            }
        }
        // Reached when the server or its end point is absent. getAdminClient wraps this into a
        // RepositoryException.
        throw new IllegalArgumentException("no " + connectorType + " connector for " + server);
    }

    /** The root object of the configuration document at that URI of the repository, or null if there is none. */
    public static Object getRemoteTopLevelWCCMObject(ConfigRepository repository, String uri) throws Exception
    {
        DocumentContentSource source = repository.extract(uri);
        // Unlike getTopLevelWCCMObject, a missing document gives null here, not an exception.
        if (source == null)
            return null;
        ConfigResource resource = new ConfigResource(URI.createURI(uri));
        // The stream is closed even when loading fails.
        try (InputStream in = source.getSource()) {
            resource.load(in, Collections.EMPTY_MAP);
        }
        return resource.getContents().get(0);
    }

    /** The root object of the configuration document at that URI of this process's repository (null if empty). */
    public static Object getTopLevelWCCMObject(String uri) throws RepositoryException, IOException
    {
        DocumentContentSource source = ConfigRepositoryFactory.getConfigRepository().extract(uri);
        // A missing document throws DocumentNotFoundException, which members turns into an empty
        // list. A document without content gives null.
        if (source == null)
            throw new DocumentNotFoundException(uri);
        ConfigResource resource = new ConfigResource(URI.createURI(uri));
        try (InputStream in = source.getSource()) {
            resource.load(in, Collections.EMPTY_MAP);
        }
        return resource.getContents().isEmpty() ? null : resource.getContents().get(0);
    }

    /** The nodes of that node group of this cell (cells/<cell>/nodegroups/<group>/nodegroup.xml); none when it has no such group. */
    public static String[] getNodesInNodeGroup(String nodeGroupName)
    {
        // Example: group G in cell c reads cells/c/nodegroups/G/nodegroup.xml. Each member must be
        // a NodeGroupMember.
        java.util.List members = members("cells/" + AdminServiceFactory.getAdminService().getCellName() + "/nodegroups/" + nodeGroupName + "/nodegroup.xml");
        String[] nodes = new String[members.size()];
        for (int i = 0; i < nodes.length; i++)
            nodes[i] = ((com.ibm.websphere.models.config.topology.nodegroup.NodeGroupMember) members.get(i)).getNodeName();
        return nodes;
    }

    /** The members of that cluster of this cell (cells/<cell>/clusters/<cluster>/cluster.xml); none when there is no such cluster. */
    public static ServerKey[] getClusterMemberKeys(String clusterName)
    {
        String cell = AdminServiceFactory.getAdminService().getCellName();
        // Example: cluster C in cell c reads cells/c/clusters/C/cluster.xml. Every key carries
        // this cell's name.
        java.util.List members = members("cells/" + cell + "/clusters/" + clusterName + "/cluster.xml");
        ServerKey[] keys = new ServerKey[members.size()];
        for (int i = 0; i < keys.length; i++) {
            com.ibm.websphere.models.config.topology.cluster.ClusterMember member = (com.ibm.websphere.models.config.topology.cluster.ClusterMember) members.get(i);
            keys[i] = new ServerKey(cell, member.getNodeName(), member.getMemberName());
        }
        return keys;
    }

    /** The members of the node group or cluster document at that URI of this process's repository (none if there is none). */
    private static java.util.List members(String uri)
    {
        try {
            org.eclipse.emf.ecore.EObject root = (org.eclipse.emf.ecore.EObject) getTopLevelWCCMObject(uri);
            // The members feature is looked up by name on the root's class, so one reader serves
            // both node group and cluster documents.
            return (java.util.List) root.eGet(root.eClass().getEStructuralFeature("members"));
        }
        catch (DocumentNotFoundException e) {
            return Collections.EMPTY_LIST;
        }
        catch (RepositoryException | IOException e) {
            // Other read failures become unchecked here, so the public callers declare no
            // exceptions.
            throw new IllegalStateException("cannot read " + uri, e);
        }
    }

    /** The maximum heap size in MB that the server's server.xml gives its JVM (0: none), from this process's configuration. */
    public static long getMaxHeapSize(String cellName, String nodeName, String serverName) throws Exception
    {
        // Reads the server-level server.xml of the repository under was.repository.root. Its first
        // root object must be a Server.
        return maxHeapSize(RepositoryFactory.createRepository(System.getProperty("was.repository.root"), cellName, nodeName,
            serverName).getConfigRoot().getResource(ConfigRoot.SERVER, "server.xml").getContents().get(0));
    }

    /** The same; fromMaster: read from the cell's master repository (as the deployment manager does). */
    public static long getMaxHeapSize(String cellName, String nodeName, String serverName, boolean fromMaster) throws Exception
    {
        if (!fromMaster)
            return getMaxHeapSize(cellName, nodeName, serverName);
        // Example: cell c, node n and server s read cells/c/nodes/n/servers/s/server.xml.
        return maxHeapSize(getTopLevelWCCMObject("cells/" + cellName + "/nodes/" + nodeName + "/servers/" + serverName + "/server.xml"));
    }

    private static long maxHeapSize(Object server)
    {
        // Only the first JavaProcessDef and its first JVM entry count; later ones are never read.
        for (Object def : ((com.ibm.websphere.models.config.process.Server) server).getProcessDefinitions())
            if (def instanceof com.ibm.websphere.models.config.processexec.JavaProcessDef)
                for (Object jvm : ((com.ibm.websphere.models.config.processexec.JavaProcessDef) def).getJvmEntries())
                    return ((com.ibm.websphere.models.config.processexec.JavaVirtualMachine) jvm).getMaximumHeapSize();
        // This also gives 0 when a process definition has no JVM entry.
        return 0;
    }

    /** An admin client of this cell's deployment manager. */
    public static AdminClient getDMGRAdminClient() throws com.ibm.websphere.management.exception.AdminException
    {
        return AdminServiceFactory.getAdminService().getDeploymentManagerAdminClient();
    }

    /** Asks the deployment manager to synchronize the configuration of its active nodes (checkAliveness: ping them first). */
    public static void syncActiveNodes(boolean checkAliveness)
    {
        // The wrapper type named in the signature must match the operation's declared parameter
        // type.
        sync("WebSphere:*,type=DeploymentManager", "syncActiveNodes", new Object[] {Boolean.valueOf(checkAliveness)},
             new String[] {"java.lang.Boolean"});
    }

    /** Synchronizes that node's configuration with the cell's through its node sync MBean. */
    public static void syncNode(String nodeName)
    {
        sync("WebSphere:*,type=NodeSync,node=" + nodeName, "sync", new Object[0], new String[0]);
    }

    /** A sync that cannot be done now (no such MBean runs, or it fails) is only recorded: the next one catches up. */
    private static void sync(String query, String operation, Object[] params, String[] signature)
    {
        try {
            // A false result, meaning no MBean was found, is ignored and leaves no record.
            invokeDMGRMBean(query, operation, params, signature);
        }
        catch (Exception e) {
            com.ibm.ws.ffdc.FFDCFilter.processException(e, ConfigUtils.class.getName() + "." + operation, "1");
        }
    }

    /**
     * Invokes the operation on the first MBean of the cell that the query names, directly in the deployment manager and
     * through its admin client elsewhere; false when there is no such MBean.
     */
    public static boolean invokeDMGRMBean(String query, String operation, Object[] params, String[] signature) throws Exception
    {
        com.ibm.websphere.management.AdminService admin = AdminServiceFactory.getAdminService();
        javax.management.ObjectName pattern = new javax.management.ObjectName(query);
        // Inside the deployment manager its own admin service is used, so no client connection is
        // made.
        if (admin.getProcessType().equals(com.ibm.websphere.management.AdminService.DEPLOYMENT_MANAGER_PROCESS)) {
            java.util.Set names = admin.queryNames(pattern, null);
            if (names.isEmpty())
                return false;
            // When several MBeans match, the one the set's iterator returns first is used.
            admin.invoke((javax.management.ObjectName) names.iterator().next(), operation, params, signature);
        }
        else {
            AdminClient dmgr = getDMGRAdminClient();
            java.util.Set names = dmgr.queryNames(pattern, null);
            if (names.isEmpty())
                return false;
            dmgr.invoke((javax.management.ObjectName) names.iterator().next(), operation, params, signature);
        }
        return true;
    }

    /** An admin client of the node agent of that node of this cell, reached through the agent's SOAP connector. */
    public static AdminClient getAdminClient(String nodeName) throws RepositoryException, IOException
    {
        ServerKey agent = new ServerKey(AdminServiceFactory.getAdminService().getCellName(), nodeName, "nodeagent");
        try {
            return AdminClientFactory.createAdminClient(getServerConnectionProperties(agent, "SOAP"));
        }
        catch (RepositoryException | IOException e) {
            // Repository and I/O failures pass through unchanged. This catch must stay ahead of
            // the general Exception case below.
            throw e;
        }
        catch (Exception e) {
            // Anything else, such as no SOAP connector in serverindex.xml, is wrapped so the
            // method keeps its declared exceptions.
            throw new RepositoryException(e);
        }
    }

    /** The server type (APPLICATION_SERVER, NODE_AGENT, ...) the node's serverindex.xml gives the server; null if none. */
    public static String getServerType(ServerKey server) throws Exception
    {
        Object index = getTopLevelWCCMObject("cells/" + server.getCellName() + "/nodes/" + server.getNodeName() + "/serverindex.xml");
        // The first entry whose name matches decides, and server names are compared exactly.
        for (Object entry : ((com.ibm.websphere.models.config.serverindex.ServerIndex) index).getServerEntries())
            if (server.getServerName().equals(((com.ibm.websphere.models.config.serverindex.ServerEntry) entry).getServerName()))
                return ((com.ibm.websphere.models.config.serverindex.ServerEntry) entry).getServerType();
        return null;
    }
}
