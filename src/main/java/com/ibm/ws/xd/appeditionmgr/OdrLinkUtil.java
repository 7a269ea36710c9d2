package com.ibm.ws.xd.appeditionmgr;

import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.xd.XDODCHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The routers (on-demand routers, each a proxy container in the ODC target tree) link themselves to the server
 * applications they route requests to. These methods wait on those links.
 */
public class OdrLinkUtil {

	private static final long POLL_MILLIS = 100;

	/**
	 * Waits until the application on that server is linked to a router, to every router of the cell when allRouters.
	 * 
	 * @return true when linked, false when the time ran out
	 */
	public static boolean waitForProxyLinksToServerApp(String nodeName, String serverName, String appName, long timeoutMillis,
			boolean allRouters) {
		// The do-while checks at least once, so a zero or negative timeout still gives a single
		// look.
		long end = System.currentTimeMillis() + timeoutMillis;
		do {
			try {
				XDODCHelper odc = XDODCHelper.getXdInstance();
				ODCNode server = OdcUtil.server(nodeName, serverName);
				ODCNode serverApp = server == null ? null : server.getNode(odc.serverApplication, appName);
				int links = serverApp == null ? 0 : serverApp.getNodes(odc.proxyContainer).length;
				// At least one link is always required. With no routers in the cell, allRouters
				// still waits for a link. With 3 routers, allRouters needs 3 or more links.
				if (links > 0 && (!allRouters || links >= routers().size())) {
					return true;
				}
			} catch (ODCException e) {
				// A target tree error during one check is reported, and polling goes on until the
				// deadline.
				FFDCFilter.processException(e, "com.ibm.ws.xd.appeditionmgr.OdrLinkUtil.waitForProxyLinksToServerApp", "45");
			}
		} while (pause(end));
		return false;
	}

	/**
	 * Waits until no router routes requests to the application any more: none is linked to a server application of it
	 * that takes requests (started, on a server not in maintenance mode).
	 * 
	 * @return true when no router routes to it, false when the time ran out
	 */
	public static boolean waitForNoRoutesToApplication(String appName, long timeoutMillis) {
		long end = System.currentTimeMillis() + timeoutMillis;
		do {
			try {
				if (routedServerApps(appName).isEmpty()) {
					return true;
				}
			} catch (ODCException e) {
				FFDCFilter.processException(e, "com.ibm.ws.xd.appeditionmgr.OdrLinkUtil.waitForNoRoutesToApplication", "68");
			}
		} while (pause(end));
		return false;
	}

	/**
	 * Returns false once the deadline has passed. Checks are 100 ms apart, so a wait can overrun
	 * the timeout by about one poll.
	 */
	private static boolean pause(long end) {
		if (System.currentTimeMillis() >= end) {
			return false;
		}
		try {
			Thread.sleep(POLL_MILLIS);
		} catch (InterruptedException e) {
			// The interrupt flag is restored and waiting stops, so the caller gets false.
			Thread.currentThread().interrupt();
			return false;
		}
		return true;
	}

	/** The servers of this cell in the target tree. */
	private static List<ODCNode> servers() throws ODCException {
		XDODCHelper odc = XDODCHelper.getXdInstance();
		List<ODCNode> servers = new ArrayList<ODCNode>();
		ODCNode cell = OdcUtil.cell();
		// With no cell in the tree the list is empty, so waitForNoRoutesToApplication returns true
		// at once.
		ODCNode[] nodes = cell == null ? new ODCNode[0] : cell.getNodes(odc.node);
		for (int i = 0; i < nodes.length; i++) {
			servers.addAll(java.util.Arrays.asList(nodes[i].getNodes(odc.server)));
		}
		return servers;
	}

	/** The proxy containers of the cell's routers. */
	private static List<ODCNode> routers() throws ODCException {
		List<ODCNode> routers = new ArrayList<ODCNode>();
		for (ODCNode server : servers()) {
			ODCNode router = server.getNode(XDODCHelper.getXdInstance().proxyContainer);
			if (router != null) {
				routers.add(router);
			}
		}
		return routers;
	}

	private static List<ODCNode> routedServerApps(String appName) throws ODCException {
		XDODCHelper odc = XDODCHelper.getXdInstance();
		List<ODCNode> routed = new ArrayList<ODCNode>();
		for (ODCNode server : servers()) {
			ODCNode serverApp = server.getNode(odc.serverApplication, appName);
			// A null mode or "false" counts as not in maintenance. Any other value means the
			// server takes no requests.
			String mode = (String) server.getProperty(odc.serverMaintenanceMode);
			if (serverApp != null && serverApp.getNodes(odc.proxyContainer).length > 0
					&& "STARTED".equals(serverApp.getProperty(odc.serverApplicationState)) && (mode == null || mode.equals("false"))) {
				routed.add(serverApp);
			}
		}
		return routed;
	}
}
