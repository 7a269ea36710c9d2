package com.ibm.ws.xd.config.dc;

import com.ibm.websphere.management.exception.RepositoryException;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.xd.config.dc.exception.ClusterNameAlreadyExistsException;
import com.ibm.ws.xd.config.dc.exception.ClusterNameNotFoundException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterConfigException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterCreationException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterDeletionException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterHasActiveMembers;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterInvalidOperationalModeException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNodeAdditionException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNodeDeleteException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNotFoundException;

import java.io.IOException;
import java.util.List;

/**
 * Contract for creating, deleting and tuning dynamic clusters in a configuration workspace. Most
 * operations come as two overloads: one that takes a serverPathName and one that does not. Callers
 * should pick one form consistently, because the two forms are separate declarations that each
 * take part in the same workspace edit.
 */
public interface DynamicClusterConfigManager {

	/**
	 * Notification types for dynamic cluster lifecycle events. Listeners match on these exact
	 * strings, so their values form part of the contract.
	 */
	public static final String creationNotification = "websphere.dc.created";

	public static final String DYNAMIC_CLUSTER_FILE_NAME = "dynamiccluster.xml";
	/**
	 * Accepted values for the operational mode. Other strings may be rejected with
	 * DynamicClusterInvalidOperationalModeException.
	 */
	public static final String MODE_AUTOMATIC = "automatic";
	public static final String MODE_MANUAL = "manual";

	public static final String MODE_SUPERVISED = "supervised";

	public static final String modeNotification = "websphere.dc.mode.changed";

	public static final String removalNotification = "websphere.dc.removed";
	public static final String memberAddedNotification = "websphere.dc.memberadded";
	public static final String memberRemovedNotification = "websphere.dc.memberremoved";

	/**
	 * Keys for the java.util.Properties passed to the create methods. The same names identify the
	 * cluster settings reached through the getters and setters below, so renaming a key changes
	 * what stored configurations are recognised.
	 */
	public static final String OPERATIONAL_MODE_PROP = "operationalMode";

	public static final String MIN_INSTANCES_PROP = "minInstances";

	public static final String MAX_INSTANCES_PROP = "maxInstances";

	public static final String MIN_NODES_PROP = "minNodes";

	public static final String MAX_NODES_PROP = "maxNodes";

    public static final String SERVER_INACTIVITY_TIME_PROP = "serverInactivityTime";

    public static final String NUM_VERTICAL_INSTANCES_PROP = "numVerticalInstances";
    
    public static final String ISOLATION_GROUP_PROP = "isolationGroup";
    public static final String STRICT_ISOLATION_ENABLED_PROP = "strictIsolationEnabled";
    public static final String MEMBERSHIP_POLICY_PROP = "membershipPolicy";
    public static final String SERVER_TYPE_PROP = "serverType";

    /**
     * Indices passed as fileType to compareAndUpdateTemplateWithMembers. Each index pairs with one
     * file name constant below: 0 is server.xml, 1 is variables.xml, 2 is sib-service.xml, 4 is
     * hamanagerservice.xml, 5 is server-pme.xml and 6 is pmi-config.xml. Both lists need to change
     * together.
     */
    public static final int TEMPLATE_FILE_SERVER                 = 0;
    /**
     * The spelling VARIBALE is part of the public name, so correcting it would break every caller
     * that refers to it.
     */
    public static final int TEMPLATE_FILE_VARIBALE               = 1;
    public static final int TEMPLATE_FILE_SIB_SERVICE            = 2;
    public static final int TEMPLATE_FILE_FOREIGNSERVER          = 3;
    public static final int TEMPLATE_FILE_HAMANAGER_SERVICE      = 4;
    public static final int TEMPLATE_FILE_SERVER_PME             = 5;
    public static final int TEMPLATE_FILE_PMI_CONFIG             = 6;

    /**
     * File names of template files. Code that selects by index relies on the pairing with the
     * TEMPLATE_FILE_ constants above.
     */
    public static final String SERVER_FILE_NAME = "server.xml";
    public static final String VARIBALE_FILE_NAME = "variables.xml";
    public static final String SIB_SERVICE_FILE_NAME = "sib-service.xml";
    public static final String HAMANAGER_SERVICE_FILE_NAME = "hamanagerservice.xml";
    public static final String HTTPD_CONF_FILE_NAME = "httpd.conf";
    public static final String PHP_INI_FILE_NAME = "php.ini";
    public static final String SERVER_PME_FILE_NAME             = "server-pme.xml";
    public static final String PMI_CONFIG_FILE_NAME             = "pmi-config.xml";
    
	/**
	 * This method is used to create an instance of a cluster member on the given node.
	 * 
	 * @param clusterName
	 * @param nodeName
	 * @param serverName
	 * @param workSpace
	 * @throws DynamicClusterNodeAdditionException
	 * @throws DynamicClusterNotFoundException
	 */
	public RepositoryContext createClusterMemberOnNode(String clusterName, String nodeName, String serverName,
			WorkSpace workSpace) throws DynamicClusterNodeAdditionException, DynamicClusterNotFoundException;

	/**
	 * This method is used to create instances of cluster members on the given node.
	 * 
	 * @param clusterName
	 * @param nodeName
	 * @param workSpace
	 * @throws DynamicClusterNodeAdditionException
	 */
	public List createClusterMembersOnNode(String clusterName, String nodeName, WorkSpace workSpace) throws DynamicClusterNodeAdditionException;

	/**
	 * Delete all instances of cluster members on the given node.
	 * 
	 * @param clusterName
	 * @param nodeName
	 * @param workSpace
	 * @throws DynamicClusterNodeDeleteException
	 * @throws DynamicClusterNotFoundException
	 */
	public List deleteClusterMembersOnNode(String clusterName, String nodeName, WorkSpace workSpace)
			throws DynamicClusterNodeDeleteException, DynamicClusterNotFoundException;

	/**
	 * Creates a dynamic cluster using the configuration properties, templates, and additional cell related information
	 * provided.
	 * 
	 * @param clusterName the name of the cluster to create
	 * @param templateName the name of the template to use for configuring the cluster
	 * @param properties the properties specific to configuring the dynamic cluster
	 * @param cellProperties additional properties specific to the cell configuration
	 * @param ws the workspace
	 * @throws DynamicClusterCreationException
	 * @throws ClusterNameAlreadyExistsException
	 */
	public void createDynamicCluster(String clusterName, String templateName, java.util.Properties properties,
			java.util.Properties cellProperties, WorkSpace ws) throws DynamicClusterCreationException,
			ClusterNameAlreadyExistsException;

	/**
	 * Attempts to delete a dynamic cluster and all of its instances.
	 * 
	 * @param clusterName the name of the cluster
	 * @param path
	 * @param workSpace
	 * @return true if the cluster was deleted
	 */
	public boolean deleteDynamicCluster(String clusterName, String path, WorkSpace workSpace)
			throws DynamicClusterDeletionException, DynamicClusterNotFoundException, DynamicClusterHasActiveMembers;

	/**
	 * Returns the maximum number of dynamic instances.
	 */
	public int getMaxInstances(String clusterName, String serverPathName, WorkSpace workSpace)
			throws DynamicClusterNotFoundException, IOException;

	/**
	 * Returns the minimum number of dynamic instances.
	 */
 	public int getMinInstances(String clusterName, String serverPathName, WorkSpace workSpace)
			throws DynamicClusterNotFoundException, IOException;

	 /** 
	  * Returns the time in seconds that a server must be inactive before it can be stopped automatically to make 
	  * room for workload. 
	  */
	public int getServerInactivityTime(String clusterName, String serverPathName, WorkSpace workSpace)
			throws DynamicClusterNotFoundException, IOException;

	/**
	 * Returns the number of instances configured for a single node, as documented on
	 * setNumVerticalInstances.
	 */
	public int getNumVerticalInstances(String clusterName, String serverPathName, WorkSpace workSpace)
			throws DynamicClusterNotFoundException, IOException;

	/**
	 * Returns the operational mode of this dynamic cluster.
	 */
	public String getOperationalMode(String clusterName, String serverPathName, WorkSpace workSpace)
			throws DynamicClusterNotFoundException, IOException;

	/**
	 * Sets the maximum number of dynamic instances.
	 */
	public void setMaxInstances(String clusterName, String serverPathName, int maxInstances, WorkSpace workSpace)
			throws DynamicClusterNotFoundException, IOException;

	/**
	 * Sets the minimum number of dynamic instances.
	 */
	public void setMinInstances(String clusterName, String serverPathName, int minInstances, WorkSpace workSpace)
			throws DynamicClusterNotFoundException, IOException;

	/**
	 * Sets the time in seconds that a server must be inactive before it can be stopped
	 * to make room for workload.
	 */
	public void setServerInactivityTime(String clusterName, String serverPathName, int serverInactivityTime, WorkSpace workSpace)
			throws DynamicClusterNotFoundException, IOException;

	/**
	 * Sets the numVerticalInstances for specified cluster.
	 * 
	 * @param numVerticalInstances
	 *            the number of instances that should be created on a single node
	 */
	public void setNumVerticalInstances(String clusterName, String serverPathName, int numVerticalInstances, WorkSpace workSpace)
			throws DynamicClusterNotFoundException, Exception, WorkSpaceException, 
			DynamicClusterNodeAdditionException, DynamicClusterNodeDeleteException;

	/**
	 * Sets the operational mode of this cluster.
	 * <p>
	 * Possible values are:
	 * <ul>
	 * <li>"automatic" - dynamic instances automatically start and stop based on health policies</li>
	 * <li>"supervised" - dynamic instances automatically start and stop based on health policies, but stopping the
	 * instance requires approval</li>
	 * <li>"manual" - any start or stop instance is manually done by administrators</li>
	 * </ul>
	 */
	public void setOperationalMode(String clusterName, String serverPathName, String mode, WorkSpace workSpace)
			throws DynamicClusterNotFoundException, IOException, DynamicClusterInvalidOperationalModeException;

    /**
     * Sets the operational mode of this dynamic cluster.
     * <p>
     * Possible values are:
     * <ul>
     * <li>"automatic" - dynamic instances automatically start and stop based on health policies</li>
     * <li>"supervised" - dynamic instances automatically start and stop based on health policies, but stopping the
     * instance requires approval</li>
     * <li>"manual" - any start or stop instance is manually done by administrators
     * </ul>
     * 
     */
	public void setOperationalModeCommand(String clusterName, String serverPathName, String mode)
			throws DynamicClusterNotFoundException, IOException, DynamicClusterInvalidOperationalModeException;

	/**
	 * Returns the custom properties for this cluster.
	 */
	public Property[] getCustomProperties(String clusterName, String serverPathName, WorkSpace workSpace) throws DynamicClusterNotFoundException,
			IOException;

	/**
	 * Returns the custom property for the given property name.
	 */
	public Property getCustomProperty(String clusterName, String serverPathName, String propertyName, WorkSpace workSpace)
			throws DynamicClusterNotFoundException, IOException;

	/**
	 * Sets the custom property for the given property name.
	 */
	public void setCustomProperty(String clusterName, String serverPathName, String name, String type, String value, WorkSpace workSpace)
			throws DynamicClusterNotFoundException, IOException;

	/**
	 * Removes the custom property for the given property name.
     */
	public void removeCustomProperty(String clusterName, String serverPathName, String propertyName, WorkSpace workSpace)
			throws DynamicClusterNotFoundException, IOException;

	/**
	 * Takes a template name in addition to the cluster and short name, unlike the overload that
	 * takes only the workspace. No checked exceptions are declared.
	 */
	public void modifyDynamicClusterShortName(String clusterName, String shortName, String templateName, WorkSpace workspace);
	
	/**
     * Compares the given template file with the cluster members and updates them.
     * 
     * @param templateServerPathName
     * @param fileType
     * @param workSpace
     * @param serverName
     * @throws WorkSpaceException
     * @throws RepositoryException
     * @throws IOException
     * @throws DynamicClusterNotFoundException
     */
    public void compareAndUpdateTemplateWithMembers(String templateServerPathName, int fileType, WorkSpace workSpace, String serverName)
        throws WorkSpaceException, RepositoryException, IOException, DynamicClusterNotFoundException;
    
	/**
	 * Unlike the overload that takes a template name, this form takes a folder in addition to the
	 * properties.
	 */
	public void createDynamicCluster(String clusterName, java.util.Properties properties, java.util.Properties cellProperties,
            String folder, WorkSpace ws) throws DynamicClusterCreationException,ClusterNameAlreadyExistsException;

	/**
	 * Takes the same arguments as the folder-based createDynamicCluster and declares the same
	 * exceptions.
	 */
	public void createPHPDynamicCluster(String clusterName, java.util.Properties properties, java.util.Properties cellProperties,
            String folder, WorkSpace ws) throws DynamicClusterCreationException,ClusterNameAlreadyExistsException;

	/**
	 * Takes both a template name and a folder. Like the other create methods, it declares
	 * ClusterNameAlreadyExistsException for a name already in use.
	 */
	public void createNonWASDynamicCluster(String dcName,String templateName, java.util.Properties properties, java.util.Properties cellProperties, String folder, WorkSpace ws) throws DynamicClusterCreationException, ClusterNameAlreadyExistsException;

	/**
	 * Declares DynamicClusterHasActiveMembers, so deletion can be refused while members are
	 * active. The overload with a path declares the same exceptions.
	 */
	public boolean deleteDynamicCluster(String clusterName, WorkSpace workSpace) throws DynamicClusterDeletionException, DynamicClusterNotFoundException, DynamicClusterHasActiveMembers;

	public int getMaxInstances(String clusterName, WorkSpace workSpace) throws DynamicClusterNotFoundException, IOException;

    /**
     * The node bounds are only declared without a serverPathName.
     */
    public int getMaxNodes(String clusterName, WorkSpace workSpace) throws DynamicClusterNotFoundException, IOException;

	public int getMinInstances(String clusterName, WorkSpace workSpace) throws DynamicClusterNotFoundException, IOException;

    public int getMinNodes(String clusterName, WorkSpace workSpace) throws DynamicClusterNotFoundException, IOException;

	public int getServerInactivityTime(String clusterName, WorkSpace workSpace) throws DynamicClusterNotFoundException, IOException;

	public int getNumVerticalInstances(String clusterName, WorkSpace workSpace) throws DynamicClusterNotFoundException, IOException;

    public String getIsolationGroup(String clusterName, WorkSpace workSpace) throws DynamicClusterNotFoundException, IOException;

    /**
     * Returns the flag as a String and not as a boolean, matching setStrictIsolationEnabled, which
     * also takes a String.
     */
    public String getStrictIsolationEnabled(String clusterName, WorkSpace workSpace) throws DynamicClusterNotFoundException, IOException;

	public String getOperationalMode(String clusterName, WorkSpace workSpace) throws DynamicClusterNotFoundException, IOException;

	public void setMaxInstances(String clusterName, int maxInstances, WorkSpace workSpace) throws DynamicClusterNotFoundException, IOException;

    public void setMaxNodes(String clusterName, int maxNodes, WorkSpace workSpace) throws DynamicClusterNotFoundException, IOException;

	public void setMinInstances(String clusterName, int minInstances, WorkSpace workSpace) throws DynamicClusterNotFoundException, IOException;

    public void setMinNodes(String clusterName, int minNodes, WorkSpace workSpace) throws DynamicClusterNotFoundException, IOException;

	public void setServerInactivityTime(String clusterName, int serverInactivityTime, WorkSpace workSpace) throws DynamicClusterNotFoundException,
			IOException;

	/**
	 * The declared exceptions include the node addition and deletion exceptions. A change in the
	 * per-node count can therefore create or remove members, not only update a stored value. The
	 * throws clause also names Exception, so callers must handle every checked exception.
	 */
	public void setNumVerticalInstances(String clusterName, int numVerticalInstances, WorkSpace workSpace) throws DynamicClusterNotFoundException,
			Exception, WorkSpaceException, DynamicClusterNodeAdditionException, DynamicClusterNodeDeleteException;

    /**
     * Isolation settings are only declared without a serverPathName.
     */
    public void setIsolationGroup(String clusterName, String isolationGroupName, WorkSpace workSpace) throws DynamicClusterNotFoundException, IOException;

    public void setStrictIsolationEnabled(String clusterName, String strictIsolationEnabled, WorkSpace workSpace) throws DynamicClusterNotFoundException, IOException;

	/**
	 * The mode must be one of MODE_AUTOMATIC, MODE_MANUAL or MODE_SUPERVISED.
	 */
	public void setOperationalMode(String clusterName, String mode, WorkSpace workSpace) throws DynamicClusterNotFoundException, IOException,
			DynamicClusterInvalidOperationalModeException;

	/**
	 * This form takes no WorkSpace argument, unlike setOperationalMode, so the caller cannot
	 * supply the workspace the change applies to.
	 */
	public void setOperationalModeCommand(String clusterName, String mode) throws DynamicClusterNotFoundException, IOException,
			DynamicClusterInvalidOperationalModeException;

    /**
     * Sets the operational mode of this cluster.
     * 
     * @param clusterName
     * @param mode
     * @param persist
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     * @throws DynamicClusterInvalidOperationalModeException
     */
	public void setOperationalModeCommand(String clusterName, String mode, boolean persist)
			throws DynamicClusterNotFoundException, IOException, DynamicClusterInvalidOperationalModeException;

	public Property[] getCustomProperties(String clusterName, WorkSpace workSpace) throws DynamicClusterNotFoundException, IOException;

	public Property getCustomProperty(String clusterName, String propertyName, WorkSpace workSpace) throws DynamicClusterNotFoundException, IOException;

	/**
	 * The string arguments here come in the order name, value, type. The serverPathName overload
	 * of setCustomProperty takes name, type, value instead. All three are plain Strings, so
	 * swapping overloads without reordering the arguments still compiles but stores the value as
	 * the type.
	 */
	public void setCustomProperty(String clusterName, String name, String value, String type, WorkSpace workSpace)
			throws DynamicClusterNotFoundException, IOException;

	public void removeCustomProperty(String clusterName, String propertyName, WorkSpace workSpace) throws DynamicClusterNotFoundException, IOException;

	public void modifyDynamicClusterShortName(String clusterName, String shortName, WorkSpace workspace);
	/**
	 * No checked exceptions are declared.
	 */
	public void modifyDynamicClusterEnableHA(String clusterName,boolean enableHA,WorkSpace workspace);

	/**
	 * The dynamic cluster name comes first and the existing static cluster second.
	 * ClusterNameNotFoundException is declared for the case where the named static cluster is
	 * absent.
	 */
	public void createDynamicClusterFromStaticCluster(String dynamicClusterName, String serverClusterName,
			java.util.Properties properties, WorkSpace workSpace) throws DynamicClusterCreationException, ClusterNameNotFoundException;

	/**
	 * The server cluster name comes first and the dynamic cluster name second.
	 * createDynamicClusterFromStaticCluster uses the opposite order. Both are Strings, so a
	 * swapped call still compiles.
	 */
	public void createDynamicClusterFromForeignServers(String serverClusterName, String dynamicClusterName,
			java.util.Properties properties, WorkSpace workSpace) throws DynamicClusterCreationException, ClusterNameAlreadyExistsException;

	/**
	 * Takes the foreign servers as a two-dimensional array of paths in place of a server cluster
	 * name.
	 */
	public void createDynamicClusterFromForeignServers(String dynamicClusterName, String[][] paths, java.util.Properties properties, WorkSpace workSpace) throws DynamicClusterCreationException, ClusterNameAlreadyExistsException;
	
	/**
	 * The argument order matches createDynamicClusterFromForeignServers, with the source server
	 * cluster first and the target dynamic cluster second.
	 */
	public void addForeignServersToDynamicCluster(String serverClusterName, String dynamicClusterName, WorkSpace workSpace) throws DynamicClusterNotFoundException, DynamicClusterConfigException;
	
	/**
	 * Takes the foreign servers as a two-dimensional array of paths in place of a server cluster
	 * name.
	 */
	public void addForeignServersToDynamicCluster(String dynamicClusterName, String[][] paths, WorkSpace workSpace) throws DynamicClusterNotFoundException, DynamicClusterConfigException;

	/**
	 * The argument order is the same as in addForeignServersToDynamicCluster, with the source
	 * server cluster first and the target dynamic cluster second.
	 */
	public void removeForeignServersFromDynamicCluster(String serverClusterName, String dynamicClusterName, WorkSpace workSpace) throws DynamicClusterNotFoundException, DynamicClusterConfigException;
	
	/**
	 * Takes the foreign servers as a two-dimensional array of paths in place of a server cluster
	 * name.
	 */
	public void removeForeignServersFromDynamicCluster(String dynamicClusterName, String[][] paths, WorkSpace workSpace) throws DynamicClusterNotFoundException, DynamicClusterConfigException;


    /**
     * Like setNumVerticalInstances, this declares both the member creation and member deletion
     * exceptions. A new policy can therefore add or remove members on nodes.
     */
    public void setMembershipPolicy (String clusterName, String membershipPolicy, WorkSpace workSpace) throws DynamicClusterNotFoundException, Exception, WorkSpaceException, 
                DynamicClusterNodeAdditionException, DynamicClusterNodeDeleteException;
	
	/**
	 * Declares the same exceptions as setMembershipPolicy. This method applies the given policy to
	 * the cluster's members.
	 */
	public void processMembershipPolicy (String clusterName, String membershipPolicy, WorkSpace workSpace) throws DynamicClusterNotFoundException, Exception, WorkSpaceException, 
                DynamicClusterNodeAdditionException, DynamicClusterNodeDeleteException;
    
    public String getMembershipPolicy (String clusterName, WorkSpace workSpace) throws DynamicClusterNotFoundException, IOException;
    
    public String getServerType (String clusterName, WorkSpace workSpace) throws DynamicClusterNotFoundException, IOException;

    
    /**
     * Declares DynamicClusterNotFoundException, which createClusterMembersOnNode does not declare.
     */
    public List createDynamicClusterMembersOnNode(String clusterName, String nodeName, WorkSpace workSpace) throws DynamicClusterNodeAdditionException, DynamicClusterNotFoundException;
    
    /**
     * Unlike createClusterMemberOnNode, this method takes no node name. It returns the
     * RepositoryContext of the created member.
     */
    public RepositoryContext createDynamicClusterMemberOnNode(String clusterName, String serverName,
            WorkSpace workSpace) throws DynamicClusterNodeAdditionException, DynamicClusterNotFoundException;

    /**
     * Declares the same exceptions as deleteClusterMembersOnNode.
     */
    public List deleteDynamicClusterMembersOnNode(String clusterName, String nodeName, WorkSpace ws)
            throws DynamicClusterNodeDeleteException, DynamicClusterNotFoundException;
}
