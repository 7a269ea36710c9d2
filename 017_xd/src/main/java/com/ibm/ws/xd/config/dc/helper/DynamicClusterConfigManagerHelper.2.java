package com.ibm.ws.xd.config.dc.helper;

import com.ibm.ejs.ras.Tr;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.cmdframework.TaskCommand;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.models.config.dynamiccluster.DynamicCluster;
import com.ibm.websphere.models.config.dynamiccluster.DynamicclusterFactory;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.websphere.models.config.topology.cluster.ServerCluster;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import com.ibm.ws.util.PlatformHelperFactory;
import com.ibm.ws.xd.config.dc.exception.ClusterNameAlreadyExistsException;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterCreationException;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MBeanException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Builds the configuration for a dynamic cluster in a workspace and deletes clusters from it. All
 * methods are static and hold no state of their own.
 */
public class DynamicClusterConfigManagerHelper {

    /**
     * Order matters: the name check runs first, then the dynamiccluster.xml document, the server
     * template, the fake node info and the static cluster, and finally session replication and the
     * template/index reconciliation. Any failure other than a duplicate name is wrapped in
     * DynamicClusterCreationException with the original as its cause.
     */
    public static void createDynamicCluster(String cellName, String clusterName,
                                            Properties clusterProps,
                                            Properties serverProps,
                                            String membershipPolicyString,
                                            WorkSpace wsContainer) throws DynamicClusterCreationException, ClusterNameAlreadyExistsException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "createDynamicCluster", new Object[] { cellName, clusterName, clusterProps, serverProps,
                                                                membershipPolicyString, wsContainer });
        final String serverType = "APPLICATION_SERVER";

        try {
        	// Runs before any context or resource is created, so a duplicate name leaves the
        	// workspace untouched. Its ClusterNameAlreadyExistsException is rethrown as is rather
        	// than wrapped.
        	createClusterNameFromWorkSpace( cellName, clusterName, wsContainer );
        	
            String[] nodesList = DynamicClusterConfigUtil.getDynamicClusterNodes(membershipPolicyString, wsContainer);
            String nodeGroupName = DynamicClusterConfigUtil.getNodeGroupName(membershipPolicyString);
            if (tc.isDebugEnabled()) 
            	Tr.debug(tc, "nodeGroupName=" + nodeGroupName);

            RepositoryContext cellContext = wsContainer.findContext("cells/" + cellName);
            RepositoryContext clusterContext = cellContext.create(
                    RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("dynamicclusters"), clusterName);

            Resource resource = createDynamicClusterResource(clusterContext, wsContainer);

            //Add the membership policy and server type to clusterProps
            clusterProps.put("membershipPolicy", membershipPolicyString);
            clusterProps.put("serverType", serverType);

            createDynamicClusterEMF(clusterName, clusterContext, clusterProps, resource, wsContainer);
            
            int count = 0;
            boolean isZosNode = false;
            // nodesList is dereferenced here before the null check below, so a null array fails at
            // this line whenever debug tracing is on.
            if (tc.isDebugEnabled()) Tr.debug(tc, "nodesList found " + nodesList.length + " nodes");
            // Only the first node decides whether z/OS applies to the whole cluster. With no nodes
            // at all, the platform this code runs on is used instead.
            if (nodesList != null && nodesList.length > 0) {
            	if (tc.isDebugEnabled()) 
            		Tr.debug(tc, "get the first node and find out if it is zos or not. node=" + nodesList[0]);
            	
            	isZosNode = DynamicClusterConfigUtil.isZosNode(cellName, nodesList[0]);
            }
    		else {
    			if (tc.isDebugEnabled())
    				Tr.debug(tc, "no node found. Use platform os to find out if it is zos or not");
    			
    			isZosNode = PlatformHelperFactory.getPlatformHelper().isZOS();
    		}
            
            if (tc.isDebugEnabled()) Tr.debug(tc, "isZosNode="+ isZosNode);
            
            // The node group name is passed to template creation through serverProps, so the
            // caller's Properties object is changed.
            if (nodeGroupName != null)
            	serverProps.put( "nodeGroupName", nodeGroupName );
            
            createDynamicClusterTemplate(cellName, clusterName, serverProps, isZosNode, serverType, wsContainer);

    		// The template name is stored as "TEMPLATENAME:<name>", with ";COREGROUP:<group>"
    		// appended only when both values exist. For example, template T with core group G
    		// gives "TEMPLATENAME:T;COREGROUP:G". If the template name is null, it stays null and
    		// the core group is dropped.
    		String savedTemplateName = getServerTemplateName(cellName, serverType, serverProps, wsContainer, isZosNode);

    		if (savedTemplateName != null) {
    			savedTemplateName = "TEMPLATENAME:" + savedTemplateName;
    		}

    		String saveCoreGroupName = serverProps.getProperty("coreGroup");

    		if ( (savedTemplateName != null) && (saveCoreGroupName != null)) {
				savedTemplateName = savedTemplateName + ";" + "COREGROUP:"
						+ saveCoreGroupName;
    		}
    		
            if (tc.isDebugEnabled()) 
            	Tr.debug(tc, "savedTemplateName=" + savedTemplateName);

    		//create fake node info for the dynamic cluster
    		ServerHelperFactory.getHelper().createFakeNodeInfo(wsContainer, clusterContext, clusterName, isZosNode, serverType, savedTemplateName);
            
    		//create static cluster
			createStaticClusterForDynamicCluster(
					cellName,
					clusterName,
					serverProps,
					isZosNode,
					nodesList,
					wsContainer);

			//enable session data replication for the server template
			if (serverProps != null) {
				// The comparison ignores case, so "TRUE" also enables data replication. Any other
				// value, or no value, skips the session manager update.
				String createDomain = serverProps.getProperty("createDomain");
				if (createDomain != null && createDomain.equalsIgnoreCase("true")) {
					
					//retrieve session manager object name for this dynamic cluster server template
					//and update it to enable drs
					if (tc.isDebugEnabled())
						Tr.debug(tc, "setup the sessionPersistenceMode and sessionDRSPersistence in the DC server template");
					Session session = new Session(wsContainer.getUserName(), true);
					ConfigService cs = ConfigServiceFactory.getConfigService();
					ObjectName sessionManager = null;
					ObjectName[] sessionManagers = null;
					// This config path names the template server after the cluster itself. For
					// cluster dc1 it is "DynamicCluster=dc1:Server=dc1".
					String serverTemplate = "DynamicCluster=" + clusterName + ":Server=" + clusterName;
					if (tc.isDebugEnabled())
						Tr.debug(tc, "Resolving DC server template object " + serverTemplate);
					ObjectName[] dynClusterServerTemplate = cs.resolve(session, serverTemplate);
					if (dynClusterServerTemplate.length > 0) {
						ObjectName serverObjName = dynClusterServerTemplate[0];
						if (tc.isDebugEnabled())
							Tr.debug(tc, "Found DC server template object " + serverObjName);
						ObjectName sessionMgrName = ConfigServiceHelper.createObjectName(null,
								"SessionManager");
						sessionManagers = cs.queryConfigObjects(session, serverObjName,
								sessionMgrName, null);

						// Takes the first SessionManager under the template server. An empty query
						// result throws here and is reported as a creation failure.
						sessionManager = sessionManagers[0];

						AttributeList attrs = new AttributeList();
						attrs.add(new Attribute("sessionPersistenceMode", "DATA_REPLICATION"));

						// The persistence mode is set before the DRS settings child is created.
						// The same attribute list is cleared and then reused for the second call.
						cs.setAttributes(session, sessionManager, attrs);
						attrs.clear();

						attrs.add(new Attribute("messageBrokerDomainName", clusterName));

						cs.createConfigData(session, sessionManager, "sessionDRSPersistence",
								"DRSSettings", attrs);
					} else {
						if (tc.isDebugEnabled())
							Tr.debug(tc, "DC server template object not found");
					}
				}

			}
			
			// Runs after every config object exists, so the template and the server index are
			// reconciled against the final member set.
			compareAndUpdateTemplateWithMembers(cellName, clusterName, 0, wsContainer, null);
			DynamicClusterSeverIndexHelper.compareAndUpdateServerIndexWithMembers(cellName, clusterName, wsContainer, null);
        } catch (ClusterNameAlreadyExistsException e) {
        	throw e;
        } 
        catch (Throwable ex) {
            // Any Throwable, including Errors, becomes DynamicClusterCreationException. Work
            // already done in the workspace is not undone here.
            ex.printStackTrace(System.out);
            DynamicClusterCreationException exn = new DynamicClusterCreationException(ex.getMessage());
            exn.initCause(ex);
            Tr.error(tc, "XADC0011", ex);
            if (tc.isDebugEnabled())
                Tr.debug(tc, ex.getMessage(), ex);
            throw exn;
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "createDynamicCluster");

    }

    /**
     * Creates the DynamicCluster object, fills it from attributes and saves the resource right
     * away. A missing or non-numeric numeric property falls back to its default instead of
     * failing.
     */
    private static DynamicCluster createDynamicClusterEMF(String clusterName, RepositoryContext clusterContext, Properties attributes,
                                                  Resource resource, WorkSpace wsContainer) throws IOException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "createDynamicClusterEMF", new Object[] { clusterContext, attributes, wsContainer });

        // Lets a caller pass null and still get a resource registered in the cluster context's
        // resource set.
        if (resource == null) {
            resource = createDynamicClusterResource(clusterContext, wsContainer);
        }
        DynamicCluster cluster  = DynamicclusterFactory.eINSTANCE.createDynamicCluster();
        // The object is added to the resource before its fields are set, so the save below writes
        // every value assigned afterwards.
        resource.getContents().add(cluster);
        cluster.setName(clusterName);

        String maxPerInstance = attributes.getProperty("maxInstances");
        if (maxPerInstance == null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Couldn't find maxInstances property. Using default of unlimited");

            // -1 means no limit on instances.
            cluster.setMaxInstances(-1);
        } else {
            try {
                cluster.setMaxInstances(Integer.parseInt(maxPerInstance));
            } catch (NumberFormatException e) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Supplied maxInstances property," + maxPerInstance + ",is not a number. Using default of unlimited");
                cluster.setMaxInstances(-1);
            }
        }
        
        //Max-Nodes
        maxPerInstance = attributes.getProperty("maxNodes");
        if (maxPerInstance == null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Couldn't find maxNodes property. Using the value set in maxInstances");

            // maxNodes falls back to the effective maxInstances, including the -1 default. That is
            // why this block must come after the maxInstances block.
            cluster.setMaxNodes(cluster.getMaxInstances());
        } else {
            try {
                cluster.setMaxNodes(Integer.parseInt(maxPerInstance));
            } catch (NumberFormatException e) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Supplied maxNodes property," + maxPerInstance + ",is not a number. Using the value set in maxInstances");
                cluster.setMaxNodes(cluster.getMaxInstances());
            }
        }
        
        String minPerInstance = attributes.getProperty("minInstances");
        if (minPerInstance == null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Couldn't find minInstances property. Using default of 1");

            cluster.setMinInstances(1);
        } else {
            try {
                cluster.setMinInstances(Integer.parseInt(minPerInstance));
            } catch (NumberFormatException e) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Supplied minInstances property," + minPerInstance + ",is not a number. Using default of 1");
                cluster.setMinInstances(1);
            }
        }
        //Min-Nodes
        minPerInstance = attributes.getProperty("minNodes");
        if (minPerInstance == null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Couldn't find minNodes property. Using the value set in minInstances");

            // minNodes likewise copies the already resolved minInstances, which is 1 by default.
            cluster.setMinNodes(cluster.getMinInstances());
        } else {
            try {
                cluster.setMinNodes(Integer.parseInt(minPerInstance));
            } catch (NumberFormatException e) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Supplied minNodes property," + minPerInstance + ",is not a number. Using the value set in minInstances");
                cluster.setMinNodes(cluster.getMinInstances());
            }
        }
        
        String serverInactivityTime = attributes.getProperty("serverInactivityTime");
        if (serverInactivityTime == null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Couldn't find serverInactivityTime property. Using default of 0");

            cluster.setServerInactivityTime(0);
        } else {
            try {
                cluster.setServerInactivityTime(Integer.parseInt(serverInactivityTime));
            } catch (NumberFormatException e) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Supplied serverInactivityTime property," + serverInactivityTime + ",is not a number. Using default of 0");
                cluster.setServerInactivityTime(0);
            }
        }

        String numVerticalInstances = attributes.getProperty("numVerticalInstances");
        if (numVerticalInstances == null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Couldn't find numVerticalInstances property. Using default of 0");
            cluster.setNumVerticalInstances(0);
        } else {
            try {
                cluster.setNumVerticalInstances(Integer.parseInt(numVerticalInstances));
            } catch (NumberFormatException e) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Supplied numVerticalInstances property," + numVerticalInstances + ",is not a number. Using default of 0");
                cluster.setNumVerticalInstances(0);
            }
        }

        String isolationGroup = attributes.getProperty("isolationGroup");
        if (isolationGroup == null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Couldn't find isolationGroup property. Using default of \"\"");
            cluster.setIsolationGroup("");
        } else
            cluster.setIsolationGroup(isolationGroup);

        String strictIsolationEnabled = attributes.getProperty("strictIsolationEnabled");
        if (strictIsolationEnabled == null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Couldn't find strictIsolationEnabled property. Using default of false");
            // Stored as a string. Any value supplied is passed through without checking it.
            cluster.setStrictIsolationEnabled("false");
        } else
            cluster.setStrictIsolationEnabled(strictIsolationEnabled.toString());

        String membershipPolicy = attributes.getProperty("membershipPolicy");
        if (membershipPolicy == null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Couldn't find membershipPolicy property. Using default of \"\"");
            cluster.setMembershipPolicy("");
        } else
            cluster.setMembershipPolicy(membershipPolicy);

        String serverType = attributes.getProperty("serverType");
        if (serverType == null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Couldn't find serverType property. Using default of APPLICATION_SERVER");
            cluster.setServerType("APPLICATION_SERVER");
        } else
            cluster.setServerType(serverType);

        // Only "manual", "automatic" and "supervised" are accepted, compared case-sensitively.
        // Anything else, including a value in different case, becomes "manual".
        String operationalMode = attributes.getProperty("operationalMode");
        if (operationalMode == null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Couldn't find opertional mode property. Using default of manual");

            cluster.setOperationalMode("manual");
        } else if (operationalMode.equals("manual") || operationalMode.equals("automatic") ||
                   operationalMode.equals("supervised"))
            cluster.setOperationalMode(operationalMode);
        else {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Illegal operational mode supplied. Using default of manul");

            cluster.setOperationalMode("manual");
        }

        // Writes dynamiccluster.xml to the workspace using default save options.
        resource.save(new HashMap());

        if (tc.isEntryEnabled())
            Tr.exit(tc, "createDynamicClusterEMF", cluster);

        return cluster;
    }

    /**
     * Builds an empty dynamiccluster.xml resource from the workspace's factory registry and adds
     * it to the context's resource set. Nothing is loaded or saved here.
     */
    private static Resource createDynamicClusterResource(RepositoryContext clusterContext, WorkSpace wsContainer) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "createDynamicClusterResource", new Object[] { clusterContext, wsContainer });
        ResourceSet rSet = clusterContext.getResourceSet();
        org.eclipse.emf.ecore.resource.Resource.Factory factory =
                        wsContainer.getResourceFactoryRegistry().getFactory(URI.createURI("dynamiccluster.xml"));
        Resource resource = factory.createResource(URI.createURI("dynamiccluster.xml"));
        rSet.getResources().add(resource);

        if (tc.isEntryEnabled())
            Tr.exit(tc, "createDynamicClusterResource", resource);

        return resource;
    }

    /**
     * Delete specified cluster
     * 
     */
    public static boolean deleteCluster(String cellName, String clusterName,
                                        WorkSpace wsContainer) throws WorkSpaceException, IOException,
                                                              MalformedObjectNameException, MBeanException {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "deleteCluster", new Object[] { cellName, clusterName, wsContainer });
        RepositoryContext clusterContext = wsContainer.findContext("cells/" + cellName + "/clusters/" + clusterName);

        // A lookup that misses, or that returns a context with another name, counts as "no such
        // cluster". The method then returns false without changing anything.
        if (clusterContext == null || !clusterContext.getName().equals(clusterName)) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "deleteCluster", Boolean.FALSE);
            return false;
        }

        // Applications are removed only when an admin service is running in this process. Offline,
        // the cluster is deleted with no application cleanup.
        if (AdminServiceFactory.getAdminService() != null) {
            ServerHelperFactory.getHelper().removeAllAppsFromCluster( clusterContext, Locale.getDefault() );
        }

        // Read cluster.xml for the cluster resource
        Resource clusterResource = clusterContext.getResourceSet().createResource(URI.createURI("cluster.xml"));

        // Load cluster information from cluster.xml
        clusterResource.load(new HashMap());

        List contents = clusterResource.getContents();
        // An empty cluster.xml returns false before the multibroker domain or the cluster is
        // touched.
        if (contents == null || contents.size() < 1) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "The the contents of cluster.xml appears to be empty in workspace,"
                             + wsContainer.getSessionId() + ", for cluster = " + clusterName);
            }
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "deleteCluster", Boolean.FALSE);
            }
            return false;
        }

    	// The multibroker domain is removed using the name stored in cluster.xml, not the name the
    	// caller passed in. This happens before the delete command runs, so it stays removed even
    	// if that command fails.
    	String dcName = ((ServerCluster) contents.get(0)).getName();
    	
    	MultiBrokerHelper.removeMultibrokerDomain(cellName, dcName, wsContainer);
        
        //Delete cluster from configuration
        boolean result = true;
		// Command failures, whether reported or thrown, only set the result to false. They never
		// propagate to the caller.
		try {
			CommandMgr commandMgr = CommandMgr.getCommandMgr();
			Session session = new Session(wsContainer.getUserName(), true);
			TaskCommand deleteCluster = (TaskCommand) commandMgr.createCommand("deleteCluster");
			deleteCluster.setConfigSession(session);
			deleteCluster.setParameter("clusterName", clusterName);
			deleteCluster.execute();
			CommandResult commandResult = deleteCluster.getCommandResult();
			if (!commandResult.isSuccessful()) {
                Tr.error(tc, "Failed to delete cluster: {0}", commandResult.getException());
				result = false;
			}
		} catch (Exception e) {
			Tr.debug(tc, "Exception when deleting cluster: " + e.getClass().getName());
			e.printStackTrace();
			result = false;
		}

		if (tc.isEntryEnabled()) Tr.exit(tc, "deleteCluster", new Boolean(result));
		return result;
    }

    /**
     * Returns null when the member or the workspace is null, or when no server of the member's
     * name exists on its node. A node that cannot be found makes nodeContext null, so the next
     * lookup throws.
     */
    private static RepositoryContext getClusterMemberContext(String cellName, ClusterMember clusterMember, WorkSpace wsContainer) throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getClusterMemberContext", new Object[] { cellName, clusterMember, wsContainer });
        if (clusterMember == null || wsContainer == null) {
            return null;
        }

        String nodeName = clusterMember.getNodeName();
        RepositoryContext nodeContext = wsContainer.findContext("cells/" + cellName + "/nodes/" + nodeName);
        RepositoryContext clusterMemberContext = nodeContext.findContext("servers/" + clusterMember.getMemberName());
        if (clusterMemberContext == null || !clusterMemberContext.getName().equals(clusterMember.getMemberName())) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "getClusterMemberContext", null);
            return null;
        } else {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "getClusterMemberContext", clusterMemberContext);
            return clusterMemberContext;
        }
    }
}
