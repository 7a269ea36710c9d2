/*
 * Activates an edition, sends an edition to a cluster for validation, and rolls an edition out
 * over the servers of its targets. Each of these works in its own configuration session, which is
 * saved on success and discarded in a finally on every path. A rollout calls activateNewEdition
 * before any server is touched, then starts ProcessServer threads batch by batch, awaiting each
 * batch through a WaitForBatchCompletion before starting the next. Atomic rollouts hold the
 * routers' requests to the clusters until the rollout ends. Listeners learn of each step through
 * numbered notifications sent by the broadcaster.
 */
package com.ibm.ws.xd.appeditionmgr.mbean;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ejs.ras.TraceNLS;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.application.EditionHelper;
import com.ibm.websphere.management.application.EditionInfo;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.wlm.ClusterMemberData;
import com.ibm.ws.exception.RuntimeError;
import com.ibm.ws.exception.RuntimeWarning;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.xd.appeditionmgr.AppEditionHelper;
import com.ibm.ws.xd.appeditionmgr.AppEditionManagerNotificationObject;
import com.ibm.ws.xd.appeditionmgr.OdcUtil;
import com.ibm.ws.xd.appeditionmgr.OdrLinkUtil;
import com.ibm.ws.xd.appeditionmgr.ProcessServer;
import com.ibm.ws.xd.appeditionmgr.WaitForBatchCompletion;
import com.ibm.ws.xd.appeditionmgr.helpers.CloneHelper;
import com.ibm.ws.xd.appeditionmgr.helpers.WSAppHelper;
import com.ibm.ws.xd.appeditionmgr.model.AppDeploymentTarget;
import com.ibm.ws.xd.appeditionmgr.model.ModelFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import javax.management.ListenerNotFoundException;
import javax.management.MBeanNotificationInfo;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationEmitter;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;

/**
 * The application edition manager of the deployment manager: activates, validates and rolls out application
 * editions, and tells its listeners how that goes through JMX notifications (types websphere.appedition.*, user data
 * an AppEditionManagerNotificationObject). As a component of the deployment manager it registers itself as
 * WebSphere:type=ApplicationEditionManager,name=ApplicationEditionManager,process=&lt;dmgr&gt;,node=..,cell=...
 */
public class ApplicationEditionManager extends ComponentImpl implements ApplicationEditionManagerMBean, NotificationEmitter {

	/**
	 * One bundle serves both the trace registration and the WPVR messages that getFormattedMessage
	 * formats.
	 */
	private static final String BUNDLE = "com.ibm.ws.xd.appeditionmgr.resources.AppEditionMessages";

	private static final TraceComponent tc = Tr.register(ApplicationEditionManager.class.getName(), "AppEditionManager", BUNDLE);

	private static final TraceNLS nls = TraceNLS.getTraceNLS(BUNDLE);

	/** The rollout steps on each server: drain, quiesce, stop the old edition, node sync, start the new edition. */
	private static final int ROLLOUT_OPS = 0x01 | 0x20 | 0x02 | 0x04 | 0x08;

	/** How long the last servers of a rollout wait for the routers to stop routing to the old edition. */
	private static final long ROUTER_WAIT_MILLIS = 60000L;

	/**
	 * getNotificationInfo advertises these nine types, but this class itself sends only five of
	 * them: activated, validation.started, and rollout.started, rollout.completed and
	 * rollout.failed.
	 */
	private static final String[] NOTIFICATION_TYPES = { "websphere.appedition.activated", "websphere.appedition.validation.started",
			"websphere.appedition.validation.progress", "websphere.appedition.rollout.started", "websphere.appedition.rollout.progress",
			"websphere.appedition.drain.initiated", "websphere.appedition.drain.completed", "websphere.appedition.rollout.completed",
			"websphere.appedition.rollout.failed" };

	/**
	 * Holds the listener registrations; the NotificationEmitter methods below only delegate to it.
	 */
	private final NotificationBroadcasterSupport broadcaster = new NotificationBroadcasterSupport();
	/**
	 * Gives each notification a distinct, increasing sequence number, starting at 1, even when
	 * several threads send at the same time.
	 */
	private final AtomicLong sequence = new AtomicLong();
	/**
	 * Set by start; it stays null until then, or if building the name failed.
	 */
	private ObjectName objectName;

	public void start() throws RuntimeError, RuntimeWarning {
		super.start();
		AdminService admin = AdminServiceFactory.getAdminService();
		try {
			// The name is built from the admin service's process, node and cell names. Any
			// failure, including a name that is already registered, becomes a RuntimeError that
			// fails the component start.
			objectName = new ObjectName("WebSphere:type=ApplicationEditionManager,name=ApplicationEditionManager,process="
					+ admin.getProcessName() + ",node=" + admin.getNodeName() + ",cell=" + admin.getCellName());
			admin.getMBeanServer().registerMBean(this, objectName);
		} catch (Exception e) {
			throw new RuntimeError("cannot register the application edition manager", e);
		}
	}

	public void stop() {
		try {
			// A failed unregistration is only reported, so super.stop below still runs.
			AdminServiceFactory.getAdminService().getMBeanServer().unregisterMBean(objectName);
		} catch (Exception e) {
			FFDCFilter.processException(e, "com.ibm.ws.xd.appeditionmgr.mbean.ApplicationEditionManager.stop", "90", this);
		}
		super.stop();
	}

	public void activateEdition(String appName, String edition) throws Exception {
		WSAppHelper helper = WSAppHelper.getInstance();
		Session session = new Session();
		try {
			helper.validateAppNameAndEdition(appName, edition, session.toString());
			String active = helper.getActiveEditionOnSameTargetForActivate(this, appName, edition, session.toString());
			// Only another edition active on the same targets blocks activation. Reactivating the
			// edition that is already active goes through, and so does an edition with no active
			// edition beside it.
			if (active != null && !active.equals(edition)) {
				throw new AdminException(getFormattedMessage("WPVR0005E", new Object[] { appName, edition, active }, null));
			}
			helper.setEditionState(appName, edition, "ACTIVE", session.toString());
			// The notification goes out only after the save succeeds; a failed save throws, and
			// the finally discards the unsaved change.
			save(session);
			sendJMXNotification("websphere.appedition.activated", getFormattedMessage("WPVR0006I", new Object[] { appName, edition }, null),
					new AppEditionManagerNotificationObject(appName, edition));
		} finally {
			AppEditionHelper.discardSession(session, false);
		}
	}

	public void validateEdition(String appName, String edition, String clusterName) throws Exception {
		WSAppHelper helper = WSAppHelper.getInstance();
		Session session = new Session();
		String id = session.toString();
		try {
			helper.validateAppNameAndEdition(appName, edition, id);
			String state = helper.getEditionState(appName, edition, id);
			// Only an INACTIVE edition, in any letter case, can go to validation; an ACTIVE one,
			// for example, fails with WPVR0008E naming its state.
			if (!"INACTIVE".equalsIgnoreCase(state)) {
				throw new AdminException(getFormattedMessage("WPVR0008E", new Object[] { appName, edition, state }, null));
			}
			// The clone's web and EJB targets are the same single cluster of this cell, and that
			// one array is passed as both.
			AppDeploymentTarget[] clone = { ModelFactory.getAppDeploymentTarget("WebSphere:cell="
					+ AdminServiceFactory.getAdminService().getCellName() + ",cluster=" + clusterName) };
			// Because of the &&, mapJNDI runs only if the target mapping succeeded. It gets false
			// here and true when rolloutEdition maps a validated edition back; either step failing
			// becomes WPVR0010E.
			map(helper.mapAppToTargetServers(this, appName, edition, clone, clone, id, session)
					&& helper.mapJNDI(this, appName, edition, false, id), appName, edition);
			// This VALIDATE state is what isInValidation later detects, so that the rollout can
			// undo the clone.
			helper.setEditionState(appName, edition, CloneHelper.VALIDATE, id);
			save(session);
			sendJMXNotification("websphere.appedition.validation.started", getFormattedMessage("WPVR0007I",
					new Object[] { appName, edition, clusterName }, null), new AppEditionManagerNotificationObject(appName, edition));
		} finally {
			AppEditionHelper.discardSession(session, false);
		}
	}

	public void rolloutEdition(String appName, String edition, Properties params) throws Exception {
		// Any strategy other than atomic, in any letter case, rolls out in groups.
		boolean atomic = "atomic".equalsIgnoreCase(params.getProperty("rolloutStrategy", "grouped"));
		String resetPolicy = params.getProperty("resetStrategy", "hard");
		// A groupSize below 1 becomes 1. A non-numeric groupSize or drainageInterval throws here,
		// before the try, so no rollout.failed notification is sent and no cluster is held.
		int groupSize = Math.max(1, Integer.parseInt(params.getProperty("groupSize", "1")));
		int drainInterval = Integer.parseInt(params.getProperty("drainageInterval", "30"));
		AppEditionManagerNotificationObject userData = new AppEditionManagerNotificationObject(appName, edition);
		WSAppHelper helper = WSAppHelper.getInstance();
		AppEditionHelper editions = new AppEditionHelper(this);
		Session session = new Session();
		String id = session.toString();
		// Filled by members. The finally releases whichever clusters this list holds at that
		// moment, which is none if the rollout failed before members ran.
		List<String> clusters = new ArrayList<String>();
		try {
			helper.validateAppNameAndEdition(appName, edition, id);
			if (isInValidation(editions, session, appName, edition)) {
				// A validated edition goes back to the targets of the active edition, its references to the original EJBs.
				String active = activeEdition(appName);
				map(helper.mapAppToTargetServers(this, appName, edition, editions.getWebTargets(appName, active),
						editions.getEJBTargets(appName, active), id, session) && helper.mapJNDI(this, appName, edition, true, id), appName, edition);
				// The state is saved before the rollout goes on, so the configuration no longer
				// shows the edition as a clone even if the rollout then fails.
				helper.setEditionState(appName, edition, "INACTIVE", id);
				save(session);
			}
			String oldEdition = helper.getActiveEditionOnSameTarget(this, appName, edition, id);
			// Without an active edition on the same targets there is nothing to roll from, so the
			// rollout fails with WPVR0004E.
			if (oldEdition == null) {
				throw new AdminException(getFormattedMessage("WPVR0004E", new Object[] { appName, edition }, null));
			}
			sendJMXNotification("websphere.appedition.rollout.started", getFormattedMessage("WPVR0001I",
					new Object[] { appName, edition, oldEdition }, null), userData);
			// The edition switch happens before any server is processed, and a later failing batch
			// does not undo it here.
			helper.activateNewEdition(appName, oldEdition, edition);

			List<ClusterMemberData> members = members(editions, appName, edition, clusters);
			if (atomic) {
				for (String cluster : clusters) {
					// Each cluster is held before any server starts, and the finally sets it to
					// done on every path.
					OdcUtil.setRolloutState(cluster, appName, "hold");
				}
			}
			// An atomic rollout runs every server in one batch. For example, 5 servers with
			// groupSize 2 give batches of servers 0-1, 2-3 and 4. Only the last batch passes first
			// + batchSize >= 5 (4 + 2 = 6), so only its servers get true as their last flag. With
			// no servers the loop never runs, even in an atomic rollout where batchSize is 0.
			int batchSize = atomic ? members.size() : groupSize;
			// The servers of this rollout look its editions up afresh, not the last rollout's
			ProcessServer.resetEditionDisplayNames();
			ProcessServer.resetEditionObjectNames();
			for (int first = 0; first < members.size(); first += batchSize) {
				List<ClusterMemberData> batch = members.subList(first, Math.min(members.size(), first + batchSize));
				// One counter per batch, sized to the batch, so waitForCompletion returns only
				// after every thread of this batch has marked itself complete.
				WaitForBatchCompletion wait = new WaitForBatchCompletion(batch.size());
				for (ClusterMemberData member : batch) {
					ProcessServer server = new ProcessServer(member.clusterName, member.nodeName, member.memberName,
							member.memberObjectName, appName, oldEdition, edition, wait, first + batchSize >= members.size());
					server.setOps(ROLLOUT_OPS);
					server.setResetPolicy(resetPolicy);
					server.setDrainInterval(drainInterval);
					server.setManager(this);
					server.setAtomicRollout(atomic);
					server.start();
				}
				// Batches never overlap: the next batch starts only after all servers of this one
				// have finished.
				wait.waitForCompletion();
				// A failed step or an exception on any server stops the rollout before the next
				// batch, although the servers of this batch have already run. The WPVR0009E goes
				// through the catch below like any other failure.
				if (wait.hasFailures() || wait.hasExceptions()) {
					throw new AdminException(getFormattedMessage("WPVR0009E", new Object[] { batch }, null));
				}
			}
			sendJMXNotification("websphere.appedition.rollout.completed", getFormattedMessage("WPVR0002I",
					new Object[] { appName, edition }, null), userData);
		} catch (Exception e) {
			// Every failure inside the try is announced as rollout.failed and then rethrown
			// unchanged.
			sendJMXNotification("websphere.appedition.rollout.failed", getFormattedMessage("WPVR0003E",
					new Object[] { appName, edition, e.getMessage() }, null), userData);
			throw e;
		} finally {
			if (atomic) {
				release(clusters, appName);
			}
			AppEditionHelper.discardSession(session, false);
		}
	}

	/** The routers stop holding the application's requests to the clusters. */
	private void release(List<String> clusters, String appName) {
		// Each cluster is released on its own: a failure is only reported, so the remaining
		// clusters are still released.
		for (String cluster : clusters) {
			try {
				OdcUtil.setRolloutState(cluster, appName, "done");
			} catch (Exception e) {
				FFDCFilter.processException(e, "com.ibm.ws.xd.appeditionmgr.mbean.ApplicationEditionManager.release", "205", this);
			}
		}
	}

	/** The servers the edition is deployed to, in the order of its targets and their members; also names the clusters. */
	private static List<ClusterMemberData> members(AppEditionHelper editions, String appName, String edition, List<String> clusters)
			throws Exception {
		// The edition's target lists can name the same target more than once, for example a
		// cluster that is both a web and an EJB target. The LinkedHashSet keeps each target once,
		// in first-seen order, so its servers are not rolled out twice.
		Set<Object> targets = new LinkedHashSet<Object>();
		for (List each : editions.getTargetsAsLists(appName, edition)) {
			targets.addAll(each);
		}
		List<ClusterMemberData> members = new ArrayList<ClusterMemberData>();
		for (Object target : targets) {
			ObjectName name = new ObjectName((String) target);
			// A cluster target contributes all of its members and its name; any other target is
			// taken as a single server named by its node and server keys.
			if (name.getKeyProperty("cluster") != null) {
				clusters.add(name.getKeyProperty("cluster"));
				members.addAll(Arrays.asList(editions.getClusterMemberData(name.getKeyProperty("cluster"))));
			} else {
				// Only the node, server and object name are filled in for a lone server; its
				// cluster name is not set here.
				ClusterMemberData server = new ClusterMemberData();
				server.nodeName = name.getKeyProperty("node");
				server.memberName = name.getKeyProperty("server");
				server.memberObjectName = AppEditionHelper.getServerObjectName(server.nodeName, server.memberName);
				members.add(server);
			}
		}
		return members;
	}

	/**
	 * Exceptions pass through unchanged, and any other Throwable is wrapped in an AdminException
	 * carrying its message, so callers deal only with Exception.
	 */
	private static boolean isInValidation(AppEditionHelper editions, Session session, String appName, String edition) throws Exception {
		try {
			return editions.isAppInValidationMode(WorkspaceHelper.getWorkspace(session), appName, edition);
		} catch (Exception e) {
			throw e;
		} catch (Throwable t) {
			throw new AdminException(t, t.getMessage());
		}
	}

	private String activeEdition(String appName) throws Exception {
		EditionInfo[] editions = AppEditionHelper.getApplicationEditions(appName);
		// The first edition whose state is ACTIVE, in any letter case and in the order returned,
		// is taken.
		for (int i = 0; i < editions.length; i++) {
			if ("ACTIVE".equalsIgnoreCase(editions[i].getEditionState())) {
				return editions[i].getEdition();
			}
		}
		throw new AdminException(getFormattedMessage("WPVR0011E", new Object[] { appName }, null));
	}

	/**
	 * Turns a false result from the mapping steps into WPVR0010E.
	 */
	private void map(boolean mapped, String appName, String edition) throws AdminException {
		if (!mapped) {
			throw new AdminException(getFormattedMessage("WPVR0010E", new Object[] { appName, edition }, null));
		}
	}

	private static void save(Session session) throws AdminException {
		// A save that reports false becomes an exception, so callers never send a notification
		// after an unsaved change.
		if (!AppEditionHelper.saveSession(session, false)) {
			throw new AdminException("cannot save the configuration of session " + session);
		}
	}

	/** A message of the edition manager's bundle; defaultString is the pattern of a key the bundle lacks. */
	public String getFormattedMessage(String key, Object[] args, String defaultString) {
		return nls.getFormattedMessage(key, args, defaultString);
	}

	public void sendJMXNotification(String type, String message, Object userData) {
		if (tc.isDebugEnabled())
			Tr.debug(tc, type + ": " + message + " (" + userData + ")");
		// Until start has set the object name, the manager itself is the notification's source.
		Notification notification = new Notification(type, objectName != null ? objectName : (Object) this, sequence.incrementAndGet(),
				System.currentTimeMillis(), message);
		notification.setUserData(userData);
		broadcaster.sendNotification(notification);
	}

	/** Waits until the routers no longer route requests to that edition of the application. */
	public void waitForNoRouters(String appName, String edition) {
		String compositeName = EditionHelper.getCompositeName(appName, edition);
		// The wait lasts at most ROUTER_WAIT_MILLIS. A timeout only logs a warning and returns
		// normally, so the caller cannot tell that it happened.
		if (!OdrLinkUtil.waitForNoRoutesToApplication(compositeName, ROUTER_WAIT_MILLIS)) {
			Tr.warning(tc, "Routers still route requests to " + compositeName);
		}
	}

	/**
	 * The listener methods only delegate to the broadcaster that sendJMXNotification sends
	 * through.
	 */
	public void addNotificationListener(NotificationListener listener, NotificationFilter filter, Object handback) {
		broadcaster.addNotificationListener(listener, filter, handback);
	}

	public void removeNotificationListener(NotificationListener listener) throws ListenerNotFoundException {
		broadcaster.removeNotificationListener(listener);
	}

	public void removeNotificationListener(NotificationListener listener, NotificationFilter filter, Object handback)
			throws ListenerNotFoundException {
		broadcaster.removeNotificationListener(listener, filter, handback);
	}

	public MBeanNotificationInfo[] getNotificationInfo() {
		// All nine types are advertised under a single notification info.
		return new MBeanNotificationInfo[] { new MBeanNotificationInfo(NOTIFICATION_TYPES, Notification.class.getName(),
				"Application edition activation, validation and rollout") };
	}
}
