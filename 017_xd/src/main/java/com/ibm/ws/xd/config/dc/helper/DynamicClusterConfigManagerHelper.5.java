package com.ibm.ws.xd.config.dc.helper;

import com.ibm.ejs.ras.Tr;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.exception.RepositoryException;
import com.ibm.websphere.management.repository.ConfigRepository;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.DocumentContentSource;
import com.ibm.websphere.models.config.dynamiccluster.DynamicCluster;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.websphere.models.config.topology.cluster.ServerCluster;
import com.ibm.ws.dwlm.DWLMUtil;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.metadata.RepositoryContextType;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import com.ibm.ws.util.PlatformHelperFactory;
import com.ibm.ws.xd.config.dc.exception.ClusterNameNotFoundException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterConfigException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterCreationException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterInvalidOperationalModeException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNodeAdditionException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNodeDeleteException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNotFoundException;
import com.ibm.ws.xd.config.dc.impl.DynamicClusterConfigHelper;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;
import com.ibm.ws.xd.util.MiddlewareServerHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Static helpers that change dynamic cluster configuration. Most methods load the cluster's
 * resource from the given workspace, change one field and save it straight back;
 * setOperationalModeCommand instead writes to the configuration repository directly.
 */
public class DynamicClusterConfigManagerHelper {

    /**
     *   Set the number of vertical stacking instances on the dynamic cluster
     *   and add or delete members on each node to match it
     *   
     *   @param cellName the name of the cell containing the dynamic cluster
     *   @param clusterName the short name of the dynamic cluster
     *   @param numVerticalInstances the number of vertical stacking instance
     *   @param space current workspace    
     *      
     */
    public static void setNumVerticalInstances(String cellName, String clusterName, int numVerticalInstances, WorkSpace space) throws DynamicClusterConfigException, DynamicClusterNotFoundException, Exception, WorkSpaceException, DynamicClusterNodeAdditionException, DynamicClusterNodeDeleteException {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "setNumVerticalInstances", new Object[] { cellName, clusterName, new Integer(numVerticalInstances), space });
        }

        // Both lookups come first so an unknown cluster fails before anything is written.
        Resource dcResource = getDynamicClusterResource(cellName, clusterName, space);
        DynamicCluster dc = getDynamicCluster(dcResource);

        String membershipPolicy = dc.getMembershipPolicy();

        // A cluster with no membership policy has no node list to size members against, so the
        // count is refused before it is stored. A cluster made by
        // createDynamicClusterFromStaticCluster always lands here, since that method sets the
        // policy to "".
        if (membershipPolicy == null || membershipPolicy.length() < 1) {
            throw new DynamicClusterConfigException("The vertical stacking for dynamic cluster " + clusterName + " cannot be changed.");
        }

        // The cluster-wide count is saved before any member changes. If a later add or delete
        // throws, the new count stays saved while some nodes still hold the old number of members.
        dc.setNumVerticalInstances(numVerticalInstances);
        dcResource.save(new HashMap());

        // This is always true after the check above; it only nests the member changes under the
        // policy test.
        if (membershipPolicy != null && membershipPolicy.length() > 0) {
            String serverType = dc.getServerType();
            // Update only application servers OR any supported middleware type
            if (serverType == null || serverType.length() < 1 || serverType.equals("APPLICATION_SERVER") || MiddlewareServerHelper.isCreatable(serverType)) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "numVerticalInstances=" + numVerticalInstances);
                }

                String[] nodes = DynamicClusterConfigUtil.getDynamicClusterNodes(membershipPolicy, space);

                if (nodes != null && nodes.length > 0) {
                    for (int i = 0; i < nodes.length; i++) {
                        List memberNameList = DynamicClusterConfigUtil.getDynamicClusterMembersOnNode(cellName, clusterName, nodes[i], space);
                        int totalMembersOnNode = memberNameList.size();
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "nodeName=" + nodes[i] + " totalMembersOnNode=" + totalMembersOnNode);
                        }

                        // The cluster-wide value is the default. The custom property
                        // "numVerticalInstances.<node>" overrides it for that node, so one node
                        // can run a different number of members.
                        int vertInstPerNode = numVerticalInstances;
                        String vertInstPerNodeStr = DynamicClusterConfigUtil.getCustomProperty(dc, "numVerticalInstances." + nodes[i]);
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "numVerticalInstances." + nodes[i] + "=" + vertInstPerNodeStr);
                        }

                        // An override that does not parse as an integer is only logged, and the
                        // cluster-wide value stays in force. For example, "abc" on a node falls
                        // back to numVerticalInstances.
                        if (vertInstPerNodeStr != null) {
                            try {
                                vertInstPerNode = Integer.parseInt(vertInstPerNodeStr);
                            } catch (Exception e) {
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, e.getMessage());
                                }
                            }
                        }

                        // The add branch runs only when the node is short of members. An equal
                        // count goes to the delete branch, where it yields zero deletions.
                        if (totalMembersOnNode < vertInstPerNode) {
                            int numMembersToAdd = vertInstPerNode - totalMembersOnNode;

                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "numMembersToAdd=" + numMembersToAdd);
                            }

                            // This is always positive here; the test only guards the call.
                            if (numMembersToAdd > 0) {
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, "Creating " + numMembersToAdd + " more instances on node " + nodes[i]);
                                }

                                // A null or empty result is only logged, so a node that gets no
                                // new members does not stop the loop over the other nodes.
                                List newMembers = createDynamicClusterMembersOnNode(cellName, clusterName, nodes[i], space, numMembersToAdd);
                                if (newMembers != null && newMembers.size() > 0) {
                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, "Created " + newMembers.size() + " more instances on node " + nodes[i]);
                                    }
                                } else {
                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, "No instances created on node " + nodes[i]);
                                    }
                                }
                            }
                        } else {
                            // Zero or a negative target is raised to 1, so a node is never
                            // emptied. For example, a target of 0 with 3 members deletes 2.
                            if (vertInstPerNode <= 0) {
                                // keep at least one member on the node
                                vertInstPerNode = 1;
                            }

                            // This can be zero or negative when the node already has no more than
                            // one member. The guard below then skips the delete.
                            int numMembersToDelete = totalMembersOnNode - vertInstPerNode;

                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "numMembersToDelete=" + numMembersToDelete);
                            }

                            if (numMembersToDelete > 0) {
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, "Deleting " + numMembersToDelete + " extra instances on node " + nodes[i]);
                                }

                                List deletedMembers = deleteDynamicClusterMembersOnNode(cellName, clusterName, nodes[i], space, numMembersToDelete);

                                if (deletedMembers != null && deletedMembers.size() > 0) {
                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, "Deleted " + deletedMembers.size() + " extra instances on node " + nodes[i]);
                                    }
                                } else {
                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, "No instances deleted on node " + nodes[i]);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "setNumVerticalInstances");
        }
    }

    /**
     *   Set the isolation group on the dynamic cluster 
     *   
     *   @param cellName the name of the cell containing the dynamic cluster
     *   @param clusterName the short name of the dynamic cluster
     *   @param isolationGroup the isolation group
     *   @param space current workspace    
     *      
     */
    public static void setIsolationGroup(String cellName, String clusterName, String isolationGroup, WorkSpace space) throws DynamicClusterNotFoundException, java.io.IOException {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "setIsolationGroup", new Object[] { cellName, clusterName, isolationGroup, space });
        }

        // The value is stored as given, with no check; null is passed straight to the model.
        Resource dcResource = getDynamicClusterResource(cellName, clusterName, space);
        DynamicCluster dc = getDynamicCluster(dcResource);

        dc.setIsolationGroup(isolationGroup);
        dcResource.save(new HashMap());

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "setIsolationGroup");
        }
    }

    /**
     *   Set whether strict isolation is enabled for this dynamic cluster
     *   
     *   @param cellName the name of the cell containing the dynamic cluster
     *   @param clusterName the short name of the dynamic cluster
     *   @param strictIsolationEnabled whether strict isolation is enabled
     *   @param space current workspace    
     *      
     */
    public static void setStrictIsolationEnabled(String cellName, String clusterName, String strictIsolationEnabled, WorkSpace space) throws DynamicClusterNotFoundException, java.io.IOException {

        if (tc.isEntryEnabled()) {
            // new Boolean(String) is true only for "true", ignoring case. The trace shows that
            // parsed value, but the raw string is what gets stored.
            Tr.entry(tc, "setStrictIsolationEnabled", new Object[] { cellName, clusterName, new Boolean(strictIsolationEnabled).toString(), space });
        }

        Resource dcResource = getDynamicClusterResource(cellName, clusterName, space);
        DynamicCluster dc = getDynamicCluster(dcResource);

        dc.setStrictIsolationEnabled(strictIsolationEnabled);
        dcResource.save(new HashMap());

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "setStrictIsolationEnabled");
        }
    }

    /**
     *   Set the operational mode for the dynamic cluster
     *   
     *   @param cellName the name of the cell containing the dynamic cluster
     *   @param clusterName the short name of the dynamic cluster
     *   @param operationalMode the operational mode to set
     *   @param space current workspace    
     *      
     */
    public static void setOperationalMode(String cellName, String clusterName, String operationalMode, WorkSpace space) throws DynamicClusterNotFoundException, java.io.IOException, DynamicClusterInvalidOperationalModeException {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "setOperationMode", new Object[] { cellName, clusterName, operationalMode, space });
        }

        // Only these three exact, case-sensitive values are accepted. A null mode throws
        // NullPointerException here before the workspace is read.
        if (!operationalMode.equals("automatic") && !operationalMode.equals("supervised") && !operationalMode.equals("manual")) {
            throw new DynamicClusterInvalidOperationalModeException("Invalid Operational Mode supplied");
        }

        Resource dcResource = getDynamicClusterResource(cellName, clusterName, space);
        DynamicCluster dc = getDynamicCluster(dcResource);

        dc.setOperationalMode(operationalMode);
        dcResource.save(new HashMap());

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "setOperationMode");
        }
    }

    /**
     *   Set the operational mode for the dynamic cluster, via command invocation
     *   
     *   @param cellName the name of the cell containing the dynamic cluster
     *   @param clusterName the short name of the dynamic cluster
     *   @param operationalMode the operational mode to set
     *      
     */
    public static void setOperationalModeCommand(String cellName, String clusterName, String operationalMode) throws DynamicClusterNotFoundException, java.io.IOException, DynamicClusterInvalidOperationalModeException {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "setOperationModeCommand", new Object[] { cellName, clusterName, operationalMode });
        }

        // The exit trace comes before the delegating call, so trace output shows this method
        // leaving before the inner call enters.
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "setOperationModeCommand");
        }
        // The default is to sync active nodes after the change.
        setOperationalModeCommand(cellName, clusterName, operationalMode, true);
    }

    /**
     *   Set the operational mode for the dynamic cluster, via command invocation
     *   
     *   @param cellName the name of the cell containing the dynamic cluster
     *   @param clusterName the short name of the dynamic cluster
     *   @param operationalMode the operational mode to set
     *   @param syncNodes flag to indicate whether or not to sync active nodes
     *      
     */
    public static void setOperationalModeCommand(String cellName, String clusterName, String operationalMode, boolean syncNodes) throws DynamicClusterNotFoundException, java.io.IOException, DynamicClusterInvalidOperationalModeException {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "setOperationModeCommand", new Object[] { cellName, clusterName, operationalMode, Boolean.valueOf(syncNodes) });
        }

        // Same case-sensitive check as setOperationalMode; a null mode throws
        // NullPointerException.
        if (!operationalMode.equals("automatic") && !operationalMode.equals("supervised") && !operationalMode.equals("manual")) {
            throw new DynamicClusterInvalidOperationalModeException("Invalid Operational Mode supplied");
        }

        DynamicCluster dc = null;

        // This goes to the live configuration repository by a fixed cell path rather than through
        // a workspace, so the change skips workspace save and merge.
        String runtimeDcUri = "cells/" + cellName + "/dynamicclusters/" + clusterName + "/" + "dynamiccluster.xml";
        DocumentContentSource source = null;
        ConfigRepository repo = ConfigRepositoryFactory.getConfigRepository();

        try {
            source = repo.extract(runtimeDcUri);

            // Read failures are only logged. dc stays null, nothing is written, and the caller
            // gets no exception.
            dc = (DynamicCluster) DynamicClusterConfigHelper.getTopLevelWCCMObject(source);
        } catch (RepositoryException e) {

            Tr.error(tc, "Error while retreiving Dynamic Cluster from repository", e);
        } catch (IOException ioe) {
            Tr.error(tc, "Error while retreiving Dynamic Cluster from repository", ioe);
        }
        // Without a cluster object there is nothing to write, so the method ends quietly.
        if (dc != null) {
            Resource topCfgObjResource = null;
            topCfgObjResource = dc.eResource();
            dc.setOperationalMode(operationalMode);
            // The modified model is serialised into memory and set as the new content of the same
            // source. The source is then written back with modify, so the document keeps its
            // repository identity.
            ByteArrayOutputStream baos = new ByteArrayOutputStream(2048);
            topCfgObjResource.save(baos, null);
            source.setSource(new ByteArrayInputStream(baos.toByteArray()));
            try {
                // A failed write is only traced at debug level. The sync is skipped then, because
                // modify threw before it.
                repo.modify(source);
                if (syncNodes) {
                    // Sync any active nodes to update their runtime config
                    syncActiveNodes(false);
                }
            } catch (RepositoryException e) {
                Tr.debug(tc, "Configuration Error while updating updating Operating Mode", e);
            }

        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "setOperationModeCommand");
        }
    }

    /**
     *   Modify the short name of a zOS dynamic cluster if changed
     *   
     *   @param cellName the name of the dynamic cluster
     *   @param shortName the short name of the dynamic cluster
     *   @param space current workspace    
     *      
     */
    public static void modifyDynamicClusterShortName(String cellName, String shortName, WorkSpace space) {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "modifyDynamicClusterShortName", new Object[] { cellName, shortName, space });
        }

        // Missing arguments make this a silent no-op.
        if (cellName == null || shortName == null || space == null) {
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "modifyDynamicClusterShortName");
            }
            return;
        }

        ServerCluster serverCluster = null;
        // Check if this is a zOS dynamic cluster
        String adminCellName = AdminServiceFactory.getAdminService().getCellName();
        // The trailing note says the second argument is the dynamic cluster name, even though the
        // parameter is called cellName. The same value is used below as the cluster name.
        boolean isZos = DynamicClusterConfigUtil.isZosDynamicCluster(adminCellName, cellName, space); // takes in dcName
        // Short names are changed only for zOS dynamic clusters; anything else returns unchanged.
        if (!isZos) {

            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "modifyDynamicClusterShortName");
            }
            return;
        }

        serverCluster = DynamicClusterConfigUtil.getServerCluster(cellName, space);
        if (serverCluster != null) {
            String currentShortName = serverCluster.getShortName();
            // only updated if something changed
            if (currentShortName == null || (!currentShortName.equals(shortName))) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "About to set Cluster short name=" + shortName);
                }

                // The owning resource is taken before the change so the edited object can be saved
                // through it.
                Resource ownerResource = serverCluster.eResource();

                serverCluster.setShortName(shortName);

                // This call comes after setShortName, so it sees the new value.
                DynamicClusterConfigUtil.modifyClusterShortName(serverCluster, space);

                try {
                    // A save failure is logged under XADC0017 and not thrown. The object in memory
                    // keeps the new short name either way.
                    ownerResource.save(new HashMap());
                } catch (Exception e) {
                    Tr.error(tc, "XADC0017", new Object[] { serverCluster, e });
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Exception modifyDynamicClusterShortName = " + e.getMessage(), e);
                    }
                }

            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "modifyDynamicClusterShortName");
        }

    } // end modifyDynamicClusterShortName

    /**
     *   Modify the HA setting for a dynamic cluster
     *   
     *   @param clusterName the short name of the dynamic cluster
     *   @param enableHA   whether to enable HA or not
     *   @param space current workspace    
     *      
     */
    public static void modifyDynamicClusterEnableHA(String clusterName, boolean enableHA, WorkSpace space) {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "modifyDynamicClusterEnableHA", new Object[] { clusterName, Boolean.valueOf(enableHA), space });
        }

        // This early return skips the exit trace that the entry trace above began.
        if (clusterName == null || space == null) {
            return;
        }

        ServerCluster serverCluster = DynamicClusterConfigUtil.getServerCluster(clusterName, space);
        if (serverCluster != null) {
            // An unset enableHA counts as false. Asking for false on an unset value therefore
            // writes nothing.
            boolean currentEnableHA = false;
            if (serverCluster.isSetEnableHA()) {
                currentEnableHA = serverCluster.isEnableHA();
            }
            // only updated if something changed
            if (currentEnableHA != enableHA) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "About to set Cluster enableHA=" + enableHA);
                }

                Resource ownerResource = serverCluster.eResource();

                serverCluster.setEnableHA(enableHA);

                try {
                    ownerResource.save(new HashMap());
                } catch (Exception e) {
                    Tr.error(tc, "XADC0017", new Object[] { serverCluster, e });
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Exception modifyDynamicClusterEnableHA = " + e.getMessage(), e);
                    }
                }
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "modifyDynamicClusterEnableHA");
        }

    } // end modifyDynamicClusterEnableHA

    /**
     *       Create a dynamic cluster from an existing static cluster
     *      
     * @param cellName
     * @param clusterName
     * @param serverTemplateName
     * @param templateProps a repository of properties.
     * @param space
     * @throws DynamicClusterCreationException
     * @throws ClusterNameNotFoundException
     */
    public static void createDynamicClusterFromStaticCluster(String cellName, String clusterName, String serverTemplateName, Properties templateProps, WorkSpace space) throws DynamicClusterCreationException, ClusterNameNotFoundException {

        RepositoryContext dcContext = null;
        Resource dcResource = null;
        boolean zOS = false; // set to true if it is a zOS dc

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "createDynamicClusterFromStaticCluster", new Object[] { cellName, clusterName, serverTemplateName, templateProps, space });
        }

        String dcName = clusterName;
        String serverType = "APPLICATION_SERVER";

        try {
            // Entry check - if there is no valid static cluster for the name specified, blow
            // out.
            if (!DynamicClusterConfigUtil.doesClusterNameExist(cellName, clusterName, space)) {
                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "createDynamicClusterFromStaticCluster");
                }
                throw new ClusterNameNotFoundException("The Cluster " + clusterName + " not found!");

            }

            ServerCluster serverCluster = DynamicClusterConfigUtil.getServerCluster(cellName, clusterName, space);
            if (serverCluster == null) {
                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "createDynamicClusterFromStaticCluster");
                }
                throw new ClusterNameNotFoundException("The Cluster " + clusterName + " not found!");
            }

            // Get the serverType value from the ClusterServerType object; 0 is APPLICATION_SERVER
            int serverClusterType = serverCluster.getServerType().getValue();
            if (serverClusterType != 0) {
                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "createDynamicClusterFromStaticCluster");
                }
                throw new DynamicClusterCreationException("The Cluster " + clusterName + " server type is not APPLICATION_SERVER");
            }

            // The returned value is never used.
            serverCluster.getNodeGroupName();
            List members = serverCluster.getMembers();

            // The zOS flag comes from the first member's node. Mixed platforms inside the cluster
            // are not looked at.
            if (members.size() > 0) {
                ClusterMember member = (ClusterMember) members.get(0);
                zOS = DynamicClusterConfigUtil.isZosNode(cellName, member.getNodeName());
            } else {
                // No member to check: use the platform os to find out if it is zos or not
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "no node found. Use platform os to find out if it is zos or not");
                }
                zOS = PlatformHelperFactory.getPlatformHelper().isZOS();
            }
            // Use the server context; ie, located in cells/<cellname>/dynamicclusters
            RepositoryContextType repositoryContextType = RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("dynamicclusters");

            RepositoryContext cellScopeContext = space.findContext("cells/" + cellName);
            // This creates the cluster's context under cells/<cell>/dynamicclusters/<dcName>. It
            // must exist before the resource and template are created inside it.
            dcContext = cellScopeContext.create(repositoryContextType, dcName);

            dcResource = createDynamicClusterResource(dcContext, space);

            // A dynamic cluster made from a static cluster has no membership policy
            templateProps.put("membershipPolicy", "");
            templateProps.put("serverType", serverType);

            // Create a DynamicCluster EObject
            createDynamicClusterEMF(dcName, dcContext, templateProps, dcResource, space);

            // With no template name given, one is taken from a static member on a supported node,
            // or else the platform default.
            if (serverTemplateName == null || serverTemplateName.length() == 0) {

                serverTemplateName = getServerTemplateNameFromStaticCluster(cellName, serverCluster, space, zOS);

            }

            // Create server template information
            Properties props = new Properties();
            props.put("templateName", serverTemplateName);
            DynamicClusterConfigManagerHelper.createDynamicClusterTemplate(cellName, dcName, props, zOS, serverType, space);

            // Create a fake NodeInfo object for the dynamic cluster
            ServerHelperFactory.getHelper().createFakeNodeInfo(space, dcContext, dcName, zOS, serverType, null);

            //Only in a DMGR process configure the dynamic cluster to be controlled by DWLM
            if (AdminServiceFactory.getAdminService() != null && AdminServiceFactory.getAdminService().getProcessType().equals("DeploymentManager")) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "DWLMUtil.configureDWLM dynamicClusterName=" + dcName);
                }
                DWLMUtil.configureDWLM(cellName, dcName, space);

                // Configure PMI on the server of the dynamic cluster template
                RepositoryContext templateContext = space.findContext(constructDynamicClusterTemplateURI(cellName, dcName, 0));
                if (templateContext != null) {
                    if (!DWLMUtil.configurePMIOnServer(templateContext, false)) {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "Unable to configure PMI for Dynamic Cluster Template");
                        }
                    }
                }
            } // end if dmgr

        } catch (ClusterNameNotFoundException ee) {
            // This is rethrown before the Throwable catch below so it is not wrapped. The other
            // typed failures, including the non-application-server check, are wrapped in a new
            // DynamicClusterCreationException.
            throw ee;
        } catch (Throwable t) {
            // Every other failure, including errors, is logged under XADC0011 and wrapped with the
            // original as cause. Configuration already created in the workspace is not rolled
            // back.
            DynamicClusterCreationException dcce;

            dcce = new DynamicClusterCreationException(t.getMessage());
            dcce.initCause(t);
            Tr.error(tc, "XADC0011", t);
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, t.getMessage(), t);
            }
            throw dcce;
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "createDynamicClusterFromStaticCluster");
        }
    }// end createDynamicClusterFromStaticCluster

    /** Get the server template name for the dynamic cluster from the first member of the static cluster
     *  that is on a supported XD node.
     *  @param cellName
     *  @param serverCluster - the static cluster that this dynamic cluster was constructed.
     *  @return cell/node/server of the found member, otherwise defaultXD (defaultXDZOS on zOS).
     * @throws WorkSpaceException 
     */
    private static String getServerTemplateNameFromStaticCluster(String cellName, ServerCluster serverCluster, WorkSpace space, boolean zOS) throws WorkSpaceException {

        String result = null;

        String resultDefault = "defaultXD";
        if (zOS)
            resultDefault = "defaultXDZOS";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getServerTemplateNameFromStaticCluster", new Object[] { cellName, serverCluster, space });
        }

        // NULL entry check
        if (cellName == null || serverCluster == null) {
            return resultDefault;
        }

        List members = serverCluster.getMembers();

        // The first member on a supported node wins, and members are taken in list order. The
        // result has the form cell/node/server, for example "c1/n1/s1".
        for (Iterator i = members.iterator(); i.hasNext();) {
            ClusterMember member = (ClusterMember) i.next();
            String nodeName = member.getNodeName();
            String serverName = member.getMemberName();

            if (DynamicClusterConfigUtil.isSupportedXDNode(cellName, nodeName, space)) {
                result = cellName + "/" + nodeName + "/" + serverName;
                break;

            } else {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Node " + nodeName + " is not a XD node or a XD node but not at the same WAS level as the dmgr.");
                }

            } //end if

        } // end for

        // If no member qualifies, or the cluster has no members, the platform default is used.
        if (result == null) {
            result = resultDefault;
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getServerTemplateNameFromStaticCluster", result);
        }

        return result;
    } // end getServerTemplateNameFromStaticCluster

    public static String getServerType(String cellName, String clusterName, WorkSpace space) throws DynamicClusterNotFoundException, IOException {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getServerType", new Object[] { cellName, clusterName, space });
        }

        Resource dcResource = getDynamicClusterResource(cellName, clusterName, space);
        DynamicCluster dc = getDynamicCluster(dcResource);
        // This may be null or empty. setNumVerticalInstances treats either one as an application
        // server.
        String type = dc.getServerType();

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getServerType", type);
        }

        return type;
    }

    /**
     * 
     * @param cellName
     * @param clusterName
     * @param space
     * @return the membership policy of the dynamic cluster
     */
    public static String getMembershipPolicy(String cellName, String clusterName, WorkSpace space) throws DynamicClusterNotFoundException, IOException {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getMembershipPolicy", new Object[] { cellName, clusterName, space });
        }

        Resource dcResource = getDynamicClusterResource(cellName, clusterName, space);
        DynamicCluster dc = getDynamicCluster(dcResource);
        String membershipPolicy = dc.getMembershipPolicy();

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getMembershipPolicy", membershipPolicy);
        }

        return membershipPolicy;
    }

}
