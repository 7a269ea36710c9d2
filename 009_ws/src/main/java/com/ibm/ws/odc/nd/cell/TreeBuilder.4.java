package com.ibm.ws.odc.nd.cell;
import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.etools.commonarchive.EARFile;
import com.ibm.websphere.management.application.EditionHelper;
import com.ibm.websphere.management.application.EditionInfo;
import com.ibm.websphere.models.config.appcfg.ApplicationConfig;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.websphere.models.config.appdeployment.Deployment;
import com.ibm.websphere.models.config.appdeployment.ModuleDeployment;
import com.ibm.websphere.models.config.applicationserver.webcontainer.Cookie;
import com.ibm.websphere.models.config.applicationserver.webcontainer.SessionManager;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.websphere.models.config.topology.cluster.ServerCluster;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.odc.nd.ODCTreeImpl;
import com.ibm.ws.odc.nd.util.TrUtil;
import com.ibm.ws.runtime.service.ConfigRoot;
import com.ibm.ws.runtime.service.Repository;
import com.ibm.wsspi.cluster.ClusterObserver;
import com.ibm.wsspi.odc.ODCComponent;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCPropertyDescriptor;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jst.j2ee.application.Application;
import org.eclipse.jst.j2ee.application.Module;
import org.eclipse.jst.j2ee.commonarchivecore.looseconfig.internal.LooseConfigRegister;

public class TreeBuilder extends TreeBuilderHelper implements ODCComponent, ClusterObserver, ODCListener {
    private static final TraceComponent tc = TrUtil.register(TreeBuilder.class);
    protected static final String SEP = File.separator;
    protected ODCNode odcMyServer = null;
    protected ODCTreeImpl targetTree = null;

    protected void readCluster(ODCNode cluster) throws Exception {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "readCluster", cluster);
        }

        try {
            // get all the existing servers in the odctree
            Set<ODCNode> odcServers = getNodes(cluster, odc.server);

            // read cluster.xml to get servers and clusters
            Repository repos = getRepository(cluster.getParent().getName(), null, null);
            String clusterXml = "clusters" + SEP + cluster.getName() + SEP + "cluster.xml";

            List allres = repos.getConfigRoot().getResource(0, clusterXml).getContents();

            // loop over each cluster resource
            Iterator res_I = allres.iterator();
            while (res_I.hasNext()) {
                ServerCluster serverCluster = (ServerCluster) res_I.next();
                // Reset for each ServerCluster resource, so the speed factor spec is copied at
                // most once per resource.
                boolean bSpeedFactorCopied = false;

                Iterator<ClusterMember> members_I = serverCluster.getMembers().iterator();
                while (members_I.hasNext()) {
                    // get node name and server name
                    ClusterMember member = members_I.next();
                    String nodeName = member.getNodeName();
                    String name = member.getMemberName();
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "cluster member: node=" + nodeName + ",server=", name);

                    boolean isMyNode = (nodeName.equals(myNodeName));
                    // The deployment manager reads every member; any other process reads only the
                    // members on its own node, and members from other nodes stay out of the tree.
                    if (inDMgr || isMyNode) {
                        // A null server node means the member could not be resolved in the tree
                        // and is skipped entirely, with no props, no speed factor and no add.
                        ODCNode serverNode = getServerNode(nodeName, name, true);

                        if (serverNode != null) {
                            // Set.remove returns false only when the server was not yet under this
                            // cluster, so only new members are attached. Members still present are
                            // taken out of odcServers here, which leaves that set holding just the
                            // servers no longer in cluster.xml for the removal pass below.
                            if (!odcServers.remove(serverNode)) {
                                // member is not in server list, add
                                if (tc.isDebugEnabled())
                                    Tr.debug(tc, "adding server " + serverNode.getPath() + " to cluster " + cluster.getPath());

                                // Detach the server from the cluster it currently belongs to; a fake cluster
                                // left behind by this is deleted.
                                ODCNode fakeCluster = serverNode.getNode(odc.cluster);
                                // A server is linked to one cluster node at a time, so it is
                                // detached from its current cluster before it is added here.
                                if (fakeCluster != null) {
                                    fakeCluster.removeNode(serverNode);

                                    if (tc.isDebugEnabled())
                                        Tr.debug(tc, "removed server " + serverNode.getPath() + " from cluster " + fakeCluster.getPath() + " prior to adding");

                                    // Only a cluster not marked clusterIsReal is deleted; a real
                                    // cluster keeps its node even if this server was its last
                                    // member.
                                    if (!fakeCluster.getBooleanProperty(odc.clusterIsReal)) {
                                        if (tc.isDebugEnabled())
                                            Tr.debug(tc, "deleting fake cluster " + fakeCluster.getPath());
                                        fakeCluster.remove();
                                    }
                                }

                                if (tc.isDebugEnabled())
                                    Tr.debug(tc, "add server " + serverNode.getPath() + " to cluster " + cluster.getPath());
                                cluster.addNode(serverNode);

                            }

                            //we always want to update server member properties because they might have changed
                            setServerPropsByCluster(serverNode, member);

                            // The flag becomes true only once a member supplies a non-empty spec,
                            // so members are tried in order until one does. Later members never
                            // override the value of the first member that had one.
                            if (!bSpeedFactorCopied) {
                                // Copy Speed Factor override property from server to cluster.
                                // The Speed Factor override spec only needs to be copied once.
                                bSpeedFactorCopied = copySpeedFactorPropertyFromServerToCluster(cluster, serverNode);
                            }
                        }
                    }
                    else {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "skipping ... not my node: " + nodeName);
                    }
                }
            }

            // need to remove serverNode whose member is no longer in cluster
            {
                // After the member loop, odcServers holds only the tree servers that matched no
                // member, so each of them is detached from this cluster.
                Iterator<ODCNode> i = odcServers.iterator();
                while (i.hasNext()) {
                    ODCNode currentServerNode = i.next();

                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "removing server reference " + currentServerNode.getPath() + " from cluster " + cluster.getPath());

                    cluster.removeNode(currentServerNode);
                    ODCNode node = currentServerNode.getNode(odc.cluster);
                    // A server left with no cluster is put into a fake cluster, so every server
                    // keeps a cluster parent.
                    if (node == null) {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "add server " + currentServerNode.getPath() + " to a fake cluster");

                        // add orphaned server to fake cluster
                        getFakeClusterNode(currentServerNode.getParent().getName(), currentServerNode.getName());
                    }
                }
            }

        } catch (Exception e) {
            // Any failure is logged and swallowed, so a partly updated cluster may remain and the
            // caller is never told.
            Tr.warning(tc, "Failed to process cluster with name " + cluster.getPath());
            FFDCFilter.processException(e, "com.ibm.ws.odc.nd.cell.TreeBuilder.readCluster", "1589");
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "readCluster");
    }

    /**
     * Returns true only when a non-empty spec was found and set; a missing descriptor, a null
     * value or an empty value all return false, and the caller then tries the next member.
     */
    protected boolean copySpeedFactorPropertyFromServerToCluster(ODCNode cluster, ODCNode server) throws Exception {
        boolean bReturn = false;
        if ((cluster == null) || (server == null)) {
            return bReturn;
        }

        // Get Speed Factor override property from server. NOTE: Instead of using
        // the server nodes, use the directly registered properties.
        ODCPropertyDescriptor loadBalanceWeightsOverride = server.getType().getPropertyDescriptor("cp.SpeedFactorOverrideSpec");

        String loadBalanceSpec = null;
        if (loadBalanceWeightsOverride != null) {
            loadBalanceSpec = (String) server.getProperty(loadBalanceWeightsOverride);
        }

        // Set Speed Factor override property on cluster. NOTE: Instead of using
        // the server nodes, use the directly registered properties.
        if (loadBalanceSpec != null && loadBalanceSpec.length() > 0) {
            cluster.setProperty(odc.clusterSpeedFactorOverrideSpec, loadBalanceSpec);

            // Set the explicit config property so it will be written out to the engineered tree.
            cluster.getTransientProperties().setProperty("SpeedFactorOverrideSpec", loadBalanceSpec);
            bReturn = true;
        }

        return bReturn;
    }
    /**
     * Reads the application into the local cell.
     */
    public void readApplication(String name) {
        readApplication(TargetTree.getMyCell(), name);
    }

    /**
     * Finds the EAR location and the optional separate binaries location from deployment.xml, then
     * builds the application node. Returns null on any failure, and any application node already
     * in the tree for appName is removed.
     */
    protected ODCNode readApplication(ODCNode cell, String appName) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "readApplication", new Object[] { cell, appName });
        }
        ODCNode appNode = null;
        EARFile ear = null;
        ApplicationDeployment appDeployment = null;
        String binariesURL = null;
        Application dd = null;
        String earURL = null;
        try {
            Repository repos = getRepository(cell.getName(), null, null);
            ConfigRoot root = repos.getConfigRoot();
            String deployPath = "";
            Resource appDeployXMI;

            boolean systemApp = isSystemApp(appName);
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Initial systemapp check: " + systemApp);
            }
            if (systemApp) {
                earURL = getSystemAppDeploymentPath(repos, appName);
                appDeployXMI = getResource(root, earURL + SEP + "deployment.xml");
                Deployment topDeployment = (Deployment)appDeployXMI.getContents().get(0);
                appDeployment = (ApplicationDeployment)topDeployment.getDeployedObject();
                if (!appDeployment.isUseMetadataFromBinaries()) {
                	binariesURL = appDeployment.getBinariesURL();
                	binariesURL = expandVariable(binariesURL);
                	// When the binaries location is the same as the ear location, binariesURL is
                	// set to null so getEAR is not handed the same path twice.
                	if (earURL.equals(binariesURL)) {
                		binariesURL = null;
                    	if (tc.isDebugEnabled()) {
                    		Tr.debug(tc, "earURL and binariesURL are identical; setting binariesURL to " + binariesURL);
                    	}
                	}
                }
            } else {
                // Get the application configuration
                if (EditionHelper.isEditionSupportEnabled())
                {
                    String[] appNameAndEdition = EditionHelper.getAppAndEdition(appName);
                    // With editions enabled, the config root is keyed by the base application name
                    // without the edition, while deployPath below still uses the full composite
                    // appName.
                    root.setValue(1, appNameAndEdition[0]+".ear");
                }
                else
                    root.setValue(1, appName+".ear");

                deployPath = "deployments" + SEP + appName ;
                String appDeploymentsXMI = deployPath + SEP + "deployment.xml";

                try {
                        appDeployXMI = root.getResource(1, appDeploymentsXMI);
                        Deployment topDeployment = (Deployment)appDeployXMI.getContents().get(0);
                        appDeployment = (ApplicationDeployment)topDeployment.getDeployedObject();
                        if (!appDeployment.isUseMetadataFromBinaries()) {
                            // earURL here is the deployments directory, not an .ear file;
                            // binariesURL then points at the archive for getEAR.
                            earURL = root.getAbsolutePath(1, "")+ SEP + deployPath;
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "not using metadata from binaries, loading ear from: " + earURL);
                            }
                            binariesURL = appDeployment.getBinariesURL();
                            binariesURL = expandVariable(binariesURL);
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "binariesURL (deployment.xml): " + binariesURL);
                            }
                            
                            // If binariesURL does not exist locally, fall back to the ear under the
                            // application root, and to null if that does not exist either.
                            if (binariesURL != null && !(new File(binariesURL)).exists()) {
                                binariesURL = root.getAbsolutePath(1, "")+ SEP + appName +".ear";
                                if (tc.isDebugEnabled()) {
                                    Tr.debug(tc, "binariesURL (relative): " + binariesURL);
                                }
                                if (!(new File(binariesURL)).exists()) {
                                    binariesURL = null;
                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, "binariesURL cannot be resolved; using null");
                                    }                               	
                                }
                            }
                            
                        	if (earURL.equals(binariesURL)) {
                        		binariesURL = null;
                            	if (tc.isDebugEnabled()) {
                            		Tr.debug(tc, "earURL and binariesURL are identical; setting binariesURL to " + binariesURL);
                            	}
                        	}
                        } else if (appDeployment.isZeroEarCopy() || appDeployment.isZeroBinaryCopy()) {
                            earURL = expandVariable(appDeployment.getBinariesURL());
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "using metadata from binaries, is Zero*Copy, loading ear from: " + earURL);
                            }
                        } else {
                            earURL = root.getAbsolutePath(1, "")+ SEP + appName + ".ear";
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "using metadata from binaries, not Zero*Copy, loading ear from: " + earURL);
                            }
                        }
                } catch (FileNotFoundException fnfex) {
                	binariesURL = null;
                    root = repos.getConfigRoot();
                    // value of earURL is an absolute path
                    earURL = "${WAS_INSTALL_ROOT}" + SEP + "systemApps" + SEP + appName + ".ear";
                    earURL = expandVariable(earURL);
                    
                    // The deployment could not be found under the deployments directory, so try
                    // the systemApps directory instead.
                    String uri = appDeploymentsXMI; // Defensive copy
                    appDeploymentsXMI = earURL  + SEP + "deployment.xml";
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Failed to load from: " + uri + ", trying: " + appDeploymentsXMI);
                    }
                    appDeployXMI = getResource(root, appDeploymentsXMI);
                    Deployment topDeployment = (Deployment)appDeployXMI.getContents().get(0);
                    appDeployment = (ApplicationDeployment)topDeployment.getDeployedObject();
                    if (!appDeployment.isUseMetadataFromBinaries()) {
                    	binariesURL = appDeployment.getBinariesURL();
                    	binariesURL = expandVariable(binariesURL);
                    	if (earURL.equals(binariesURL)) {
                    		binariesURL = null;
                        	if (tc.isDebugEnabled()) {
                        		Tr.debug(tc, "earURL and binariesURL are identical; setting binariesURL to " + binariesURL);
                        	}
                    	}
                    }

                }
                // The loose config mapping must be registered before getEAR below, so the archive
                // is opened through that mapping.
                if(isLooselyConfigured(appName, appDeployment)){
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Getting loosely configured earFile: " + appName);
                    }
                    
                    registerLooseConfig(appName,appDeployment, systemApp);
                }
                
                
            }
            // ear.getDeploymentDescriptor throws if getEAR returned null, and the catch below then
            // removes the node.
            ear = getEAR(earURL, false, binariesURL);
            dd = ear.getDeploymentDescriptor();
            appNode = readApplication(cell, appName, appDeployment, dd, earURL, ear);
        } catch (Throwable e) {
            if (tc.isDebugEnabled()) {
                e.printStackTrace(System.out);
            }
            // Attempt to clean up in error case
            try {
                appNode = cell.getNode(odc.application, appName);
                if (appNode != null) {
                    TrUtil.warning(e, this, "Removing: " + appNode, tc);
                    appNode.remove();
                    appNode = null;
                }
            } catch (Throwable e2) {
                TrUtil.warning(e2, this, "readApplicationCleanup", tc);
            }
        } finally {
            // The EAR is closed on every path, including success, so nothing read after this may
            // rely on the archive still being open.
            if (ear != null) {
            	ear.close();
            }
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "readApplication", appNode);
        }
        return appNode;
    }

    /**
     * Creates or refreshes the application node and its web and ejb module nodes. Modules already
     * in the tree but no longer deployed are detached at the end.
     */
    protected ODCNode readApplication(ODCNode cell, String appName, ApplicationDeployment appDeployment, Application dd,
                                    String deployPrefix, EARFile ear) throws Exception {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "readApplication", new Object[] { cell, appName, appDeployment, dd, deployPrefix, ear});
        }

        // Determine if it is a system (internal) application.
        boolean systemApp = com.ibm.websphere.management.application.AppManagementHelper.isSystemApp(deployPrefix) || isSystemApp(appName);
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "Secondary systemapp check: " + systemApp);
        }
        // If not, set the internal module path.
        String deployPath = "";
        if (!systemApp) {
            deployPath = "deployments" + SEP + appName;
        }

        ODCNode appNode = null;
        String sessionAffinityName = null;
        SessionManager sessionMgr = null;

        try {
            Repository repos = getRepository(cell.getName(), null, null);
            ConfigRoot root = repos.getConfigRoot();
            String[] multiEditionName = null;

            if (EditionHelper.isEditionSupportEnabled() && !systemApp)
            {
            	multiEditionName = EditionHelper.getAppAndEdition(appName);
            	root.setValue(1, multiEditionName[0]+".ear");
            }
            else
            	root.setValue(1, appName+".ear");

            // only the first application config is used
            EList appConfigs = appDeployment.getConfigs();
            ApplicationConfig appCfg = null;
            // Only the first application config is read; with none, no session affinity cookie is
            // set.
            if (appConfigs != null && appConfigs.size() > 0) {
                appCfg = (ApplicationConfig)appConfigs.get(0);
            }
            if (appCfg != null) {
                sessionMgr = appCfg.getSessionManagement();
                // This assumes getSessionManagement is non-null whenever an application config
                // exists.
                if (sessionMgr.isEnableCookies()) {
                    Cookie cookie = sessionMgr.getDefaultCookieSettings();
                    if (cookie != null) {
                        sessionAffinityName = cookie.getName();
                    }
                }
            }
            // create the node for this application
            appNode = targetTree.createNode(appName, odc.application, cell);
            appNode.setBooleanProperty(odc.applicationIsSystem, systemApp);
            appNode = setIsHiddenApp(appNode, deployPrefix);

            ODCPropertyDescriptor pd = appNode.getType().getPropertyDescriptor("sessionAffinityCookies");
            // The cookie name is only applied when session management is enabled as well as
            // cookies. Otherwise the descriptor value is cleared, so an older cookie name does not
            // linger.
            if ((sessionAffinityName != null) && (sessionMgr.isEnable())) {
                appNode.setProperty(odc.appSessionAffinityCookie, sessionAffinityName);
                appNode.setProperty(pd, sessionAffinityName);
                appNode.setBooleanProperty(odc.appSessionOverride, true);
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "application " + appName + " session affinity cookie names changed to " + sessionAffinityName);
            } else {
                appNode.setProperty(pd, null);
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "application " + appName + " session affinity cookie names cleared");
            }
            
            // If we own the config, record the current time as the application's last change time.
            if (ownsConfig) {
                appNode.setProperty(odc.appLastChangeTime, new Long(System.currentTimeMillis()));
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "application " + appName + " has changed at " + System.currentTimeMillis());
            }
            
            if (multiEditionName != null && !systemApp)
            {
            	appNode.setProperty(odc.appEdition, multiEditionName[1]);
            
                //store that application state
            	EditionInfo[] editionInfo = EditionHelper.getApplicationEditions(multiEditionName[0]);
            
            	// Names are matched without regard to case, and the first match wins; with no
            	// match, appState stays untouched.
            	for (int i=0;i<editionInfo.length;i++)
            	{
            		String eName = EditionHelper.getCompositeName(editionInfo[i].getAppName(), editionInfo[i].getEdition());
            		if (eName.equalsIgnoreCase(appName))
            		{
            			appNode.setProperty(odc.appState, editionInfo[i].getEditionState());
            			break;
            		}
            	}    	
            }
                        
            // Set edition root, if this is a multi-version ear
            appNode.setProperty(odc.appRoot, appName.split("-edition")[0]);

            // Get all the modules
            Set webModuleSet = getNodes(appNode, odc.webModule);
            webModuleSet.addAll(getNodes(appNode, odc.ejbModule));

            // Process each web module
            List modules = appDeployment.getModules();
            // Web modules are all processed before ejb modules; both passes share the one
            // webModuleSet.
            for (int idx = 0; idx < modules.size(); ++idx) {
                // Get the deployment descriptor
                ModuleDeployment module = (ModuleDeployment) modules.get(idx);
                Module mod = null;

                String uri = null;
                try {
                    // Get the corresponding application deployment descriptor
                    mod = dd.getModule(module.getUri(), module.getAltDD());
                    if (mod == null) {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "module " + module.getUri() + " not found");
                        continue;
                    }

                    // Process web module
                    if (mod.isWebModule() == false) {
                        continue;
                    }
                    uri = module.getUri();
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "processing module " + uri);

                    ODCNode[] clusterNodes = getTargetClusters(module, systemApp);
                    if (clusterNodes.length == 0) {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "module " + mod.getUri() + " not deployed to cluster or server");
                        continue;
                    }

                    boolean readModule = shouldReadModule(appNode, clusterNodes, mod, webModuleSet);
                    if (readModule == false)
                        continue;

                    ODCNode webModuleNode = processWebModule(root, module, mod, uri, webModuleSet, clusterNodes, appNode,
                                                             ear, deployPath, modules);
                    // In the deployment manager, a system application's module is also tied to
                    // this server's own node.
                    if (webModuleNode != null && systemApp && inDMgr)
                        webModuleNode.addNode(odcMyServer);
                } catch (Throwable t) {
                    // Attempt to cleanup in the error case
                    ODCNode moduleNode = null;
                    // A null uri means the failure came before the module was known, so there is
                    // nothing to remove.
                    if (uri != null) {
                        moduleNode = appNode.getNode(odc.webModule, uri);
                        if (moduleNode != null)
                            moduleNode.remove();
                    }
                    TrUtil.warning(t, this, "readWebModule remove: " + moduleNode, tc);
                }
            }

            // Process each ejb module
            for (int idx = 0; idx < modules.size(); ++idx) {
                // Get the deployment descriptor
                ModuleDeployment module = (ModuleDeployment) modules.get(idx);
                Module mod = null;

                String uri = null;
                try {
                    mod = dd.getModule(module.getUri(), module.getAltDD());
                    if (mod == null) {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "module " + module.getUri() + " not found");
                        continue;
                    }

                    if (mod.isEjbModule() == false) {
                        continue;
                    }

                    uri = module.getUri();
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "processing module " + uri);
                    ODCNode[] clusterNodes = getTargetClusters(module, systemApp);
                    if (clusterNodes.length == 0) {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "module " + mod.getUri() + " not deployed to cluster or server");
                        continue;
                    }

                    boolean readModule = shouldReadModule(appNode, clusterNodes, mod, webModuleSet);
                    if (readModule == false)
                        continue;

                    ODCNode ejbModuleNode = processEjbModule(root, mod, uri, webModuleSet, clusterNodes, appNode, 
                                                             ear, module, appName, modules);

                    if (ejbModuleNode != null && systemApp && inDMgr) {
                        ejbModuleNode.addNode(odcMyServer);
                    }
                } catch (Throwable t) {
                    ODCNode moduleNode = null;

                    // Attempt to cleanup in the error case
                    if (uri != null) {
                        moduleNode = appNode.getNode(odc.ejbModule, uri);
                        if (moduleNode != null)
                            moduleNode.remove();
                    }
                    TrUtil.warning(t, this, "readEjbModule remove:" + moduleNode, tc);
                }
            }

            // Remove any web module which no longer exist
            if (tc.isDebugEnabled())
                Tr.debug(tc, "removing modules which no longer exist");

            // The entries left here were not claimed by any module processed above.
            Iterator i = webModuleSet.iterator();
            while (i.hasNext()) {
                // Remove the item from the set
                ODCNode moduleNode = (ODCNode) i.next();
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "remove " + moduleNode);
                appNode.removeNode(moduleNode);
            }
        } catch (Throwable t) {
            if (tc.isDebugEnabled()) {
                t.printStackTrace(System.out);
            }
            // Attempt to cleanup in the error case
            try {
                appNode = cell.getNode(odc.application, appName);
                if (appNode != null) {
                    TrUtil.warning(t, this, "Removing: " + appNode, tc);
                    appNode.remove();
                    appNode = null;
                }
            } catch (Throwable t2) {
                TrUtil.warning(t2, this, "readApplicationCleanup", tc);
            }
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "readApplication", appNode);
        }
        return appNode;
    }
    
    /**
     * Always returns appNode unchanged; it does not perform the hidden app check.
     */
    protected ODCNode setIsHiddenApp(ODCNode appNode, String systemAppsDir) throws Exception
    {
      if (tc.isDebugEnabled()) {
          Tr.debug(tc, "Unable to perform the isHiddenApp check.");
      }      
      return appNode;
    }

    // produces a LooseConfigRegister mapping from the was.loose.config property in deployment.xml
    private void registerLooseConfig(String deployUri, ApplicationDeployment appDeployment, boolean isSystemApp ) {
        String key = "was.loose.config";
        Iterator it = appDeployment.getProperties().iterator();
        while( it.hasNext() ) {
            Property prop = (Property) it.next();
            if ( prop != null && prop.getName().equals(key) ) {
                String binariesURL = appDeployment.getBinariesURL();
                String looseConfig = prop.getValue();
                // For system applications the mapping is keyed by deployUri with a trailing
                // "/deployment.xml" removed, so "x/deployment.xml" becomes "x". The separator
                // character before the file name is dropped too.
                if(isSystemApp){
                    binariesURL = deployUri;
                    if(binariesURL.endsWith("deployment.xml"))
                        binariesURL = binariesURL.substring(0,binariesURL.lastIndexOf("deployment.xml")-1);

                }

                String earUri = expandVariable(binariesURL);
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "registerLooseConfig: binariesURL="+earUri+" looseConfigXmiURL="+looseConfig);
                }
                LooseConfigRegister.singleton().addLooseMapping(earUri, looseConfig);
            }
        }
    }
    
    // Verifies if an ear file is loosely configured
    private boolean isLooselyConfigured(String earFile, ApplicationDeployment appDeployment ) {
    	String key = "was.loose.config";
    	Iterator it = appDeployment.getProperties().iterator();
    	while( it.hasNext() ) {
            Property prop = (Property) it.next();
            if ( prop != null && prop.getName().equals(key) ) {
            	return true;
            }
    	}
    	return false;
    }
}
