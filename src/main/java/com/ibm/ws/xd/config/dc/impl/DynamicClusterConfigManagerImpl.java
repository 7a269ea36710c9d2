package com.ibm.ws.xd.config.dc.impl;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.exception.RepositoryException;
import com.ibm.websphere.management.repository.ConfigRepository;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.exception.ConfigurationError;
import com.ibm.ws.exception.ConfigurationWarning;
import com.ibm.ws.exception.RuntimeError;
import com.ibm.ws.exception.RuntimeWarning;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.runtime.service.VariableMap;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.xd.config.dc.DynamicClusterConfigManager;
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
import com.ibm.ws.xd.config.dc.helper.DynamicClusterConfigManagerHelper;
import com.ibm.ws.xd.config.dc.helper.DynamicClusterDiffMergeHelper;
import com.ibm.ws.xd.config.dc.mbean.DynamicClusterConfigManagerMBean;
import com.ibm.ws.xd.config.dc.mbean.DynamicClusterConfigUtilMBean;
import com.ibm.ws.xd.config.dc.middlewareserver.DynamicClusterMiddlewareServerFileHelper;
import com.ibm.ws.xd.placement.sensors.PlacementSensor;
import com.ibm.ws.xd.placement.sensors.impl.PlacementSensorFactory;
import com.ibm.ws.xd.util.XD;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Properties;

import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;

/**
 * This class implements the External interface DynamicClusterConfigManager. It invokes
 * the com.ibm.ws.xd.config.dc.helper.DynamicClusterConfigManagerHelper class to service the APIs.
 * 
 */
public class DynamicClusterConfigManagerImpl
        extends ComponentImpl
        implements DynamicClusterConfigManager
{

    private static final TraceComponent tc =
            Tr
                    .register(DynamicClusterConfigManagerImpl.class,
                              "XDAdmin",
                              "com.ibm.ws.xd.xdadmin.dc.resources.xdadmindc");

    private String configDir = null;

    private String cellName;

    private ConfigRepository configRepository;
    
    private DynamicClusterConfigManagerMBean dccmm;
    
    private PlacementSensor ps;

    /**
     * Create a Dynamic Cluster member on a node.
     * 
     * @param scope
     *            Config Domain.
     * @param clusterName
     *            The Dynamic Cluster name.
     * @param nodeName
     *            The name of the node you want to create the cluster member on.
     * @param ws
     *            The workspace instance.
     * @return The reporsitory context object that represents the new cluster Member
     * @exception DynamicClusterNodeAdditionException
     * @exception DynamicClusterNotFoundException
     */
    public com.ibm.ws.sm.workspace.RepositoryContext createClusterMemberOnNode(String scope,
                                                                               String clusterName,
                                                                               String nodeName,
                                                                               com.ibm.ws.sm.workspace.WorkSpace ws)
        throws DynamicClusterNodeAdditionException,
        DynamicClusterNotFoundException
    {
        // Scope-taking overloads ignore the scope value apart from tracing it and delegate to the
        // cell-wide overload; the same holds for every overload below that takes a scope.
        if (tc.isEntryEnabled())
        {
            Tr.entry(tc, "createClusterMemberOnNode", new Object[] { scope,
                                                                     clusterName,
                                                                     nodeName,
                                                                     ws, this });
        }
        if (tc.isEntryEnabled())
        {
            Tr.exit(tc, "createClusterMemberOnNode");
        }
        return this.createDynamicClusterMemberOnNode(nodeName, clusterName, ws);
    }

    /**
     * Create a Dynamic Cluster member on a node.
     * 
     * @param nodeName
     *            The name of the node you want to create the cluster member on.
     * @param clusterName
     *            The name of the cluster you want to create the cluster member in.
     * @param ws
     *            The workspace instance.
     * @return RepositoryContext The reporsitory context object that represents the new cluster
     *         Member
     * @exception DynamicClusterNodeAdditionException
     * @exception DynamicClusterNotFoundException
     */
    public com.ibm.ws.sm.workspace.RepositoryContext createDynamicClusterMemberOnNode(String nodeName,
                                                                                      String clusterName,
                                                                                      com.ibm.ws.sm.workspace.WorkSpace ws)
        throws DynamicClusterNodeAdditionException,
        DynamicClusterNotFoundException
    {
        if (tc.isEntryEnabled())
        {
            Tr.entry(tc, "createDynamicClusterMemberOnNode", new Object[] {
                                                                           nodeName,
                                                                           clusterName,
                                                                           ws,
                                                                           this });
        }
        RepositoryContext returnContext = null;
        List retList =
                DynamicClusterConfigManagerHelper.createDynamicClusterMembersOnNode(this.cellName,
                                                                                    nodeName,
                                                                                    clusterName,
                                                                                    ws,
                                                                                    1);
        // The helper was asked for exactly one member, so only the first entry is returned; an
        // empty or null list yields null instead of an exception.
        if (retList != null && retList.size() >= 1)
        {
            returnContext = (RepositoryContext) retList.get(0);
            if (tc.isEntryEnabled())
                Tr.exit(tc, "createDynamicClusterMemberOnNode", returnContext);
            return returnContext;
        }
        else
        {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "createDynamicClusterMemberOnNode - no clusterMembers created", null);
            return null;
        }
    }

    /**
     * This method is to be used to create a Dynamic Cluster.
     * 
     * @param nodeGroup
     *            The node group whose nodes may host the cluster members
     * @param clusterName
     *            The Dynamic Cluster name
     * @param clusterProps
     *            The cluster configuration properties
     * @param serverProps
     *            The server configuration properties (process definition and JVM settings)
     * @param ws
     *            The workspace instance.
     * @exception DynamicClusterCreationException
     * @exception ClusterNameAlreadyExistsException
     */
    public void createDynamicCluster(String nodeGroup,
                                     String clusterName,
                                     java.util.Properties clusterProps,
                                     java.util.Properties serverProps,
                                     com.ibm.ws.sm.workspace.WorkSpace ws)
        throws DynamicClusterCreationException,
        ClusterNameAlreadyExistsException

    {
        if (tc.isEntryEnabled())
        {
            Tr.entry(tc, "createDynamicCluster", new Object[] { nodeGroup,
                                                               clusterName,
                                                               clusterProps,
                                                               serverProps,
                                                               ws, this });
        }
        if (tc.isEntryEnabled())
        {
            Tr.exit(tc, "createDynamicCluster");
        }
        
        // The filter built below restricts member placement to nodes in the given node group that
        // also carry this product-name node property. For nodeGroup "NG1" it reads: node_nodegroup
        // = 'NG1' AND node_property$com.ibm.websphere.wxdopProductShortName = 'WXDOP'.
        String xdConditionType= "com.ibm.websphere.wxdopProductShortName";
        String xdConditionValue="WXDOP";
        String xdConditionTypeValue="'" + xdConditionValue + "'";
        
        String xdOnly = "node_property"
        + "$" + xdConditionType
        + " = " + xdConditionTypeValue; 
        
        // The node group name is placed inside single quotes as it stands, so a name that itself
        // contains a quote changes how the filter reads.
        String nodeGroupCondition = "node_nodegroup = '"+nodeGroup+"'";
                
        // Both conditions must hold, so a node in the group without the product property is never
        // matched by this filter.
        String filter = nodeGroupCondition + " AND " + xdOnly;
        
        // The filter string takes the place of the server-name argument used by the five-argument
        // createDynamicCluster overload; the helper overload is chosen by argument order.
        DynamicClusterConfigManagerHelper.createDynamicCluster(this.cellName, clusterName,
                clusterProps, serverProps, filter, ws);

    }
    
    // The contexts of the members created on the node; an unknown cluster is a failed addition.
    public List createClusterMembersOnNode(String clusterName, String nodeName, 
            WorkSpace ws)
        throws DynamicClusterNodeAdditionException
    {
    	try {
    		return DynamicClusterConfigManagerHelper.createDynamicClusterMembersOnNode(this.cellName, clusterName, nodeName, ws);
    	} catch (DynamicClusterNotFoundException e) {
    		DynamicClusterNodeAdditionException addition = new DynamicClusterNodeAdditionException(e.getMessage());
    		addition.initCause(e);
    		throw addition;
    	}
    }

    // The contexts of the members deleted from the node.
    public List deleteClusterMembersOnNode(String clusterName, String nodeName,
            WorkSpace ws)
    	throws DynamicClusterNodeDeleteException
	{
    	return DynamicClusterConfigManagerHelper.deleteDynamicClusterMembersOnNode(this.cellName, clusterName, nodeName, ws);
	}
    
    /**
     * This method is to be used to delete a Dynamic Cluster.
     * 
     * @param scope
     *            Config Domain
     * @param clusterName
     *            The Dynamic Cluster name
     * @param ws
     *            The workspace instance.
     * @return
     * @exception DynamicClusterDeletionException
     */
    public boolean deleteDynamicCluster(java.lang.String scope, String clusterName,
                                        com.ibm.ws.sm.workspace.WorkSpace ws)
        throws DynamicClusterDeletionException,
        DynamicClusterNotFoundException,
        DynamicClusterHasActiveMembers
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "deleteDynamicCluster", new Object[] { scope,
                                                               clusterName,
                                                               ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "deleteDynamicCluster");
        return this.deleteDynamicCluster(clusterName, ws);
    }

    /**
     * This method is return the array of customProperties for the DynamC cluster.
     * 
     * @param scope
     *            Config Domain
     * @param clusterName
     *            The Dynamic Cluster name
     * @param ws
     *            The workspace instance.
     * @return Property The custom properties of the dynamic cluster.
     * @exception DynamicClusterNotFoundException
     * @exception IOException
     */
    public Property[] getCustomProperties(java.lang.String scope, String clusterName,
                                          com.ibm.ws.sm.workspace.WorkSpace ws)
        throws DynamicClusterNotFoundException,
        IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getCustomProperties", new Object[] { scope,
                                                              clusterName, ws,
                                                              this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getCustomProperties");
        return this.getCustomProperties(clusterName, ws);
    }

    /**
     * This method is to get a custom property for the Dynamic Cluster.
     * 
     * @param scope
     *            Config Domain
     * @param clusterName
     *            The Dynamic Cluster name
     * @param propName
     *            the custom property name.
     * @param ws
     *            The workspace instance.
     * @return Property The Property related to the propName.
     * @exception DynamicClusterNotFoundException
     * @exception IOException
     */
    public Property getCustomProperty(String scope, String clusterName,
                                      String propName, WorkSpace ws)
        throws DynamicClusterNotFoundException,
        IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getCustomProperty", new Object[] { scope,
                                                            clusterName,
                                                            propName, ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getCustomProperty");
        return this.getCustomProperty(clusterName, propName, ws);
    }

    /**
     * This method is to be used to get the MaxInstances property for a dynamic cluster
     * 
     * @param scope
     *            Config Domain
     * @param clusterName
     *            The Dynamic Cluster name
     * @param ws
     *            The workspace instance.
     * @return int the maxInstances value.
     * @exception DynamicClusterNotFoundException
     * @exception IOException
     */
    public int getMaxInstances(java.lang.String scope,
                               java.lang.String clusterName,
                               com.ibm.ws.sm.workspace.WorkSpace ws)
        throws DynamicClusterNotFoundException,
        IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getMaxInstances", new Object[] { scope,
                                                          clusterName, ws,
                                                          this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getMaxInstances");
        return this.getMaxInstances(clusterName, ws);
    }

    /**
     * This method is to be used to get the MinInstances property for a dynamic cluster.
     * 
     * @param scope
     *            Config Domain
     * @param clusterName
     *            The Dynamic Cluster name
     * @param ws
     *            The workspace instance.
     * @return int the minInstances value.
     * @exception DynamicClusterNotFoundException
     * @exception IOException
     */
    public int getMinInstances(java.lang.String scope,
                               java.lang.String clusterName,
                               com.ibm.ws.sm.workspace.WorkSpace ws)
        throws DynamicClusterNotFoundException,
        IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getMinInstances", new Object[] { scope,
                                                          clusterName, ws,
                                                          this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getMinInstances");
        return this.getMinInstances(clusterName, ws);
    }

    /**
     * This method is to be used to get the ServerInactivityTime property for a dynamic cluster
     * 
     * @param scope
     *            Config Domain
     * @param clusterName
     *            The Dynamic Cluster name
     * @param ws
     *            The workspace instance.
     * @return int the serverInactivityTime value.
     * @exception DynamicClusterNotFoundException
     * @exception IOException
     */
    public int getServerInactivityTime(java.lang.String scope,
                                       java.lang.String clusterName,
                                       com.ibm.ws.sm.workspace.WorkSpace ws)
        throws DynamicClusterNotFoundException,
        IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getServerInactivityTime", new Object[] { scope,
                                                                  clusterName,
                                                                  ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getServerInactivityTime");
        return this.getServerInactivityTime(clusterName, ws);
    }

    /**
     * This method is to be used to get the NumVerticalInstances property for a dynamic cluster
     * 
     * @param scope
     *            Config Domain
     * @param clusterName
     *            The Dynamic Cluster name
     * @param ws
     *            The workspace instance.
     * @return int the numVerticalInstances value.
     * @exception DynamicClusterNotFoundException
     * @exception IOException
     */
    public int getNumVerticalInstances(java.lang.String scope,
                                       java.lang.String clusterName,
                                       com.ibm.ws.sm.workspace.WorkSpace ws)
        throws DynamicClusterNotFoundException,
        IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getNumVerticalInstances", new Object[] { scope,
                                                                  clusterName,
                                                                  ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getNumVerticalInstances");
        return this.getNumVerticalInstances(clusterName, ws);
    }

    /**
     * This method is to be used to get the operationMode property for a dynamic cluster.
     * 
     * @param scope
     *            Config Domain
     * @param clusterName
     *            The Dynamic Cluster name
     * @param ws
     *            The workspace instance.
     * @return Sting the opeartionalMode.
     * @exception DynamicClusterNotFoundException
     * @exception IOException
     */
    public java.lang.String getOperationalMode(java.lang.String scope,
                                               java.lang.String clusterName,
                                               com.ibm.ws.sm.workspace.WorkSpace ws)
        throws DynamicClusterNotFoundException,
        IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getOperationMode", new Object[] { scope, clusterName,
                                                           ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getOperationMode");
        return this.getOperationalMode(clusterName, ws);
    }

    /**
     * This method is to be used for the removal of custom properties.
     * 
     * @param scope
     *            Config Domain
     * @param clusterName
     *            The Dynamic Cluster name
     * @param propName
     *            the custom property name to be removed.
     * @param ws
     *            The workspace instance.
     * @exception DynamicClusterNotFoundException
     * @exception IOException
     */
    public void removeCustomProperty(String scope, String clusterName,
                                     String propName, WorkSpace ws)
        throws DynamicClusterNotFoundException,
        IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "removeCustomProperty");
        if (tc.isEntryEnabled())
            Tr.exit(tc, "removeCustomProperty");
        this.removeCustomProperty(clusterName, propName, ws);
    }

    /**
     * This method is to be used for the set of a custom property name
     * 
     * @param scope
     *            Config Domain
     * @param clusterName
     *            The Dynamic Cluster name
     * @param propName
     *            the custom property name
     * @param propValue
     *            the custom property value
     * @param productType
     *            product type
     * @param ws
     *            The workspace instance.
     * @exception DynamicClusterNotFoundException
     * @exception IOException
     */
    public void setCustomProperty(java.lang.String scope,
                                  java.lang.String clusterName,
                                  java.lang.String propName,
                                  java.lang.String propValue,
                                  java.lang.String productType,
                                  com.ibm.ws.sm.workspace.WorkSpace ws)
        throws DynamicClusterNotFoundException,
        IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "setCustomProperty", new Object[] { scope,
                                                            clusterName,
                                                            propName,
                                                            propValue,
                                                            ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "setCustomProperty");
        this.setCustomProperty(clusterName, propName, propValue, productType, ws);
    }

    /**
     * This method is to be used for the set the maxInstances property of a dynamic cluster.
     * 
     * @param scope
     *            Config Domain
     * @param clusterName
     *            The Dynamic Cluster name
     * @param value
     *            The maxInstances value for the new Dynamic Cluster status.
     * @param ws
     *            The workspace instance.
     * @exception DynamicClusterNotFoundException
     * @exception IOException
     */
    public void setMaxInstances(java.lang.String scope, java.lang.String clusterName,
                                int value, WorkSpace ws)
        throws DynamicClusterNotFoundException,
        IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "setMaxInstances", new Object[] { scope, clusterName,
                                                          new Integer(value),
                                                          ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "setMaxInstances");
        this.setMaxInstances(clusterName, value, ws);
    }

    /**
     * This method is to be used for the set the minInstances property of a dynamic cluster.
     * 
     * @param scope
     *            Config Domain
     * @param clusterName
     *            The Dynamic Cluster name
     * @param value
     *            The minInstances value for the new Dynamic Cluster status.
     * @param ws
     *            The workspace instance.
     * @exception DynamicClusterNotFoundException
     * @exception IOException
     */
    public void setMinInstances(java.lang.String scope, java.lang.String clusterName,
                                int value, WorkSpace ws)
        throws DynamicClusterNotFoundException,
        IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "setMinInstances", new Object[] { scope, clusterName,
                                                          new Integer(value),
                                                          ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "setMinInstances");
        this.setMinInstances(clusterName, value, ws);
    }

    /**
     * This method is to be used for the set the ServerInactivityTime property of a dynamic cluster
     * 
     * @param scope
     *            Config Domain
     * @param clusterName
     *            The Dynamic Cluster name
     * @param value
     *            The ServerInactivityTime value for the new Dynamic Cluster status.
     * @param ws
     *            The workspace instance.
     * @exception DynamicClusterNotFoundException
     * @exception IOException
     */
    public void setServerInactivityTime(java.lang.String scope, java.lang.String clusterName,
                                        int value, WorkSpace ws)
        throws DynamicClusterNotFoundException,
        IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "setServerInactivityTime", new Object[] { scope,
                                                                  clusterName,
                                                                  new Integer(value),
                                                                  ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "setServerInactivityTime");
        this.setServerInactivityTime(clusterName, value, ws);
    }

    /**
     * This method is to be used for the set the NumVerticalInstances property of a dynamic cluster
     * 
     * @param scope
     *            Config Domain
     * @param clusterName
     *            The Dynamic Cluster name
     * @param value
     *            The NumVerticalInstances value for the new Dynamic Cluster status.
     * @param ws
     *            The workspace instance.
     * @exception DynamicClusterNotFoundException
     * @exception Exception
     */
    public void setNumVerticalInstances(java.lang.String scope,
                                        java.lang.String clusterName,
                                        int value,
                                        WorkSpace ws)
        throws DynamicClusterNotFoundException,
        Exception,
        WorkSpaceException,
        DynamicClusterNodeAdditionException,
        DynamicClusterNodeDeleteException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "setNumVerticalInstances", new Object[] { scope,
                                                                  clusterName,
                                                                  new Integer(value),
                                                                  ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "setNumVerticalInstances");
        this.setNumVerticalInstances(clusterName, value, ws);
    }

    /**
     * This method is to be used for the set the operationalMode property of a dynamic cluster.
     * 
     * @param scope
     *            Config Domain
     * @param clusterName
     *            The Dynamic Cluster name
     * @param newMode
     *            The operationalMode value for the new Dynamic Cluster status.
     * @param ws
     *            The workspace instance.
     * @exception DynamicClusterNotFoundException
     * @exception IOException
     * @exception DynamicClusterInvalidOperationalModeException
     */
    public void setOperationalMode(java.lang.String scope,
                                   java.lang.String clusterName,
                                   java.lang.String newMode,
                                   com.ibm.ws.sm.workspace.WorkSpace ws)

        throws DynamicClusterNotFoundException,
        IOException,
        DynamicClusterInvalidOperationalModeException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "setOperationMode", new Object[] { scope, clusterName,
                                                           newMode, ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "setOperationMode");
        this.setOperationalMode(clusterName, newMode, ws);

    }

    /**
     * This method is to be used for the set the operationalMode property of a dynamic cluster
     * through the operational mode command.
     * 
     * @param scope
     *            Config Domain
     * @param clusterName
     *            The Dynamic Cluster name
     * @param newMode
     *            The operationalMode value for the new Dynamic Cluster status.
     * @exception DynamicClusterNotFoundException
     * @exception IOException
     * @exception DynamicClusterInvalidOperationalModeException
     */
    public void setOperationalModeCommand(java.lang.String scope,
                                          java.lang.String clusterName,
                                          java.lang.String newMode)

        throws DynamicClusterNotFoundException,
        IOException,
        DynamicClusterInvalidOperationalModeException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "setOperationModeCommand", new Object[] { scope,
                                                                  clusterName,
                                                                  newMode, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "setOperationModeCommand");
        this.setOperationalModeCommand(clusterName, newMode);

    }

    /**
     * This method is to be used to set the short name of a cell scoped Dynamic Cluster
     * 
     * @param scope
     *            Config Domain
     * @param clusterName
     *            The Dynamic Cluster name
     * @param newShortName
     *            The short name of this dynamic cluster
     * @param ws
     *            The workspace instance.
     */
    public void modifyDynamicClusterShortName(java.lang.String scope,
                                              java.lang.String clusterName,
                                              java.lang.String newShortName,
                                              com.ibm.ws.sm.workspace.WorkSpace ws)
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "modifyDynamicClusterShortName", new Object[] { scope,
                                                                        clusterName,
                                                                        newShortName,
                                                                        ws });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "modifyDynamicClusterShortName");
        this.modifyDynamicClusterShortName(clusterName, newShortName, ws);
    }

    /**
     * Compare and update the Dynamic Cluster template with the member if they are out of sync
     * 
     * @param clusterName
     * @param nodeName
     * @param ws
     * @param serverId
     * @throws RepositoryException
     * @throws WorkSpaceException
     * @throws IOException
     * @throws DynamicClusterNotFoundException
     */
    public void compareAndUpdateTemplateWithMembers(String clusterName,
                                                    int nodeName,
                                                    WorkSpace ws,
                                                    String serverId)
            throws RepositoryException,
            WorkSpaceException,
            IOException,
            DynamicClusterNotFoundException
    {
        // nodeName is an int here and is turned into a string only for the trace.
        if (tc.isEntryEnabled())
            Tr.entry(tc, "compareAndUpdateTemplateWithMembers", new Object[] { clusterName,
                                                                              Integer.toString(nodeName),
                                                                              ws,
                                                                              serverId, this });
        // Template and member comparison is done by the diff-merge helper within the given
        // workspace, scoped to this cell.
        DynamicClusterDiffMergeHelper.compareAndUpdateTemplateWithMembers(this.cellName,
                                                                          clusterName,
                                                                          nodeName,
                                                                          ws,
                                                                          serverId);

        if (tc.isEntryEnabled())
            Tr.exit(tc, "compareAndUpdateTemplateWithMembers");

    }

    /**
     * Copies the foreign server template file to the members of the dynamic cluster.
     * 
     * @param clusterName
     * @param nodeName
     * @param ws
     * @param serverId
     */
	public void copyForeignServerTemplateFileToMembers(
			String clusterName,
			String nodeName,
			WorkSpace ws,
			String serverId) 
	{
        if (tc.isEntryEnabled())
            Tr.entry(tc, "copyForeignServerTemplateFileToMembers", new Object[]
            {
                    clusterName,
                    nodeName,
                    ws,
                    serverId 
            });
        
        // The file copy is carried out by the middleware server helper, scoped to this cell.
        DynamicClusterMiddlewareServerFileHelper.
        	copyForeignServerTemplateFileToMembers(
        			this.cellName, 
        			clusterName,
        			nodeName,
        			ws,
        			serverId);
        
        if (tc.isEntryEnabled())
            Tr.exit(tc, "copyForeignServerTemplateFileToMembers");
        
    }
	
    /**
     * Creates the template of a dynamic cluster.
     * 
     * @param clusterName
     * @param clusterProps
     * @param removeNodesFalse
     * @param serverName
     * @param ws
     * @return
     * @throws Exception
     */
    protected boolean createDynamicClusterTemplate(String clusterName,
                                                   Properties clusterProps,
                                                   boolean removeNodesFalse, String serverName,
                                                   com.ibm.ws.sm.workspace.WorkSpace ws)
            throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "createDynamicClusterTemplate", new Object[] { clusterName,
                                                                       clusterProps,
                                                                       new Boolean(removeNodesFalse),
                                                                       serverName,
                                                                       ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "createDynamicClusterTemplate");
        return DynamicClusterConfigManagerHelper.createDynamicClusterTemplate(this.cellName,
                                                                              clusterName,
                                                                              clusterProps,
                                                                              removeNodesFalse,
                                                                              serverName, ws);

    }

    /**
     * This method creates a Dynamic Cluster
     * 
     * @param clusterName
     *            - the name of the dynamic cluster.
     * @param clusterProps
     *            - the cluster configuration properties.
     * @param serverProps
     *            - the server configuration properties (process definition and JVM settings).
     * @param serverName
     *            - an optional name for the initial member of the dynamic cluster.
     * @param ws
     * @throws DynamicClusterCreationException
     * @throws ClusterNameAlreadyExistsException
     */
    public void createDynamicCluster(String clusterName,
                                     java.util.Properties clusterProps,
                                     java.util.Properties serverProps, String serverName,
                                     com.ibm.ws.sm.workspace.WorkSpace ws)
            throws DynamicClusterCreationException,
            ClusterNameAlreadyExistsException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "createDynamicCluster", new Object[] { clusterName,
                                                               clusterProps,
                                                               serverProps,
                                                               ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "createDynamicCluster");
        DynamicClusterConfigManagerHelper.createDynamicCluster(this.cellName,
                                                               clusterName,
                                                               clusterProps,
                                                               serverProps,
                                                               serverName, ws);
    }

    /**
     * This method creates a PHP Dynamic Cluster
     * 
     * @param clusterName
     *            - the name of the dynamic cluster.
     * @param clusterProps
     *            - the cluster configuration properties.
     * @param serverProps
     *            - the server configuration properties (process definition and JVM settings).
     * @param serverName
     *            - an optional name for the initial member of the dynamic cluster.
     * @param ws
     * @throws DynamicClusterCreationException
     * @throws ClusterNameAlreadyExistsException
     */
    public void createPHPDynamicCluster(String clusterName,
                                        java.util.Properties clusterProps,
                                        java.util.Properties serverProps, String serverName,
                                        com.ibm.ws.sm.workspace.WorkSpace ws)
            throws DynamicClusterCreationException,
            ClusterNameAlreadyExistsException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "createPHPDynamicCluster", new Object[] { clusterName,
                                                                  clusterProps,
                                                                  serverProps,
                                                                  ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "createPHPDynamicCluster");
        DynamicClusterConfigManagerHelper.createPHPDynamicCluster(this.cellName,
                                                                  clusterName,
                                                                  clusterProps,
                                                                  serverProps,
                                                                  serverName, ws);
    }

    /**
     * This method creates a non-WAS Dynamic Cluster object.
     * 
     * @param nodeGroup
     *            Name of NodeGroup. This is used to decide which node, the server will run on.
     * @param clusterName
     *            name of the cluster.
     * @param clusterProps
     *            the cluster configuration properties.
     * @param serverProps
     *            the server configuration properties.
     * @param serverName
     *            name of the server.
     * @param ws
     *            The workspace instance.
     * @throws DynamicClusterCreationException
     * @throws ClusterNameAlreadyExistsException
     */
    public void createNonWASDynamicCluster(String nodeGroup,
                                           String clusterName,
                                           java.util.Properties clusterProps,
                                           java.util.Properties serverProps,
                                           String serverName,
                                           com.ibm.ws.sm.workspace.WorkSpace ws)
            throws DynamicClusterCreationException,
            ClusterNameAlreadyExistsException
    {
        if (tc.isEntryEnabled())
            Tr
                    .entry(tc,
                           "createNonWASDynamicCluster",
                           new Object[]  { nodeGroup, clusterName,
                                                                  clusterProps, serverProps,
                                                                  ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "createNonWASDynamicCluster");

        DynamicClusterConfigManagerHelper.createNonWASDynamicCluster(nodeGroup,
                                                                     this.cellName,
                                                                     clusterName,
                                                                     clusterProps,
                                                                     serverProps, serverName, ws);
    }

    /**
     * @see com.ibm.ws.xd.config.dc.DynamicClusterConfigManager#deleteCluster(java.lang.String,
     *      com.ibm.ws.sm.workspace.WorkSpace)
     */
    public boolean deleteCluster(String clusterName, WorkSpace ws)
            throws WorkSpaceException,
            IOException,
            MalformedObjectNameException,
            MBeanException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "deleteCluster", new Object[] { clusterName, ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "deleteCluster");
        // deleteCluster and deleteDynamicCluster call different helper methods and declare
        // different exceptions.
        return DynamicClusterConfigManagerHelper.deleteCluster(this.cellName, clusterName, ws);
    }

    /**
     * This method deletes the defined dynamic cluster.
     * 
     * @param clusterName
     * @param ws
     * @return
     * @throws DynamicClusterDeletionException
     * @throws DynamicClusterNotFoundException
     * @throws DynamicClusterHasActiveMembers
     */
    public boolean deleteDynamicCluster(String clusterName, WorkSpace ws)
            throws DynamicClusterDeletionException,
            DynamicClusterNotFoundException,
            DynamicClusterHasActiveMembers
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "deleteDynamicCluster", new Object[] { clusterName, ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "deleteDynamicCluster");
        return DynamicClusterConfigManagerHelper.deleteDynamicCluster(this.cellName, clusterName, ws);

    }

    /**
     * get all the custom properties of the Dynamic Cluster.
     * 
     * @param clusterName
     *            the cluster name.
     * @param ws
     *            the workspace instance.
     * @return the custom properties
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public com.ibm.websphere.models.config.properties.Property[] getCustomProperties(String clusterName,
                                                                                     com.ibm.ws.sm.workspace.WorkSpace ws)
            throws DynamicClusterNotFoundException,
            IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getCustomProperties", new Object[] { clusterName, ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getCustomProperties");
        return DynamicClusterConfigManagerHelper.getCustomProperties(this.cellName, clusterName,
                                                                     ws);
    }

    /**
     * get a specific custom property value.
     * 
     * @param clusterName
     * @param propName
     * @param ws
     * @return
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public com.ibm.websphere.models.config.properties.Property getCustomProperty(String clusterName,
                                                                                 String propName,
                                                                                 com.ibm.ws.sm.workspace.WorkSpace ws)
            throws DynamicClusterNotFoundException,
            IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getCustomProperty", new Object[] { clusterName, propName, ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getCustomProperty");
        return DynamicClusterConfigManagerHelper.getCustomProperty(this.cellName, clusterName,
                                                                   propName, ws);
    }

    /**
     * return all the dynamic cluster repository context.
     * 
     * @param ws
     * @return
     * @throws WorkSpaceException
     */
    public Collection getDynamicClusterContexts(WorkSpace ws)
            throws WorkSpaceException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getDynamicClusterContexts", new Object[] { ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getDynamicClusterContexts");
        return DynamicClusterConfigManagerHelper.getDynamicClusterContexts(this.cellName, ws);
    }

    /**
     * get the maximum Instances defined for this cluster.
     * 
     * @param clusterName
     * @param ws
     * @return
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public int getMaxInstances(String clusterName,
                               com.ibm.ws.sm.workspace.WorkSpace ws)
            throws DynamicClusterNotFoundException,
            IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getMaxInstances", new Object[] { clusterName, ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getMaxInstances");
        return DynamicClusterConfigManagerHelper.getMaxInstances(this.cellName, clusterName, ws);
    }

    /**
     * get the maximum number of nodes defined for this cluster.
     * 
     * @param clusterName
     * @param ws
     * @return
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public int getMaxNodes(String clusterName,
                           com.ibm.ws.sm.workspace.WorkSpace ws)
            throws DynamicClusterNotFoundException,
            IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getMaxNodes", new Object[] { clusterName, ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getMaxNodes");
        return DynamicClusterConfigManagerHelper.getMaxNodes(this.cellName, clusterName, ws);
    }

    /**
     * get the minimum Instances defined for this cluster.
     * 
     * @param clusterName
     * @param ws
     * @return
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public int getMinInstances(String clusterName, com.ibm.ws.sm.workspace.WorkSpace ws)
            throws DynamicClusterNotFoundException,
            IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getMinInstances", new Object[] { clusterName, ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getMinInstances");
        return DynamicClusterConfigManagerHelper.getMinInstances(this.cellName, clusterName, ws);
    }

    /**
     * get the minimum number of nodes defined for this cluster.
     * 
     * @param clusterName
     * @param ws
     * @return
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public int getMinNodes(String clusterName, com.ibm.ws.sm.workspace.WorkSpace ws)
            throws DynamicClusterNotFoundException,
            IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getMinNodes", new Object[] { clusterName, ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getMinNodes");
        return DynamicClusterConfigManagerHelper.getMinNodes(this.cellName, clusterName, ws);
    }

    /**
     * get the ServerInactivityTime defined for this cluster.
     * 
     * @param clusterName
     * @param ws
     * @return
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public int getServerInactivityTime(String clusterName,
                                       com.ibm.ws.sm.workspace.WorkSpace ws)
            throws DynamicClusterNotFoundException,
            IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getServerInactivityTime", new Object[] { clusterName, ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getServerInactivityTime");
        return DynamicClusterConfigManagerHelper.getServerInactivityTime(this.cellName, clusterName, ws);
    }

    /**
     * get the NumVerticalInstances defined for this cluster.
     * 
     * @param clusterName
     * @param ws
     * @return
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public int getNumVerticalInstances(String clusterName,
                                       WorkSpace ws)
            throws DynamicClusterNotFoundException,
            IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getNumVerticalInstances", new Object[] { clusterName, ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getNumVerticalInstances");
        return DynamicClusterConfigManagerHelper.getNumVerticalInstances(this.cellName, clusterName, ws);
    }

    /**
     * get the isolationGroup defined for this cluster.
     * 
     * @param clusterName
     * @param ws
     * @return
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public String getIsolationGroup(String clusterName,
                                    WorkSpace ws)
            throws DynamicClusterNotFoundException,
            IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getIsolationGroup", new Object[] { clusterName, ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getIsolationGroup");
        return DynamicClusterConfigManagerHelper.getIsolationGroup(this.cellName, clusterName, ws);
    }

    /**
     * get the strictIsolationEnabled defined for this cluster.
     * 
     * @param clusterName
     * @param ws
     * @return
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public String getStrictIsolationEnabled(String clusterName,
                                            WorkSpace ws)
            throws DynamicClusterNotFoundException,
            IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getStrictIsolationEnabled", new Object[] { clusterName, ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getStrictIsolationEnabled");
        return DynamicClusterConfigManagerHelper.getStrictIsolationEnabled(this.cellName, clusterName, ws);
    }
    
    /**
     * This method is to be used to get the operationMode property for a dynamic cluster.
     * 
     * @param clusterName
     *            The Dynamic Cluster name
     * @param ws
     *            The workspace instance.
     * @return the operationMode property
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public String getOperationalMode(String clusterName,
                                     com.ibm.ws.sm.workspace.WorkSpace ws)
            throws DynamicClusterNotFoundException,
            IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getOperationMode", new Object[] { clusterName, ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "getOperationMode");
        return DynamicClusterConfigManagerHelper.getOperationalMode(this.cellName, clusterName, ws);

    }

    /**
     * if component initialize is success then register DynamicClusterManager as service
     */
    public void initialize(Object config)
            throws ConfigurationWarning,
            ConfigurationError,
            ComponentDisabledException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "initialize", new Object[] { config, this });

        // The component refuses to start at all when XD is disabled, so no service, factory
        // instance or MBean is registered in that case.
        if (!XD.isEnabled())
            throw new ComponentDisabledException("XD Disabled");

        String processType = AdminServiceFactory.getAdminService().getProcessType();

        // Managed (application server) processes are turned away here; only the deployment manager
        // and node agent go on to register the service.
        if (processType.equals("ManagedProcess"))
        {
            ComponentDisabledException e =
                    new ComponentDisabledException(
                                                   "DynamicClusterManger only runs in Deployemnt Manager or NodeAgent");
            // Exit is traced before the throw because the throw leaves the method and the closing
            // trace below would not run.
            if (tc.isEntryEnabled())
                Tr.exit(tc, "initialize", "ComponentDisabledException");

            throw e;
        }

        // The parent initialize must run before addService and getService, which rely on the
        // component being set up.
        super.initialize(config);

        // cellName is read once here; every helper call in this class passes it, so it must be set
        // before any other method is used.
        this.cellName = AdminServiceFactory.getAdminService().getCellName();

        this.addService(DynamicClusterConfigManager.class);

        VariableMap variableMap = (VariableMap) getService(VariableMap.class);
        // The variable is expanded to an absolute path under the installation root; the
        // VariableMap is released straight after, as it is only needed for this one expansion.
        this.configDir = variableMap.expand("${USER_INSTALL_ROOT}/config");
        releaseService(variableMap);

        // set the implementation object as instance
        DynamicClusterConfigManagerFactory.setDynamicClusterConfigManager(this);

        Properties p = new Properties();

        this.configRepository = ConfigRepositoryFactory.getConfigRepository();

        // MBeans are activated only in the deployment manager; in a node agent dccmm stays null,
        // which sendDynamicClusterNotification checks for.
        if (processType.equals("DeploymentManager"))
        {
            this.dccmm = new DynamicClusterConfigManagerMBean(this);
            DynamicClusterConfigUtilMBean dccum = new DynamicClusterConfigUtilMBean();

            // A failure to activate an MBean is logged and not rethrown, so initialize still
            // completes; notifications then depend on whether dccmm was created.
            try
            {
                AdminServiceFactory.getMBeanFactory().activateMBean("DynamicClusterConfigManager",
                                                                    this.dccmm,
                                                                    "DynamicClusterConfigManager",
                                                                    "com/ibm/ws/xd/config/dc/mbean/descriptor/DynamicClusterConfigManager.xml");
                AdminServiceFactory.getMBeanFactory().activateMBean("DynamicClusterConfigUtil",
                                                                    dccum,
                                                                    "DynamicClusterConfigUtil",
                                                                    "com/ibm/ws/xd/config/dc/mbean/descriptor/DynamicClusterConfigUtil.xml");
            }
            catch (AdminException ae)
            {
                Tr.error(tc, "XADC0015", ae);
                if (tc.isDebugEnabled())
                    Tr.debug(tc, ae.getMessage(), ae);
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "initialize");

    }

    /**
     * Prepares the given Dynamic Cluster for deletion.
     * 
     * @param clusterName
     * @param ws
     */
    public boolean prepareDynamicClusterForDeletion(String clusterName, WorkSpace ws)
    {
        // Only prepares the cluster; deletion itself is done by deleteDynamicCluster.
        if (tc.isEntryEnabled())
            Tr.entry(tc, "prepareDynamicClusterForDeletion", new Object[] { clusterName, ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "prepareDynamicClusterForDeletion");
        return DynamicClusterConfigManagerHelper.prepareDynamicClusterForDeletion(this.cellName, clusterName, ws);

    }

    /**
     * remove an specific custom property.
     * 
     * @param clusterName
     * @param propName
     * @param ws
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public void removeCustomProperty(String clusterName, String propName, WorkSpace ws)
            throws DynamicClusterNotFoundException,
            IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "removeCustomProperty");
        if (tc.isEntryEnabled())
            Tr.exit(tc, "removeCustomProperty");
        DynamicClusterConfigManagerHelper.removeCustomProperty(this.cellName, clusterName, propName, ws);
    }

    /**
     * send notifications about dynamic cluster management events
     * 
     * @param clusterName
     * @param notificationType
     * @param eventData
     */
    protected void sendDynamicClusterNotification(String clusterName,
                                                  String notificationType,
                                                  Properties eventData)
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "sendDynamicClusterNotification", new Object[] { clusterName,
                                                                        notificationType, this });

        // A null eventData is replaced with an empty set so the cluster and cell names can always
        // be added.
        if (eventData == null)
            eventData = new Properties();

        // These two keys are written over any values the caller put under the same names.
        eventData.put("dynamicClusterName", clusterName);
        eventData.put("cellName", this.cellName);

        // Without the MBean (node agent, or before initialize) the notification is silently
        // dropped.
        if (this.dccmm != null)
            this.dccmm.sendDynamicClusterNotification(eventData, notificationType);

        if (tc.isEntryEnabled())
            Tr.exit(tc, "sendDynamicClusterNotification");
    }

    /**
     * set the value of an specific custom property.
     * 
     * @param clusterName
     * @param propName
     * @param propValue
     * @param productType
     * @param ws
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public void setCustomProperty(String clusterName, String propName,
                                  String propValue, String productType,
                                  com.ibm.ws.sm.workspace.WorkSpace ws)
            throws DynamicClusterNotFoundException,
            IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "setCustomProperty", new Object[] { clusterName, propName, propValue, ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "setCustomProperty");
        DynamicClusterConfigManagerHelper.setCustomProperty(this.cellName, clusterName, propName, propValue, productType, ws);

    }

    /**
     * set the maximum instances for a dynamic cluster.
     * 
     * @param clusterName
     * @param value
     * @param ws
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public void setMaxInstances(String clusterName, int value,
                                WorkSpace ws)
    throws DynamicClusterNotFoundException,
    IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "setMaxInstances", new Object[] { clusterName,
                                                          new Integer(value),
                                                          ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "setMaxInstances");

        DynamicClusterConfigManagerHelper.setMaxInstances(this.cellName, clusterName, value, ws);
        
    }
    
    /**
     * set the maximum number of nodes for a dynamic cluster.
     * 
     * @param clusterName
     * @param value
     * @param ws
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public void setMaxNodes(String clusterName, int value,
                            WorkSpace ws)
    throws DynamicClusterNotFoundException,
    IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "setMaxNodes", new Object[] { clusterName,
                                                          new Integer(value),
                                                          ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "setMaxNodes");

        DynamicClusterConfigManagerHelper.setMaxNodes(this.cellName, clusterName, value, ws);
        
    }
    
    /**
     * This method is to be used for the set the minInstances property of a dynamic cluster.
     * 
     * @param clusterName
     *            The Dynamic Cluster name
     * @param value
     *            The minInstances value for the new Dynamic Cluster status.
     * @param ws
     *            The workspace instance.
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public void setMinInstances(String clusterName, int value, WorkSpace ws)
            throws DynamicClusterNotFoundException,
            IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "setMinInstances", new Object[] { clusterName, new Integer(value), ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "setMinInstances");
        DynamicClusterConfigManagerHelper.setMinInstances(this.cellName, clusterName, value, ws);
        
    }
    
    /**
     * This method is to be used for the set the minNodes property of a dynamic cluster.
     * 
     * @param clusterName
     *            The Dynamic Cluster name
     * @param value
     *            The minNodes value for the new Dynamic Cluster status.
     * @param ws
     *            The workspace instance.
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public void setMinNodes(String clusterName, int value, WorkSpace ws)
            throws DynamicClusterNotFoundException,
            IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "setMinNodes", new Object[] { clusterName, new Integer(value), ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "setMinNodes");
        DynamicClusterConfigManagerHelper.setMinNodes(this.cellName, clusterName, value, ws);
    }
    
    /**
     * This method is to be used for the set the ServerInactivityTime property of a dynamic cluster
     * 
     * @param clusterName
     *            The Dynamic Cluster name
     * @param value
     *            The ServerInactivityTime value for the new Dynamic Cluster status.
     * @param ws
     *            The workspace instance.
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public void setServerInactivityTime(String clusterName, int value, WorkSpace ws)
            throws DynamicClusterNotFoundException,
            IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "setServerInactivityTime", new Object[] {
                                                                  clusterName,
                                                                  new Integer(value),
                                                                  ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "setServerInactivityTime");
        DynamicClusterConfigManagerHelper.setServerInactivityTime(this.cellName, clusterName, value, ws);

    }

    /**
     * This method is to be used for the set the NumVerticalInstances property of a dynamic cluster
     * 
     * @param clusterName
     *            The Dynamic Cluster name
     * @param value
     *            The NumVerticalInstances value for the new Dynamic Cluster status.
     * @param ws
     *            The workspace instance.
     * @throws DynamicClusterNotFoundException
     * @throws Exception
     */
    public void setNumVerticalInstances(String clusterName, int value, WorkSpace ws)
            throws DynamicClusterNotFoundException,
            Exception,
            WorkSpaceException,
            DynamicClusterNodeAdditionException,
            DynamicClusterNodeDeleteException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "setNumVerticalInstances", new Object[] {
                                                                  clusterName,
                                                                  new Integer(value),
                                                                  ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "setNumVerticalInstances");
        DynamicClusterConfigManagerHelper.setNumVerticalInstances(this.cellName, clusterName, value, ws);

    }

    /**
     * This method is to be used for the set the isolationGroup of a dynamic cluster
     * 
     * @param clusterName
     *            The Dynamic Cluster name
     * @param value
     *            The isolationGroup for the Dynamic Cluster.
     * @param ws
     *            The workspace instance.
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public void setIsolationGroup(String clusterName, String value, WorkSpace ws)
            throws DynamicClusterNotFoundException,
            IOException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "setIsolationGroup", new Object[] {
                                                                  clusterName,
                                                                  value,
                                                                  ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "setIsolationGroup");
        DynamicClusterConfigManagerHelper.setIsolationGroup(this.cellName, clusterName, value, ws);

    }
    
    /**
     * This method is to be used for the set the strictIsolationEnabled of a dynamic cluster
     * 
     * @param clusterName
     *            The Dynamic Cluster name
     * @param value
     *            The strictIsolationEnabled for the Dynamic Cluster.
     * @param ws
     *            The workspace instance.
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public void setStrictIsolationEnabled(String clusterName, String value, WorkSpace ws)
            throws DynamicClusterNotFoundException,
            IOException
    {
        // The trace records the value parsed as a boolean, so anything other than "true" (ignoring
        // case) shows as false; the helper still receives the raw string.
        if (tc.isEntryEnabled())
            Tr.entry(tc, "setStrictIsolationEnabled", new Object[] {
                                                                  clusterName,
                                                                  new Boolean(value).toString(),
                                                                  ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "setStrictIsolationEnabled");
        DynamicClusterConfigManagerHelper.setStrictIsolationEnabled(this.cellName, clusterName, value, ws);

    }
    
    /**
     * This method is to be used for the set the operationalMode property of a dynamic cluster.
     * 
     * @param clusterName
     *            The Dynamic Cluster name
     * @param newMode
     *            The operationalMode value for the new Dynamic Cluster status.
     * @param ws
     *            The workspace instance.
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     * @throws DynamicClusterInvalidOperationalModeException
     */
    public void setOperationalMode(String clusterName, String newMode, WorkSpace ws)
            throws DynamicClusterNotFoundException,
            IOException,
            DynamicClusterInvalidOperationalModeException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "setOperationMode", new Object[] { clusterName, newMode, ws, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "setOperationMode");
        DynamicClusterConfigManagerHelper.setOperationalMode(this.cellName, clusterName, newMode, ws);
    }

    /**
     * This method is to be used for the set the operationalMode property of a dynamic cluster
     * through the operational mode command.
     * 
     * @param clusterName
     *            The Dynamic Cluster name
     * @param newMode
     *            The operationalMode value for the new Dynamic Cluster status.
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     * @throws DynamicClusterInvalidOperationalModeException
     */
    public void setOperationalModeCommand(String clusterName,
                                          java.lang.String newMode)
            throws DynamicClusterNotFoundException,
            IOException,
            DynamicClusterInvalidOperationalModeException
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "setOperationModeCommand", new Object[] { clusterName,
                                                                  newMode, this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "setOperationModeCommand");
        DynamicClusterConfigManagerHelper.setOperationalModeCommand(this.cellName,
                clusterName, newMode);
    }
    
    /**
     * This overload also passes whether the call comes from a compensating action, which the
     * two-argument overload does not.
     */
    public void setOperationalModeCommand(String clusterName,
            java.lang.String newMode,
            boolean fromCompensatingAction)
		            throws DynamicClusterNotFoundException,
		            IOException,
		            DynamicClusterInvalidOperationalModeException
	{
		if (tc.isEntryEnabled())
		    Tr.entry(tc, "setOperationModeCommand", new Object[] { clusterName,
		    									   newMode,
		    									   new Boolean(fromCompensatingAction),
		                                           this });
		if (tc.isEntryEnabled())
		    Tr.exit(tc, "setOperationModeCommand");
		DynamicClusterConfigManagerHelper.setOperationalModeCommand(this.cellName,
		        clusterName, newMode,
		        fromCompensatingAction);
	}

    public void start()
        throws RuntimeWarning,
               RuntimeError
    {
        super.start();
        // The placement sensor is fetched only after the parent start, once the component runtime
        // is running.
        ps = PlacementSensorFactory.getPlacementSensor();
    }
    
    /**
     * This method is to be used to set the short name of a cell scoped Dynamic Cluster
     * 
     * @param clusterName
     *            The Dynamic Cluster name
     * @param newShortName
     *            The short name of this dynamic cluster
     * @param ws
     *            The workspace instance.
     */
    public void modifyDynamicClusterShortName(String clusterName,
                                              String newShortName,
                                              WorkSpace ws)
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "modifyDynamicClusterShortName", new Object[] { clusterName,
                                                                        newShortName,
                                                                        ws });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "modifyDynamicClusterShortName");

        // Unlike most methods here, the cell name is not passed; the helper works from the cluster
        // name and workspace alone.
        DynamicClusterConfigManagerHelper.modifyDynamicClusterShortName(clusterName,
                                                                        newShortName,
                                                                        ws);
    }
    
    /**
     * This method is to be used to enable or disable high availability of a Dynamic Cluster
     * 
     * @param clusterName
     *            The Dynamic Cluster name
     * @param newEnableHA
     *            The boolean value indicating where this DC should made highly available or not
     * @param ws
     *            The workspace instance.
     */
    public void modifyDynamicClusterEnableHA(String clusterName,
                                              boolean newEnableHA,
                                              WorkSpace ws)
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "modifyDynamicClusterEnableHA", new Object[] { clusterName,
                                                                        new Boolean(newEnableHA),
                                                                        ws });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "modifyDynamicClusterEnableHA");

        // The cell name is not passed; the helper works from the cluster name and workspace alone.
        DynamicClusterConfigManagerHelper.modifyDynamicClusterEnableHA(clusterName,
                                                                       newEnableHA,
                                                                       ws);
    }
    
    /**
     * This method is to be used for the creation of a Dynamic Cluster from an existing static cluster.
     * 
     * @param clusterName
     *            The Dynamic Cluster name
     * @param staticClusterName
     *            The Cluster full name from which to copy configuration settings from, into the new dynamic cluster.
     * @param clusterProps
     *            The cluster configuration properties.
     * @param ws
     *            The workspace instance.
     * @throws DynamicClusterCreationException
     * @throws ClusterNameNotFoundException
     */
    public void createDynamicClusterFromStaticCluster(final String clusterName,
                                             		  final String staticClusterName,
                                             		  final java.util.Properties clusterProps,
                                             		  final WorkSpace ws)
            throws DynamicClusterCreationException, ClusterNameNotFoundException

    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "createDynamicClusterFromStaticCluster", new Object[] { clusterName,
                                                               staticClusterName,
                                                               clusterProps,                                                               ws,
                                                               this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "createDynamicClusterFromStaticCluster");
        
        // The static cluster named is used as the source of settings for the new dynamic cluster.
        DynamicClusterConfigManagerHelper.createDynamicClusterFromStaticCluster(this.cellName,
                clusterName, staticClusterName, clusterProps, ws);
    }
    
    /**
     * This method is to be used for the creation of a Dynamic Cluster on foreign-like servertypes, such as Generic Servers or Proxy
     * servers.
     * 
     * @param clusterName
     *            The Dynamic Cluster name
     * @param nodename
     *            The node from which to copy the servers from, into the new dynamic cluster
     * @param clusterProps
     *            The cluster configuration properties.
     * @param ws
     *            The workspace instance.
     * @throws DynamicClusterCreationException
     * @throws ClusterNameAlreadyExistsException
     */
    public void createDynamicClusterFromForeignServers(final String clusterName,
                                             		   final String nodename,
                                             		   final java.util.Properties clusterProps,
                                             		   final WorkSpace ws)
            throws DynamicClusterCreationException, ClusterNameAlreadyExistsException

    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "createDynamicClusterFromForeignServers", new Object[] { clusterName,
                                                               nodename,
                                                               clusterProps,                                                               ws,
                                                               this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "createDynamicClusterFromForeignServers");
        
        DynamicClusterConfigManagerHelper.createDynamicClusterFromForeignServers(this.cellName,
                clusterName, nodename, clusterProps, ws);
    }
    
    /**
     * This method is to be used for the creation of a Dynamic Cluster on foreign-like servertypes, such as Generic Servers or Proxy
     * servers.
     * 
     * @param clusterName
     *            The Dynamic Cluster name
     * @param servers
     *            The servers from which to add to the new cluster
     * @param clusterProps
     *            The cluster configuration properties.
     * @param ws
     *            The workspace instance.
     * @throws DynamicClusterCreationException
     * @throws ClusterNameAlreadyExistsException
     */
    public void createDynamicClusterFromForeignServers(final String clusterName,
                                             		   final String servers[][],
                                             		   final java.util.Properties clusterProps,
                                             		   final WorkSpace ws)
            throws DynamicClusterCreationException, ClusterNameAlreadyExistsException

    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "createDynamicClusterFromForeignServers", new Object[] { clusterName,
                                                               servers,
                                                               clusterProps,                                                               ws,
                                                               this });
        if (tc.isEntryEnabled())
            Tr.exit(tc, "createDynamicClusterFromForeignServers");
        
        // servers is a two-dimensional array passed through unchanged; its layout is defined by
        // the helper.
        DynamicClusterConfigManagerHelper.createDynamicClusterFromForeignServers(this.cellName,
        		clusterName, servers, clusterProps, ws);
    }
    
    /**
     * This method is used to associate new foreign-like servers on a node to an existing dynamic Cluster
     * 
     * @param clusterName
     *            The Dynamic Cluster name
     * @param nodename
     *            The node from which to add the servers to the dynamic cluster
     * @param ws
     *            The workspace instance.
     * @throws DynamicClusterNotFoundException
     * @throws DynamicClusterConfigException
     */
    public void addForeignServersToDynamicCluster(final String clusterName,
            							 final String nodename,
										 final WorkSpace ws)
		throws DynamicClusterNotFoundException, DynamicClusterConfigException
    {
    	if (tc.isEntryEnabled())
            Tr.entry(tc, "addForeignServersToDynamicCluster", new Object[] { clusterName,                                         nodename,
                                         ws,
                                         this });
		if (tc.isEntryEnabled())
		    Tr.exit(tc, "addForeignServersToDynamicCluster");
		
		DynamicClusterConfigManagerHelper.addForeignServersToDynamicCluster(this.cellName,
		        clusterName, nodename, ws);
    }

    /**
     * This method is used to associate new foreign-like servers to an existing dynamic Cluster
     * 
     * @param clusterName
     *            The Dynamic Cluster name
     * @param servers
     *            The servers to add to the dynamic cluster
     * @param ws
     *            The workspace instance.
     * @throws DynamicClusterNotFoundException
     * @throws DynamicClusterConfigException
     */
    public void addForeignServersToDynamicCluster(final String clusterName,
            							 final String servers[][],
										 final WorkSpace ws)
    throws DynamicClusterNotFoundException, DynamicClusterConfigException
    {
    	if (tc.isEntryEnabled())
    		Tr.entry(tc, "addForeignServersToDynamicCluster", new Object[] { clusterName,
    																		 servers,
                                         									 ws,
                                         									 this });
		if (tc.isEntryEnabled())
		    Tr.exit(tc, "addForeignServersToDynamicCluster");
		
		// servers is passed through unchanged; its layout is defined by the helper.
		DynamicClusterConfigManagerHelper.addForeignServersToDynamicCluster(this.cellName,
				clusterName, servers, ws);
    }
    
    /**
     * This method is used to remove foreign-like servers from an existing dynamic Cluster on a given node
     * 
     * @param clusterName
     *            The Dynamic Cluster name
     * @param nodeName
     *            The node whose servers are removed
     * @param ws
     *            The workspace instance.
     * @throws DynamicClusterNotFoundException
     * @throws DynamicClusterConfigException
     */
    public void removeForeignServersFromDynamicCluster(final String clusterName,
            										  final String nodeName,
													  final WorkSpace ws)
	throws DynamicClusterNotFoundException, DynamicClusterConfigException
	{
    	if (tc.isEntryEnabled())
    		Tr.entry(tc, "removeForeignServersFromDynamicCluster", new Object[] { clusterName,
    																		  	 nodeName,
    																		  	 ws,
    																		  	 this });
    	if (tc.isEntryEnabled())
    		Tr.exit(tc, "removeForeignServersFromDynamicCluster");
    	
    	DynamicClusterConfigManagerHelper.removeForeignServersFromDynamicCluster(this.cellName,
    	        clusterName, nodeName, ws);
	}
    
    /**
     * This method is used to remove foreign-like servers from an existing dynamic Cluster for the given servers
     * 
     * @param clusterName
     *            The Dynamic Cluster name
     * @param servers
     *            The servers from which to remove from the dynamic cluster
     * @param ws
     *            The workspace instance.
     * @throws DynamicClusterNotFoundException
     * @throws DynamicClusterConfigException
     */
    public void removeForeignServersFromDynamicCluster(final String clusterName,
            										  final String servers[][],
													  final WorkSpace ws)
	throws DynamicClusterNotFoundException, DynamicClusterConfigException
	{
    	if (tc.isEntryEnabled())
    		Tr.entry(tc, "removeForeignServersFromDynamicCluster", new Object[] { clusterName,
    																		     servers,
    																		  	 ws,
    																		  	 this });
    	if (tc.isEntryEnabled())
    		Tr.exit(tc, "removeForeignServersFromDynamicCluster");
    	
    	// servers is passed through unchanged; its layout is defined by the helper.
    	DynamicClusterConfigManagerHelper.removeForeignServersFromDynamicCluster(this.cellName,
    	        clusterName, servers, ws);
	}
    
    /**
     * This method gets the serverType of the dynamic cluster
     * 
     * @param clusterName
     *            The Dynamic Cluster name
     * @param ws
     *            The workspace instance.
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public String getServerType(final String clusterName,
    								  final WorkSpace ws)
    throws DynamicClusterNotFoundException, IOException
    {
    	if (tc.isEntryEnabled())
    		Tr.entry(tc, "getServerType", new Object[] { clusterName,
    				   ws,
					   this });
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getServerType");
		
		return DynamicClusterConfigManagerHelper.
			getServerType(this.cellName, clusterName, ws);
    }
    
    /**
     * This method gets the membership policy of the dynamic cluster
     * 
     * @param clusterName
     *            The Dynamic Cluster name
     * @param ws
     *            The workspace instance.
     * @throws DynamicClusterNotFoundException
     * @throws IOException
     */
    public String getMembershipPolicy(final String clusterName,
    								  final WorkSpace ws)
    throws DynamicClusterNotFoundException, IOException
    {
    	if (tc.isEntryEnabled())
    		Tr.entry(tc, "getMembershipPolicy", new Object[] { clusterName,
    				   ws,
					   this });
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getMembershipPolicy");
		
		return DynamicClusterConfigManagerHelper.
			getMembershipPolicy(this.cellName, clusterName, ws);
    }
    
    /**
     * This method is used to set the membership policy of a dynamic cluster
     * 
     * @param clusterName
     * 		The Dynamic Cluster name
     * @param policyName
     * 		The name of the policy to set
     * @param ws
     * 		The workspace instance.
     * @throws DynamicClusterNotFoundException
     * @throws WorkSpaceException
     * @throws DynamicClusterNodeDeleteException
     * @throws DynamicClusterNodeAdditionException
     * @throws Exception 
     */
    public void setMembershipPolicy(final String clusterName,
    								final String policyName,
					  				final WorkSpace ws)
    	throws DynamicClusterNotFoundException, Exception,
    	WorkSpaceException, DynamicClusterNodeAdditionException,
		DynamicClusterNodeDeleteException
    {
    	if (tc.isEntryEnabled())
    		Tr.entry(tc, "setMembershipPolicy", new Object[] { clusterName,
    																		   policyName,
    																		   ws,
    																		   this });
		if (tc.isEntryEnabled())
			Tr.exit(tc, "setMembershipPolicy");
		DynamicClusterConfigManagerHelper.setMembershipPolicy(
			this.cellName, clusterName, policyName, ws);
    }
    
    /**
     * This method is used to process the membership policy of the
     *  dynamic cluster
     * 
     * @param clusterName
     * 		The Dynamic Cluster name
     * @param policyName
     * 		The name of the policy to process
     * @param ws
     * 		The workspace instance.
     * @throws DynamicClusterNotFoundException
     * @throws WorkSpaceException
     * @throws DynamicClusterNodeDeleteException
     * @throws DynamicClusterNodeAdditionException
     * @throws Exception 
     */
    public void processMembershipPolicy(final String clusterName,
									    final String policyName,
									    final WorkSpace ws)
    	throws DynamicClusterNotFoundException, Exception,
    	WorkSpaceException, DynamicClusterNodeAdditionException,
		DynamicClusterNodeDeleteException
    {
    	if (tc.isEntryEnabled())
    		Tr.entry(tc, "processMembershipPolicy", new Object[] { clusterName,
    																		   policyName,
    																		   ws,
    																		   this });
		if (tc.isEntryEnabled())
			Tr.exit(tc, "processMembershipPolicy");
		DynamicClusterConfigManagerHelper.processMembershipPolicy(
			this.cellName, clusterName, policyName, ws);
    }
    
    /**
	 * This method creates the Dynamic Cluster members i.e. servers on the
	 * given node.
	 * 
	 * @param clusterName
	 * @param nodeName
	 * @param ws
	 * @return
	 * @throws DynamicClusterNodeAdditionException
	 * @throws DynamicClusterNotFoundException
	 */
	public List createDynamicClusterMembersOnNode(String clusterName,
			String nodeName, com.ibm.ws.sm.workspace.WorkSpace ws)
			throws DynamicClusterNodeAdditionException,
			DynamicClusterNotFoundException {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "createDynamicClusterMembersOnNode", new Object[] {
					clusterName, nodeName, ws, this });
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "createDynamicClusterMembersOnNode");
		// Unlike createDynamicClusterMemberOnNode, no member count is passed, so the helper
		// decides how many members to create.
		return DynamicClusterConfigManagerHelper
				.createDynamicClusterMembersOnNode(this.cellName, clusterName,
						nodeName, ws);
	}
    
    
    
    /**
	 * This method deletes the Dynamic Cluster Members on the node.
	 * 
	 * @param clusterName
	 *            the cluster name.
	 * @param nodeName
	 *            the node name.
	 * @param ws
	 *            the workspace instance.
	 * @return list of RepositoryContext
	 * @exception DynamicClusterNodeDeleteException
	 * @exception DynamicClusterNotFoundException
	 */
	public List deleteDynamicClusterMembersOnNode(String clusterName,
			String nodeName, com.ibm.ws.sm.workspace.WorkSpace ws)
			throws DynamicClusterNodeDeleteException,
			DynamicClusterNotFoundException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "deleteDynamicClusterMembersOnNode", new Object[] {
					clusterName, nodeName, ws, this });
		if (tc.isEntryEnabled())
			Tr.exit(tc, "deleteDynamicClusterMembersOnNode");
		// The returned list holds the repository contexts of the deleted members, as produced by
		// the helper.
		return DynamicClusterConfigManagerHelper
				.deleteDynamicClusterMembersOnNode(this.cellName, clusterName,
						nodeName, ws);
	}
       
}
