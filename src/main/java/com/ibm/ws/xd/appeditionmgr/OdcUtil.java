package com.ibm.ws.xd.appeditionmgr;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCPropertyDescriptor;
import com.ibm.wsspi.odc.ODCPropertyValueWrapper;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;

/**
 * The routers' view of this cell in the ODC target tree: its nodes, servers, clusters and applications, read and
 * changed by the edition manager.
 */
public class OdcUtil {

	private static final TraceComponent tc = Tr.register(OdcUtil.class.getName(), "AppEditionManager",
			"com.ibm.ws.xd.appeditionmgr.resources.AppEditionMessages");

	/** This cell in the target tree, or null. */
	static ODCNode cell() throws ODCException {
		// The cell node is looked up by the admin service's cell name, so null means the target
		// tree does not yet know this cell.
		return TargetTree.getTree().getRoot().getNode(XDODCHelper.getXdInstance().cell,
				AdminServiceFactory.getAdminService().getCellName());
	}

	/** A server of this cell in the target tree, or null. */
	static ODCNode server(String nodeName, String serverName) throws ODCException {
		XDODCHelper odc = XDODCHelper.getXdInstance();
		ODCNode cell = cell();
		ODCNode node = cell == null ? null : cell.getNode(odc.node, nodeName);
		return node == null ? null : node.getNode(odc.server, serverName);
	}

	/**
	 * Sets a property of a node of the target tree in a transaction of its own, with the priority of the values a
	 * server sets on its own nodes: the tree keeps a value over one of lower priority.
	 */
	static void set(ODCNode node, ODCPropertyDescriptor property, Object value) throws ODCException {
		ODCTree tree = node.getTree();
		// Holding the tree's lock keeps other callers that lock it from opening a transaction on
		// the same tree at the same time.
		synchronized (tree) {
			tree.beginTransaction("AppEditionManager");
			try {
				node.setProperty(property, new ODCPropertyValueWrapper(value, 1));
				tree.commitTransaction();
			} catch (ODCException e) {
				// Rolling back keeps the tree from being left in an open transaction, and the
				// caller still gets the exception.
				tree.rollbackTransaction();
				throw e;
			}
		}
	}

	/**
	 * Whether the application (any of its editions) has a compute grid module, so that it runs batch jobs. False when
	 * the target tree does not know the application.
	 */
	public static boolean isComputeGridApplication(String appName) {
		try {
			XDODCHelper odc = XDODCHelper.getXdInstance();
			ODCNode cell = cell();
			ODCNode[] apps = cell == null ? new ODCNode[0] : cell.getNodes(odc.application);
			for (int i = 0; i < apps.length; i++) {
				// An application node matches either by its own name or by its appRoot property,
				// so every edition's node of the application is checked.
				if (appName.equals(apps[i].getName()) || appName.equals(apps[i].getProperty(odc.appRoot))) {
					ODCNode[] modules = apps[i].getChildren(odc.ejbModule);
					for (int j = 0; j < modules.length; j++) {
						if (Boolean.TRUE.equals(modules[j].getProperty(odc.gridModule))) {
							return true;
						}
					}
				}
			}
		} catch (ODCException e) {
			// A target tree error is reported through FFDC and the answer is then false, the same
			// as for an unknown application.
			FFDCFilter.processException(e, "com.ibm.ws.xd.appeditionmgr.OdcUtil.isComputeGridApplication", "70");
		}
		return false;
	}

	/**
	 * Sets the rollout state of the application on a cluster, "&lt;application&gt;:&lt;state&gt;", which the routers
	 * follow: while it is "hold" they hold the application's new requests to the cluster. Nothing when the target tree
	 * does not know the cluster.
	 */
	public static void setRolloutState(String clusterName, String appName, String state) throws ODCException {
		XDODCHelper odc = XDODCHelper.getXdInstance();
		ODCNode cell = cell();
		ODCNode cluster = cell == null ? null : cell.getNode(odc.cluster, clusterName);
		if (tc.isDebugEnabled())
			Tr.debug(tc, "rollout state of " + appName + " on " + clusterName + " (" + cluster + "): " + state);
		// An unknown cluster, or no cell at all, leaves the target tree unchanged and throws
		// nothing.
		if (cluster != null) {
			set(cluster, odc.clusterAppEditionRolloutState, appName + ":" + state);
		}
	}
}
