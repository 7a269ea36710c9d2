/*
 * Keeps an in-memory map from cluster name to APCXDClusterImpl, covering both dynamic and static
 * clusters, in step with the two cluster sensors, and publishes each change to subscribers as a
 * CREATE, MODIFY or DELETE event. Sensor callbacks do no work themselves: each queues a task on
 * the deferred executor def. That task's REAL method changes the map inside a WRITE lock callable
 * and fires the event after the lock call returns. Static-cluster callbacks ignore or reroute any
 * name the helpers report as a dynamic cluster, so such a name is modelled only as dynamic. Both
 * updateDCInternals and updateCInternals end in processServers, which rebuilds the member list;
 * access is through a reference-counted singleton obtained from getInstance.
 */
package com.ibm.apc.xd.mapper.monitor;

import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.helpers.access.APCLocker.APCLockSubtype;
import com.ibm.apc.helpers.access.APCLocker.ExecuteReturn;
import com.ibm.apc.helpers.deferred.APCExecuteDeferred;
import com.ibm.apc.helpers.deferred.impl.APCExecuteDeferredImpl;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.apc.helpers.singleton.APCSingletonHelper.APCSingletonUnhookCallback;
import com.ibm.apc.helpers.subscriber.APCMonitor;
import com.ibm.apc.helpers.subscriber.APCPublisher;
import com.ibm.apc.helpers.subscriber.APCSubscriber;
import com.ibm.apc.helpers.subscriber.APCSubscriber.APCEventType;
import com.ibm.apc.msgformatter.APCMsgFormatter;
import com.ibm.apc.xd.helpers.APCXDConfigAPCSensor;
import com.ibm.apc.xd.helpers.APCXDHelpers;
import com.ibm.apc.xd.mapper.APCXDCluster.APCXDClusterOpMode;
import com.ibm.apc.xd.mapper.APCXDCluster.APCXDClusterType;
import com.ibm.apc.xd.mapper.APCXDMinMaxStore.MinMaxType;
import com.ibm.apc.xd.mapper.APCXDNodeUtils;
import com.ibm.apc.xd.mapper.impl.APCXDClusterImpl;
import com.ibm.apc.xd.mapper.impl.APCXDServerUtils;
import com.ibm.apc.xd.mapper.monitor.constants.APCXDMapConstants;
import com.ibm.websphere.models.config.dynamiccluster.DynamicCluster;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.websphere.models.config.topology.cluster.ServerCluster;
import com.ibm.ws.xd.container.state.config.ClusterSensor;
import com.ibm.ws.xd.container.state.config.ClusterSensor.ClusterConsumer;
import com.ibm.ws.xd.container.state.config.DynamicClusterSensor;
import com.ibm.ws.xd.container.state.config.DynamicClusterSensor.DynamicClusterConsumer;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Consumes events from both sensor kinds and publishes APCXDClusterImpl changes to APC
 * subscribers; the constructor is private, so instances come only from getInstance.
 */
public class APCXDClusterMonitorImpl extends APCPublisher<APCSubscriber<APCXDClusterImpl>, APCXDClusterImpl>
		implements APCSingletonUnhookCallback,
		APCMonitor<APCXDClusterImpl>,
		DynamicClusterConsumer,
		ClusterConsumer
{
	private static final String fullClassName = APCXDClusterMonitorImpl.class.getName();
	/**
	 * Takes the text after the last '.', so the full class name reduces to
	 * "APCXDClusterMonitorImpl"; with no dot, lastIndexOf gives -1 and the whole name is kept. It
	 * names the publisher and prefixes the deferred executor name.
	 */
	private static final String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);
	private static final String className = null;
	private static final Logger logger = Logger.getLogger(fullClassName, APCXDMapConstants.RESOURCE_BUNDLE_NAME);
	private final APCMsgFormatter msgFormatter;

	/**
	 * Message key given to msgFormatter in logConfigChange; the formatted text is logged with the
	 * cluster name, attribute, old value and new value as its four parameters.
	 */
	private final static String LOG_CHANGE_KEY = "PC_DCConfigChanged";

	/***********************************
	 * Singleton implementation follows.
	 */
	private static APCXDClusterMonitorImpl instance = null;
	private static APCSingletonHelper singletonHelper = new APCSingletonHelper();
	/**
	 * Builds a monitor on the first call, or on the next call after reallyUnhook has cleared
	 * instance, and hands only a newly built instance to reset. Every call increments the count,
	 * so each call should be paired with one unhook.
	 */
	public static synchronized APCXDClusterMonitorImpl getInstance()
	{
		if (null == instance)
		{
			instance = new APCXDClusterMonitorImpl();
			singletonHelper.reset(instance);
		}
		singletonHelper.inc();
		return instance;
	}
	/**
	 * Decrements under the class lock, the same lock the static synchronized getInstance methods
	 * hold, so count changes never interleave with creation.
	 */
	public void unhook()
	{
		synchronized(APCXDClusterMonitorImpl.class)
		{
			singletonHelper.dec();
		}
	}
	/**
	 * Deregisters from both sensors, shuts down the deferred queue and clears instance, so the
	 * next getInstance builds a fresh monitor that registers again and replays the existing
	 * clusters.
	 */
	public void reallyUnhook()
	{
		if (logger.isLoggable(Level.FINER)) { logger.entering(className, "reallyUnhook"); }
		DynamicClusterSensor.getInstance().deregisterConsumer(this);
		ClusterSensor.getInstance().deregisterConsumer(this);
		def.shutdown();
		instance = null;
		if (logger.isLoggable(Level.FINER)) { logger.exiting(className, "reallyUnhook"); }
	}
	/**
	 * Counts as one reference, exactly like the no-argument form, and adds the subscriber to the
	 * shared instance.
	 */
	public static synchronized APCXDClusterMonitorImpl getInstance(APCSubscriber<APCXDClusterImpl> aSubscriber)
	{
		APCXDClusterMonitorImpl instance = getInstance();
		instance.addSubscriber(aSubscriber);
		return instance;
	}

	/**
	 * Keyed by cluster name, with static and dynamic clusters sharing one map, so a name holds at
	 * most one entry; a later add under the same name replaces the earlier object.
	 */
	private final Map<String, APCXDClusterImpl> clusters = GenericsHelpers.newHashMap();
	/**
	 * Every sensor callback funnels its work through this queue; reallyUnhook shuts it down.
	 */
	private final APCExecuteDeferred def;
	private APCXDClusterMonitorImpl()
	{
		super(shortClassName);
		def = new APCExecuteDeferredImpl(shortClassName + "_DEF");
		msgFormatter = APCEnvironmentHolder.getEnvironment().createAPCMsgFormatter(); 

		// Register for cluster events, then replay the clusters that already exist
		def.pauseEverything();
		// Replayed adds go through the public clusterAdded and are therefore queued exactly like
		// live sensor events. The finally block unpauses the queue even if registration or a
		// lookup throws, so it is never left paused.
		try
		{
			DynamicClusterSensor.getInstance().registerConsumer(this);
			ClusterSensor.getInstance().registerConsumer(this);

			// The hosting cell name becomes the cellName argument of every replayed add;
			// clusterAddedREAL drops any replayed name that turns out to be a dynamic cluster.
			String thisCellNodeName = APCXDHelpers.getHostingCellName();
			for (String clusterName : ClusterSensor.getClusterNames())
			{
				clusterAdded(thisCellNodeName, clusterName, ClusterSensor.getClusterWCCMObject(clusterName));
			}
		}
		finally
		{
			def.unpauseEverything();
		}
	}

	/***
	 * Start overrides for APCMonitor
	 **/

	public Logger getLogger() { return logger; }
	public String getClassName() { return className; }

	/**
	 * Returns the live map itself rather than a copy, so callers see later changes; inside this
	 * class the map is changed only within WRITE executeUnderLock callables.
	 */
	public Map<String, APCXDClusterImpl> getAllNoCopy()
	{
		return clusters;
	}

	/***
	 * End overrides for APCMonitor
	 **/

	
	public void dynamicClusterAdded(final String cellName, final String dynamicClusterName, final DynamicCluster dcXD)
	{
		// The sensor thread only enqueues and returns at once; the parameters are final so the
		// anonymous Runnable can capture them.
		def.addTask(new Runnable()
		{
			public void run()
			{
				dynamicClusterAddedREAL(cellName, dynamicClusterName, dcXD);
			}
		});
	}
	/**
	 * The heap size is read before executeUnderLock, so that helper lookup runs outside the write
	 * lock.
	 */
	private void dynamicClusterAddedREAL(final String cellName, final String dynamicClusterName, final DynamicCluster dcXD)
	{
		if (logger.isLoggable(Level.FINER)) { logger.entering(className, "dynamicClusterAddedREAL", dynamicClusterName); }

		// Get XD's current view of the max heap size
		final float maxHeapSize = APCXDHelpers.getDCMaxHeapSize(dynamicClusterName);
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINER, className, "dynamicClusterAddedREAL", cellName + '/' + dynamicClusterName + ": maxHeapSize == " + maxHeapSize);
		}

		ExecuteReturn er = executeUnderLock(APCLockSubtype.WRITE, new Callable<APCXDClusterImpl>()
		{
			public APCXDClusterImpl call() throws Exception
			{
				APCXDClusterImpl cluster = new APCXDClusterImpl(dynamicClusterName);
				cluster.setClusterType(APCXDClusterType.DYNAMIC);

				// put replaces any existing entry of the same name, so re-adding a known dynamic
				// cluster discards the old object along with its state.
				clusters.put(dynamicClusterName, cluster);

				updateDCInternals(cluster, dcXD, maxHeapSize);
				
				return cluster;
			}
		});
		APCXDClusterImpl cluster;
		// On failure the exception goes to FFDC and no CREATE event is sent; the exit trace then
		// shows null.
		if (er.thrown != null)
		{
			FFDCShim.processException(er.thrown, fullClassName, "246");
			cluster = null;
		}
		else
		{
			// Call down with the event
			cluster = (APCXDClusterImpl) er.returnVal;
			// invokeEvent runs after executeUnderLock has returned, so subscribers are called
			// without the write lock held.
			invokeEvent(APCEventType.CREATE, cluster);
		}
		
		if (logger.isLoggable(Level.FINER)) { logger.exiting(className, "dynamicClusterAddedREAL", cluster); }
	}

	/**
	 * Called when there's a change in one of the basic parameters for a dynamic cluster
	 * @param cellName Name of the cell the cluster belongs to
	 * @param dynamicClusterName Name of the modified dynamic cluster
	 * @param dcXD
	 */
	public void dynamicClusterModified(final String cellName, final String dynamicClusterName, final DynamicCluster dcXD)
	{
		def.addTask(new Runnable()
		{
			public void run()
			{
				dynamicClusterModifiedREAL(cellName, dynamicClusterName, dcXD);
			}
		});
	}
	/**
	 * Runs as a queued task, or directly from clusterModifiedREAL when a static-cluster event
	 * concerns a dynamic cluster.
	 */
	private void dynamicClusterModifiedREAL(final String cellName, final String dynamicClusterName, final DynamicCluster dcXD)
	{
		if (logger.isLoggable(Level.FINER)) { logger.entering(className, "dynamicClusterModifiedREAL", new Object[] { cellName,  dynamicClusterName }); }

		// Get XD's current view of the max heap size
		final float maxHeapSize = APCXDHelpers.getDCMaxHeapSize(dynamicClusterName);
		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINER, className, "dynamicClusterModifiedREAL", cellName + '/' + dynamicClusterName + ": maxHeapSize == " + maxHeapSize);
		}

		ExecuteReturn er = executeUnderLock(APCLockSubtype.WRITE, new Callable<APCXDClusterImpl>()
		{
			public APCXDClusterImpl call() throws Exception
			{
				APCXDClusterImpl cluster = clusters.get(dynamicClusterName);
				if (null != cluster)
				{
					updateDCInternals(cluster, dcXD, maxHeapSize);
				}
				else
				{
					// Unknown cluster: treat the modification as an addition
					dynamicClusterAddedREAL(cellName, dynamicClusterName, dcXD);
				}
				// For an unknown name, cluster stays null. The nested add has already fired CREATE
				// from its own executeUnderLock call made inside this callable, so no MODIFY
				// follows, and the FINER trace below still reports the name as not found.
				return cluster;
			}
		});
		if (er.thrown != null)
		{
			FFDCShim.processException(er.thrown, fullClassName, "246");
		}
		APCXDClusterImpl cluster = (APCXDClusterImpl) er.returnVal;
		if (null != cluster)
		{
			invokeEvent(APCEventType.MODIFY, cluster);
		}
		if ((null == cluster) && (logger.isLoggable(Level.FINER)))
		{
			logger.logp(Level.FINER, className, "dynamicClusterModifiedREAL", "Failed to find the specified cluster '" + dynamicClusterName + "' in our data structures.");
		}
		
		
		if (logger.isLoggable(Level.FINER)) { logger.exiting(className, "dynamicClusterModifiedREAL", cluster); }
	}
	
	/**
	 * clusterRemovedREAL also calls this for static clusters, so their removal arrives here as a
	 * new queued task.
	 */
	public void dynamicClusterRemoved(final String cellName, final String dynamicClusterName)
	{
		def.addTask(new Runnable()
		{
			public void run()
			{
				dynamicClusterRemovedREAL(cellName, dynamicClusterName);
			}
		});
	}
	private void dynamicClusterRemovedREAL(final String cellName, final String dynamicClusterName)
	{
		if (logger.isLoggable(Level.FINER)) { logger.entering(className, "dynamicClusterRemovedREAL", new Object[] { cellName, dynamicClusterName }); }

		ExecuteReturn er = executeUnderLock(APCLockSubtype.WRITE, new Callable<APCXDClusterImpl>()
		{
			public APCXDClusterImpl call() throws Exception
			{
				// remove returns null for an unknown name, which suppresses the DELETE event
				// below.
				return clusters.remove(dynamicClusterName);
			}
		});
		if (er.thrown != null)
		{
			FFDCShim.processException(er.thrown, fullClassName, "246");
		}
		APCXDClusterImpl cluster = (APCXDClusterImpl) er.returnVal;
		if (null != cluster)
		{
			invokeEvent(APCEventType.DELETE, cluster);
		}
		if ((null == cluster) && (logger.isLoggable(Level.FINER)))
		{
			logger.logp(Level.FINER, className, "dynamicClusterRemovedREAL", "Failed to find the specified cluster '" + dynamicClusterName + "' in our data structures.");
		}

		if (logger.isLoggable(Level.FINER)) { logger.exiting(className, "dynamicClusterRemovedREAL"); }
	}

	public void clusterAdded(final String cellName, final String clusterName, final ServerCluster cXD)
	{
		def.addTask(new Runnable()
		{
			public void run()
			{
				clusterAddedREAL(cellName, clusterName, cXD);
			}
		});
	}
	/**
	 * Adds a STATIC cluster unless the name belongs to a dynamic cluster; that case is left to the
	 * dynamic sensor's callbacks.
	 */
	private void clusterAddedREAL(final String cellName, final String clusterName, final ServerCluster cXD)
	{
		if (logger.isLoggable(Level.FINER)) { logger.entering(className, "clusterAddedREAL", clusterName); }

		APCXDClusterImpl cluster;
		if (APCXDHelpers.doesDynamicClusterExist(cellName, clusterName))
		{
			if (logger.isLoggable(Level.FINER))
			{
				logger.logp(Level.FINER, className, "clusterAddedREAL", "Ignoring claim that '" + cellName + '/' + clusterName + "' is a static cluster, it's dynamic.");
			}
			cluster = null;
		}
		else
		{
			ExecuteReturn er = executeUnderLock(APCLockSubtype.WRITE, new Callable<APCXDClusterImpl>()
			{
				public APCXDClusterImpl call() throws Exception
				{
					APCXDClusterImpl cluster = new APCXDClusterImpl(clusterName);
					cluster.setClusterType(APCXDClusterType.STATIC);

					clusters.put(clusterName, cluster);

					updateCInternals(cluster, cXD);
					
					return cluster;
				}
			});
			if (er.thrown != null)
			{
				FFDCShim.processException(er.thrown, fullClassName, "246");
				cluster = null;
			}
			else
			{
				// Call down with the event
				cluster = (APCXDClusterImpl) er.returnVal;
				invokeEvent(APCEventType.CREATE, cluster);
			}
		}
		
		if (logger.isLoggable(Level.FINER)) { logger.exiting(className, "clusterAddedREAL", cluster); }
	}

	public void clusterModified(final String cellName, final String clusterName, final ServerCluster cXD)
	{
		def.addTask(new Runnable()
		{
			public void run()
			{
				clusterModifiedREAL(cellName, clusterName, cXD);
			}
		});
	}
	private void clusterModifiedREAL(final String cellName, final String clusterName, final ServerCluster cXD)
	{
		if (logger.isLoggable(Level.FINER)) { logger.entering(className, "clusterModifiedREAL", new Object[] { cellName, clusterName }); }

		if (APCXDHelpers.doesDynamicClusterExist(cellName, clusterName))
		{
			// Forward this to the DC call path: get the DC object, then call
			// dynamicClusterModifiedREAL directly.
			DynamicCluster cluster =
				DynamicClusterSensor.getDynamicClusterWCCMObject(clusterName);
			if (null != cluster)
			{
				if (logger.isLoggable(Level.FINER))
				{
					logger.logp(Level.FINER, className, "clusterModifiedREAL", "Bouncing call to SC listener on DC '" + cellName + '/' + clusterName + "' over to DC listener.");
				}
				// Calls the REAL method directly because this code already runs inside a def task,
				// so the change applies now instead of being queued again.
				dynamicClusterModifiedREAL(cellName, clusterName, cluster);
			}
			else
			{
				if (logger.isLoggable(Level.FINER))
				{
					logger.logp(Level.FINER, className, "clusterModifiedREAL", "Got call to SC listener on DC '" + cellName + '/' + clusterName + "', could not bounce to DC listener (failed to get DC object).");
				}
			}
		}
		else
		{
			ExecuteReturn er = executeUnderLock(APCLockSubtype.WRITE, new Callable<APCXDClusterImpl>()
			{
				public APCXDClusterImpl call() throws Exception
				{
					// Unlike the dynamic path, an unknown static cluster is not added here; it is
					// only traced at FINER below.
					APCXDClusterImpl cluster = clusters.get(clusterName);
					if (null != cluster)
					{
						updateCInternals(cluster, cXD);
					}
					return cluster;
				}
			});
			if (er.thrown != null)
			{
				FFDCShim.processException(er.thrown, fullClassName, "246");
			}
			APCXDClusterImpl cluster = (APCXDClusterImpl) er.returnVal;
			if (null != cluster)
			{
				invokeEvent(APCEventType.MODIFY, cluster);
			}
			if ((null == cluster) && (logger.isLoggable(Level.FINER)))
			{
				logger.logp(Level.FINER, className, "clusterModifiedREAL", "Failed to find the specified cluster '" + clusterName + "' in our data structures.");
			}
		}
		if (logger.isLoggable(Level.FINER)) { logger.exiting(className, "clusterModifiedREAL"); }
	}

	public void clusterRemoved(final String cellName, final String clusterName)
	{
		def.addTask(new Runnable()
		{
			public void run()
			{
				clusterRemovedREAL(cellName, clusterName);
			}
		});
	}
	private void clusterRemovedREAL(final String cellName, final String clusterName)
	{
		if (logger.isLoggable(Level.FINER)) { logger.entering(className, "clusterRemovedREAL", new Object[] { cellName, clusterName }); }

		// A name that is a dynamic cluster is left alone. Otherwise removal goes through the
		// public dynamicClusterRemoved, which queues a fresh task, so the entry disappears after
		// this task and any tasks already queued, not inline.
		if (APCXDHelpers.doesDynamicClusterExist(cellName, clusterName))
		{
			if (logger.isLoggable(Level.FINER))
			{
				logger.logp(Level.FINER, className, "clusterRemovedREAL", "Ignoring claim that '" + cellName + '/' + clusterName + "' is a static cluster, it's dynamic.");
			}
		}
		else
		{
			// Static clusters share the removal path with dynamic clusters.
			dynamicClusterRemoved(cellName, clusterName);
		}
		if (logger.isLoggable(Level.FINER)) { logger.exiting(className, "clusterRemovedREAL"); }
	}

	// Call from within a writelock!!!
	private void updateDCInternals(APCXDClusterImpl cluster, DynamicCluster dcXD, float maxHeapSize)
	{
		// Every attribute below follows one pattern. The old value is read from the cluster and
		// the new one from dcXD, and both are logged through logConfigChange inside a try whose
		// exceptions are only printed at FINER. The setter then runs, so a logging failure never
		// blocks the update.
		try
		{
			String oldStr = null;
			String newStr = null;
			
			oldStr = "MaxHeapSize";
			String attr = oldStr;
			// Float concatenation yields text such as "512.0" for 512f, which is compared with the
			// cluster's previous value.
			newStr = "" + maxHeapSize;
			oldStr = "" + cluster.getMaxHeapSize();
			logConfigChange(dcXD.getName(), attr, oldStr, newStr);			
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINER))
				e.printStackTrace();
		}
		
		cluster.setMaxHeapSize(maxHeapSize);

		APCXDClusterOpMode opMode;
		String xdOpModeStr = dcXD.getOperationalMode();
		try
		{
			String oldStr = null;
			String newStr = null;

			oldStr = "Mode";
			String attr = oldStr;
			newStr = xdOpModeStr;
			oldStr = "";
			if (cluster.getOpMode() != null) {
				if ((cluster.getOpMode().compareTo(APCXDClusterOpMode.AUTOMATIC)) == 0)
					oldStr = "automatic";
				if ((cluster.getOpMode().compareTo(APCXDClusterOpMode.MANUAL)) == 0)
					oldStr = "manual";
				if ((cluster.getOpMode().compareTo(APCXDClusterOpMode.SUPERVISED)) == 0)
					oldStr = "supervised";
			}
			logConfigChange(dcXD.getName(), attr, oldStr, newStr);			
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINER))
				e.printStackTrace();
		}

		// Matching is exact and case-sensitive: only "automatic" and "supervised" map to their
		// modes, and any other text, such as "Automatic" or "manual", becomes MANUAL.
		if (xdOpModeStr.equals("automatic"))			opMode = APCXDClusterOpMode.AUTOMATIC;
		else if (xdOpModeStr.equals("supervised"))		opMode = APCXDClusterOpMode.SUPERVISED;
		else 											opMode = APCXDClusterOpMode.MANUAL;
		cluster.setOpMode(opMode);

		int tmp;

		tmp = dcXD.getMinInstances();
		try
		{
			String oldStr = null;
			String newStr = null;

			oldStr = "MinInstances";
			String attr = oldStr;
			newStr = "" + ((tmp < 0) ? 0 : tmp);
			oldStr = "" + cluster.getMinMaxen().getMinMaxVal(MinMaxType.MIN_OVERALL);
			logConfigChange(dcXD.getName(), attr, oldStr, newStr);			
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINER))
				e.printStackTrace();
		}

		// A negative minimum is stored as 0, e.g. -1 becomes 0; the logged newStr applies the same
		// clamp, so the log matches what is stored.
		if (tmp < 0)
			tmp = 0;
		cluster.getMinMaxen().setMinMaxVal(MinMaxType.MIN_OVERALL, tmp);
		tmp = dcXD.getMaxInstances();
		try
		{
			String oldStr = null;
			String newStr = null;

			oldStr = "MaxInstances";
			String attr = oldStr;
			newStr = "" + ((tmp < 0) ? java.lang.Integer.MAX_VALUE : tmp);
			oldStr = "" + cluster.getMinMaxen().getMinMaxVal(MinMaxType.MAX_OVERALL);
			logConfigChange(dcXD.getName(), attr, oldStr, newStr);			
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINER))
				e.printStackTrace();
		}
		// A negative maximum means no limit and is stored as Integer.MAX_VALUE, e.g. -1 becomes
		// 2147483647; the node maximum below is treated the same way.
		if (tmp < 0)
			tmp = java.lang.Integer.MAX_VALUE;
		cluster.getMinMaxen().setMinMaxVal(MinMaxType.MAX_OVERALL, tmp);
		
		tmp = dcXD.getMinNodes();
		try
		{
			String oldStr = null;
			String newStr = null;

			oldStr = "MinNodes";
			String attr = oldStr;
			newStr = "" + ((tmp < 0) ? 0 : tmp);
			oldStr = "" + cluster.getMinMaxen().getMinMaxVal(MinMaxType.MIN_NODES);
			logConfigChange(dcXD.getName(), attr, oldStr, newStr);			
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINER))
				e.printStackTrace();
		}
		if (tmp < 0)
			tmp = 0;
		cluster.getMinMaxen().setMinMaxVal(MinMaxType.MIN_NODES, tmp);
		tmp = dcXD.getMaxNodes();
		try
		{
			String oldStr = null;
			String newStr = null;

			oldStr = "MaxNodes";
			String attr = oldStr;
			newStr = "" + ((tmp < 0) ? java.lang.Integer.MAX_VALUE : tmp);
			oldStr = "" + cluster.getMinMaxen().getMinMaxVal(MinMaxType.MAX_NODES);
			logConfigChange(dcXD.getName(), attr, oldStr, newStr);			
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINER))
				e.printStackTrace();
		}
		if (tmp < 0)
			tmp = java.lang.Integer.MAX_VALUE;
		cluster.getMinMaxen().setMinMaxVal(MinMaxType.MAX_NODES, tmp);

		// Dynamic clusters don't trump isolation
		cluster.getIsolation().unsetTrumpsIsolation();
		// A null string counts as false, and Boolean.parseBoolean returns true only for "true" in
		// any letter case, so text like "yes" also means not strict.
		String isoStr = dcXD.getStrictIsolationEnabled();
		boolean strictlyIsolated = ((null != isoStr) ? Boolean.parseBoolean(isoStr) : false);
		try
		{
			String oldStr = null;
			String newStr = null;

			oldStr = "Isolation";
			String attr = oldStr;
			newStr = "" + strictlyIsolated + ((dcXD.getIsolationGroup() != null && !dcXD.getIsolationGroup().equals("")) ? "(" + dcXD.getIsolationGroup() + ")" : "");
			oldStr = "" + cluster.getIsolation().isStrictlyIsolated() + ((cluster.getIsolation().getIsolationGroupName()==null) ? "" : "(" + cluster.getIsolation().getIsolationGroupName() + ")");
			logConfigChange(dcXD.getName(), attr, oldStr, newStr);			
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINER))
				e.printStackTrace();
		}

		// Strict isolation takes precedence and the group name is then not applied. A non-empty
		// group applies only when not strict, and with neither set, strict isolation is cleared.
		if (strictlyIsolated)
		{
			cluster.getIsolation().setStrictlyIsolated();
		}
		else
		{
			String isoGroup = dcXD.getIsolationGroup();
			if (null != isoGroup && (isoGroup.length() > 0))
			{
				cluster.getIsolation().setIsolationGroupName(isoGroup);
			}
			else
			{
				cluster.getIsolation().unsetStrictlyIsolated();
			}
		}

		// Calculate the LS time
		long lazyStartMS;
		// This check runs after the minimums above were stored, so it sees this update's values.
		// The inactivity time is converted from minutes to milliseconds, e.g. 10 gives 600000;
		// otherwise -1 disables lazy start.
		if (cluster.getMinMaxen().areAllMinimaZero())
		{
			lazyStartMS = dcXD.getServerInactivityTime() * 60 * 1000;
		}
		else
		{
			lazyStartMS = -1;
		}
		
		// Calculate the Idle-Stop time: DC property, then cell property, then APC config
		long idleStopMS;
		// The first non-null source wins: the DC custom property, then the cell custom property,
		// then the APC config with a default of false. String values go through parseBoolean, so
		// "yes" counts as false.
		String propVal = APCXDHelpers.getDCCustomProperty(dcXD.getName(), "proactiveIdleStop", null);
		boolean enableIS;
		if (null == propVal)
		{
			propVal = APCXDHelpers.getCellCustomProperty("proactiveIdleStop", null);
			if (null == propVal)
			{
				enableIS = APCXDConfigAPCSensor.getCustomPropertyBoolean(
						APCXDConfigAPCSensor.getAPCConfig(),
						"proactiveIdleStop",
						false);
			}
			else
			{
				enableIS = Boolean.parseBoolean(propVal);
			}
		}
		else
		{
			enableIS = Boolean.parseBoolean(propVal);
		}
		// Idle-stop reuses the lazy-start time, e.g. 600000 stays 600000 when enabled. If lazy
		// start is -1, idle-stop is -1 too, even when enabled.
		if (enableIS)
		{
			idleStopMS = lazyStartMS;
		}
		else
		{
			idleStopMS = -1;
		}

		try
		{
			String oldStr = null;
			String newStr = null;

			oldStr = "LazyStartMS/IdleStopMS";
			String attr = oldStr;
			newStr = "" + lazyStartMS + "/" + idleStopMS;
			oldStr = "" + cluster.getLSTimeMS() + "/" + cluster.getLSIdleStopTimeMS();
			logConfigChange(dcXD.getName(), attr, oldStr, newStr);	
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINER))
				e.printStackTrace();
		}

		cluster.setLSTimeMS(lazyStartMS);
		cluster.setLSIdleStopTimeMS(idleStopMS);

		try
		{
			String oldStr = null;
			String newStr = null;

			oldStr = "VerticalStackLimit";
			String attr = oldStr;
			newStr = "" + dcXD.getNumVerticalInstances();
			oldStr = "" + cluster.getNumVerticalInstances();
			logConfigChange(dcXD.getName(), attr, oldStr, newStr);			
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINER))
				e.printStackTrace();
		}

		// A negative vertical-instance count is stored as 0.
		cluster.setNumVerticalInstances(
										(dcXD.getNumVerticalInstances() < 0) ? 0 : dcXD.getNumVerticalInstances());

		// Process servers
		processServers(cluster, dcXD);
	}
	// Call from within a writelock!!!
	private void updateCInternals(APCXDClusterImpl cluster, ServerCluster cXD)
	{
		/*
		 * Static clusters:
		 * 1) have no valid heap size (-1).
		 * 2) are always in manual mode.
		 * 3) always trump isolation.
		 * 4) never lazy-start and never idle-stop (-1).
		 */
		cluster.setMaxHeapSize(-1);
		cluster.setOpMode(APCXDClusterOpMode.MANUAL);
		cluster.getIsolation().setTrumpsIsolation();
		cluster.setLSTimeMS(-1);
		cluster.setLSIdleStopTimeMS(-1);

		// A null dcXD makes processServers skip the per-node override lookup, so every member of a
		// static cluster is added; the min/max values are left untouched here.
		processServers(cluster, null);
	}
	/**
	 * Rebuilds the member list from scratch: wipeMemberInsts clears it, then each member returned
	 * by getDynamicClusterMembers is added unless its node has no slots left. The first member
	 * seen on a node sets that node's budget, and each added member stores the budget minus one.
	 * Example: an override of 2 with three members on node N stores 1, then 0, and the third
	 * member sees 0 and is skipped.
	 */
	private void processServers(APCXDClusterImpl cluster, DynamicCluster dcXD)
	{
		String clusterName = cluster.getClusterName();
		// A raw Collection whose elements are cast to ClusterMember in the loop; the same lookup
		// serves static clusters.
		Collection clusteredXDServers = APCXDHelpers.getDynamicClusterMembers(clusterName);
		String currCellNodeName = APCXDHelpers.getHostingCellName();
		// Remaining member slots per node
		Map<String,Integer> myDeNodeInstsMap = GenericsHelpers.newHashMap();
		cluster.wipeMemberInsts();
		ClusterMember clusterXDMember;
		for (Iterator clusteredXDServersItr = clusteredXDServers.iterator(); clusteredXDServersItr.hasNext(); )
		{
			clusterXDMember = (ClusterMember)clusteredXDServersItr.next();

			String memberFullName = APCXDServerUtils.getFullName(
					currCellNodeName,
					clusterXDMember.getNodeName(),
					clusterXDMember.getMemberName());

			String nodeFullName = APCXDNodeUtils.getFullName(currCellNodeName, clusterXDMember.getNodeName());
			// A missing entry means this is the first member on the node, so the budget comes from
			// the custom property numVerticalInstances.<node> when dcXD is given, else
			// Integer.MAX_VALUE.
			Integer numVertInstances = myDeNodeInstsMap.get(nodeFullName);
			if (numVertInstances == null)
			{
				if (dcXD != null)
				{
					// check for a vertical stack limit override
					String cpName = "numVerticalInstances." + clusterXDMember.getNodeName();
					String propVal = APCXDHelpers.getDCCustomProperty(clusterName, cpName, null);
					if (null != propVal)
					{
						try
						{
							// Integer.valueOf rejects text such as " 3" or "3.0"; that case is
							// traced at FINER and the default budget applies.
							numVertInstances = Integer.valueOf(propVal);
							if (logger.isLoggable(Level.FINER))
							{
								logger.logp(Level.FINER, className, "processServers", "Got per-node vertical stack count override for DC '" + clusterName + "' of " + numVertInstances.intValue() + '.');
							}
						}
						catch (NumberFormatException nfe)
						{
							if (logger.isLoggable(Level.FINER))
							{
								logger.logp(Level.FINER, className, "processServers", "Warning: Value of CP '" + cpName + "' on DC '" + clusterName + "' is '" + propVal + "', which is not an integer.");
							}
						}
					}
				}

				if (null == numVertInstances)
				{
					numVertInstances = Integer.MAX_VALUE;
				}
			}
			// An override of 0 or below skips every member on that node, because the stored budget
			// never rises.
			if (numVertInstances.intValue() <= 0)
			{
				continue;
			}
			myDeNodeInstsMap.put(nodeFullName, numVertInstances.intValue()-1);
			cluster.addMemberInst(memberFullName, nodeFullName);
		}
	}
	
	/**
	 * Produces "{" plus the short class name, then each cluster on its own indented line with
	 * commas between entries, then "}"; the order follows the map's iteration order.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer("{" + shortClassName + PrintUtils.getNewline());
		for (Iterator<APCXDClusterImpl> itr = clusters.values().iterator(); itr.hasNext(); /*INTENT*/)
		{
			sb.append("  " + itr.next());
			if (itr.hasNext())
			{
				sb.append(",");
			}
			sb.append(PrintUtils.getNewline());
		}
		sb.append("}");
		return sb.toString();
	}
	/**
	 * Replaces null with "" and logs at INFO only when the two values differ ignoring case and a
	 * formatter exists; e.g. old "manual" and new "MANUAL" produce no log line.
	 */
	private void logConfigChange(String name, String attr, String oldStr, String newStr) {
		if (oldStr == null) oldStr = "";
		if (newStr == null) newStr = "";
		if (logger.isLoggable(Level.INFO) && !oldStr.equalsIgnoreCase(newStr) &&(msgFormatter != null)) {
			logger.log(Level.INFO, msgFormatter.formatMessage(LOG_CHANGE_KEY), new String[] {name, attr, oldStr, newStr});
		}		
	}
}
