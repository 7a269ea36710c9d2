package com.ibm.ws.odc.xd;
import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.models.config.descriptiveproperties.DescriptivePropertyGroup;
import com.ibm.websphere.models.config.descriptiveproperties.DiscoverableDescriptiveProperty;
import com.ibm.websphere.models.config.dynamiccluster.DynamicCluster;
import com.ibm.websphere.models.config.dynamicwtctrlr.DynamicWtCtrlr;
import com.ibm.websphere.models.config.middlewaredescriptors.MiddlewareDescriptor;
import com.ibm.websphere.models.config.middlewaredescriptors.MiddlewareVersionDescriptor;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.proxy.ProxySettings;
import com.ibm.websphere.models.config.topology.nodegroup.NodeGroup;
import com.ibm.websphere.models.config.topology.nodegroup.NodeGroupMember;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.odc.nd.cell.TreeBuilder;
import com.ibm.ws.odc.nd.util.TrUtil;
import com.ibm.ws.odc.nd.util.Util;
import com.ibm.ws.runtime.service.Repository;
import com.ibm.ws.xd.agent.extservers.applications.ApplicationListener;
import com.ibm.ws.xd.nodedetect.NodeDetectComponentImpl;
import com.ibm.wsspi.nodedetect.ActiveNodeListener;
import com.ibm.wsspi.nodedetect.ServerStatusListener;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.xd.XDODCHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

public class XDTreeBuilder
    extends
        TreeBuilder
    implements
        ODCListener,
        ApplicationListener,
        ServerStatusListener,
        ActiveNodeListener,
        NodeDetectComponentImpl.NodeDetectInfoListener
{
    private static final TraceComponent tc = Tr.register(XDTreeBuilder.class,
                                                         "ODC",
                                                         "com.ibm.ws.odc.xd.nls.Messages");

    /**
     * Zero-length tree node array. Note that this shared object
     * must never be modified. It serves only to help us avoid
     * creating a zero-length array for each call, sharing a
     * single instance instead.
     */
    private static final ODCNode[] NO_NODES = new ODCNode[0];

    /**
     * ODC XD helper.
     */
    private final XDODCHelper odc;

    /**
     * Have the service classes been read yet? This flag serves to
     * prevent reading the service classes more than once.
     */
    private boolean serviceClassesHaveBeenRead = false;

    /**
     * Reads the multi cluster routing policy custom properties from the
     * proxy-settings.xml of an ODR and updates the policy nodes of the
     * ODC server node according to the given update type.
     * 
     * @param cellName the cell name
     * @param nodeName the node name
     * @param serverName the server name
     * @param mtype the update type
     */
    private void readProxySettings(String cellName, String nodeName,
                                   String serverName, int mtype)
        throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc,
                     "readProxySettings",
                     new Object[] { cellName, nodeName, serverName, new Integer(mtype) });

        // Proxy settings only matter for an ODR. On any other server the method returns at once.
        if (!Util.isODR())
        {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "readProxySettings", "Not an ODR");
            return;
        }

        Repository repository = getRepository(cellName, nodeName, serverName);
        boolean bFirstMCRPAdd = true;
        ProxySettings properties = null;
        try
        {
            // Resource type 4 is read from the server's own scope. If the file is missing or holds
            // nothing, this throws, and the method returns quietly.
            properties = (ProxySettings) repository.getConfigRoot().getResource(4, "proxy-settings.xml").getContents().get(0);
        }
        catch (Exception e)
        {
            if (tc.isEntryEnabled())
            {
                Tr.debug(tc, "No proxy-settings.xml file for this ODR.");
                Tr.exit(tc, "readProxySettings", "Not an ODR");
            }
            return;
        }

        ODCNode odcRoot = targetTree.getRoot();
        ODCNode odcCell = odcRoot.getNode(odc.cell, cellName);
        ODCNode odcNode = odcCell == null ? null : odcCell.getNode(odc.node, nodeName);
        ODCNode odcServer = odcNode == null ? null : odcNode.getNode(odc.server, serverName);

        // When the server has no node in the target tree, the settings are read but never used.
        if (odcServer != null)
        {
            for (Iterator iter = properties.getProperties().iterator(); iter.hasNext();)
            {
                Property property = (Property) iter.next();

                // Each property is guarded by itself, so one that fails is logged and the rest of
                // the list is still read.
                try
                {
                    String name = property.getName();
                    String value = property.getValue();

                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "custom property: name=" + name + ", value=" + value);

                    // Only properties whose names start with this prefix change the tree. Other
                    // custom properties are logged and then skipped.
                    if (name.startsWith("multiClusterRoutingPolicy"))
                    {
                        switch (mtype)
                        {
                            // Type 1 clears every routing policy node and returns at the first
                            // matching property, so nothing is added again. If no property
                            // matches, no nodes are removed at all.
                            case 1:
                                deleteMCRPNodes(odcServer);
                                return;
                            // Type 2 rebuilds the set. The old nodes are cleared once, before the
                            // first matching property only, so later matches add to the new set
                            // and do not wipe it.
                            case 2:
                                if (bFirstMCRPAdd)
                                {
                                    deleteMCRPNodes(odcServer);
                                    bFirstMCRPAdd = false;
                                }
                                addMCRPNode(name, odcServer, value, true);
                                break;
                            // Types -1 and 0 add nodes without clearing the old ones.
                            case -1:
                            case 0:
                                addMCRPNode(name, odcServer, value, true);
                                break;
                            // Any other type returns at the first matching property and changes
                            // nothing. It also skips the exit trace.
                            default:
                                return;
                        }
                    }
                }
                catch (Throwable e)
                {
                    TrUtil.warning(e, this, "readProxySettings", tc);
                }
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "readProxySettings");
    }

    
    /**
     * This method reads in the values for session affinity in the descriptorProperties
     * from the default version of the MiddlewareDescriptor.
     * 
     * 
     * @param odcMember the ODC node for the current member
     * @param mwd the current middleware descriptor
     */
    private void readSessionAffinityDescriptors(ODCNode odcMember, MiddlewareDescriptor mwd)
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "readSessionAffinityDescriptors", new Object[] { odcMember, mwd });

        for (Iterator iter1 = mwd.getVersionDescriptors().iterator(); iter1.hasNext();)
        {
            MiddlewareVersionDescriptor mwvd = (MiddlewareVersionDescriptor) iter1.next();
            String caf = "affinityMode";
            // When no version is named "default", the member keeps whatever affinity settings it
            // had. A null version name throws here, and it is not caught.
            if (mwvd.getVersion().equals("default"))
            {
                try
                {
                    // Only the first property group of the "default" version is read. Any later
                    // groups are ignored. If there are no groups, next() throws and the catch logs
                    // it.
                    for (Iterator iter2 = ((DescriptivePropertyGroup) mwvd.getVersionDescriptor().getPropertyGroups().iterator().next()).getProperties().iterator(); iter2.hasNext();)
                    {
                        DiscoverableDescriptiveProperty prop = (DiscoverableDescriptiveProperty) iter2.next();
                        String name = prop.getName();
                        String value = prop.getValue();
                        if (name.equals("learnCloneIds"))
                            odcMember.setBooleanProperty(odc.clusterLearnCloneIds, new Boolean(value));
                        else if (name.equals("cookieNames"))
                            odcMember.setProperty(odc.clusterCookieNames, value);
                        else if (name.equals("urlRewriteNames"))
                            odcMember.setProperty(odc.clusterUrlRewriteNames, value);
                        else if (name.equals("cloneIdSeparator"))
                            odcMember.setProperty(odc.clusterCloneIdSeparator, value);
                        else if (name.equals("altCloneIdSeparator"))
                            odcMember.setProperty(odc.clusterAltCloneIdSeparator, value);
                        else if (name.equals(caf))
                            odcMember.setProperty(odc.clusterAffinityMode, value);
                    }
                }
                catch (Throwable e)
                {
                    TrUtil.warning(e, this, "readSessionAffinityDescriptors", tc);
                }
            }
        }
        
        if (tc.isEntryEnabled())
            Tr.exit(tc, "readSessionAffinityDescriptors", new Object[] { odcMember, mwd });
    }
    

    /**
     * Adds the proxy multi cluster routing policy node.
     */
    private void addMCRPNode(String policy, ODCNode odcServer, String value, boolean mustExist)
        throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc,
                     "addMCRPNode",
                     new Object[] { policy, odcServer, value });

        ODCNode odcMCRP = targetTree.createNode(policy,
                                                odc.proxyMultiClusterRoutingPolicy,
                                                odcServer,
                                                mustExist);

        // When createNode returns null, the null is still passed on to addNode below. The outcome
        // then rests on how addNode treats null.
        if (odcMCRP != null)
        {
            odcMCRP.setProperty(odc.proxyMCRPName, value);
        }
        else
        {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "MCRP node could not be created with " + policy);
        }

        odcServer.addNode(odcMCRP);

        if (tc.isEntryEnabled())
            Tr.exit(tc, "addMCRPNode");
    }

    private void deleteMCRPNodes(ODCNode odcServer)
        throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "deleteMCRPNode", new Object[] { odcServer });

        ODCNode[] mcRoutePolicies = odcServer.getNodes(odc.proxyMultiClusterRoutingPolicy);

        if (mcRoutePolicies != null && mcRoutePolicies.length > 0)
        {
            for (int i = 0; i < mcRoutePolicies.length; i++)
            {
                // Each policy node removes itself from the tree, and the array was fetched before
                // the loop, so removing nodes does not upset the loop.
                mcRoutePolicies[i].remove();
            }
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "deleteMCRPNode");
    }

    /**
     * Reads NodeGroup node
     * 
     * @param odcCell the ODC cell node
     * @param nodeDir the nodegroup directory
     * @param ngId the nodegroup id
     */
    protected void readNodeGroup(ODCNode odcCell,
                                 String nodeDir,
                                 String ngId)
        throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "readNodeGroup", new Object[] { odcCell, ngId });

        ODCNode odcNg = targetTree.createNode(ngId, odc.nodeGroup, odcCell);

        // Create a list of pre-existing nodes that belong to this nodegroup.
        // We will remove from this list (and hence keep the relationship)
        // the nodes that are in the updated nodegroup.xml.
        List nodesNames = getNames(odcNg, odc.node);

        Repository repository = getRepository(odcCell.getName(), null, null);
        // retrieve nodegroup.xml
        String nodeGroupXml = "nodegroups/" + ngId + "/" + "nodegroup.xml";
        NodeGroup nodeGroup = (NodeGroup) repository.getConfigRoot().getResource(0, nodeGroupXml).getContents().get(0);

        addCustomProperties(nodeGroup.getProperties(),odcNg);

        if (tc.isDebugEnabled())
            Tr.debug(tc, "adding members to nodegroup " + ngId);

        // Process members (nodes)
        for (Iterator iter = nodeGroup.getMembers().iterator(); iter.hasNext();)
        {
            NodeGroupMember member = (NodeGroupMember) iter.next();
            String mName = member.getNodeName();
            // The member is removed from the stale list before the skip checks. A node that is
            // skipped or not found keeps its old link and is not added again.
            nodesNames.remove(mName);

            if (!shouldReadNode(myCellName, mName))
            {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "skip node " + mName);
                continue;
            }

            // Verify the node exists already.
            ODCNode odcNode = odcCell.getNode(odc.node, mName);
            if (odcNode == null)
            {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "node " + mName + " was not found; skipping");
                continue;
            }

            // Add this node to the nodegroup.
            if (tc.isDebugEnabled())
                Tr.debug(tc, "adding node " + mName);
            odcNg.addNode(odcNode);
        }

        // The nodegroup names list of nodes now contains those nodes that were
        // in the old nodegroup.xml, but were removed in the new nodegroup.xml.
        // So, from those remaining in the list remove the relationship.
        removeLinks(odcNg, nodesNames, odc.node);

        if (tc.isDebugEnabled())
            Tr.debug(tc, "processing dynamic clusters for nodegroup " + ngId);

        String dcDir = joinDir(nodeDir, "dynamicclusters");
        File dcDirFile = new File(dcDir);
        if (dcDirFile.exists())
        {
            File[] dcDirs = dcDirFile.listFiles(directoryFilter);
            // listFiles returns null when the directory cannot be read. Unlike readServiceClasses,
            // there is no null check here.
            for (int i = 0; i < dcDirs.length; i++)
            {
                String dcName = dcDirs[i].getName();

                if (tc.isDebugEnabled())
                    Tr
                        .debug(tc,
                               "ng: " + ngId + " dc: " + dcName);

                ODCNode odcDc = odcCell.getNode(odc.cluster, dcName);

                if (odcDc == null)
                {
                    odcDc = readCluster(odcCell, dcName);
                }

                if (odcDc != null)
                {
                    odcDc.setProperty(odc.clusterType, "dynamic");
                    if (tc.isDebugEnabled())
                    {
                        Tr.debug(tc, "read custom DC properties");
                    }
                    // Read the custom properties for each DC
                    String dcXml = nodeGroupXml.substring(0, nodeGroupXml.lastIndexOf('/'))
                                   + "/dynamicclusters/"
                                   + dcName
                                   + "/dynamiccluster.xml";
                    DynamicCluster dynCluster = (DynamicCluster) repository.getConfigRoot().getResource(0, dcXml).getContents().get(0);
                    // Read the operational mode for each DC
                    String opMode = dynCluster.getOperationalMode();
                    if (tc.isDebugEnabled())
                        Tr.debug(tc,"DC: " + dcName + " operational mode: " + opMode);
                    odcDc.setProperty(odc.clusterMode,opMode);
                    addCustomProperties(dynCluster.getProperties(),odcDc);
                    
                    String overrideSpec = getCustomValue(dynCluster.getProperties(),
                                                         "SpeedFactorOverrideSpec");
                    Properties transientProps = odcDc.getTransientProperties();
                    // Does this dc have a speedFactorOverrideSpec property?
                    if (overrideSpec != null)
                    {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "speedFactorOverrideSpec=" + overrideSpec);
                        odcDc.setProperty(odc.clusterSpeedFactorOverrideSpec, overrideSpec);
                        // The transient entry records the path of the cluster that set the spec.
                        // This lets a later read clear it only if it came from this same cluster.
                        transientProps.setProperty("SpeedFactorOverrideSpec", odcDc.getPath());
                    }
                    else
                    {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "speedFactorOverrideSpec not set");
                        String oldSpec = transientProps.getProperty("SpeedFactorOverrideSpec");
                        // if an old speedFactorOverrideSpec exists from this dynamic cluster
                        // clean it up
                        if (oldSpec != null && oldSpec.equals(odcDc.getPath()))
                        {
                            if (tc.isDebugEnabled())
                                Tr.debug(tc, "removing speedFactorOverrideSpec");
                            odcDc.setProperty(odc.clusterSpeedFactorOverrideSpec, null);
                            transientProps.setProperty("SpeedFactorOverrideSpec", null);
                        }
                    }
                    // Every dynamic cluster found under this nodegroup is linked to it, even when
                    // it existed before this read.
                    odcDc.addNode(odcNg);
                }

            } // dynamic clusters
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "readNodeGroup");
    }
    
    @Override
    protected ODCNode readCluster(ODCNode odcCell, String clusterId)
    throws Exception
    {
        if (tc.isEntryEnabled())
        {
            Tr.entry(tc, "readCluster", new Object[] { odcCell, clusterId });
        }
        // The base cluster is read first. Dynamic cluster and weight controller settings then go
        // on top of it, and only when their files exist.
        ODCNode odcCluster = super.readCluster(odcCell, clusterId);
        String relFname =
            "cells/" + odcCell.getName() + "/dynamicclusters/"
            + clusterId + "/dynamiccluster.xml";
        File dynamicClusterFile = new File(configRoot + "/" + relFname);
        if (dynamicClusterFile.exists())
        {
            DynamicCluster dynamicCluster = (DynamicCluster) loadRootObject(relFname);
            readDynamicCluster(odcCluster, dynamicCluster);
        }
        relFname =
            "cells/" + odcCell.getName() + "/clusters/"
            + clusterId + "/dynamicweightcontroller.xml";
        File dynamicWLM = new File(configRoot + "/" + relFname);
        if (dynamicWLM.exists())
        {
            DynamicWtCtrlr dwtcntrlr = (DynamicWtCtrlr) loadRootObject(relFname);
            odcCluster.setBooleanProperty(odc.clusterEnableDWLM, dwtcntrlr.isEnabled());
        }
        Repository repository = getRepository(odcCell.getName(), null, null);
        if (tc.isDebugEnabled())
             Tr.debug(tc,"readCluster:readJMSAdminObjects:start");
        // Scope 2 with "cluster=<id>" reads the cluster's JMS admin objects from its
        // resources.xml.
        readJMSAdminObjects(repository, clusterId + "/resources.xml", 2,
                "cluster=" + clusterId );
        if (tc.isDebugEnabled())
             Tr.debug(tc,"readCluster:readJMSAdminObjects:end");
        if (tc.isEntryEnabled())
        {
            Tr.exit(tc, "readCluster", odcCluster);
        }
        return odcCluster;
    }
    
    protected ODCNode[] findAllMetgForAppModule(ODCNode odcRoot,
                                                 String appName,
                                                 String moduleName)
        throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc,
                     "findAllMetgForAppModule",
                     new Object[] { appName, moduleName });

        List<ODCNode> metgs = new ArrayList<ODCNode>();

        for (ODCNode txCls : odcRoot.getNodes(odc.txcls))
        {
            for (ODCNode metg : txCls.getNodes(odc.metg))
            {
                // The id has the form <tx cls id>:!:<app>:!:<module>
                String metgId = metg.getName();
                // Metg ids have the form <tx cls id>:!:<app>:!:<module>. With "tc1:!:app1:!:mod1",
                // i=3 and j=11, which gives "tc1", "app1" and "mod1". If the separator is missing,
                // i is -1 and substring throws, so that error ends the whole search.
                int i = metgId.indexOf(":!:");
                String idTxCls = metgId.substring(0, i);
                int j = metgId.lastIndexOf(":!:");
                // The app part lies between the first and the last separator, so an app name that
                // itself contains ":!:" stays whole. A module name that contains the separator is
                // cut at its last occurrence.
                String idApp = metgId.substring(i + 3, j);
                String idModule = metgId.substring(j + 3);

                if (tc.isDebugEnabled())
                {
                    Tr.debug(tc, "       tx cls id: " + idTxCls);
                    Tr.debug(tc, "             app: " + idApp);
                    Tr.debug(tc, "          module: " + idModule);
                }

                if (idApp.equals(appName) && idModule.equals(moduleName))
                {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "       found: " + metgId);
                    metgs.add(metg);
                }
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "findAllMetgForAppModule");
        // Passing the shared empty array means an empty result returns NO_NODES itself and not a
        // new array. Callers must never write into the returned array when it has length zero.
        return (ODCNode []) metgs.toArray(NO_NODES);
    }

    
    public void readServiceClasses(boolean check) throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "readServiceClasses - check=" + check);

        // With check true, only the first call reads. With check false, the service classes are
        // always read again.
        if (check && serviceClassesHaveBeenRead)
        {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "readServiceClasses - previously read");

            return;
        }

        List svccls = getNames(odcMyCell, odc.svccls);
        // The flag is set before reading. A failed read still counts as done for later calls that
        // pass check true.
        serviceClassesHaveBeenRead = true;

        String scDir = joinDir(getDir(myCellName, null, null), "serviceclasses");
        File scDirFile = new File(scDir);
        if (scDirFile.exists())
        {
            File[] scDirs = scDirFile.listFiles(directoryFilter);
            if (scDirs == null) { throw new IOException("unable to read serviceclasses directory: "
                                                        + scDir); }
            for (int i = 0; i < scDirs.length; i++)
            {
                // Each directory is guarded by itself, so one bad class is logged and the others
                // are still read.
                try
                {
                    String id = scDirs[i].getName();
                    // Each class found on disk is taken off the list of existing classes. What is
                    // left is the set of classes that were deleted.
                    svccls.remove(id);
                    readServiceClass(odcMyCell, id);
                }
                catch (Throwable ex)
                {
                    Tr.warning(tc, "OCSP_Exception", ex);
                    FFDCFilter.processException(ex,
                                                "com.ibm.ws.odc.sp.SPTreeBuilder",
                                                "394", this);
                }
            }
        }
        // The default IIOP transaction class is kept even though it has no directory, so it is
        // never removed as stale.
        svccls.remove("${default_iiop_transaction_class}");
        removeServicePolicies(svccls);
        if (tc.isEntryEnabled())
            Tr.exit(tc, "readServiceClasses - done");
    }
    
}
