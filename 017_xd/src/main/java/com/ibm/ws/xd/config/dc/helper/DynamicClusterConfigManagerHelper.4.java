package com.ibm.ws.xd.config.dc.helper;

import com.ibm.ejs.ras.Tr;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.models.config.dynamiccluster.DynamicCluster;
import com.ibm.websphere.models.config.properties.PropertiesFactory;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.xd.admin.utils.ConfigUtils;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNotFoundException;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;
import com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerAdminUtils;
import com.ibm.ws.xd.util.MiddlewareServerHelper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import javax.management.MBeanException;
import javax.management.ObjectName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;

public class DynamicClusterConfigManagerHelper {

    /**
     * <p>
     * Find the appropriate dynamic cluster template for a server.
     * </p>
     */
    private static String getServerTemplateName(
            String cellName,
            String serverType,
            Properties props,
            WorkSpace ws,
            boolean isZOS) {
        final String METHOD_NAME = "getServerTemplateName";
        
        String providedTemplateName = null;
        String defaultTemplateName;
        // Application servers use a fixed default template, or its z/OS variant. Other server
        // types ask ServerTemplateHelper for their default.
        if (serverType.equals("APPLICATION_SERVER")) {
            defaultTemplateName = "defaultXD";
            if (isZOS) {
                defaultTemplateName = "defaultXDZOS";
            }
        } else {
            defaultTemplateName = ServerTemplateHelper.findDefaultTemplateName(cellName, serverType, isZOS, ws);
            
        }
        // Starts as the default so that null props, a missing templateName or a failed lookup all
        // return the default.
        String serverTemplateName = defaultTemplateName;
        // Template is optional property, because we
        // already set one default template
        if (props != null) {
            providedTemplateName = props.getProperty("templateName");
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "providedTemplateName=" + providedTemplateName);
            }
            
            if (providedTemplateName != null) {
                try {
                    // try to see if it is a proper URI for a template.
                    // If so, do not scope the template URI with cells/<cell>
                    // as it cannot be used to provide dc members scoping.

                    String templateURI;
                    // A slash means the caller gave a template path rather than a bare name. Such
                    // a path is resolved as given and is never scoped under cells/<cell>.
                    if (providedTemplateName.indexOf("/") != -1) {
                        templateURI = constructTemplateURIFromName(providedTemplateName);
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "templateURI=" + templateURI);
                        }

                        // if not null, have to search for it
                        if (templateURI != null) {
                            // findContext throws when the template does not exist. The catch below
                            // then falls back to the default template. If the constructed URI is
                            // null, the default name is kept without any lookup.
                            ws.findContext(templateURI);
                            if (tc.isDebugEnabled()) {
                                Tr.debug(tc, "found templateURI=" + templateURI);
                            }
                            // The caller's text is returned as given, not the resolved URI.
                            serverTemplateName = providedTemplateName;
                        }
                    } else {
                        // try to see if it is just the template name then construct
                        // proper URI using serverType and templateName 
                        ws.findContext("templates/servertypes/" + serverType + "/servers/" + providedTemplateName + "/server.xml");
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "found providedTemplateName=" + providedTemplateName);
                        }
                        serverTemplateName = providedTemplateName;
                    }
                } catch (Exception e) {
                    // Just use default template
                    serverTemplateName = defaultTemplateName;
                }
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, METHOD_NAME, serverTemplateName);
        }
        
        return serverTemplateName;
    }

    /**
     * Prepare the dynamic cluster for deletion. <br>
     * 
     * @return boolean (true or false based on whether dynamic cluster can be stopped )
     */

    public static boolean prepareDynamicClusterForDeletion(String cellName, String clusterName,
                                                           WorkSpace ws) {
        final String METHOD_NAME = "prepareDynamicClusterForDeletion";

        boolean result = false;

        // Set this cluster operational mode to manual. This will prevent
        // the placement controller from trying to place any further instances onto nodes
        // or servers.
        try {
            // The cluster is switched to manual first so that no new instances get placed while
            // members are being stopped. If this fails, the method returns false and nothing else
            // is touched.
            setOperationalModeCommand(cellName, clusterName, "manual");
        } catch (Exception e) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Got exception while Setting operational mode. Exception =" + e);
            }

            if (tc.isEntryEnabled()) {
                Tr.entry(tc, METHOD_NAME, new Object[] { cellName, clusterName, ws });
            }

            return result;
        }

        // Check if placement controller is running. If it is then stop it. Placement controller can
        // start other instances of dynamic cluster members if placement controller is not stopped.
        MbeanHelper mbHelper = MbeanHelper.getHelper();
        // The wildcard query finds the placement controller wherever it runs in the dmgr process.
        // Null means it is not registered, so the disable step is skipped.
        ObjectName placementControllerObjName = mbHelper.getMBean("WebSphere:type=PlacementControllerMBean,process=dmgr,*");
        if (placementControllerObjName != null) {
            // Placement controller is running
            try {
                Object[] params = new Object[]{clusterName};
                String[] signature = new String[]{"java.lang.String"};
                // Only MBeanException is caught here. A failure to disable returns false before
                // any member is stopped.
                mbHelper.invoke(placementControllerObjName, "disableDynamicCluster",
                                params, signature);
            } catch (MBeanException ex) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Got exception while Stopping placement controller. Exception =" + ex);
                }

                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, METHOD_NAME, new Boolean(result));
                }

                return result;
            } // end of catch
        } // end of if block

        //Now stop all the running members of the dynamic cluster.
        stopRunningMembers(clusterName, ws);
        result = true;

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, METHOD_NAME, new Boolean(result));
        }

        return result;
    } // end of prepareDynamicClusterForDeletion method


    /**
     * Stop running members of dynamic cluster.
     * 
     * @param clusterName cluster name (not <code>null</code>)
     * @param ws work space
     */

    private static void stopRunningMembers(String clusterName, WorkSpace ws) {
        final String METHOD_NAME = "stopRunningMembers";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, METHOD_NAME, new Object[] { clusterName, ws });
        }

        // The list holds Server MBean ObjectNames, one for each running member.
        List memberNames = getRunningMembers(clusterName, ws);

        ObjectName serverObjName = null;

        MbeanHelper mbHelper = MbeanHelper.getHelper();

        for (int i = 0; i < memberNames.size(); i++) {
            serverObjName = (ObjectName)memberNames.get(i);

            try {
                // A normal stop is tried first and stopImmediate only when it fails. A second
                // failure is logged and the loop goes on to the next member.
                mbHelper.invoke(serverObjName, "stop", null, null);
            } catch (MBeanException ex) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Got exception while stopping members, attempting a force stop. Exception =" + ex);
                }

                try {
                    mbHelper.invoke(serverObjName, "stopImmediate", null, null);
                } catch (MBeanException ex1) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Got exception while attempting a force stop members. Exception =" + ex1);
                    }

                }

            } // end of catch
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, METHOD_NAME);
        }
    } // end of method


    /**
     * Get the running members of dynamic cluster.
     * 
     * @param clusterName cluster name (not <code>null</code>)
     * @param ws work space
     */

    private static List getRunningMembers(String clusterName, WorkSpace ws) {
        final String METHOD_NAME = "getRunningMembers";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, METHOD_NAME, new Object[] { clusterName, ws });
        }

        // validate the parameters
        String _clusterName = clusterName;
        List runningInstances = new ArrayList();

        // A null cluster name yields an empty list instead of an error.
        if (_clusterName == null) {
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, METHOD_NAME + " - supplied clusterName==null", runningInstances);
            }
            return runningInstances;
        }

        ServerKey[] serverInstances = ConfigUtils.getClusterMemberKeys(_clusterName);

        // A null or empty member key array also yields an empty list.
        if (serverInstances == null || serverInstances.length < 1) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "No cluster members found");
            }

            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "runningInstances", runningInstances);
            }

            return runningInstances;
        }

        ObjectName serverObjName = null;

        MbeanHelper mbHelper = MbeanHelper.getHelper();

        for (int i = 0; i < serverInstances.length; i++) {
            // Only servers whose Server MBean is registered are counted as running. A member with
            // no MBean is treated as stopped.
            serverObjName = mbHelper.getMBean("WebSphere:*,type=Server,process=" + serverInstances[i].serverName +
                                              ",node=" + serverInstances[i].nodeName);

            if (serverObjName != null) {
                runningInstances.add(serverObjName);
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, METHOD_NAME, runningInstances);
        }

        return runningInstances;

    } // end of getRunningMembers method

    private static int nonStoppedMembers(String clusterName, WorkSpace ws) {
        final String METHOD_NAME = "nonStoppedMembers";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, METHOD_NAME, new Object[] { clusterName, ws });
        }

        int notStopped = 0;

        List memberNames = getRunningMembers(clusterName, ws);

        // The count is the number of running members found through their MBeans, not the number of
        // configured members.
        notStopped = memberNames.size();

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, METHOD_NAME, new Integer(notStopped));
        }

        return notStopped;

    }


    private static boolean hasNonStoppedMembers(String cellName, String clusterName, WorkSpace ws) {
        final String METHOD_NAME = "hasNonStoppedMembers";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, METHOD_NAME, new Object[] { clusterName, ws });
        }

        // Stays false when any exception is thrown while reading or checking members, so errors
        // read as no running members.
        boolean hasNonStoppedMembers = false;

        try {
            // Unlike getRunningMembers, this checks the configured members one by one through
            // checkIfRunning.
            List dynamicClusterMembers = DynamicClusterConfigUtil.getDynamicClusterMembers(clusterName, ws);

            int initialSize = dynamicClusterMembers.size();
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "There are " + initialSize + " Dynamic Cluster members");
            }

            if (initialSize > 0) {
                // Yes cluster has initial members

                String serverType = getServerType(cellName, clusterName, ws);
                // A missing or blank server type is treated as APPLICATION_SERVER.
                if (serverType == null || serverType.length() < 1) {
                    serverType = "APPLICATION_SERVER";
                }

                Iterator dynamicClusterMemberItr = dynamicClusterMembers.iterator();
                ClusterMember dynamicClusterMember = null;
                while (dynamicClusterMemberItr.hasNext() == true) {
                    dynamicClusterMember = (ClusterMember)dynamicClusterMemberItr.next();
                    if (checkIfRunning(serverType, dynamicClusterMember.getNodeName(), dynamicClusterMember.getMemberName()) == true) {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "Server " + dynamicClusterMember.getNodeName() + ":" + dynamicClusterMember.getMemberName() + " is still running");
                        }
                        hasNonStoppedMembers = true;
                        // The scan stops at the first running member, because one is enough to
                        // answer.
                        break;
                    }
                }

            }

        } catch (Exception ex) {
            // we will just accept cluster has no members
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, METHOD_NAME, new Boolean(hasNonStoppedMembers));
        }

        return hasNonStoppedMembers;
    }

    /**
     * <p>
     * Remove a custom property from a dynamic cluster.
     * </p>
     * 
     * @param cellName cell that has the dynamic cluster (not <code>null</code>)
     * @param clusterName dynamic cluster to remove the property from (not <code>null</code>)
     * @param propertyName name of the property to remove (not <code>null</code>)
     */
    public static void removeCustomProperty(
            String cellName,
            String clusterName,
            String propertyName,
            WorkSpace ws)
            throws DynamicClusterNotFoundException, IOException {
        final String METHOD_NAME = "removeCustomProperty";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, METHOD_NAME);
        }

        // Get the DC resource
        Resource res = getDynamicClusterResource(cellName, clusterName, ws);
        // The property is removed from the cluster's own properties list, and the whole resource
        // is then saved.
        DynamicCluster dc = getDynamicCluster(res);

        // find a custom property by the same name
        Property customProperty = getCustomProperty(cellName, clusterName, propertyName, ws);

        // remove the custom property
        dc.getProperties().remove(customProperty);

        // persist the change
        res.save(new HashMap());

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, METHOD_NAME);
        }
    }

    /**
     * <p>
     * Removes a dynamic cluster.
     * </p>
     * 
     * @param cellName name of the cell that has the dc (not <code>null</code>)
     * @param clusterName name of the dynamic cluster to be removed (not <code>null</code>)
     * 
     * @return true once the dynamic cluster has been removed
     * 
     * @throws DynamicClusterNotFoundException if dynamic cluster doesn't exist
     */
    private static boolean removeDynamicCluster(
            final String cellName,
            final String clusterName,
            final WorkSpace ws)
            throws DynamicClusterNotFoundException, WorkSpaceException {
        final String METHOD_NAME = "removeDynamicCluster";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, METHOD_NAME, new Object[] { cellName, clusterName, ws });
        }
        
        // See if the dynamic cluster exists before trying to remove
        RepositoryContext root = ws.findContext("cells/" + cellName);

        // search for cluster
        RepositoryContext dc = root.findContext("dynamicclusters/" + clusterName);
        // The lookup counts as a hit only when the returned context is named exactly like the
        // requested cluster. A null result or a differently named context is reported as a missing
        // dynamic cluster, before anything is changed in the workspace.
        if ((dc == null) || (!dc.getName().equals(clusterName))) {
            String key = "Dynamic cluster =  " + clusterName + " not found for cell = " + cellName;
            DynamicClusterNotFoundException e = new DynamicClusterNotFoundException(key);
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, METHOD_NAME, "DynamicClusterNotFoundException");
            }
            throw e;
        }
        
        // This try covers only the cleanup of members for other server types. Any Throwable raised
        // in it is logged and swallowed, so the dynamic cluster context below is still deleted
        // even when member cleanup fails part way.
        try { // handle the members of dynamic clusters of other server types
        
        DynamicCluster dynamicCluster = getDynamicCluster(getDynamicClusterResource(cellName,clusterName,ws));
        String dcServerType = dynamicCluster.getServerType();
       
        if (tc.isDebugEnabled()) {
        	Tr.debug(tc, "Dynamic Cluster type is: " + dcServerType);
        }
        
        // Members of application server clusters are not touched here. Only other server types get
        // their members deleted or detached and their middleware applications removed.
        if (MiddlewareServerAdminUtils.isOtherServer(dcServerType)) {
        	if (tc.isDebugEnabled()) {
	        		Tr.debug(tc, "It is FOREIGN dynamic cluster");
	        }
        	List dynamicClusterMembers = DynamicClusterConfigUtil.getDynamicClusterMembers(clusterName, ws);

            int initialSize = dynamicClusterMembers.size();
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "There are " + initialSize + " Dynamic Cluster members");
            }

            if (initialSize > 0) {
                // Yes cluster has initial members
                Iterator dynamicClusterMemberItr = dynamicClusterMembers.iterator();
                ClusterMember dynamicClusterMember = null;
                RepositoryContext dcMember = null;
                
                String membershipPolicy = dynamicCluster.getMembershipPolicy();
	            // A non-empty membership policy on a creatable server type means the cluster owns
	            // its member servers, so they are deleted outright. In every other case the
	            // servers outlive the cluster: they are stopped and detached but kept.
	            if (membershipPolicy != null && membershipPolicy.length() > 0 && MiddlewareServerHelper.isCreatable(dcServerType)) {
	               	if (tc.isDebugEnabled()) {
		       	        		Tr.debug(tc, "It is a Managed " + dcServerType + " dynamic cluster");
	       	        }
	            	// One session, opened for the workspace user, is shared by every member
	            	// deletion in this loop.
	            	Session session = new Session(ws.getUserName(), true);
	            	while (dynamicClusterMemberItr.hasNext() == true) {
	                    dynamicClusterMember = (ClusterMember)dynamicClusterMemberItr.next();
	                    
	                    // Members whose server is already deleted in this workspace are skipped,
	                    // so no server is deleted twice.
	                    if (isServerDeletedInWorkspace(cellName, dynamicClusterMember.getNodeName(), dynamicClusterMember.getMemberName(), ws)==false) {
		                    dcMember = getClusterMemberContext(cellName, dynamicClusterMember, ws);
		                    
		                    if (dcMember != null) {
		                    	if (tc.isDebugEnabled()) {
		        	        		Tr.debug(tc, "Removing " + dcServerType + " cluster member " + dcMember.getName());
		        	        	}
		                    	
		                        try {
		                        	if (tc.isDebugEnabled()) {
		        	                	Tr.debug(tc, "deleteServer nodeName=" + dynamicClusterMember.getNodeName() + " serverName=" +
		        	                			dynamicClusterMember.getMemberName());
		        	                }
									DynamicClusterConfigUtil.deleteServer(session, dynamicClusterMember.getNodeName(), 
																	dynamicClusterMember.getMemberName());
								} catch (Throwable e) {
									if (tc.isDebugEnabled()) {
			        	             	Tr.debug(tc, "Exception encountered while deleting " + dcServerType + " cluster member");
			    	                }
									e.printStackTrace();
								}
		                    }
	                    }
	            	}
	            } else {
	            	if (tc.isDebugEnabled()) {
		       	    	Tr.debug(tc, "It is a UnManaged FOREIGN dynamic cluster");
		       	    }
	            	 while (dynamicClusterMemberItr.hasNext() == true) {
	                     dynamicClusterMember = (ClusterMember)dynamicClusterMemberItr.next();
	                     
	                     try {
	                    	 // A failure to stop the member is logged only. The member is still
	                    	 // detached from the cluster afterwards.
	                    	 checkIfRunningAndStop(dcServerType, dynamicClusterMember.getNodeName(), dynamicClusterMember.getMemberName());
	                     }catch (Throwable e) {
							if (tc.isDebugEnabled()) {
		        	                   Tr.debug(tc, "Exception encountered while stopping foreign cluster member");
		    	                }
							e.printStackTrace();
						}
	                     
	                     if (isServerDeletedInWorkspace(cellName, dynamicClusterMember.getNodeName(), dynamicClusterMember.getMemberName(), ws)==false) {
		                     dcMember = getClusterMemberContext(cellName, dynamicClusterMember, ws);
		                     
		                     if (dcMember != null) {
		                    	 if (tc.isDebugEnabled()) {
		                    	 		Tr.debug(tc, "unsetClusterNameForServer=" + dcMember);
		                    	 }
		                    	 // Clearing the cluster name turns the member into a standalone
		                    	 // server before the cluster context is deleted.
		                    	 unsetClusterNameForServer(dcMember);
		                     }
		                     if (tc.isDebugEnabled()) {
	        	                	Tr.debug(tc, "addClusterMiddlewareAppTargetsToServer nodeName=" + dynamicClusterMember.getNodeName() + " serverName=" + dynamicClusterMember.getMemberName());
	        	             }
		                     // The cluster's middleware application targets are copied onto the
		                     // server. This keeps the applications the server had through the
		                     // cluster once the cluster is gone. It runs even when no member
		                     // context was found.
		                     MiddlewareApplicationHelper.addClusterMiddlewareAppTargetsToServer(clusterName, dynamicClusterMember.getNodeName(), dynamicClusterMember.getMemberName(), ws);
	                     }
	            	 }
	            }
            }
            // Runs for every other-server-type cluster, including one with no members, after the
            // per-member handling. Applications were already retargeted to surviving servers
            // before this point.
            MiddlewareApplicationHelper.removeAllMiddlewareAppsFromCluster(clusterName, ws);
        }
         
       } catch(Throwable e) {
        	if (tc.isDebugEnabled()) {
       	   	Tr.debug(tc, "Exception encountered while deleting FOREIGN cluster member");
        	}
		e.printStackTrace();
        }
        //Removes the dynamic cluster
        ws.delete(dc);

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, METHOD_NAME, Boolean.TRUE);
        }

        return true;
    }

   

    /**
     * Sets a custom property.
     * 
     * @param cellName name of the cell for which this property change operation is requested (not
     *            <code>null</code>)
     * @param clusterName name of the dynamic cluster for which this property change operation is
     *            requested (not <code>null</code>)
     * @param key property name (not<code>null</code>)
     * @param value property value (not <code>null</code>)
     * @param desc property description
     * @param ws context where the change will be made
     * 
     * @throws DynamicClusterNotFoundException in case the dynamic cluster doesn't exist for this
     *             cell
     */
    public static void setCustomProperty(String cellName, String clusterName, String key, String value, String desc, WorkSpace ws)
            throws DynamicClusterNotFoundException, IOException {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "setCustomProperty", new Object[] { cellName, clusterName, key, value, ws });
        }

        // get the dc
        Resource res = getDynamicClusterResource(cellName, clusterName, ws);
        DynamicCluster dc = getDynamicCluster(res);
        // The returned list is changed in place, and the save below persists those changes.
        EList dcProperties = dc.getProperties();

        // find a custom property by the same name
        Property customProperty = null;
        boolean propertyFound = false;

        if (dcProperties != null) {
            int numProperties = dcProperties.size();
            for (int i = 0; i < numProperties; i++) {
                customProperty = (Property)dcProperties.get(i);
                // Only the first property whose name matches is updated. Any later duplicates are
                // left as they are. A null entry in the list is skipped.
                if ((customProperty != null) && (customProperty.getName().equals(key))) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Property found. Changing value from *" + customProperty.getValue() + "* to *" + value + "*");
                    }
                    propertyFound = true;
                    customProperty.setValue(value);
                    customProperty.setDescription(desc);
                    break;
                }
            }
        }

        if (!propertyFound) {
            // custom property not found
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Property not found. Creating new one");
            }
            // A new property is appended when no match exists, so a key is never added twice by
            // this method.
            customProperty = PropertiesFactory.eINSTANCE.createProperty();
            customProperty.setName(key);
            customProperty.setValue(value);
            customProperty.setDescription(desc);
            dcProperties.add(customProperty);
        }

        // now persist the changes
        res.save(new HashMap());

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "setCustomProperty");
        }
    }

    /**
     * <p>
     * Set the maximum number of instances supported in this dynamic cluster.
     * </p>
     * <p>
     * If the dynamic cluster is currently running this operation will take effect upon a server
     * restart.
     * </p>
     * 
     * @param cellName cell that defines the dynamic cluster (not <code>null</code>)
     * @param clusterName dynamic cluster to change (not <code>null</code>)
     * @param maxInstances maximum number (not negative)
     */
    public static void setMaxInstances(String cellName, String clusterName, int maxInstances, WorkSpace ws)
            throws DynamicClusterNotFoundException, IOException {
        final String METHOD_NAME = "setMaxInstances";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, METHOD_NAME, new Object[] { cellName, clusterName, new Integer(maxInstances), ws });
        }

        Resource resource = getDynamicClusterResource(cellName, clusterName, ws);
        DynamicCluster dc = getDynamicCluster(resource);
        
        // The value is stored as given, without any check against the other limits. The save
        // writes it to the dynamic cluster resource.
        dc.setMaxInstances(maxInstances);

        // store the changes
        resource.save(new HashMap());

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, METHOD_NAME);
        }
    }

    /**
     * <p>
     * Set the maximum number of nodes supported in this dynamic cluster.
     * </p>
     * <p>
     * If the dynamic cluster is currently running this operation will take effect upon a server
     * restart.
     * </p>
     * 
     * @param cellName cell that defines the dynamic cluster (not <code>null</code>)
     * @param clusterName dynamic cluster to change (not <code>null</code>)
     * @param maxNodes maximum number (not negative)
     */
    public static void setMaxNodes(String cellName, String clusterName, int maxNodes, WorkSpace ws)
            throws DynamicClusterNotFoundException, IOException {
        final String METHOD_NAME = "setMaxNodes";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, METHOD_NAME, new Object[] { cellName, clusterName, new Integer(maxNodes), ws });
        }

        // get the dc
        Resource resource = getDynamicClusterResource(cellName, clusterName, ws);
        DynamicCluster dc = getDynamicCluster(resource);
        
        // The value is stored as given, without any check against the other limits.
        dc.setMaxNodes(maxNodes);

        // store the changes
        resource.save(new HashMap());

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, METHOD_NAME);
        }
    }

    /**
     * <p>
     * Set the minimum number of instances supported in this dynamic cluster.
     * </p>
     * <p>
     * If the dynamic cluster is currently running this operation will take effect upon a server
     * restart.
     * </p>
     * 
     * @param cellName cell that defines the dynamic cluster (not <code>null</code>)
     * @param clusterName dynamic cluster to change (not <code>null</code>)
     * @param minInstances minimum number (not negative)
     */
    public static void setMinInstances(String cellName, String clusterName, int minInstances, WorkSpace ws)
            throws DynamicClusterNotFoundException, IOException {
        final String METHOD_NAME = "setMinInstances";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, METHOD_NAME, new Object[] { cellName, clusterName, new Integer(minInstances), ws });
        }

        Resource resource = getDynamicClusterResource(cellName, clusterName, ws);
        DynamicCluster dc = getDynamicCluster(resource);
        
        // The value is stored as given. Nothing here compares it with maxInstances.
        dc.setMinInstances(minInstances);

        // store the changes
        resource.save(new HashMap());

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, METHOD_NAME);
        }
    }

    /**
     * <p>
     * Set the minimum number of nodes supported in this dynamic cluster.
     * </p>
     * <p>
     * If the dynamic cluster is currently running this operation will take effect upon a server
     * restart.
     * </p>
     * 
     * @param cellName cell that defines the dynamic cluster (not <code>null</code>)
     * @param clusterName dynamic cluster to change (not <code>null</code>)
     * @param minNodes minimum number (not negative)
     */
    public static void setMinNodes(String cellName, String clusterName, int minNodes, WorkSpace ws)
            throws DynamicClusterNotFoundException, IOException {
        final String METHOD_NAME = "setMinNodes";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, METHOD_NAME, new Object[] { cellName, clusterName, new Integer(minNodes), ws });
        }

        Resource resource = getDynamicClusterResource(cellName, clusterName, ws);
        DynamicCluster dc = getDynamicCluster(resource);
        
        // The value is stored as given. Nothing here compares it with maxNodes.
        dc.setMinNodes(minNodes);

        // store the changes
        resource.save(new HashMap());

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, METHOD_NAME);
        }
    }

    /**
     * <p>
     * Set the server inactivity time (in seconds).
     * </p>
     * <p>
     * If the dynamic cluster is currently running this operation will take effect upon a server
     * restart.
     * </p>
     * 
     * @param cellName cell that defines the dynamic cluster (not <code>null</code>)
     * @param clusterName dynamic cluster to change (not <code>null</code>)
     * @param serverInactivityTime inactivity time (not negative)
     */
    public static void setServerInactivityTime(String cellName, String clusterName, int serverInactivityTime, WorkSpace ws)
            throws DynamicClusterNotFoundException, IOException {
        final String METHOD_NAME = "setServerInactivityTime";

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, METHOD_NAME, new Object[] { cellName, clusterName, new Integer(serverInactivityTime), ws });
        }

        Resource resource = getDynamicClusterResource(cellName, clusterName, ws);
        DynamicCluster dc = getDynamicCluster(resource);

        // The value is stored unchanged as a number of seconds.
        dc.setServerInactivityTime(serverInactivityTime);

        // store the changes
        resource.save(new HashMap());

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, METHOD_NAME);
        }
    }

}
