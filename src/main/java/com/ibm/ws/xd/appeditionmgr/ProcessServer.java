/*
 * Runs the per-server steps of an application edition rollout on its own thread: drain and quiesce
 * traffic, stop the old edition or server, synchronize the node, then start the new edition or
 * server. The ops_ bit mask chooses which steps run. resetPolicy_ ("hard" or "soft") chooses
 * between server-wide and single-edition actions, and middleware apps take separate branches keyed
 * by app type. Each step reports progress through the edition manager's JMX notifications and
 * records failures or exceptions on the shared WaitForBatchCompletion, which run marks complete at
 * its end. Edition object names and display names are cached in static fields shared by every
 * instance, and the static reset methods clear those caches.
 */
package com.ibm.ws.xd.appeditionmgr;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.application.EditionHelper;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.management.metadata.ManagedObjectMetadataAccessorFactory;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.xd.appeditionmgr.factory.AppHelperFactory;
import com.ibm.ws.xd.appeditionmgr.mbean.ApplicationEditionManager;
import com.ibm.ws.xd.middlewareapp.core.MiddlewareAppHelper;
import com.ibm.ws.xd.middlewareapp.status.ServerAppStatus;
import com.ibm.ws.xd.util.SecurityHelper;

import java.util.Iterator;
import java.util.Set;

import javax.management.ObjectName;

/**
 * Instances are configured through the constructor and setters and then started as a thread. run
 * reads resetPolicy_, ops_, drainInterval_, appEditionManager_ and the standalone and atomic
 * flags, so the matching setters must be called before start().
 */
public class ProcessServer extends Thread {

	private String targetCluster_;
	private String nodeName_;
	private String serverName_;
	/**
	 * Server object name attached to notifications. For non-middleware apps run replaces it with a
	 * fresh lookup, which is null when the server is not found.
	 */
	private ObjectName serverNameON_;
	private String appName_;
	private String oldEdition_;
	private String newEdition_;
	private String resetPolicy_;
	/**
	 * Bit mask of rollout steps, as the comments in run name them: 0x01 stop new non-session
	 * requests, 0x20 quiesce in-flight requests, 0x02 stop the old edition, 0x04 node sync, 0x08
	 * start the application. run may clear 0x01 and 0x20.
	 */
	private int ops_;
	/**
	 * Drain wait in seconds. Each drain sleep multiplies it by 1000, so the default 30 sleeps
	 * 30000 ms.
	 */
	private int drainInterval_ = 30;
	/**
	 * Shared with the other workers of the same batch. run sets its failure and exception flags
	 * and marks this worker complete.
	 */
	private WaitForBatchCompletion waitForCompletion_;
	/**
	 * Several calls in run cast this to XDServerImpl, so it must keep that concrete type.
	 */
	private ServerSmartInterface smartServerImpl_ = null;
	private AdminService adminClient_ = null;
	private ApplicationEditionManager appEditionManager_;
	/**
	 * When true, the quiesce step first waits until the old edition has no routers left.
	 */
	private boolean isLastServer_ = false;
	/**
	 * Lets the start step run even when the server was not running at the beginning of run.
	 */
	private boolean isAtomicRollout = false;
	/**
	 * Standalone operations skip the edition name lookups, the server-not-running warning and the
	 * WASCE undeploy and deploy.
	 */
	private boolean isStandaloneOp = false;

	private static final TraceComponent tc = Tr.register(ProcessServer.class.getName(), "AppEditionManager",
			"com.ibm.ws.xd.appeditionmgr.resources.AppEditionMessages");

	/**
	 * Allocate a new ProcessServer.
	 */
	public ProcessServer(String targetCluster, String nodeName, String serverName,
			ObjectName server, String appName, String oldeditionName, String neweditionName,
			WaitForBatchCompletion wait, boolean lastServer) {

		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "Constructor", new Object[] {
					targetCluster, nodeName, server, appName, oldeditionName, neweditionName, lastServer
			});
		}

		targetCluster_ = targetCluster;
		nodeName_ = nodeName;
		serverName_ = serverName;
		serverNameON_ = server;
		appName_ = appName;
		oldEdition_ = oldeditionName;
		newEdition_ = neweditionName;
		// The server helper first targets the composite name of app and new edition. For
		// middleware apps run later retargets it using the new edition's display name.
		smartServerImpl_ = new XDServerImpl(nodeName_, serverName_, EditionHelper.getCompositeName(appName_, newEdition_));
		waitForCompletion_ = wait;
		// Admin service used by getMbeanObject and invokeOperation for MBean queries and
		// invocations.
		adminClient_ = AdminServiceFactory.getAdminService();
		isLastServer_ = lastServer;
	} // -Constructor

	/**
	 * When true, the debug helpers also print to standard output. Trace output depends only on the
	 * trace component's settings.
	 */
	private static boolean debugFlag = false;

	/**
	 * Sends messages to debug trace and, when debugFlag is set, to standard output. debug_entry
	 * and debug_exit do the same with entry and exit trace, adding a "*>" or "*<" prefix on the
	 * console.
	 */
	public static void debug(String eString) {
		if (debugFlag) {
			System.out.println(eString);
		}
		if (tc.isDebugEnabled()) {
			Tr.debug(tc, eString);
		}
	}

	public static void debug_entry(String eString) {
		if (debugFlag) {
			System.out.println("*> " + eString);
		}
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, eString);
		}
	}

	public static void debug_exit(String eString) {
		if (debugFlag) {
			System.out.println("*< " + eString);
		}
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, eString);
		}
	}

	/* Edition names shared by all instances, each guarded by its own lock. */
	private static String newEdition_rolloutDisplayName = null;
	private static String oldEdition_rolloutDisplayName = null;

	private static ObjectName newEdition_rolloutName = null;
	private static ObjectName oldEdition_rolloutName = null;

	/**
	 * Each cache has its own lock object, so lookups of new and old names never block each other.
	 */
	private static Object newEdition_rolloutName_synchObj = new Object();
	private static Object oldEdition_rolloutName_synchObj = new Object();

	private static Object newEdition_rolloutDisplayName_synchObj = new Object();
	private static Object oldEdition_rolloutDisplayName_synchObj = new Object();

	/**
	 * Clears both cached display names, each under its own lock, so the next lookups fetch again
	 * from the config service.
	 */
	public static void resetEditionDisplayNames() {
		synchronized (newEdition_rolloutDisplayName_synchObj) {
			if (tc.isDebugEnabled())
				Tr.debug(tc, "ProcessServer.java\tResetting New Edition Display Name in local cache.");
			newEdition_rolloutDisplayName = null;
		}
		synchronized (oldEdition_rolloutDisplayName_synchObj) {
			if (tc.isDebugEnabled())
				Tr.debug(tc, "ProcessServer.java\tResetting Old Edition Display Name in local cache.");
			oldEdition_rolloutDisplayName = null;
		}
	}

	/**
	 * Clears both cached edition object names, so the next lookups query the middleware app helper
	 * again.
	 */
	public static void resetEditionObjectNames() {
		synchronized (newEdition_rolloutName_synchObj) {
			if (tc.isDebugEnabled())
				Tr.debug(tc, "ProcessServer.java\tResetting New Edition Name in local cache.");
			newEdition_rolloutName = null;
		}
		synchronized (oldEdition_rolloutName_synchObj) {
			if (tc.isDebugEnabled())
				Tr.debug(tc, "ProcessServer.java\tResetting Old Edition Name in local cache.");
			oldEdition_rolloutName = null;
		}
	}

	/**
	 * Returns the new edition's display name, fetching it once and caching it in a static field
	 * for all instances. Only a non-null result is cached, so a null lookup is retried on the next
	 * call. Once cached, the argument is ignored: a call with another edition's name still gets
	 * the cached value until resetEditionDisplayNames runs.
	 */
	private String getNewEditionDisplayName(ObjectName newEditionName)
	throws ConfigServiceException, ConnectorException {

		if (tc.isEntryEnabled())
			Tr.entry(tc, "getNewEditionDisplayName", newEditionName);

		String result = null;

		// Holding the lock across the fetch makes concurrent workers wait and then reuse one
		// fetched value instead of each querying.
		synchronized (newEdition_rolloutDisplayName_synchObj) {
			if (newEdition_rolloutDisplayName == null) {
				if (tc.isDebugEnabled())
					Tr.debug(tc, "ProcessServer.java\tFetching New Edition Display Name from ConfigServer.");
				result = ConfigServiceHelper.getDisplayName(newEditionName);
				if (result != null) {
					if (tc.isDebugEnabled())
						Tr.debug(tc,
								"ProcessServer.java\tNew Edition Display Name from ConfigServer is "
								+ result + ".");
					newEdition_rolloutDisplayName = result;
				}
			} else {
				if (tc.isDebugEnabled())
					Tr.debug(tc, "ProcessServer.java\tNew Edition Display Name from local cache is "
							+ newEdition_rolloutDisplayName + ".");
				result = newEdition_rolloutDisplayName;
			}
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getNewEditionDisplayName", result);
		return result;
	} // -getNewEditionDisplayName

	/**
	 * Same caching as getNewEditionDisplayName, but for the old edition, under its own lock, and
	 * cleared by resetEditionDisplayNames.
	 */
	private String getOldEditionDisplayName(ObjectName oldEditionName)
	throws ConfigServiceException, ConnectorException {

		if (tc.isEntryEnabled())
			Tr.entry(tc, "getOldEditionDisplayName", oldEditionName);

		String result = null;

		synchronized (oldEdition_rolloutDisplayName_synchObj) {
			if (oldEdition_rolloutDisplayName == null) {
				if (tc.isDebugEnabled())
					Tr.debug(tc, "ProcessServer.java\tFetching Old Edition Display Name from ConfigServer.");
				result = ConfigServiceHelper.getDisplayName(oldEditionName);
				if (result != null) {
					if (tc.isDebugEnabled())
						Tr.debug(tc,
								"ProcessServer.java\tOld Edition Display Name from ConfigServer is "
								+ result + ".");
					oldEdition_rolloutDisplayName = result;
				}
			} else {
				if (tc.isDebugEnabled())
					Tr.debug(tc, "ProcessServer.java\tOld Edition Display Name from local cache is "
							+ oldEdition_rolloutDisplayName + ".");
				result = oldEdition_rolloutDisplayName;
			}
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getOldEditionDisplayName", result);
		return result;
	}

	/**
	 * Resolves the new edition's config object name through the middleware app found for appName,
	 * using this instance's newEdition_ rather than a parameter. The first non-null result is
	 * cached statically and returned to every later caller, whatever appName it passes, until
	 * resetEditionObjectNames runs.
	 */
	private ObjectName getNewEditionName(Session session, String appName)
	throws ConfigServiceException, ConnectorException {

		if (tc.isEntryEnabled())
			Tr.entry(tc, "getNewEditionName", appName);

		ObjectName result = null;

		synchronized (newEdition_rolloutName_synchObj) {
			if (newEdition_rolloutName == null) {
				if (tc.isDebugEnabled())
					Tr.debug(tc, "ProcessServer.java\tFetching New Edition Name from MiddlewareAppHelper.");
				result = com.ibm.ws.xd.middlewareapp.core.MiddlewareAppHelper.getMiddlewareAppEdition(session,
						com.ibm.ws.xd.middlewareapp.core.MiddlewareAppHelper.getMiddlewareApp(session, appName), newEdition_);
				if (result != null) {
					if (tc.isDebugEnabled())
						Tr.debug(tc,
								"ProcessServer.java\tNew Edition Name from MiddlewareAppHelper is "
								+ result + ".");
					newEdition_rolloutName = result;
				}
			} else {
				if (tc.isDebugEnabled())
					Tr.debug(tc, "ProcessServer.java\tNew Edition Name from local cache is " + newEdition_rolloutName + ".");
				result = newEdition_rolloutName;
			}
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getNewEditionName", result);
		return result;
	} // -getNewEditionName

	/**
	 * Mirror of getNewEditionName for oldEdition_, with its own lock and static cache.
	 */
	private ObjectName getOldEditionName(Session session, String appName)
	throws ConfigServiceException, ConnectorException {

		if (tc.isEntryEnabled())
			Tr.entry(tc, "getOldEditionName", appName);

		ObjectName result = null;

		synchronized (oldEdition_rolloutName_synchObj) {
			if (oldEdition_rolloutName == null) {
				if (tc.isDebugEnabled())
					Tr.debug(tc, "ProcessServer.java\tFetching Old Edition Name from MiddlewareAppHelper.");
				result = com.ibm.ws.xd.middlewareapp.core.MiddlewareAppHelper.getMiddlewareAppEdition(session,
						com.ibm.ws.xd.middlewareapp.core.MiddlewareAppHelper.getMiddlewareApp(session, appName), oldEdition_);
				if (result != null) {
					if (tc.isDebugEnabled())
						Tr.debug(tc,
								"ProcessServer.java\tOld Edition Name from MiddlewareAppHelper is "
								+ result + ".");
					oldEdition_rolloutName = result;
				}
			} else {
				if (tc.isDebugEnabled())
					Tr.debug(tc, "ProcessServer.java\tOld Edition Name from local cache is " + oldEdition_rolloutName + ".");
				result = oldEdition_rolloutName;
			}
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getOldEditionName", result);
		return result;
	} // -getOldEditionName

	/**
	 * Runs each enabled step for this server in order: drain, quiesce, stop, node sync, start. A
	 * failed step sets the batch failure flag, and result is reset to true before the next step,
	 * so one failure does not suppress later steps. An exception skips the remaining steps and
	 * sets the exception flag. The session is then discarded, the credentials popped and the
	 * worker marked complete, in that order.
	 */
	public void run() {

		if (tc.isEntryEnabled())
			Tr.entry(tc, "run", this);

		// One notification object carries the app and new edition for every event. setServerName
		// is called on it before most notifications.
		AppEditionManagerNotificationObject userdata = new AppEditionManagerNotificationObject(appName_, newEdition_);

		String oldEditionName = EditionHelper.getCompositeName(appName_, oldEdition_);
		String newEditionName = EditionHelper.getCompositeName(appName_, newEdition_);

		boolean result = true;

		// For these apps batch jobs are cancelled during a hard drain and before a soft stop of
		// the old edition.
		boolean isBatchApp = OdcUtil.isComputeGridApplication(appName_);

		SecurityHelper.Subject subject = null;
		try {// finally to ensure that the server security credentials are popped.

			// Server credentials are pushed before any admin work and popped in the outer finally,
			// even when the session block fails.
			subject = SecurityHelper.pushServerCredentials();
			debug("Subject is " + subject);

			Session session = null;
			try {// finally to discard the config session.

				// A new config session with a time-based id. The middleware helpers receive its
				// string form, and the inner finally discards it.
				session = new Session("ProcessServer_" + System.currentTimeMillis(), false);
				boolean isMiddlewareApp = com.ibm.ws.xd.appeditionmgr.helpers.MiddlewareAppHelper.isMiddlewareApp(appName_,
						session.toString());
				debug("isMiddlewareApp = " + isMiddlewareApp);
				com.ibm.ws.xd.appeditionmgr.helpers.MiddlewareAppHelper appHelper = null;

				String oldEditionDisplayName = null;
				String newEditionDisplayName = null;

				boolean isServerRunning = false;
				boolean isOldeditionRunning = false;

				if (isMiddlewareApp) {

					// For middleware apps the running check asks the server helper directly,
					// passing 10 as given. serverNameON_ is not refreshed on this path.
					isServerRunning = ((XDServerImpl) smartServerImpl_).isServerStarted(nodeName_, serverName_, 10);
					appHelper = (com.ibm.ws.xd.appeditionmgr.helpers.MiddlewareAppHelper) AppHelperFactory.getAppHelper(
							appName_, session.toString());

					if (!isStandaloneOp) {
						/* Resolve the display names of the new and old editions */
						newEditionDisplayName = getNewEditionDisplayName(getNewEditionName(session, appName_));
						// Both names come through the static caches. The new edition's display
						// name then retargets the server helper, so the later waits and starts
						// address that edition.
						oldEditionDisplayName = getOldEditionDisplayName(getOldEditionName(session, appName_));

						debug("New Edition-Name = " + newEditionDisplayName + " Old Edition-Name = " + oldEditionDisplayName);
						((XDServerImpl) smartServerImpl_).setTheApp(EditionHelper.getCompositeName(appName_,
								newEditionDisplayName));

						/* Is Old edition running on the servers ? */
						if (!isServerRunning) {
							isOldeditionRunning = false;
						} else {
							String appType = com.ibm.ws.xd.appeditionmgr.helpers.MiddlewareAppHelper.getAppType(appName_,
									session.toString());
							// For WASCE apps the old edition counts as running only when the
							// runtime status string is "5" or "6", case ignored. On a running
							// server, any other app type is assumed to run it.
							if (appType.equals("WASCE")) {
								String appState = new com.ibm.ws.xd.middlewareapp.status.ServerAppStatus()
								.getServerAppRuntimeStatus(new Object[] {
										nodeName_, serverName_, appName_, oldEditionDisplayName
								});
								debug("App " + appName_ + "-edition" + oldEditionDisplayName + " on node/server" + nodeName_
										+ "/" + serverName_ + ", status = " + appState);
								isOldeditionRunning = ("5".equalsIgnoreCase(appState) || "6".equalsIgnoreCase(appState));
							} // -if
							else {
								isOldeditionRunning = true;
							}
						} // -else
					} // -if
					else {
						// With a standalone op both display names stay null. The later
						// waitForNoRouters call then falls back to the raw old edition name.
						debug("Standalone Op; Skipped retrieval of editionNames.");
					} // -else

				} // -if
				else {

					// Non-middleware apps treat a found server object name as proof that the
					// server runs. Only then do they ask whether the old edition's composite name
					// is started.
					ObjectName server = AppEditionHelper.getServerObjectName(nodeName_, serverName_);
					serverNameON_ = server;
					if (serverNameON_ != null) {
						isServerRunning = true;
						isOldeditionRunning = ((XDServerImpl) smartServerImpl_).appStarted(nodeName_, serverName_,
								oldEditionName, 10);
					}

				} // -else

				debug("isServerRunning = " + isServerRunning);

				// This is only a warning and a progress event. Later steps still run, and the
				// stop, sync and start steps each decide whether the server must be up.
				if (!isServerRunning && !isStandaloneOp) {
					Tr.warning(
							tc,
							"Node/server " + nodeName_ + "/" + serverName_
							+ " is not running, skipping drain and quiesce");
					String eventMsg = appEditionManager_.getFormattedMessage("WPVR0037I", new Object[] { "Node/server "
							+ nodeName_ + "/" + serverName_ + " is not running, skipping drain and quiesce" }, null);
					userdata.setServerName(serverNameON_);
					appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg, userdata);
				}

				// A soft reset on a server where the old edition is not running has nothing to
				// drain. Example: ops_ 0x2F (101111) becomes 0x2E after clearing 0x01 and 0x0E
				// (001110) after clearing 0x20. Stop, sync and start stay enabled.
				if (isServerRunning && resetPolicy_.equalsIgnoreCase("soft") && (!isOldeditionRunning)) {
					ops_ = ops_ & (~0x01); // don't stop new non-session requests
					ops_ = ops_ & (~0x20); // don't quiesce in-flight requests

					Tr.warning(tc,
							"App " + oldEditionName + " is not running on node/server " + nodeName_ + "/"
							+ serverName_ + ", skipping drain and quiesce for soft reset");
					String eventMsg = appEditionManager_.getFormattedMessage("WPVR0037I",
							new Object[] { "Application " + oldEditionName + " is not running on node/server "
							+ nodeName_ + "/" + serverName_ + ", skipping drain and quiesce" }, null);
					userdata.setServerName(serverNameON_);
					appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg, userdata);
					debug("Rollout ops_ = " + Integer.toBinaryString(ops_));
				}

				/* If server is up, quiesce it first */
				if (isServerRunning) {
					/************************************************************/
					/* Do Quiesce only if server was up */
					/************************************************************/

					if ((ops_ & 0x01) != 0) {
						if (!isMiddlewareApp) { // Original code
							debug("Run:: Stopping new requests w.o sessions to =" + serverName_ + "@" + nodeName_);

							// A hard reset drains the whole server, and stopTrafficToServer
							// receives the drain interval itself. Batch apps then sleep and cancel
							// jobs inside cancelBatchJobs. Other apps report drain completion
							// right away.
							if (resetPolicy_.equalsIgnoreCase("hard")) {
								String eventMsg = appEditionManager_.getFormattedMessage("WPVR0515I",
										new Object[] { nodeName_ + "/" + serverName_ }, null);
								userdata.setServerName(serverNameON_);
								appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg,
										userdata);
								eventMsg = appEditionManager_.getFormattedMessage("WPVR0025I",
										new Object[] { nodeName_ + "/" + serverName_ }, null);
								userdata.setServerName(serverNameON_);
								appEditionManager_.sendJMXNotification("websphere.appedition.drain.initiated", eventMsg,
										userdata);

								smartServerImpl_.stopTrafficToServer(targetCluster_, nodeName_, serverName_, drainInterval_);

								if (isBatchApp) {
									cancelBatchJobs(userdata, true);
								} else {
									eventMsg = appEditionManager_.getFormattedMessage("WPVR0053I", new Object[] { nodeName_
											+ "/" + serverName_ }, null);
									appEditionManager_.sendJMXNotification("websphere.appedition.drain.completed", eventMsg,
											userdata);
								}
							} else { // soft reset
								// A soft reset puts only the old edition into affinity-only mode,
								// then sleeps the drain interval (30 s by default) before
								// reporting completion. An exception from setAffinityOnlyMode is
								// logged, and result keeps its previous value.
								String eventMsg = appEditionManager_.getFormattedMessage("WPVR0515I", new Object[] {
										nodeName_ + "/" + serverName_ + "/" + oldEditionName
								}, null);
								userdata.setServerName(serverNameON_);
								appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg,
										userdata);
								try {
									result = smartServerImpl_.setAffinityOnlyMode(nodeName_, serverName_, oldEditionName);
								} catch (Exception ex) {
									Tr.error(tc, "Exception thrown by setAffinityOnlyMode = " + ex);
								}

								userdata.setServerName(serverNameON_);
								eventMsg = appEditionManager_.getFormattedMessage("WPVR0054I", new Object[] {
										nodeName_ + "/" + serverName_ + "/" + oldEditionName,
										Integer.toString(drainInterval_)
								}, null);
								appEditionManager_.sendJMXNotification("websphere.appedition.drain.initiated", eventMsg,
										userdata);

								try {
									Thread.sleep(drainInterval_ * 1000);
								} catch (Exception e) {
									Tr.error(tc, e.getMessage());
								}

								eventMsg = appEditionManager_.getFormattedMessage("WPVR0053I", new Object[] { nodeName_
										+ "/" + serverName_ + "/" + oldEditionName }, null);
								appEditionManager_.sendJMXNotification("websphere.appedition.drain.completed", eventMsg,
										userdata);
							}
						} // -if
						else { // IS_MIDDLEWARE_APP specific code
							debug("Stopping new requests w.o sessions @ isMiddlewareApp ..");

							String appType = com.ibm.ws.xd.appeditionmgr.helpers.MiddlewareAppHelper.getAppType(appName_,
									session.toString());
							if (appType.equals("WASCE") && resetPolicy_.equalsIgnoreCase("soft")) {
								// The WASCE app scope name is the app name, "-edition" and the
								// display name. For example, app "shop" with display name "2"
								// gives "shop-edition2".
								String appScopeName = appName_ + "-edition" + oldEditionDisplayName;
								String eventMsg = appEditionManager_.getFormattedMessage("WPVR0515I", new Object[] {
										nodeName_ + "/" + serverName_ + "/" + oldEditionName
								}, null);
								userdata.setServerName(serverNameON_);
								appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg,
										userdata);
								try {
									result = ((XDServerImpl) smartServerImpl_).setAffinityOnlyModeForMiddlewareApp(nodeName_,
											serverName_, appScopeName);
								} catch (Exception ex) {
									Tr.error(tc, "Exception thrown by setAffinityOnlyModeForMiddlewareApp = " + ex);
								}

								userdata.setServerName(serverNameON_);
								eventMsg = appEditionManager_.getFormattedMessage("WPVR0054I", new Object[] {
										nodeName_ + "/" + serverName_ + "/" + oldEditionName,
										Integer.toString(drainInterval_)
								}, null);
								appEditionManager_.sendJMXNotification("websphere.appedition.drain.initiated", eventMsg,
										userdata);

								try {
									Thread.sleep(drainInterval_ * 1000);
								} catch (Exception e) {
									Tr.error(tc, e.getMessage());
								}

								eventMsg = appEditionManager_.getFormattedMessage("WPVR0053I", new Object[] { nodeName_
										+ "/" + serverName_ + "/" + oldEditionName }, null);
								appEditionManager_.sendJMXNotification("websphere.appedition.drain.completed", eventMsg,
										userdata);

							} else { // hard reset or not WASCE
								// Other middleware cases stop traffic to the whole middleware
								// server and then always sleep the drain interval. result comes
								// from the stop call alone.
								String eventMsg = appEditionManager_.getFormattedMessage("WPVR0515I", new Object[] {
										nodeName_ + "/" + serverName_
								}, null);
								userdata.setServerName(serverNameON_);
								appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg,
										userdata);

								result = ((XDServerImpl) smartServerImpl_).stopTrafficToMiddlewareServer(targetCluster_,
										nodeName_, serverName_);

								eventMsg = appEditionManager_.getFormattedMessage("WPVR0054I", new Object[] {
										nodeName_ + "/" + serverName_, Integer.toString(drainInterval_)
								}, null);
								userdata.setServerName(serverNameON_);
								appEditionManager_.sendJMXNotification("websphere.appedition.drain.initiated", eventMsg,
										userdata);

								// Normal WXD Delay (Drain) Processing
								try {
									Thread.sleep(drainInterval_ * 1000);
								} catch (Exception e) {
									Tr.error(tc, e.getMessage());
								}

								eventMsg = appEditionManager_.getFormattedMessage("WPVR0053I", new Object[] { nodeName_
										+ "/" + serverName_ }, null);
								appEditionManager_.sendJMXNotification("websphere.appedition.drain.completed", eventMsg,
										userdata);
							} // -else
						} // -else
					}

					// A drain failure only warns here. The batch failure flag is set later at the
					// quiesce check, unless a quiesce call has overwritten result. No warning is
					// raised when drainInterval_ is 0.
					if (!result && targetCluster_ != null && drainInterval_ > 0) {
						String eventMsg = appEditionManager_.getFormattedMessage("WPVR0017W", new Object[] { nodeName_
								+ "/" + serverName_ }, null);
						appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg, userdata);
						Tr.warning(tc, eventMsg);
					}

					// Wait for StopTraffic
					if ((ops_ & 0x20) != 0) {
						debug("Quiesce in-flight requests ..");

						if (tc.isDebugEnabled()) {
							Tr.debug(tc, "ProcessServer: Rollout: Quiesce in-flight requests...Begin");
						}

						/* Wait for oldEdition routes to be removed */
						if (isLastServer_) {
							// Only the last server of the batch waits for the old edition's
							// routers to disappear. It uses the display name when one was resolved
							// and the raw edition name otherwise.
							if (oldEditionDisplayName == null) {
								appEditionManager_.waitForNoRouters(appName_, oldEdition_);
							} else {
								appEditionManager_.waitForNoRouters(appName_, oldEditionDisplayName);
							}
						}

						String appName = null;

						if (!isMiddlewareApp) {// Original code
							// A hard reset quiesces all in-flight requests on the server. A soft
							// reset stops traffic only to the old edition's composite name, and an
							// exception there leaves result unchanged.
							if (resetPolicy_.equalsIgnoreCase("hard")) {
								String eventMsg = appEditionManager_.getFormattedMessage("WPVR0016I", new Object[] {
										nodeName_ + "/" + serverName_
								}, null);
								userdata.setServerName(serverNameON_);
								appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg,
										userdata);

								/* Wait for in-flight requests to complete */
								result = smartServerImpl_.quiesceInFlightRequests(targetCluster_, nodeName_, serverName_);
							} else {

								String eventMsg = appEditionManager_.getFormattedMessage("WPVR0016I", new Object[] {
										nodeName_ + "/" + serverName_ + "/" + oldEditionName
								}, null);
								userdata.setServerName(serverNameON_);
								appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg,
										userdata);

								appName = oldEditionName;

								try {
									result = smartServerImpl_.stopTrafficToApplication(targetCluster_, nodeName_, serverName_,
											appName);
								} catch (Exception ex) {
									Tr.error(tc, "Exception thrown by stopTrafficToApplication = " + ex);
								}
							}
						} else {// IS_MIDDLEWARE_APP specific code
							debug("StopInFlightRequests @ isMiddlewareApp ..");

							/* Wait for in-flight requests to complete */
							String eventMsg = appEditionManager_.getFormattedMessage("WPVR0016I", new Object[] { nodeName_
									+ "/" + serverName_ }, null);
							userdata.setServerName(serverNameON_);
							appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg,
									userdata);

							String appType = com.ibm.ws.xd.appeditionmgr.helpers.MiddlewareAppHelper.getAppType(appName_,
									session.toString());
							// A WASCE soft reset quiesces just the old edition's app scope. Every
							// other middleware case quiesces the whole middleware server.
							if (appType.equals("WASCE") && resetPolicy_.equalsIgnoreCase("soft")) {
								String appScopeName = appName_ + "-edition" + oldEditionDisplayName;
								try {
									if (tc.isDebugEnabled()) {
										Tr.debug(tc,
												"ProcessServer: Rollout: WASCE Soft Reset: quiesceMiddlewareServerApplication...Begin: "
												+ appScopeName);
									}
									result = smartServerImpl_.quiesceMiddlewareServerApplication(nodeName_, serverName_,
											appScopeName);
									if (tc.isDebugEnabled()) {
										Tr.debug(tc,
												"ProcessServer: Rollout: WASCE Soft Reset: quiesceMiddlewareServerApplication...Result = "
												+ result);
									}
								} catch (Exception ex) {
									Tr.error(tc, "Exception thrown by quiesceMiddlewareServerApplication = " + ex);
								}
							} else {
								if (tc.isDebugEnabled()) {
									Tr.debug(tc, "ProcessServer: Rollout: WASCE or PHP Hard Reset: quiesceMiddlewareServer...Begin.");
								}
								result = smartServerImpl_.quiesceMiddlewareServer(nodeName_, serverName_);
								if (tc.isDebugEnabled()) {
									Tr.debug(tc, "ProcessServer: Rollout: WASCE or PHP Hard Reset: quiesceMiddlewareServer...Result = " + result);
								}
							}
						} /* -(End Else: IS_MIDDLEWARE_APP specific code) */

						debug("Quiesce of in-flight requests completed.");
						if (tc.isDebugEnabled()) {
							Tr.debug(tc, "ProcessServer: Rollout: Quiesce in-flight requests...Done.");
						}
					} /* -(End if((ops_ & 0x20) != 0)) */

					// Unlike the drain check, this sets the batch failure flag, but only when a
					// target cluster is given. result is then reset so the stop step starts clean.
					if (!result && targetCluster_ != null) {
						String eventMsg = appEditionManager_.getFormattedMessage("WPVR0017W", new Object[] { nodeName_
								+ "/" + serverName_ }, null);
						appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg, userdata);
						Tr.error(tc, eventMsg);

						waitForCompletion_.setFailures(true);
					}
					result = true;
				} /* -(End If: server Running) */

				// Stop the old edition
				if ((ops_ & 0x02) != 0) {

					// Non-middleware stops need a running server. Middleware stops run regardless,
					// so WASCE undeploy and deploy happen even on a stopped server.
					if (!isMiddlewareApp && isServerRunning) { // Original code
						// A hard reset stops the whole server. A soft reset stops only the old
						// edition and is skipped when the old edition was not running.
						if (resetPolicy_.equalsIgnoreCase("hard")) {
							String eventMsg = appEditionManager_.getFormattedMessage("WPVR0018I", new Object[] { nodeName_
									+ "/" + serverName_ }, null);
							userdata.setServerName(serverNameON_);
							appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg,
									userdata);

							debug("Run:: Stopping server =" + serverName_ + "@" + nodeName_);
							result = smartServerImpl_.stopServer(targetCluster_, nodeName_, serverName_);
						} else {
							if ((!isOldeditionRunning)) {
								debug(oldEditionName + " is not running on " + nodeName_ + "/" + serverName_
										+ " skipping stopApplication");
							} else {

								// On z/OS nodes the listeners are paused first. pauseServer's
								// outcome is ignored, so a server that is already stopped does not
								// fail the step.
								if (isZOS(nodeName_)) {
									pauseServer(nodeName_, serverName_); // try to pause, may already be stopped
								}

								if (isBatchApp) {
									cancelBatchJobs(userdata, false);
								}

								String eventMsg = appEditionManager_.getFormattedMessage("WPVR0018I", new Object[] {
										nodeName_ + "/" + serverName_ + "/" + oldEditionName
								}, null);
								userdata.setServerName(serverNameON_);
								appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg,
										userdata);

								result = smartServerImpl_.stopApplication(targetCluster_, nodeName_, serverName_,
										oldEditionName);
							}

						}
					} else if (isMiddlewareApp) { // IS_MIDDLEWARE_APP specific code
						debug("StopServerOp @ isMiddlewareApp ..");

						String eventMsg = appEditionManager_.getFormattedMessage("WPVR0018I", new Object[] { nodeName_
								+ "/" + serverName_ }, null);
						userdata.setServerName(serverNameON_);
						appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg, userdata);

						String appType = com.ibm.ws.xd.appeditionmgr.helpers.MiddlewareAppHelper.getAppType(appName_,
								session.toString());
						// WASCE swaps editions by undeploying the old one and deploying the new
						// one, each skipped for standalone ops. The deploy runs only if the
						// undeploy did not set result to false.
						if (appType.equals("WASCE")) {
							if (!isStandaloneOp) {
								debug("WASCE undeployEdition " + appName_ + "/" + oldEdition_ + "/" + nodeName_ + "/"
										+ serverName_);
								CommandResult cmdResult = appHelper.undeployEdition(appName_, oldEdition_, nodeName_,
										serverName_, session);
								// A command counts as failed when it is not successful or its
								// result equals Integer 0. Either way an error event is sent and
								// result becomes false.
								if (!cmdResult.isSuccessful() || cmdResult.getResult().equals(0)) {
									String edition = oldEdition_;
									eventMsg = appEditionManager_.getFormattedMessage("WPVR0202E", new Object[] {
											edition, appName_, serverName_, nodeName_
									}, null);
									appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg,
											userdata);
									Tr.debug(tc, eventMsg);
									result = false;
								}
							} else {
								debug("StandaloneOp; Skipped undeployEdition().");
							}

							if (result == true) { // If no failures yet, then continue
								if (!isStandaloneOp) {
									debug("WASCE deployEdition " + appName_ + "/" + newEdition_ + "/" + nodeName_ + "/"
											+ serverName_);
									CommandResult cmdResult = appHelper.deployEdition(appName_, newEdition_, nodeName_,
											serverName_, session);
									// Same failure test as the undeploy. A false result skips the
									// waits and the hard-reset stop below.
									if (!cmdResult.isSuccessful() || cmdResult.getResult().equals(0)) {
										String edition = newEdition_;
										eventMsg = appEditionManager_.getFormattedMessage("WPVR0201E", new Object[] {
												appName_, edition, serverName_, nodeName_
										}, null);
										appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg,
												userdata);
										Tr.debug(tc, eventMsg);
										result = false; // make sure we don't start this edition up.
									}
								} else { // standaloneOp
									debug("StandaloneOp; Skipped deployEdition().");
								}

								// If deploy had no failures and the server is running, wait for the new edition
								if (result == true && isServerRunning) {

									// Wait for WASCE app to be installed and "STARTED":
									((XDServerImpl) smartServerImpl_).waitForApplicationStarted(nodeName_, serverName_,
											appName_, newEditionDisplayName);

									// Wait for Proxy links to be established before going on.
									boolean success = OdrLinkUtil.waitForProxyLinksToServerApp(nodeName_, serverName_, appName_
											+ "-edition" + newEditionDisplayName, 60000L, true);
									// The proxy link wait uses a 60000 ms timeout. Its outcome is
									// only logged and does not affect result.
									debug("OdrLinkUtil.waitForProxyLinksToServerApp after deploy of WASCEapp returned: "
											+ success);

									if (resetPolicy_.equalsIgnoreCase("hard")) {
										// Deploy started the server, so re-quiesce it before stopping it
										debug("Re-quiesce middlewareserver due to deploy of the application edition which causes it to start");
										// The quiesce result is only logged. result for the step
										// comes from stopping the server addressed by the new
										// edition's scope name.
										boolean quiesceResult = smartServerImpl_.quiesceMiddlewareServer(nodeName_, serverName_);
										debug("Re-quiesce ...Result = " + quiesceResult);
										// for hard reset, stop the middleware server
										result = smartServerImpl_.stopMiddlewareServer(nodeName_, serverName_, appName_
												+ "-edition" + newEditionDisplayName);
									}
								}
							} // -if
						} else {
							// Not WASCE: stop the server with the old edition if it is running
							if (isServerRunning) {
								// Other middleware types stop the server named by the old
								// edition's scope. A server that was not running is left alone,
								// and result stays as it was.
								result = smartServerImpl_.stopMiddlewareServer(nodeName_, serverName_, appName_ + "-edition"
										+ oldEditionDisplayName);
							}
						} // -else
					}
					/* -End Else: IS_MIDDLEWARE_APP specific code */
				} /* -(End If((ops_ & 0x02) != 0)) */

				// Reports a stop failure and flags the batch. result is then reset so the sync
				// step is judged on its own.
				if (!result) {
					String eventMsg = appEditionManager_.getFormattedMessage("WPVR0019W", new Object[] { nodeName_ + "/"
							+ serverName_ }, null);
					appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg, userdata);
					Tr.error(tc, eventMsg);

					waitForCompletion_.setFailures(true);
				}

				result = true;

				// Node synch
				if ((ops_ & 0x04) != 0) {
					debug("Run:: Syncing node " + nodeName_);
					String eventMsg = appEditionManager_.getFormattedMessage("WPVR0020I", new Object[] { nodeName_ }, null);
					appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg, userdata);
					// doFullNodeSync returns false rather than throwing, so a sync problem only
					// flags failure and the start step still runs.
					result = doFullNodeSync(nodeName_);
				} /* -(End If((ops_ & 0x04) != 0)) */

				if (!result) {
					String eventMsg = appEditionManager_.getFormattedMessage("WPVR0021W", new Object[] { nodeName_ }, null);
					appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg, userdata);
					Tr.error(tc, eventMsg);

					waitForCompletion_.setFailures(true);
				}

				result = true;

				// Start the new edition if the server was running or the rollout is atomic
				if (isServerRunning || isAtomicRollout) {

					// Start the server's application
					if ((ops_ & 0x08) != 0) {
						// A non-middleware soft reset on a running server starts just the new
						// edition's application, resuming z/OS listeners first. Otherwise the
						// server is started with the new edition's name, which covers hard resets
						// and atomic rollouts on stopped servers.
						if (!isMiddlewareApp) { // Original code

							String eventMsg;

							if (resetPolicy_.equalsIgnoreCase("soft") && isServerRunning) {

								if (isZOS(nodeName_)) {
									resumeServer(nodeName_, serverName_); // Try to resume, may already be up
								}

								eventMsg = appEditionManager_.getFormattedMessage("WPVR0022I", new Object[] {
										nodeName_ + "/" + serverName_ + "/" + newEditionName
								}, null);
								appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg,
										userdata);

								result = smartServerImpl_.startApplication(targetCluster_, nodeName_, serverName_,
										newEditionName);
								eventMsg = appEditionManager_.getFormattedMessage("WPVR0061I", new Object[] {
										nodeName_ + "/" + serverName_ + "/" + newEditionName
								}, null);
								appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg,
										userdata);

							} else { // 'hard' or server not up

								eventMsg = appEditionManager_.getFormattedMessage("WPVR0022I", new Object[] { nodeName_
										+ "/" + serverName_ }, null);
								appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg,
										userdata);

								debug("Run:: Starting server = " + serverName_ + "@" + nodeName_);
								result = smartServerImpl_.startServer(targetCluster_, nodeName_, serverName_, newEditionName);
								eventMsg = appEditionManager_.getFormattedMessage("WPVR0061I",
										new Object[] { nodeName_ + "/" + serverName_ }, null);
								appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg,
										userdata);

							}
						} else { // IS_MIDDLEWARE_APP specific code
							debug("StartServerOp @ isMiddlewareApp ..");

							String eventMsg = appEditionManager_.getFormattedMessage("WPVR0022I", new Object[] { nodeName_
									+ "/" + serverName_ }, null);
							appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg,
									userdata);

							String appType = com.ibm.ws.xd.appeditionmgr.helpers.MiddlewareAppHelper.getAppType(appName_,
									session.toString());
							if (appType.equals("WASCE")) {
								// For a WASCE soft reset on a running server no start is issued,
								// and result stays true. The WPVR0061I event below is still sent.
								if (!resetPolicy_.equalsIgnoreCase("soft") || (!isServerRunning)) {
									if (tc.isDebugEnabled()) {
										Tr.debug(tc, "ProcessServer: Rollout: WASCE Hard Reset: startMiddlewareServer...Begin.");
									}
									result = smartServerImpl_.startMiddlewareServer(nodeName_, serverName_,
											EditionHelper.getCompositeName(appName_, newEditionDisplayName));
									if (tc.isDebugEnabled()) {
										Tr.debug(tc, "ProcessServer: Rollout: WASCE Hard Reset: startMiddlewareServer...Done.");
									}
								}
							} else {
								result = smartServerImpl_.startMiddlewareServer(nodeName_, serverName_,
										EditionHelper.getCompositeName(appName_, newEditionDisplayName));
							}

							eventMsg = appEditionManager_.getFormattedMessage("WPVR0061I",
									new Object[] { nodeName_ + "/" + serverName_ }, null);
							appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg,
									userdata);

						}

						// Report a failed start
						if (!result) {
							// Only a start failure produces WPVR0023W. Like the other checks, it
							// sets the batch failure flag.
							String eventMsg = appEditionManager_.getFormattedMessage("WPVR0023W", new Object[] { nodeName_
									+ "/" + serverName_ }, null);
							appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg, userdata);
							Tr.error(tc, eventMsg);

							waitForCompletion_.setFailures(true);
						} // -if

					} /* -(End If((ops_ & 0x08) != 0)) */

				} /* -(IF: was server OR atomic rollout) */

			} /* -try */
			catch (Exception e) {

				// record the exception for the waiting batch
				FFDCFilter.processException(e, "com.ibm.ws.xd.appeditionmgr.ProcessServer.run", "265", this);
				// Any exception from the steps lands here. It records FFDC and flags the batch,
				// and the steps not yet run are skipped.
				Tr.error(tc, "Exception occurred during ProcessServer run = " + e);

				waitForCompletion_.setExceptions(true);
			} /* -catch: any exception */
			finally {
				if (null != session) {
					try {
						// Discard failures are only recorded, so the outer finally still pops the
						// credentials.
						ConfigServiceFactory.getConfigService().discard(session);
					} /* -try: discard the session */
					catch (Exception e) {
						FFDCFilter.processException(e, "com.ibm.ws.xd.appeditionmgr.ProcessServer.run", "331", this);
					}
				}
			} /* -finally: discard the config session */

		} /* -try: push server credentials */
		finally {
			// Pops the subject pushed at the start of run.
			SecurityHelper.popServerCredentials(subject);
		} /* -finally: pop server credentials */

		// all operations done for this server so mark complete
		waitForCompletion_.markComplete();

		// Reached after the credentials are popped and the worker is marked complete, also after
		// an exception caught above.
		if (tc.isEntryEnabled())
			Tr.exit(tc, "run");

	} // -run

	/**
	 * Fully Synchronizes the specified node
	 */
	private boolean doFullNodeSync(String nodeName) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "doFullNodeSync", new Object[] {
					nodeName, this
			});
		// Returns true on success, including after a standalone agent resynchronization. Any
		// exception, a missing NodeSync MBean or a failed sync call returns false.
		boolean result = true;
		try {
			// get whether the node is standalone or not
			boolean isStandalone = AppEditionHelper.isStandaloneAgentNode(nodeName);

			// Standalone agent nodes are resynchronized through the helper instead of through node
			// agent MBeans.
			if (isStandalone) {
				AppEditionHelper.fullResynchronize(nodeName);
			} else {

				// First get the NodeSync mbean
				String query = "WebSphere:*,type=NodeSync,node=" + nodeName;
				// Only the first NodeSync MBean matching the node is used.
				Set mbeans = getMbeanObject(query);

				if (mbeans.isEmpty()) {
					Tr.debug(tc, "NodeAgent is not active on the target node");
					return false;
				}

				ObjectName nodeSync = null;

				String sync = "sync";
				String[] params = null, signature = null;

				nodeSync = (ObjectName) mbeans.iterator().next();
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "Refresh ConfigEpoch " + nodeSync);
				}

				// Refreshing the node agent's repository epoch is best effort. A missing
				// ConfigRepository MBean or a failed refresh is logged, and the sync still runs.
				query = "*:*,type=ConfigRepository,process=nodeagent,node=" + nodeName;
				Set mbeans1 = getMbeanObject(query);

				if (mbeans1.isEmpty()) {
					Tr.debug(tc, "ConfigRepository is empty" + nodeName);
				} else {

					ObjectName configRepository = (ObjectName) mbeans1.iterator().next();
					String refreshEpoch = "refreshRepositoryEpoch";
					InvocationResult res = invokeOperation(configRepository, refreshEpoch, null, null);
					if (!res.getSuccessFlag()) {
						Tr.debug(tc, "refreshRepository failed. Proceeding with sync");
					}
				}

				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "Synchonizing nodes");
				}
				// The sync operation takes no arguments, so params and signature stay null.
				InvocationResult res = invokeOperation(nodeSync, sync, params, signature);

				if (!res.getSuccessFlag()) {
					Tr.debug(tc, "Synchronization failed");
					return false;
				}

				Tr.debug(tc, "Synchronization complete");

			} // -else
		} catch (Exception e) {
			FFDCFilter.processException(e, "com.ibm.ws.xd.appeditionmgr.ProcessServer.doFullNodeSync", "331", this);
			Object[] objArray = new Object[] { nodeName, e };
			Tr.error(tc, "ERROR_FULL_NODE_SYNC", objArray);
			return false;
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "doFullNodeSync", Boolean.valueOf(result));
		return result;
	}

	/**
	 * Wraps both a malformed pattern and any query failure in AdminException, so callers see one
	 * checked type. A pattern that matches nothing gives an empty set.
	 */
	private Set getMbeanObject(String str) throws AdminException {
		ObjectName pattern = null;
		try {
			pattern = new ObjectName(str);
			return adminClient_.queryNames(pattern, null);
		} catch (Exception e) {
			throw new AdminException(e);
		}
	}

	/**
	 * This utility method would be used to invoke the specified operation on the mbean
	 * 
	 */
	private InvocationResult invokeOperation(ObjectName mbean, String operName, Object[] params, String[] signature) {
		// Never throws. On any exception it records FFDC, logs, and returns a null object with the
		// success flag false. Callers check the flag, or the null object, before using the result.
		InvocationResult result = new InvocationResult();
		try {
			Object obj = adminClient_.invoke(mbean, operName, params, signature);
			result.setObject(obj);
			result.setSuccessFlag(true);
		} catch (Exception e) {
			FFDCFilter.processException(e, "com.ibm.ws.xd.appeditionmgr.ProcessServer.invokeOperation", "377", this);
			Object[] objArray = new Object[] { mbean, operName, e };
			Tr.error(tc, "ERROR_INVOKING_OPERATION", objArray);
			result.setObject(null);
			result.setSuccessFlag(false);
		}
		return result;
	}

	/**
	 * run compares this case-insensitively with "hard" and "soft" and dereferences it, so it must
	 * be set before start().
	 */
	public void setResetPolicy(String resetPolicy) {
		resetPolicy_ = resetPolicy;
	}

	/**
	 * Replaces the whole step mask. run may clear bits 0x01 and 0x20 during a soft reset.
	 */
	public void setOps(int ops) {
		ops_ = ops;
	}

	public int getDrainInterval() {
		return drainInterval_;
	}

	/**
	 * Negative intervals fall back to the default 30 seconds. Zero is kept: every drain sleep then
	 * returns at once, and the drain warning in run is suppressed.
	 */
	public void setDrainInterval(int d) {
		if (d >= 0) {
			drainInterval_ = d;
		} else {
			drainInterval_ = 30;
		}

	}

	/**
	 * Message formatting and notifications in run go through this manager, so it must be set
	 * before start().
	 */
	public void setManager(ApplicationEditionManager appEditionManager) {
		appEditionManager_ = appEditionManager;
	}

	public void setAtomicRollout(boolean atomicRollout) {
		isAtomicRollout = atomicRollout;
	}

	/**
	 * True only when the node's metadata reports the operating system "os390", case ignored. An
	 * AdminException is recorded and treated as not z/OS.
	 */
	private boolean isZOS(String nodeName) {
		boolean ok = false;

		try {
			String os = ManagedObjectMetadataAccessorFactory.createAccessor(null).getMetadataProperties(nodeName)
					.getProperty("com.ibm.websphere.nodeOperatingSystem");
			if (os.equalsIgnoreCase("os390")) {
				ok = true;
			}

		} catch (AdminException e) {
			FFDCFilter.processException(e, "com.ibm.ws.xd.appeditionmgr.ProcessServer.isZOS", "442", this);
			ok = false;
		}

		return ok;

	}

	/**
	 * Returns the MVSServices ObjectName (or null) for the specified node
	 */
	private ObjectName getMVSServericesObjectName(String nodeName) {
		ObjectName obj = null;

		try {

			// The trailing wildcard lets other key properties vary. The first match is returned,
			// or null when nothing matches or the query fails.
			String pattern = "WebSphere:type=MVSServices,node=" + nodeName + ",*";
			ObjectName objName = new ObjectName(pattern);
			Set s = AdminServiceFactory.getAdminService().queryNames(objName, null);

			Iterator iter = s.iterator();

			if (!iter.hasNext()) {
				return null;
			}

			obj = (ObjectName) iter.next();

		} // -try
		catch (Exception exc) {
			FFDCFilter.processException(exc, "com.ibm.ws.xd.appeditionmgr.ProcessServer.getMVSServericesObjectName", "468",
					this);
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "Exception getting MVSServices object");
			}
		} // catch

		return obj;
	} // -getMVSServericesObjectName

	/**
	 * Invokes the "MODIFY",RESUMELISTENERS zos command for the specified server
	 */
	private boolean resumeServer(String nodeName, String serverName) {

		boolean worked = false;

		// The MODIFY command text is the single String argument to issueCommand on the node's
		// MVSServices MBean.
		String command = "MODIFY " + serverName + ",RESUMELISTENERS";

		ObjectName obj = getMVSServericesObjectName(nodeName);

		// Without that MBean nothing is sent and false is returned. run ignores the return value
		// either way.
		if (obj != null) {

			try {
				AdminServiceFactory.getAdminService().invoke(obj, "issueCommand", new Object[] {
					command
				},
						new String[] {
							java.lang.String.class.getName()
				});
				worked = true;
				debug("resumeServer() successfull for node:server " + nodeName + ":" + serverName);

			} // -try
			catch (Exception exc) {
				FFDCFilter.processException(exc, "com.ibm.ws.xd.appeditionmgr.ProcessServer.resumeServer", "493", this);
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "resumeServer() Exception invoking MVSServices MBean ");
				}
			} // catch

		} // -if
		else {
			debug("resumeServer() could not find MVSServices MBean ");
		}

		return worked;
	} // -resumeServer

	/**
	 * Invokes the "MODIFY",PAUSELISTENERS zos command for the specified server
	 */
	private boolean pauseServer(String nodeName, String serverName) {

		boolean worked = false;

		// Same mechanism as resumeServer but with PAUSELISTENERS. Failures are recorded and only
		// make the return value false.
		String command = "MODIFY " + serverName + ",PAUSELISTENERS";

		ObjectName obj = getMVSServericesObjectName(nodeName);

		if (obj != null) {
			try {
				AdminServiceFactory.getAdminService().invoke(obj, "issueCommand", new Object[] {
					command
				},
						new String[] {
							java.lang.String.class.getName()
				});
				worked = true;
				debug("pauseServer() successfull for node:server " + nodeName + ":" + serverName);
			} // -try
			catch (Exception exc) {
				FFDCFilter.processException(exc, "com.ibm.ws.xd.appeditionmgr.ProcessServer.pauseServer", "523", this);
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "pauseServer() Exception invoking MVSServices MBean ");
				}
			} // -catch
		} else {
			debug("pauseServer() could not find MVSServices MBean ");
		}
		return worked;
	} // -pauseServer

	/**
	 * Cancels the batch jobs on the specified server
	 * 
	 * @param userdata the notification object for progress events
	 * @param afterDrain whether this follows the drain operation on this server
	 */
	private void cancelBatchJobs(AppEditionManagerNotificationObject userdata, boolean afterDrain) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "cancelBatchJobs - "
					+ (afterDrain ? "drain" : "not drain"));
		}

		// The hard-drain caller passes true and relies on this to sleep the drain interval and
		// send the drain-completed event it skips for batch apps. The soft-stop caller passes
		// false and gets neither.
		if (afterDrain) {
			try {
				Thread.sleep(drainInterval_ * 1000);
			} catch (Exception e) {
				Tr.error(tc, e.getMessage());
			}

			String eventMsg = appEditionManager_.getFormattedMessage("WPVR0053I", new Object[] { nodeName_ + "/"
					+ serverName_ }, null);
			appEditionManager_.sendJMXNotification("websphere.appedition.drain.completed",
					eventMsg, userdata);
		}

		Set mbeans = null;

		try {

			// The query is not scoped to a node, so cancellation is requested on every
			// BatchGridScheduler found, each time with this worker's node, server and app.
			String query = "WebSphere:*,type=BatchGridScheduler";

			mbeans = getMbeanObject(query);
			if (mbeans.isEmpty()) {
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "No BatchGridScheduler is active");
				}
			} else {

				String oper = "cancelBatchJobs";
				String[] signature = new String[] {
						"java.lang.String", "java.lang.String", "java.lang.String"
				};
				Object[] params = new String[] {
						nodeName_, serverName_, appName_
				};
				String[] jobs = null;

				Iterator iter = mbeans.iterator();
				while (iter.hasNext()) {
					ObjectName objName = (ObjectName) iter.next();

					String eventMsg = appEditionManager_.getFormattedMessage("WPVR0065I", new Object[] { nodeName_
							+ "/" + serverName_ }, null);
					userdata.setServerName(serverNameON_);
					appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg, userdata);

					InvocationResult res = invokeOperation(objName, oper, params, signature);
					// A failed invocation yields a null object, which is reported the same way as
					// no cancelled jobs.
					jobs = (String[]) res.getObject();

					if ((jobs == null) || (jobs.length < 1)) {
						eventMsg = appEditionManager_.getFormattedMessage("WPVR0066I", new Object[] { nodeName_
								+ "/" + serverName_ }, null);
					} else {
						// Job ids are joined with a trailing space. For example, {"j1","j2"} gives
						// "j1 j2 ".
						String tmpList = "";
						for (int x = 0; x < jobs.length; x++) {
							tmpList += jobs[x] + " ";
						}
						eventMsg = appEditionManager_.getFormattedMessage("WPVR0067W", new Object[] { tmpList,
								nodeName_ + "/" + serverName_ }, null);
					}
					userdata.setServerName(serverNameON_);
					appEditionManager_.sendJMXNotification("websphere.appedition.rollout.progress", eventMsg, userdata);
				}
			}
		} catch (Exception ex) {
			// no mbean so assume no batch
			if (tc.isDebugEnabled()) {
				// Any failure here, including a query error or an unexpected result type, is
				// traced and treated as no batch scheduler.
				Tr.debug(tc, "Failed to get BatchGridScheduler mbean");
			}
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "cancelBatchJobs");
		}

	} // cancelBatchJobs

	/**
	 * @return the isStandaloneOp
	 */
	public boolean isStandaloneOp() {
		return isStandaloneOp;
	}

	/**
	 * @param isStandaloneOp the isStandaloneOp to set
	 */
	public void setStandaloneOp(boolean isStandaloneOp) {
		// Must be set before start(). run reads the flag at each point where standalone ops skip
		// work.
		this.isStandaloneOp = isStandaloneOp;
	} // -setStandaloneOp
} /* class ProcessServer */
