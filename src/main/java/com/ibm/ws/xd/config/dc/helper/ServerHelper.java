package com.ibm.ws.xd.config.dc.helper;

import com.ibm.websphere.models.config.appdeployment.DeploymentTarget;
import com.ibm.websphere.models.config.process.Server;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.topology.cluster.ServerCluster;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;

/**
 * A <code>ServerHelper</code> is used to assist an <code>DynamicClusterConfig</code>
 * manipulate node objects and their children.
 * 
 */
public interface ServerHelper {

    /**
     * Creates a server object representation in the configuration.
     * 
     * @param context The context under which the server is created.
     * @param workSpaceContext The context of the workspace.
     * @param hostName The host name of the server.
     * @param isCluster true if server is a cluster member
     * @return context The context of the newly created server.
     * @throws Exception Thrown when a problem occurs while creating the configuration
     *            representation for the server.
     */  
    public RepositoryContext createServer(RepositoryContext context, RepositoryContext workSpaceContext,
            String hostName, boolean isCluster)
            throws Exception;   
    
    /**
     * Creates the serverindex entry for this server.
     * 
     * @param context
     * @param serverName
     * @param hostName
     * @param nodeName
     * @exception Exception
     */
    public ServerEntry createServerEntry(RepositoryContext context, String serverName, String hostName, String nodeName)
    throws Exception;
    
    /**
     * Creates the named endpoints for the server.
     * 
     * @param context
     * @param hostName
     * @param serverEntry
     * @param nodeName
     * @param isCluster true if server is a cluster member
     * @exception Exception
     */
    public Collection createNamedEndPoints(RepositoryContext context, String hostName, ServerEntry serverEntry, String nodeName, boolean isCluster)
    throws Exception;
    
    /**
     * Removes a server object representation and associated information in the configuration.
     * 
     * @param context The server context to be removed
     * @throws IOException Thrown when a problem occurs while removing the configuration
     *            representation for the server.
     * @throws WorkSpaceException Thrown when a problem occurs while accessing the workspace.
     */  
    public void removeServer(RepositoryContext context)
     throws IOException, WorkSpaceException; 
         
    /**
     * 
     * Copies the deployed apps over from a server's context
     * to the cluster's context.
     *  
     * @param serverContext The context of the server
     * @param clusterContext The context of the cluster
     * @param cluster The cluster EObject
     * @param serverName The name of the server
     */
    public List copyDeployedApps(RepositoryContext serverContext, RepositoryContext clusterContext,
                                  ServerCluster cluster, String serverName)
    throws  Exception;
 
    /**
     * Add a server target to the deployment targets
     * 
     * @param targetList
     * @param serverName
     * @param nodeName
     * @param hostName
     * @param context
     * @return DeploymentTarget
     * @exception Exception
     */
    public DeploymentTarget createTarget(List targetList, String serverName,
            String nodeName, String hostName,
            RepositoryContext context) 
    throws Exception;

    /**
     * Convert a server to a cluster server for a dynamic cluster
     * 
     * @param workSpaceContext
     * @param locale
     * @param clusterName
     * @throws Exception
     */
    public void changeServerToCluster(RepositoryContext workSpaceContext, Locale locale, String clusterName)
            throws Exception;

    /**
     * Add a new cluster member to a server entry
     * 
     * @param workSpaceContext
     * @param locale
     * @param clusterName
     * @throws Exception
     */
    public void clusterMemberAdded(RepositoryContext workSpaceContext, Locale locale, String clusterName)
            throws Exception;
    
    /**
     * Remove all applications from server
     * 
     * @param workSpaceContext
     * @param locale
     * @throws MalformedObjectNameException
     * @throws MBeanException
     */    
    public void removeAllAppsFromServer(RepositoryContext workSpaceContext, Locale locale)
        throws MalformedObjectNameException, MBeanException;
    
    /**
     * Remove all applications from cluster
     * 
     * @param clusterContext
     * @param locale
     * @throws MalformedObjectNameException
     * @throws MBeanException
     */    
    public void removeAllAppsFromCluster(RepositoryContext clusterContext, Locale locale)
        throws MalformedObjectNameException, MBeanException; 
    
    /**
     * Do this server node have messaging engine
     * 
     * @param workSpaceContext
     * @return true if embedded messaging is installed
     */
    public boolean isEmbeddedMessagingInstalled(RepositoryContext workSpaceContext);
    
    /**
     * Return server object
     * @param workSpaceContext
     * @return Server
     * @throws IOException
     */
    public Server getServerObject(RepositoryContext workSpaceContext)
            throws IOException;
    
    /**
     * Return server cluster name if in a cluster, null otherwise
     * @param workSpaceContext
     * @return String - cluster name
     * @throws IOException
     */
    public String getServerClusterName(RepositoryContext workSpaceContext)
            throws IOException;

    /**
     * Prepare the "fake" node information
     * @param workspace The configuration workspace.
     * @param nodeContext A RepositoryContext for the node.
     * @param nodeName
     * @param isCluster
     * @param clusterName
     * @param serverName
     */
    public void createFakeNodeInfo(final WorkSpace workspace, final RepositoryContext nodeContext,
                                  String nodeName, boolean isCluster, String clusterName, String serverName);
    
    /**
     * Delete the "fake" node information
     * @param context
     */
    public void deleteFakeNodeInfo(RepositoryContext context);
}
