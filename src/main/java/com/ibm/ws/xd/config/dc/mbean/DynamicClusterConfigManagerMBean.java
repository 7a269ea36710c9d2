package com.ibm.ws.xd.config.dc.mbean;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.RuntimeCollaborator;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.ws.security.core.ContextManager;
import com.ibm.ws.security.core.ContextManagerFactory;
import com.ibm.ws.security.core.SecurityContext;
import com.ibm.ws.security.role.RoleBasedAuthorizer;
import com.ibm.ws.security.role.RoleBasedConfiguratorFactory;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.WorkSpaceManager;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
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

import java.io.IOException;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.HashMap;
import java.util.Properties;

import javax.management.MBeanException;
import javax.management.Notification;
import javax.management.RuntimeOperationsException;

/**
 * The DynamicClusterConfigManager MBean. This MBean provides a single point management interface
 * between a client ant the DynamicClusterConfigManager class. The MBean is responsible for catalogue workspace
 * management and saving.
 */
public class DynamicClusterConfigManagerMBean extends RuntimeCollaborator {

	/**
	 * A reference to the DynamicClusterConfigManager
	 */
	DynamicClusterConfigManager dccm = null;
	private static final TraceComponent tc = Tr.register(DynamicClusterConfigManagerMBean.class, "XDAdmin", "com.ibm.ws.xd.xdadmin.dc.resources.xdadmindc");

	/**
	 * A private inner class that exists to allow the setOperationMode to make use of the
	 * ContextManager API to change the security context to system so that the caller has permission
	 * to update the operational mode attribute
	 */
	private class OperationalModeSetter implements PrivilegedExceptionAction {
		/**
		 * The desired operational mode for the DynamicCluster
		 */
		private String operationalMode;
		private String dcName;

		/**
		 * The two strings are only stored; they are read when run() is invoked, so whatever was
		 * passed is applied unchecked.
		 */
		public OperationalModeSetter(String dcName, String operationalMode) {
			this.operationalMode = operationalMode;
			this.dcName = dcName;

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.security.PrivilegedExceptionAction#run()
		 */
		public Object run() throws Exception {
			// Not-found, invalid-mode and I/O failures are traced at debug level and rethrown, so
			// a caller of runAsSystem receives them wrapped in a PrivilegedActionException.
			try {
				// Runs under the system identity set up by ContextManager.runAsSystem, not the
				// caller's, so no permission check happens here; the role check must already have
				// been done in setOperationalMode.
				dccm.setOperationalModeCommand(dcName, operationalMode);
			} catch (DynamicClusterNotFoundException dcnfe) {
				Tr.debug(tc, "dynamic.cluster.not.found", new String[] { dcName });
				throw dcnfe;
			} catch (DynamicClusterInvalidOperationalModeException dce) {
				Tr.debug(tc, "dynamic.cluster.invalid.opmode", new String[] { dcName });
				throw dce;
			} catch (IOException dcio) {
				Tr.debug(tc, "dynamiccluster.exception");
				dcio.printStackTrace();
				throw dcio;
			}
			return null;
		}
	}

	/**
	 * Constructs a DynamicClusterConfigManagerMBean with the specified DynamicClusterConfigManager
	 * 
	 * @param dccm
	 *            The DynamicClusterConfigManager
	 */
	public DynamicClusterConfigManagerMBean(DynamicClusterConfigManager dccm) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "DynamicClusterConfigManagerMBean", dccm);
		this.dccm = dccm;
		if (tc.isEntryEnabled())
			Tr.exit(tc, "DynamicClusterConfigManagerMBean", this);
	}

	/**
	 * Creates a Dynamic Cluster with the specified name and intial cluster scoped properties.
	 * 
	 * @param clusterName
	 *            The name of the cluster to create, this name must be unique within the
	 *            configuration repository
	 * @param nodeName
	 *            The name of the node to create the initial member on
	 * @param serverTemplate
	 *            The server template custom properties
	 * @param clusterProperties
	 *            The cluster scoped custom properties
	 * @throws DynamicClusterCreationException
	 */
	public void createDynamicCluster(String clusterName,
			String nodeName,
			Properties serverTemplate,
			Properties clusterProperties) throws DynamicClusterCreationException, ClusterNameAlreadyExistsException {
		// Each call works in its own workspace, named from a fixed prefix plus the current time in
		// milliseconds. Two calls landing in the same millisecond under the same prefix would get
		// the same name and share a workspace, so the prefix differs per method.
		String wsName = "DCCM82_" + System.currentTimeMillis();
		WorkSpace ws = null;
		// The same pattern runs through this class: get a workspace, let dccm change it, synch to
		// save the change, and always remove the workspace in finally. Readers call release() in
		// place of synch because nothing is saved.
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			dccm.createDynamicCluster(clusterName,
					nodeName,
					serverTemplate,
					clusterProperties,ws);
			// synch commits the changes dccm made to the workspace; without it the creation is
			// lost when the workspace is removed below.
			ws.synch(new HashMap());
		} catch (WorkSpaceException wse) {
			// Workspace failures reach the caller as the operation's own exception type, with the
			// original kept as its cause.
			DynamicClusterCreationException dcce = new DynamicClusterCreationException(wse.getMessage());
			dcce.initCause(wse);
			throw dcce;
		} finally {
			// ws stays null when getWorkSpace failed, so in that case there is no workspace to
			// remove.
			if (ws != null) {
				try {
					// Removal errors are swallowed so that they never hide the result or the
					// exception of the main operation.
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * All failures are logged as XADC0010 and reach the caller as a DynamicClusterCreationException,
	 * with the original kept as its cause.
	 */
	public void createDynamicClusterMemberOnNode(String name, String node) throws DynamicClusterCreationException {
		String wsName = "DCCM119_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			// The workspace is saved only when dccm returns a non-null result; a null result
			// leaves the configuration unchanged.
			if (dccm.createDynamicClusterMemberOnNode(name, node,ws) != null){
				ws.synch(new HashMap());
			}
		} catch (WorkSpaceException wse) {
			DynamicClusterCreationException dcce = new DynamicClusterCreationException(wse.getMessage());
			Tr.error(tc,"XADC0010", wse);
			dcce.initCause(wse);
			throw dcce;
		} catch (DynamicClusterNodeAdditionException cce){
			DynamicClusterCreationException dcce = new DynamicClusterCreationException(cce.getMessage());
			Tr.error(tc,"XADC0010", cce);
			dcce.initCause(cce);
			throw dcce;
		} catch (DynamicClusterNotFoundException dce){
			DynamicClusterCreationException dcce = new DynamicClusterCreationException(dce.getMessage());
			Tr.error(tc,"XADC0010", dce);
			dcce.initCause(dce);
			throw dcce;
		}
		 finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}	
	}
	
	/**
	 * serverName is ignored; this only delegates.
	 */
	public void createClusterMemberOnNode(String serverName, String name, String node) throws DynamicClusterCreationException {
		createDynamicClusterMemberOnNode(name, node);
	}

	/**
	 * Deletes a Dynamic Cluster
	 * 
	 * @param serverName
	 *            The name of the MBean's server
	 * @param dynamicClusterName
	 *            The name of the Dynamic Cluster to delete
	 * @return whether the Dynamic Cluster has member servers defined
	 */
	public boolean deleteDynamicCluster(String serverName, String dynamicClusterName)
			throws DynamicClusterDeletionException, DynamicClusterNotFoundException, DynamicClusterHasActiveMembers {
		// The two-argument overloads that take serverName ignore it and delegate to the overload
		// without it.
		return deleteDynamicCluster(dynamicClusterName);
	}

	/**
	 * Gets the Cluster scoped properties associated with a Dynamic Cluster
	 * 
	 * @param serverName
	 * @param dynamicClusterName
	 * @return
	 */
	public Properties getCustomProperties(String serverName, String dynamicClusterName)
			throws DynamicClusterNotFoundException, IOException {
		return getCustomProperties(dynamicClusterName);
	}

	/**
	 * Gets the specified cluster scoped property associated with a Dynamic Cluster
	 * 
	 * @param serverName
	 * @param dynamicClusterName
	 * @return
	 */
	public java.util.Properties getCustomProperty(String serverName, String dynamicClusterName, String propertyName)
			throws DynamicClusterNotFoundException, IOException {
		return getCustomProperty(dynamicClusterName, propertyName);
	}

	/**
	 * Gets the "description" for the specified cluster scoped property associated with a Dynamic Cluster
	 * 
	 * @param serverName
	 * @param dynamicClusterName
	 * @return
	 */
	public String getCustomPropertyDescription(String serverName, String dynamicClusterName, String propertyName)
			throws DynamicClusterNotFoundException, IOException {
		return getCustomPropertyDescription(dynamicClusterName, propertyName);
	}

	/**
	 * Removes the specified cluster scoped property associated with a Dynamic Cluster
	 * 
	 * @param serverName
	 * @param dynamicClusterName
	 */
	public void removeCustomProperty(String serverName, String dynamicClusterName, String propertyName)
			throws DynamicClusterNotFoundException, IOException {
		removeCustomProperty(dynamicClusterName, propertyName);
	}

	/**
	 * Gets the maximum number of instances for the specified Dynamic Cluster
	 * 
	 * @param serverName
	 * @param dynamicClusterName
	 * @return
	 * @throws DynamicClusterNotFoundException
	 */
	public int getMaxInstances(String serverName, String dynamicClusterName)
			throws DynamicClusterNotFoundException, IOException {
		return getMaxInstances(dynamicClusterName);
	}

	/**
	 * Gets the minimum number of instances for the specified Dynamic Cluster
	 * 
	 * @param dynamicClusterName
	 * @return
	 * @throws DynamicClusterNotFoundException
	 */
	public int getMinInstances(String serverName, String dynamicClusterName)
			throws DynamicClusterNotFoundException, IOException {
		return getMinInstances(dynamicClusterName);
	}

	/**
	 * Gets the time span, in minutes, for which a server member shall be kept running when it is not in use
	 * by a flow. After ending the last flow on a server, XD sets the minimum price opportunity serving the
	 * flow to idle. Idle guests are considered for stopping, but only after their containing Dynamic Server
	 * has been idle for more than the specified time span.
	 * 
	 * @param dynamicClusterName
	 *            the name of the Dynamic Cluster
	 * @return the time span for which a server member shall be kept running when it is not in use by a flow.
	 */
	public int getServerInactivityTime(String serverName, String dynamicClusterName)
			throws DynamicClusterNotFoundException, IOException {
		return getServerInactivityTime(dynamicClusterName);
	}

	/**
	 * Gets the number of members deployed to each node associated with the Dynamic Cluster
	 * 
	 * @param dynamicClusterName
	 * @return The number of members deployed to each node
	 */
	public int getNumVerticalInstances(String serverName, String dynamicClusterName)
			throws DynamicClusterNotFoundException, IOException {
		return getNumVerticalInstances(dynamicClusterName);
	}

	/**
	 * Get the Operation Mode for the Dynamic Cluster identified by dynamicClusterName
	 * 
	 * @param dynamicClusterName
	 * @return The cluster operational mode
	 */
	public String getOperationalMode(String serverName, String dynamicClusterName)
			throws DynamicClusterNotFoundException, IOException {
		return getOperationalMode(dynamicClusterName);
	}

	/**
	 * Send a Dynamic Cluster notification of the specified type with the provided properties
	 * 
	 * @param props
	 *            - The properties of the notification, this map will be placed into the Notififcation User
	 *            Data
	 * @param type
	 *            - The type of the notification to send
	 */
	public void sendDynamicClusterNotification(java.util.Properties props, String type) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "sendDynamicClusterNotification", new Object[] { props, type, this });
		// The notification source is this MBean's object name and its timestamp is the current
		// time in milliseconds.
		Notification notification = new Notification(type, getObjectName(), System.currentTimeMillis());
		// The Properties object is attached as is, so listeners receive the caller's instance.
		notification.setUserData(props);
		try {
			// Failures to send are logged and not rethrown, so a lost notification never fails the
			// caller.
			sendNotification(notification);
		} catch (RuntimeOperationsException roe) {
			Tr.error(tc, "XADC0016", roe);
			if (tc.isDebugEnabled())
				Tr.debug(
						tc,
						"RuntimeOperationsException recevied while sending notification = " + roe.getMessage(),
						roe);
		} catch (MBeanException mbe) {
			// For MBeanException the wrapped target exception is logged, not the wrapper.
			Tr.error(tc, "XADC0016", mbe.getTargetException());
			if (tc.isDebugEnabled())
				Tr.debug(
						tc,
						"MBeanException recevied while sending notification = " + mbe.getMessage(),
						mbe.getTargetException());
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "sendDynamicClusterNotification");
	}

	/**
	 * Sets a cluster scoped property for the specified Dynamic Cluster
	 * 
	 * @param serverName
	 * @param dynamicClusterName
	 * @param propertyName
	 *            - The name of the property
	 * @param propertyValue
	 *            - The value of the property
	 * @param propertyDescription
	 *            - The description of the property
	 */
	public void setCustomProperty(String serverName,
			String dynamicClusterName,
			String propertyName,
			String propertyValue,
			String propertyDescription) throws DynamicClusterNotFoundException, IOException {
		setCustomProperty(dynamicClusterName, propertyName, propertyValue, propertyDescription);
	}

	/**
	 * Sets the maximum number of instances for the specified Dynamic Cluster
	 * 
	 * @param serverName
	 * @param dynamicClusterName
	 * @param maxInstances
	 */
	public void setMaxInstances(String serverName, String dynamicClusterName, int maxInstances)
			throws DynamicClusterNotFoundException, IOException {
		setMaxInstances(dynamicClusterName, maxInstances);
	}

	/**
	 * Sets the minimum number of instances for the specified Dynamic Cluster
	 * 
	 * @param serverName
	 * @param dynamicClusterName
	 * @param minInstances
	 */
	public void setMinInstances(String serverName, String dynamicClusterName, int minInstances)
			throws DynamicClusterNotFoundException, IOException {
		setMinInstances(dynamicClusterName, minInstances);
	}

	/**
	 * Sets the time span, in minutes, for which a server shall be kept running when it is not in use by a flow.
	 * After ending the last flow on a server, XD sets the minimum price opportunity serving the flow to idle.
	 * Idle guests are considered for stopping, but only after their containing Dynamic Server has been idle for
	 * more than the specified time span.
	 * 
	 * @param dynamicClusterName
	 * @param value
	 *            the time span for which a server shall be kept running when it is not in use by a flow
	 */
	public void setServerInactivityTime(String serverName, String dynamicClusterName, int value)
			throws DynamicClusterNotFoundException, IOException {
		setServerInactivityTime(dynamicClusterName, value);
	}

	/**
	 * Sets the number of members deployed to each node associated with the Dynamic Cluster
	 * 
	 * @param serverName
	 * @param dynamicClusterName
	 * @param numVerticalInstances
	 */
	public void setNumVerticalInstances(String serverName, String dynamicClusterName, int numVerticalInstances)
			throws DynamicClusterNotFoundException, Exception, WorkSpaceException,
			DynamicClusterNodeAdditionException, DynamicClusterNodeDeleteException {
		setNumVerticalInstances(dynamicClusterName, numVerticalInstances);
	}

	/**
	 * Set the Operation Mode for the Dynamic Cluster
	 * 
	 * @param dynamicClusterName
	 * @param operationMode
	 */
	public void setOperationalMode(String serverName, String dynamicClusterName, String operationalMode)
			throws DynamicClusterNotFoundException, IOException, DynamicClusterInvalidOperationalModeException {

		setOperationalMode(dynamicClusterName, operationalMode);
	}

	/**
	 * Changes the short name of the specified Dynamic Cluster
	 * 
	 * @param name
	 *            The name of the cluster to modify
	 * @param shortName
	 *            The new short name
	 */
	public void modifyDynamicClusterShortName(String serverName, String name, String shortName) {
		modifyDynamicClusterShortName(name, shortName);
	}

	/**
	 * Same flow as the other createDynamicCluster overload, but calls a dccm overload with a
	 * different parameter order; keep the argument order matched to it.
	 */
	public void createDynamicCluster(String clusterName,
			Properties serverTemplate,
			Properties clusterProperties,
			String nodeName) throws DynamicClusterCreationException, ClusterNameAlreadyExistsException {
		String wsName = "DCCM385_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			dccm.createDynamicCluster(clusterName,
					serverTemplate,
					clusterProperties,
					nodeName,ws);
			ws.synch(new HashMap());
		} catch (WorkSpaceException wse) {
			DynamicClusterCreationException dcce = new DynamicClusterCreationException(wse.getMessage());
			dcce.initCause(wse);
			throw dcce;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Same workspace flow as createDynamicCluster, delegating to the PHP variant in dccm.
	 */
	public void createPHPDynamicCluster(String clusterName,
			Properties serverTemplate,
			Properties clusterProperties,
			String nodeName) throws DynamicClusterCreationException, ClusterNameAlreadyExistsException {
		String wsName = "DCCM418_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			dccm.createPHPDynamicCluster(clusterName,
					serverTemplate,
					clusterProperties,
					nodeName,ws);
			ws.synch(new HashMap());
		} catch (WorkSpaceException wse) {
			DynamicClusterCreationException dcce = new DynamicClusterCreationException(wse.getMessage());
			dcce.initCause(wse);
			throw dcce;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Same workspace flow as createDynamicCluster; serverType is passed through to dccm unchecked.
	 */
	public void createNonWASDynamicCluster(String clusterName,
			String nodeName,
			Properties serverTemplate,
			Properties clusterProperties,
			String serverType) throws DynamicClusterCreationException, ClusterNameAlreadyExistsException {
		String wsName = "DCCM451_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			dccm.createNonWASDynamicCluster(
					clusterName,
					nodeName,
					serverTemplate,
					clusterProperties,
					serverType,ws);
			ws.synch(new HashMap());
		} catch (WorkSpaceException wse) {
			DynamicClusterCreationException dcce = new DynamicClusterCreationException(wse.getMessage());
			dcce.initCause(wse);
			throw dcce;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Deletes a Dynamic Cluster
	 * 
	 * @param dynamicClusterName
	 *            The name of the Dynamic Cluster to delete
	 * @return whether the Dynamic Cluster has member servers defined
	 */
	public boolean deleteDynamicCluster(String dynamicClusterName)
			throws DynamicClusterDeletionException, DynamicClusterNotFoundException, DynamicClusterHasActiveMembers {
		String wsName = "DCCM536_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			// The result is read before synch, so the value dccm computed is returned only once
			// the deletion is saved; if synch fails, the caller gets the exception in its place.
			boolean retval = dccm.deleteDynamicCluster(dynamicClusterName,ws);
			ws.synch(new HashMap());
			return retval;
		} catch (WorkSpaceException wse) {
			DynamicClusterDeletionException dcde = new DynamicClusterDeletionException(wse.getMessage());
			dcde.initCause(wse);
			throw dcde;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Gets the Cluster scoped properties associated with a Dynamic Cluster
	 * 
	 * @param name
	 * @return
	 */
	public Properties getCustomProperties(String name) throws DynamicClusterNotFoundException, IOException {
		String wsName = "DCCM592_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			// A read only, so the workspace is released instead of synched.
			Property[] props = dccm.getCustomProperties(name,ws);
			ws.release();
			Properties pProps = new Properties();
			// A null or empty result gives an empty Properties, never null.
			if (props != null && props.length > 0) {
				for (int i = 0; i < props.length; i++)
					pProps.put(props[i].getName(), props[i].getValue());
			}
			return pProps;
		} catch (WorkSpaceException wse) {
			// Every workspace failure in the readers and most setters is reported as
			// DynamicClusterNotFoundException, even when the cluster exists; the cause holds the
			// real error.
			DynamicClusterNotFoundException dcnfe = new DynamicClusterNotFoundException(wse.getMessage());
			dcnfe.initCause(wse);
			throw dcnfe;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Gets the specified cluster scoped property associated with a Dynamic Cluster
	 * 
	 * @param name
	 * @param propertyName
	 *            The name of the custom property to fetch
	 * @return
	 */
	public Properties getCustomProperty(String name, String propertyName)
			throws DynamicClusterNotFoundException, IOException {
		String wsName = "DCCM629_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			Property prop = dccm.getCustomProperty(name, propertyName,ws);
			ws.release();
			Properties p = new Properties();
			// A property that is not found gives an empty Properties, not null.
			if (prop != null)
				p.setProperty(prop.getName(), prop.getValue());
			return p;
		} catch (WorkSpaceException wse) {
			DynamicClusterNotFoundException dcnfe = new DynamicClusterNotFoundException(wse.getMessage());
			dcnfe.initCause(wse);
			throw dcnfe;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Gets the "description" for the specified cluster scoped property associated with a Dynamic Cluster
	 * 
	 * @param name
	 * @param propertyName
	 *            The name of the custom property to fetch
	 * @return
	 */
	public String getCustomPropertyDescription(String name, String propertyName)
			throws DynamicClusterNotFoundException, IOException {
		String wsName = "DCCM664_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			Property prop = dccm.getCustomProperty(name, propertyName,ws);
			ws.release();
			// A property that is not found gives an empty string, not null.
			return prop != null ? prop.getDescription() : "";
		} catch (WorkSpaceException wse) {
			DynamicClusterNotFoundException dcnfe = new DynamicClusterNotFoundException(wse.getMessage());
			dcnfe.initCause(wse);
			throw dcnfe;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Removes the specified cluster scoped property associated with a Dynamic Cluster
	 * 
	 * @param name
	 * @param propertyName
	 *            The name of the custom property to fetch
	 */
	public void removeCustomProperty(String name, String propertyName)
			throws DynamicClusterNotFoundException, IOException {
		String wsName = "DCCM697_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			// The removal is followed by synch(), which saves it to the repository.
			dccm.removeCustomProperty(name, propertyName,ws);
			ws.synch(new HashMap());
		} catch (WorkSpaceException wse) {
			DynamicClusterNotFoundException dcnfe = new DynamicClusterNotFoundException(wse.getMessage());
			dcnfe.initCause(wse);
			throw dcnfe;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Gets the maximum number of instances for the specified Dynamic Cluster
	 * 
	 * @param name
	 * @return
	 * @throws DynamicClusterNotFoundException
	 */
	public int getMaxInstances(String name) throws DynamicClusterNotFoundException, IOException {
		String wsName = "DCCM725_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			// The int comes straight from dccm; no range is checked here.
			int retval = 		dccm.getMaxInstances(name,ws);
			ws.release();
			return retval;
		} catch (WorkSpaceException wse) {
			DynamicClusterNotFoundException dcnfe = new DynamicClusterNotFoundException(wse.getMessage());
			dcnfe.initCause(wse);
			throw dcnfe;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Gets the maximum number of nodes for the specified Dynamic Cluster
	 * 
	 * @param name
	 * @return
	 * @throws DynamicClusterNotFoundException
	 */
	public int getMaxNodes(String name) throws DynamicClusterNotFoundException, IOException {
		String wsName = "DCCM751_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			int retval = dccm.getMaxNodes(name,ws);
			ws.release();
			return retval;
		} catch (WorkSpaceException wse) {
			DynamicClusterNotFoundException dcnfe = new DynamicClusterNotFoundException(wse.getMessage());
			dcnfe.initCause(wse);
			throw dcnfe;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Gets the minimum number of instances for the specified Dynamic Cluster
	 * 
	 * @param name
	 * @return
	 * @throws DynamicClusterNotFoundException
	 */
	public int getMinInstances(String name) throws DynamicClusterNotFoundException, IOException {
		String wsName = "DCCM780_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			int retval = dccm.getMinInstances(name,ws);
			ws.release();
			return retval;
		} catch (WorkSpaceException wse) {
			DynamicClusterNotFoundException dcnfe = new DynamicClusterNotFoundException(wse.getMessage());
			dcnfe.initCause(wse);
			throw dcnfe;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Gets the minimum number of nodes for the specified Dynamic Cluster
	 * 
	 * @param name
	 * @return
	 * @throws DynamicClusterNotFoundException
	 */
	public int getMinNodes(String name) throws DynamicClusterNotFoundException, IOException {
		String wsName = "DCCM807_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			int retval = dccm.getMinNodes(name,ws);
			ws.release();
			return retval;
		} catch (WorkSpaceException wse) {
			DynamicClusterNotFoundException dcnfe = new DynamicClusterNotFoundException(wse.getMessage());
			dcnfe.initCause(wse);
			throw dcnfe;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Gets the time span, in minutes, for which a server member shall be kept running when it is not in use
	 * by a flow. After ending the last flow on a server, XD sets the minimum price opportunity serving the
	 * flow to idle. Idle guests are considered for stopping, but only after their containing Dynamic Server
	 * has been idle for more than the specified time span.
	 * 
	 * @param name
	 *            the name of the Dynamic Cluster
	 * @return the time span for which a server member shall be kept running when it is not in use by a flow.
	 */
	public int getServerInactivityTime(String name) throws DynamicClusterNotFoundException, IOException {
		String wsName = "DCCM837_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			int retval = dccm.getServerInactivityTime(name,ws);
			ws.release();
			return retval;
		} catch (WorkSpaceException wse) {
			DynamicClusterNotFoundException dcnfe = new DynamicClusterNotFoundException(wse.getMessage());
			dcnfe.initCause(wse);
			throw dcnfe;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Gets the number of members deployed to each node associated with the Dynamic Cluster
	 * 
	 * @param name
	 * @return The number of members deployed to each node
	 */
	public int getNumVerticalInstances(String name) throws DynamicClusterNotFoundException, IOException {
		String wsName = "DCCM867_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			int retval = dccm.getNumVerticalInstances(name,ws);
			ws.release();
			return retval;
		} catch (WorkSpaceException wse) {
			DynamicClusterNotFoundException dcnfe = new DynamicClusterNotFoundException(wse.getMessage());
			dcnfe.initCause(wse);
			throw dcnfe;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Get the isolation group for the Dynamic cluster.
	 * 
	 * @param name
	 * @return
	 * @throws DynamicClusterNotFoundException
	 * @throws IOException
	 */
	public String getIsolationGroup(String name) throws DynamicClusterNotFoundException, IOException {
		String wsName = "DCCM897_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			String isolationGroup = dccm.getIsolationGroup(name,ws);
			ws.release();
			return isolationGroup;
		} catch (WorkSpaceException wse) {
			DynamicClusterNotFoundException dcnfe = new DynamicClusterNotFoundException(wse.getMessage());
			dcnfe.initCause(wse);
			throw dcnfe;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Get the strict isolation enabled attribute for the Dynamic Cluster
	 * 
	 * @param name
	 * @return
	 * @throws DynamicClusterNotFoundException
	 * @throws IOException
	 */
	public String getStrictIsolationEnabled(String name) throws DynamicClusterNotFoundException, IOException {
		String wsName = "DCCM927_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();

		try {
			ws = wsm.getWorkSpace(wsName);
			String strictEnabled = dccm.getStrictIsolationEnabled(name,ws);
			ws.release();
			return strictEnabled;
		} catch (WorkSpaceException wse) {
			DynamicClusterNotFoundException dcnfe = new DynamicClusterNotFoundException(wse.getMessage());
			dcnfe.initCause(wse);
			throw dcnfe;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Get the Operation Mode for the Dynamic Cluster identified by dynamicClusterName
	 * 
	 * @param name
	 * @return The cluster operational mode
	 */
	public String getOperationalMode(String name) throws DynamicClusterNotFoundException, IOException {
		String wsName = "DCCM957_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();

		try {
			ws = wsm.getWorkSpace(wsName);
			String opMode = dccm.getOperationalMode(name,ws);
			ws.release();
			return opMode;
		} catch (WorkSpaceException wse) {
			DynamicClusterNotFoundException dcnfe = new DynamicClusterNotFoundException(wse.getMessage());
			dcnfe.initCause(wse);
			throw dcnfe;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Sets a cluster scoped property for the specified Dynamic Cluster
	 * 
	 * @param name
	 * @param propertyName
	 *            - The name of the property
	 * @param propertyValue
	 *            - The value of the property
	 * @param propertyDescription
	 *            - The description of the property
	 */
	public void setCustomProperty(String name, String propertyName, String propertyValue, String propertyDescription)
			throws DynamicClusterNotFoundException, IOException {
		String wsName = "DCCM988_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			dccm.setCustomProperty(name, propertyName, propertyValue, propertyDescription,ws);
			ws.synch(new HashMap());
		} catch (WorkSpaceException wse) {
			DynamicClusterNotFoundException dcnfe = new DynamicClusterNotFoundException(wse.getMessage());
			dcnfe.initCause(wse);
			throw dcnfe;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Sets the maximum number of instances for the specified Dynamic Cluster
	 * 
	 * @param name
	 * @param maxInstances
	 */
	public void setMaxInstances(String name, int maxInstances) throws DynamicClusterNotFoundException, IOException {
		String wsName = "DCCM1019_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			// The value is passed on unchecked; any limits or min/max ordering are enforced only
			// in dccm, if at all.
			dccm.setMaxInstances(name, maxInstances,ws);
			ws.synch(new HashMap());
		} catch (WorkSpaceException wse) {
			DynamicClusterNotFoundException dcnfe = new DynamicClusterNotFoundException(wse.getMessage());
			dcnfe.initCause(wse);
			throw dcnfe;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Sets the maximum number of nodes for the specified Dynamic Cluster
	 * 
	 * @param name
	 * @param maxNodes
	 */
	public void setMaxNodes(String name, int maxNodes) throws DynamicClusterNotFoundException, IOException {
		String wsName = "DCCM1046_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			dccm.setMaxNodes(name, maxNodes,ws);
			ws.synch(new HashMap());
		} catch (WorkSpaceException wse) {
			DynamicClusterNotFoundException dcnfe = new DynamicClusterNotFoundException(wse.getMessage());
			dcnfe.initCause(wse);
			throw dcnfe;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Sets the minimum number of instances for the specified Dynamic Cluster
	 * 
	 * @param name
	 * @param minInstances
	 */
	public void setMinInstances(String name, int minInstances) throws DynamicClusterNotFoundException, IOException {
		String wsName = "DCCM1076_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			dccm.setMinInstances(name, minInstances,ws);
			ws.synch(new HashMap());
		} catch (WorkSpaceException wse) {
			DynamicClusterNotFoundException dcnfe = new DynamicClusterNotFoundException(wse.getMessage());
			dcnfe.initCause(wse);
			throw dcnfe;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Sets the minimum number of nodes for the specified Dynamic Cluster
	 * 
	 * @param name
	 * @param minNodes
	 */
	public void setMinNodes(String name, int minNodes) throws DynamicClusterNotFoundException, IOException {
		String wsName = "DCCM1103_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			dccm.setMinNodes(name, minNodes,ws);
			ws.synch(new HashMap());
		} catch (WorkSpaceException wse) {
			DynamicClusterNotFoundException dcnfe = new DynamicClusterNotFoundException(wse.getMessage());
			dcnfe.initCause(wse);
			throw dcnfe;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Sets the time span, in minutes, for which a server shall be kept running when it is not in use by a flow.
	 * After ending the last flow on a server, XD sets the minimum price opportunity serving the flow to idle.
	 * Idle guests are considered for stopping, but only after their containing Dynamic Server has been idle for
	 * more than the specified time span.
	 * 
	 * @param name
	 * @param serverInactivityTime
	 *            the time span for which a server shall be kept running when it is not in use by a flow
	 */
	public void setServerInactivityTime(String name, int serverInactivityTime)
			throws DynamicClusterNotFoundException, IOException {
		String wsName = "DCCM1133_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			dccm.setServerInactivityTime(name, serverInactivityTime,ws);
			ws.synch(new HashMap());
		} catch (WorkSpaceException wse) {
			DynamicClusterNotFoundException dcnfe = new DynamicClusterNotFoundException(wse.getMessage());
			dcnfe.initCause(wse);
			throw dcnfe;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Sets the number of members deployed to each node associated with the Dynamic Cluster
	 * 
	 * @param name
	 * @param numVerticalInstances
	 */
	public void setNumVerticalInstances(String name, int numVerticalInstances)
			throws DynamicClusterNotFoundException, Exception, WorkSpaceException,
			DynamicClusterNodeAdditionException, DynamicClusterNodeDeleteException {
		// Workspace failures are rethrown as DynamicClusterNotFoundException, although the method
		// declares WorkSpaceException and Exception as well.
		String wsName = "DCCM1163_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			dccm.setNumVerticalInstances(name, numVerticalInstances,ws);
			ws.synch(new HashMap());
		} catch (WorkSpaceException wse) {
			DynamicClusterNotFoundException dcnfe = new DynamicClusterNotFoundException(wse.getMessage());
			dcnfe.initCause(wse);
			throw dcnfe;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Set the isolation group value for the Dynamic Cluster.
	 */
	public void setIsolationGroup(String name, String groupId)
			throws DynamicClusterNotFoundException, IOException {
		String wsName = "DCCM1193_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			dccm.setIsolationGroup(name, groupId,ws);
			ws.synch(new HashMap());
		} catch (WorkSpaceException wse) {
			DynamicClusterNotFoundException dcnfe = new DynamicClusterNotFoundException(wse.getMessage());
			dcnfe.initCause(wse);
			throw dcnfe;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Set the strict isolation enabled at the Dynamic Cluster scope override
	 * 
	 * @param name
	 * @param value
	 * @throws DynamicClusterNotFoundException
	 * @throws IOException
	 */
	public void setStrictIsolationEnabled(String name, String value)
			throws DynamicClusterNotFoundException, IOException {
		String wsName = "DCCM1223_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			dccm.setStrictIsolationEnabled(name, value,ws);
			ws.synch(new HashMap());
		} catch (WorkSpaceException wse) {
			DynamicClusterNotFoundException dcnfe = new DynamicClusterNotFoundException(wse.getMessage());
			dcnfe.initCause(wse);
			throw dcnfe;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Set the Operation Mode for the Dynamic Cluster
	 * 
	 * @param name
	 * @param operationMode
	 */
	public void setOperationalMode(String name, String operationalMode)
			throws DynamicClusterNotFoundException, IOException, DynamicClusterInvalidOperationalModeException {

		// check if security is enabled
		if (SecurityContext.isSecurityEnabled()) {

			// Any exception from the role check or the change is traced at debug level and passed
			// on to the caller; a refused request raises a SecurityException.
			try {
				// need to check if the caller is authorized to perform this operation
				boolean isAuthorized = isAuthorized();
				// if authorized, change the default context manager to System
				if (isAuthorized) {

					// get the defautl context manager
					ContextManager cm = ContextManagerFactory.getInstance();

					// Only callers in the administrator or operator role get here; the change then
					// runs with system identity, so the caller's own rights no longer limit the
					// update.
					try {
						// set the operational mode using the ContextManager.runAsSystem() method
						cm.runAsSystem(new OperationalModeSetter(name, operationalMode));

						// catch exceptions
					} catch (PrivilegedActionException e) {
						// A failed privileged run is traced and printed, and its cause is passed
						// on to the caller.
						Tr.debug(tc, "dynamiccluster.exception");
						e.printStackTrace();
						throw e.getException();
					}
				} else
					throw new SecurityException("Caller is not authorized to set the operational mode of " + name);

				// case of exception in authorizing
			} catch (Exception e) {
				if (tc.isDebugEnabled())
					Tr.debug(tc, "Caught Exception checking if Authorized = " + e, new Object[] { e });
				if (e instanceof DynamicClusterNotFoundException)
					throw (DynamicClusterNotFoundException) e;
				if (e instanceof DynamicClusterInvalidOperationalModeException)
					throw (DynamicClusterInvalidOperationalModeException) e;
				if (e instanceof IOException)
					throw (IOException) e;
				if (e instanceof RuntimeException)
					throw (RuntimeException) e;
				SecurityException se = new SecurityException(e.toString());
				se.initCause(e);
				throw se;
			}
			// security is disabled, proceed as before
		} else
			dccm.setOperationalModeCommand(name, operationalMode);

	}

	/**
	 * Changes the short name of the specified Dynamic Cluster
	 * 
	 * @param name
	 *            The name of the cluster to modify
	 * @param shortName
	 *            The new short name
	 */
	public void modifyDynamicClusterShortName(String name, String shortName) {
		// Workspace failures are only traced at debug level and swallowed, so the caller cannot
		// tell whether the short name changed.
		String wsName = "DCCM1284_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			dccm.modifyDynamicClusterShortName(name, shortName,ws);
			ws.synch(new HashMap());
		} catch (WorkSpaceException wse) {
			if (tc.isDebugEnabled())
				Tr.debug(
						tc,
						"Caught WorkSpaceException modifyDynamicClusterShortName = " + wse,
						new Object[] { wse });

		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Changes whether the specified Dynamic Cluster is in a high availability configuration
	 * 
	 * @param name
	 *            The name of the cluster to modify
	 * @param enableHA
	 */
	public void modifyDynamicClusterEnableHA(String name, boolean enableHA) {

		// As with the short name, workspace failures are swallowed after a debug trace and the
		// caller sees no error.
		String wsName = "DCCM1314_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			dccm.modifyDynamicClusterEnableHA(name, enableHA,ws);
			ws.synch(new HashMap());
		} catch (WorkSpaceException wse) {
			if (tc.isDebugEnabled())
				Tr.debug(
						tc,
						"Caught WorkSpaceException modifyDynamicClusterEnableHA = " + wse,
						new Object[] { wse });
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/*
	 * indicates whether the caller is authorized to modify DyanmicCluster attributes.
	 * 
	 * @return boolean This operation returns false if a @link RoleBasedAuthorizer is not found or
	 *         registered with the @ref RoleBasedConfiguratorFactory.
	 */
	private boolean isAuthorized() throws Exception {

		// Authorization is granted only by membership in the administrator or operator role of the
		// admin-authz/domain authorizer; with no authorizer registered the result is false.
		if (tc.isEntryEnabled())
			Tr.entry(tc, "isAuthorized", this);

		// Starts false so that a missing authorizer, or a caller in neither role, denies the
		// operation.
		boolean isAuthorized = false;

		// get the RoleBasedAuthorizer
		RoleBasedAuthorizer roleBasedAuthorizer =
				RoleBasedConfiguratorFactory.getConfigurator().getRoleBasedAuthorizer(
						"admin-authz",
						"domain");

		// if the roleBasedAuthorizer is not null, proceed
		if (roleBasedAuthorizer != null)
			// check if the caller is in the administrator or the operator role
			if (roleBasedAuthorizer.isCallerInRole("administrator") ||
					roleBasedAuthorizer.isCallerInRole("operator"))
				isAuthorized = true;

		// Exit trace wraps the result in a Boolean because the trace API takes an Object.
		if (tc.isEntryEnabled())
			Tr.exit(tc, "isAuthorized", new Boolean(isAuthorized));

		return isAuthorized;
	}

	/**
	 * Creates a DynamicCluster from an existing StaticCluster
	 * 
	 * @param clusterName
	 *            The name of the cluster to create, this name must be unique within the configuration
	 *            repository
	 * @param nodeName
	 *            The name of the node to create the initial member on
	 * @param clusterProperties
	 *            The cluster scoped custom properties
	 * @throws DynamicClusterCreationException
	 */
	public void createDynamicClusterFromStaticCluster(String clusterName, String nodeName, Properties clusterProperties)
			throws DynamicClusterCreationException, ClusterNameNotFoundException {
		String wsName = "DCCM1402_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			// Workspace failures become DynamicClusterCreationException;
			// ClusterNameNotFoundException comes only from dccm.
			dccm.createDynamicClusterFromStaticCluster(clusterName, nodeName, clusterProperties,ws);
			ws.synch(new HashMap());

		} catch (WorkSpaceException wse) {
			DynamicClusterCreationException dcce = new DynamicClusterCreationException(wse.getMessage());
			dcce.initCause(wse);
			throw dcce;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//Ignore exceptions here
				}
			}
		}

	}

	/**
	 * Creates a DynamicCluster from foreign (existing non-XD) server members.
	 * 
	 * @param clusterName
	 *            The name of the cluster to create, this name must be unique within the configuration
	 *            repository
	 * @param proxyName
	 *            The name of the node to create the initial member on
	 * @param clusterProperties
	 *            The cluster scoped custom properties
	 * @throws DynamicClusterCreationException
	 */
	public void createDynamicClusterFromForeignServers(String clusterName, String proxyName, Properties clusterProperties)
			throws DynamicClusterCreationException, ClusterNameAlreadyExistsException {
		String wsName = "DCCM1442_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			dccm.createDynamicClusterFromForeignServers(clusterName, proxyName, clusterProperties,ws);
			ws.synch(new HashMap());

		} catch (WorkSpaceException wse) {
			DynamicClusterCreationException dcce = new DynamicClusterCreationException(wse.getMessage());
			dcce.initCause(wse);
			throw dcce;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//Ignore exceptions here
				}
			}
		}
	}

	/**
	 * Adds the foreign servers that are deployed to the specified cluster using the servers list.
	 * 
	 * @param name
	 *            The name of the cluster
	 * @param servers
	 *            The list of foreign servers to add
	 * @throws DynamicClusterConfigException
	 */
	public void addForeignServersToDynamicCluster(String name, String servers)
			throws DynamicClusterNotFoundException, DynamicClusterConfigException {
		String wsName = "DCCM1481_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			dccm.addForeignServersToDynamicCluster(name, servers,ws);
			ws.synch(new HashMap());

		} catch (WorkSpaceException wse) {
			// Add and remove of foreign servers report workspace failures as
			// DynamicClusterConfigException, not as not-found.
			DynamicClusterConfigException dcce = new DynamicClusterConfigException(wse.getMessage());
			dcce.initCause(wse);
			throw dcce;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//Ignore these exceptions as well
				}
			}
		}
	}

	/**
	 * Removes the foreign servers that are deployed to the specified cluster using the servers list.
	 * 
	 * @param name
	 *            The name of the cluster
	 * @param servers
	 *            The list of foreign servers to remove
	 * @throws DynamicClusterConfigException
	 */
	public void removeForeignServersFromDynamicCluster(String name, String servers)
			throws DynamicClusterNotFoundException, DynamicClusterConfigException {
		String wsName = "DCCM1519_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			dccm.removeForeignServersFromDynamicCluster(name, servers,ws);
			ws.synch(new HashMap());

		} catch (WorkSpaceException wse) {
			DynamicClusterConfigException dcce = new DynamicClusterConfigException(wse.getMessage());
			dcce.initCause(wse);
			throw dcce;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//Ignore again
				}
			}
		}
	}

	/**
	 * Sets the membership policy for the specified Dynamic Cluster.
	 * 
	 * @param name
	 *            The name of the cluster
	 * @param membershipPolicy
	 *            The new membership policy
	 * 
	 * @throws WorkSpaceException
	 */
	public void setMembershipPolicy(String name, String membershipPolicy)
			throws DynamicClusterNotFoundException, Exception, WorkSpaceException,
			DynamicClusterNodeAdditionException, DynamicClusterNodeDeleteException {
		String wsName = "DCCM1554_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			// Workspace failures are rethrown as DynamicClusterNotFoundException; the removal
			// error in finally is dropped silently.
			dccm.setMembershipPolicy(name, membershipPolicy,ws);
			ws.synch(new HashMap());

		} catch (WorkSpaceException wse) {
			DynamicClusterNotFoundException dcnfe = new DynamicClusterNotFoundException(wse.getMessage());
			dcnfe.initCause(wse);
			throw dcnfe;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
				}
			}
		}
	}

	/**
	 * Gets the membership policy for the specified Dynamic Cluster name
	 * 
	 * @param name
	 *            The name of the cluster
	 * 
	 * @return - The membership policy of the cluster
	 */
	public String getMembershipPolicy(String name) throws DynamicClusterNotFoundException, IOException {
		String wsName = "DCCM1584_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			String retval = dccm.getMembershipPolicy(name,ws);
			ws.release();
			return retval;
		} catch (WorkSpaceException wse) {
			DynamicClusterNotFoundException dcnfe = new DynamicClusterNotFoundException(wse.getMessage());
			dcnfe.initCause(wse);
			throw dcnfe;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
				}
			}
		}
	}

	/**
	 * Gets the server type for the specified Dynamic Cluster name
	 * 
	 * @param name
	 *            The name of the cluster
	 * 
	 * @return - The server type of the cluster
	 */
	public String getServerType(String name) throws DynamicClusterNotFoundException, IOException {
		String wsName = "DCCM1614_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);
			String retval = dccm.getServerType(name,ws);
			ws.release();
			return retval;
		} catch (WorkSpaceException wse) {
			DynamicClusterNotFoundException dcnfe = new DynamicClusterNotFoundException(wse.getMessage());
			dcnfe.initCause(wse);
			throw dcnfe;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
				}
			}
		}
	}

	/**
	 * Workspace failures become DynamicClusterNodeAdditionException, so callers see one exception
	 * type for node-level creation errors.
	 */
	public void createDynamicClusterMembersOnNode(String clusterName, String nodeName)
			throws DynamicClusterNodeAdditionException, DynamicClusterNotFoundException {
		String wsName = "DCCM1640_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);

			// The changes are saved only after every member is created; if dccm throws, synch is
			// skipped and the removed workspace takes the partial changes with it.
			dccm.createDynamicClusterMembersOnNode(clusterName, nodeName,ws);
			// create members on node;
			ws.synch(new HashMap<String, String>());

		} catch (WorkSpaceException wse) {
			DynamicClusterNodeAdditionException dcnae = new DynamicClusterNodeAdditionException(
					wse.getMessage());
			dcnae.initCause(wse);
			throw dcnae;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}

	/**
	 * Workspace failures become DynamicClusterNodeDeleteException.
	 */
	public void deleteDynamicClusterMembersOnNode(String clusterName, String nodeName)
			throws DynamicClusterNodeDeleteException, DynamicClusterNotFoundException {
		String wsName = "DCCM1669_" + System.currentTimeMillis();
		WorkSpace ws = null;
		WorkSpaceManager wsm = WorkSpaceManagerFactory.getManager();
		try {
			ws = wsm.getWorkSpace(wsName);

			// As with creation, deletions are saved only if dccm returns normally.
			dccm.deleteDynamicClusterMembersOnNode(clusterName, nodeName,ws);
			// delete servers on node;
			ws.synch(new HashMap<String, String>());

		} catch (WorkSpaceException wse) {
			DynamicClusterNodeDeleteException dcnde = new DynamicClusterNodeDeleteException(
					wse.getMessage());
			dcnde.initCause(wse);
			throw dcnde;
		} finally {
			if (ws != null) {
				try {
					wsm.removeWorkSpace(wsName);
				} catch (Exception ex) {
					//ignore any exception here
				}
			}
		}
	}
}
