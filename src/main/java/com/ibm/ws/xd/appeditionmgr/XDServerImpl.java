package com.ibm.ws.xd.appeditionmgr;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.application.EditionHelper;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.xd.appeditionmgr.helpers.WSAppHelper;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.xd.XDODCHelper;

import java.util.Arrays;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.management.ObjectName;

/**
 * The rollout actions on one server. Traffic is stopped where the routers see the server, in the ODC target tree:
 * its maintenance mode ("affinity": only requests of existing sessions, "true": none, "false": all) or the state of
 * one application on it (QUIESCING: only requests of existing sessions, QUIESCED: none). A server or application
 * the tree does not know gets no requests, so stopping its traffic succeeds. Servers start and stop through their
 * node agent's MBean, applications through the server's ApplicationManager MBean; middleware servers are driven the
 * same way.
 */
public class XDServerImpl implements ServerSmartInterface {

	private static final TraceComponent tc = Tr.register(XDServerImpl.class.getName(), "AppEditionManager",
			"com.ibm.ws.xd.appeditionmgr.resources.AppEditionMessages");

	/** How long a started server or application is waited for, in seconds. */
	private static final int START_WAIT_SECONDS = 60;

	/**
	 * These fields only label trace and warning messages through toString.
	 */
	private String nodeName_;
	private String serverName_;
	private String theApp_;

	public XDServerImpl() {
	}

	/** The server of a rollout and the application (application-edition name) rolled out to it. */
	public XDServerImpl(String nodeName, String serverName, String compositeApp) {
		nodeName_ = nodeName;
		serverName_ = serverName;
		theApp_ = compositeApp;
	}

	public void setTheApp(String compositeApp) {
		theApp_ = compositeApp;
	}

	/** Whether the dynamic cluster of that name is one of application servers. */
	public boolean isDynamicCluster(String dcName) {
		// isWASDynamicCluster is asked only about names that exist as dynamic clusters.
		return Arrays.asList(DynamicClusterConfigUtil.getDynamicClusterNames()).contains(dcName)
				&& DynamicClusterConfigUtil.isWASDynamicCluster(dcName);
	}

	public boolean stopTrafficToServer(String clusterName, String nodeName, String serverName, int drainSeconds) {
		// Set before the drain, so only existing sessions' requests arrive here while it runs.
		boolean stopped = setServerMode(nodeName, serverName, "affinity");
		// The condition never holds, so this always sleeps the full drainSeconds, or not at all
		// for zero or less, and ends early only on interrupt; its false result is ignored.
		waitFor(() -> false, drainSeconds); // the drain: the existing sessions' requests are served meanwhile
		return stopped;
	}

	public boolean stopTrafficToMiddlewareServer(String clusterName, String nodeName, String serverName) {
		return setServerMode(nodeName, serverName, "affinity");
	}

	public boolean quiesceInFlightRequests(String clusterName, String nodeName, String serverName) {
		return setServerMode(nodeName, serverName, "true");
	}

	public boolean quiesceMiddlewareServer(String nodeName, String serverName) {
		return setServerMode(nodeName, serverName, "true");
	}

	public boolean setAffinityOnlyMode(String nodeName, String serverName, String appName) {
		return setServerAppState(nodeName, serverName, appName, "QUIESCING");
	}

	public boolean setAffinityOnlyModeForMiddlewareApp(String nodeName, String serverName, String appName) {
		return setServerAppState(nodeName, serverName, appName, "QUIESCING");
	}

	public boolean stopTrafficToApplication(String clusterName, String nodeName, String serverName, String appName) {
		return setServerAppState(nodeName, serverName, appName, "QUIESCED");
	}

	public boolean quiesceMiddlewareServerApplication(String nodeName, String serverName, String appName) {
		return setServerAppState(nodeName, serverName, appName, "QUIESCED");
	}

	public boolean stopServer(String clusterName, String nodeName, String serverName) {
		// && skips the wait when there is no node agent or the stop fails; the server counts as
		// stopped once its MBean is gone.
		return invoke(nodeAgent(nodeName), "stopProcess", serverName)
				&& waitFor(() -> AppEditionHelper.getServerObjectName(nodeName, serverName) == null, START_WAIT_SECONDS);
	}

	public boolean stopMiddlewareServer(String nodeName, String serverName, String appName) {
		return stopServer(null, nodeName, serverName);
	}

	public boolean startServer(String clusterName, String nodeName, String serverName, String appName) {
		// The mode goes back to "false" only after the application is up, so routers send nothing
		// to a server still starting; on failure the mode is left as it was.
		boolean started = invoke(nodeAgent(nodeName), "launchProcess", serverName)
				&& waitFor(() -> WSAppHelper.getInstance().appStarted(nodeName, serverName, appName) > 0, START_WAIT_SECONDS);
		return started && setServerMode(nodeName, serverName, "false");
	}

	public boolean startMiddlewareServer(String nodeName, String serverName, String appName) {
		return startServer(null, nodeName, serverName, appName);
	}

	public boolean stopApplication(String clusterName, String nodeName, String serverName, String appName) {
		return invoke(applicationManager(nodeName, serverName), "stopApplication", appName);
	}

	public boolean startApplication(String clusterName, String nodeName, String serverName, String appName) {
		return invoke(applicationManager(nodeName, serverName), "startApplication", appName);
	}

	/** Whether the server runs, waiting for it up to that many seconds. */
	public boolean isServerStarted(String nodeName, String serverName, int waitSeconds) {
		return waitFor(() -> AppEditionHelper.getServerObjectName(nodeName, serverName) != null, waitSeconds);
	}

	/** Whether the application runs on the server, waiting up to that many seconds while that cannot be told. */
	public boolean appStarted(String nodeName, String serverName, String appName, int waitSeconds) {
		int[] started = new int[1];
		// The one-element array lets the lambda keep the last answer. Zero means it cannot be told
		// yet and keeps waiting; any other value ends the wait, and only a positive one counts as
		// started.
		waitFor(() -> (started[0] = WSAppHelper.getInstance().appStarted(nodeName, serverName, appName)) != 0, waitSeconds);
		return started[0] > 0;
	}

	/** Waits until that edition of the application runs on the server. */
	public boolean waitForApplicationStarted(String nodeName, String serverName, String appName, String edition) {
		String compositeName = EditionHelper.getCompositeName(appName, edition);
		return waitFor(() -> WSAppHelper.getInstance().appStarted(nodeName, serverName, compositeName) > 0, START_WAIT_SECONDS);
	}

	private static boolean waitFor(BooleanSupplier condition, int seconds) {
		// Long arithmetic: seconds * 1000 as an int overflows past about 2,147,483 seconds. With
		// 60, the deadline is 60,000 ms away. The condition is tested before the deadline, so a
		// condition that already holds wins even with zero seconds.
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() >= end) {
				return false;
			}
			try {
				// Polls ten times a second; 60 seconds allows about 600 checks.
				Thread.sleep(100);
			} catch (InterruptedException e) {
				// Restores the interrupt flag for the caller and gives up as on a timeout.
				Thread.currentThread().interrupt();
				return false;
			}
		}
		return true;
	}

	private static ObjectName nodeAgent(String nodeName) {
		return find("WebSphere:type=NodeAgent,node=" + nodeName + ",*");
	}

	private static ObjectName applicationManager(String nodeName, String serverName) {
		return find("WebSphere:type=ApplicationManager,node=" + nodeName + ",process=" + serverName + ",*");
	}

	private static ObjectName find(String query) {
		try {
			Set names = AdminServiceFactory.getAdminService().queryNames(new ObjectName(query), null);
			// Only one match is used; when several MBeans match, which one depends on the set's
			// order. Any exception yields null.
			return names.isEmpty() ? null : (ObjectName) names.iterator().next();
		} catch (Exception e) {
			FFDCFilter.processException(e, "com.ibm.ws.xd.appeditionmgr.XDServerImpl.find", "170");
			return null;
		}
	}

	/** Runs the MBean's operation on a server or application name: false when there is no MBean, it fails or says false. */
	private boolean invoke(ObjectName mbean, String operation, String name) {
		if (tc.isDebugEnabled())
			Tr.debug(tc, operation + " " + name + " through " + mbean + " for " + this);
		if (mbean == null) {
			Tr.warning(tc, "No MBean to " + operation + " " + name + " for " + this);
			return false;
		}
		try {
			AdminService admin = AdminServiceFactory.getAdminService();
			// Only an explicit Boolean.FALSE is a failure; a null or non-Boolean result counts as
			// success.
			return !Boolean.FALSE.equals(admin.invoke(mbean, operation, new Object[] { name }, new String[] { String.class.getName() }));
		} catch (Exception e) {
			Tr.warning(tc, operation + " " + name + " failed: " + e);
			return false;
		}
	}

	private static boolean setServerMode(String nodeName, String serverName, String mode) {
		try {
			ODCNode server = OdcUtil.server(nodeName, serverName);
			if (server != null) {
				OdcUtil.set(server, XDODCHelper.getXdInstance().serverMaintenanceMode, mode);
			}
			return true;
		} catch (ODCException e) {
			FFDCFilter.processException(e, "com.ibm.ws.xd.appeditionmgr.XDServerImpl.setServerMode", "205");
			return false;
		}
	}

	private static boolean setServerAppState(String nodeName, String serverName, String appName, String state) {
		try {
			ODCNode server = OdcUtil.server(nodeName, serverName);
			// The null check keeps getNode from running when the tree lacks the server.
			ODCNode serverApp = server == null ? null : server.getNode(XDODCHelper.getXdInstance().serverApplication, appName);
			if (serverApp != null) {
				OdcUtil.set(serverApp, XDODCHelper.getXdInstance().serverApplicationState, state);
			}
			return true;
		} catch (ODCException e) {
			FFDCFilter.processException(e, "com.ibm.ws.xd.appeditionmgr.XDServerImpl.setServerAppState", "219");
			return false;
		}
	}

	public String toString() {
		return "XDServerImpl[" + nodeName_ + "/" + serverName_ + " " + theApp_ + "]";
	}
}
