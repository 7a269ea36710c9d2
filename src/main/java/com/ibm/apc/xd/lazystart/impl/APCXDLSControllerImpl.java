/*
 * Tracks idle state for clusters that qualify for lazy start or idle stop, and tells registered
 * clients when a cluster should be switched on or off. Configuration events from the map manager
 * add, update or drop entries in clusterData. Activity reports from the sensor stamp the last
 * activity time and reactivate a deactivated cluster. A single-thread timer deactivates active
 * clusters whose lazy start time has passed since their last activity. These paths share
 * clusterData and clients under this object's lock, and one reference-counted instance is shared
 * through getInstance.
 */
package com.ibm.apc.xd.lazystart.impl;

import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.apc.helpers.subscriber.APCListener;
import com.ibm.apc.helpers.subscriber.APCSubscriber;
import com.ibm.apc.msgformatter.APCMsgFormatter;
import com.ibm.apc.xd.helpers.APCXDHelpers;
import com.ibm.apc.xd.helpers.APCXDPlmtConfig;
import com.ibm.apc.xd.lazystart.APCXDLSClient;
import com.ibm.apc.xd.lazystart.APCXDLSController;
import com.ibm.apc.xd.lazystart.impl.constants.APCXDLSConstants;
import com.ibm.apc.xd.mapper.APCXDCluster;
import com.ibm.apc.xd.mapper.APCXDMapManager;
import com.ibm.wsmm.common.WsmmConfigBase;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class APCXDLSControllerImpl implements APCSingletonHelper.APCSingletonUnhookCallback, APCXDLSController,
		APCXDLSActivityListener
{
	private static final String								fullClassName						= APCXDLSControllerImpl.class
																													.getName();
	private static final String								className							= null;

	private static final Logger								logger									= Logger
																													.getLogger(
																															fullClassName,
																															APCXDLSConstants.RESOURCE_BUNDLE_NAME);

	private static final long									DEFAULT_TIMER_PERIOD		= 60;

	private static final long									DEFAULT_INITIAL_DELAY		= 10;

	private static final TimeUnit							DEFAULT_TIMER_UNIT			= TimeUnit.SECONDS;

	/**
	 * Set by getInstance and cleared by reallyUnhook, so the next getInstance builds a new
	 * instance with a fresh executor, subscription and sensor.
	 */
	private static APCXDLSControllerImpl			instance								= null;

	private static APCSingletonHelper					singletonHelper					= new APCSingletonHelper();

	private final APCXDMapManager							xdMapManager;

	private final APCXDLSActivitySensor				sensor;

	private final APCListener<APCXDCluster>		clusterSubs							= new APCXDLSClusterListener();

	private final ScheduledExecutorService		executor;

	private final ScheduledFuture<?>					timedDeactivator;

	private final APCXDLSClient								moduleSendingClient;												// Hook LS to technically deactivate clusters at the right time

	/**
	 * Keyed by cluster name; holds only clusters that passed isLazyStartInterested at their latest
	 * configuration event, and a key's presence is exactly what isLazyStart reports.
	 */
	private final Map<String, APCXDLSCData>		clusterData							= GenericsHelpers.newHashMap();

	/**
	 * Receives activated and deactivated callbacks; it is only read or changed while this object's
	 * lock is held.
	 */
	private final Collection<APCXDLSClient>		clients									= GenericsHelpers.newHashSet();

	private final APCMsgFormatter							msgFormatter						= APCEnvironmentHolder
																													.getEnvironment()
																													.createAPCMsgFormatter();

	/**
	 * Gets the (possibly newly created) one and only instance of
	 * <code>APCXDLSControllerImpl</code>. Creates it if there is none; and, as
	 * long as anyone is leasing the one and only instance for reading/writing,
	 * remembers it by increasing the singleton reference count which the caller
	 * will subsequently decrement.
	 * 
	 * @param xdMapManager
	 *          the map manager from which Lazy Start needs to elicit cluster
	 *          attributes.
	 * @return the one and only instance of <code>APCXDLSControllerImpl</code>
	 *         which the caller may use to maintain ("read") Lazy Start, and/or to
	 *         temporarily register as a consumer of Lazy Start services, all
	 *         provided callers keep their leases on that instance (decreasing its
	 *         reference count when ending use).
	 */
	public static synchronized APCXDLSControllerImpl getInstance(APCXDMapManager xdMapManager)
	{
		if (null == instance)
		{
			instance = new APCXDLSControllerImpl(xdMapManager);

			singletonHelper.reset(instance);
		}

		// Counts a lease on every call, including the call that created the instance.
		singletonHelper.inc();

		return instance;
	}

	// Releases one lease by decrementing the singleton reference count.
	public synchronized void unhook()
	{
		// Takes the class lock that getInstance holds, so a decrement never interleaves with a
		// concurrent increment or creation.
		synchronized (APCXDLSControllerImpl.class)
		{
			singletonHelper.dec();
		}
	}

	/**
	 * Called at reference count 0: frees up all resources, to then take a fresh
	 * start as soon as someone requires the instance afresh by a call to
	 * <code>getInstance</code>.
	 */
	public void reallyUnhook()
	{
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(className, "reallyUnhook");
		}

		// Shutdown order: the sender client goes first so no further module state messages are
		// sent, then the timer task and its thread, then the cluster subscription and the stats
		// sensor.
		if (null != moduleSendingClient)
		{
			this.removeClient(moduleSendingClient);
		}

		if (null != timedDeactivator)
		{
			timedDeactivator.cancel(true);
		}

		if (null != executor)
		{
			executor.shutdownNow();
		}

		if (null != xdMapManager)
		{
			xdMapManager.unsubscribeCluster(clusterSubs);
		}

		if (null != sensor)
		{
			sensor.shutdown();
		}

		instance = null;

		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(className, "reallyUnhook");
		}
	}

	private APCXDLSControllerImpl(APCXDMapManager xdMapManager)
	{
		// Holding the lock makes other threads that enter synchronized methods, such as sensor or
		// subscription callbacks, wait until every field here is set.
		synchronized (this)
		{
			WsmmConfigBase wsmmConfigBase = APCXDPlmtConfig.getWsmmConfigBase(APCXDHelpers.getHostingCellName());
			this.sensor = new APCXDLSActivitySensor(this, wsmmConfigBase);

			this.xdMapManager = xdMapManager;

			moduleSendingClient = new APCXDLSModuleStateSender(wsmmConfigBase);

			// The sender is registered before subscribing, so it also hears deactivations of
			// clusters delivered by the subscription.
			this.addClient(moduleSendingClient);

			this.xdMapManager.subscribeCluster(clusterSubs, true);

			executor = Executors.newSingleThreadScheduledExecutor();

			// First run 10 seconds after construction, then 60 seconds after each run ends (fixed
			// delay, so a slow run pushes the next one back).
			timedDeactivator = executor.scheduleWithFixedDelay(new APCXDLSTimedDeactivator(), DEFAULT_INITIAL_DELAY,
					DEFAULT_TIMER_PERIOD, DEFAULT_TIMER_UNIT);
		}
	}

	public synchronized void addClient(APCXDLSClient lsc)
	{
		clients.add(lsc);
	}

	public synchronized void removeClient(APCXDLSClient lsc)
	{
		clients.remove(lsc);
	}

	/**
	 * Every caller holds this object's lock, which addClient and removeClient also take, so the
	 * client set cannot change during the loop and clients are called while the lock is held.
	 */
	private void callUpDeactivate(APCXDLSCData cData)
	{
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(className, "callUpDeactivate", "clients.size=" + clients.size());
		}

		for (APCXDLSClient lsc : clients)
		{
			lsc.deactivated(cData.getCName());
		}

		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(className, "callUpDeactivate");
		}
	}

	private void callUpActivate(APCXDLSCData cData)
	{
		for (APCXDLSClient lsc : clients)
		{
			lsc.activated(cData.getCName());
		}
	}

	// Queries on the lazy start / idle stop state of clusters.
	//
	public synchronized boolean isLazyStart(String cName)
	{
		return clusterData.containsKey(cName);
	}

	public synchronized boolean isLazyStartManagedAndDeactivated(String cName)
	{
		// False both for an unwatched cluster and for a watched cluster that is currently active.
		boolean retVal = false;
		APCXDLSCData cData = clusterData.get(cName);

		if (null != cData)
		{
			retVal = (false == cData.isCurrentlyMarkedActive());
		}

		return retVal;
	}

	public synchronized boolean isLazyStartManagedAndActivated(String cName)
	{
		boolean retVal = false;
		APCXDLSCData cData = clusterData.get(cName);

		if (null != cData)
		{
			retVal = (true == cData.isCurrentlyMarkedActive());
		}

		return retVal;
	}

	public synchronized long getTimeOfLastObservedActivity(String cName)
	{
		// -1 for an unwatched cluster; a watched cluster with no activity yet also reports -1, the
		// value its APCXDLSCData constructor sets.
		long retVal = -1L;
		APCXDLSCData cData = clusterData.get(cName);

		if (null != cData)
		{
			retVal = cData.getActivityTime();
		}

		return retVal;
	}

	public synchronized boolean isIdleStopTimeExpired(String cName)
	{
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(className, "isIdleStopTimeExpired", cName);
		}

		boolean retVal = false;
		APCXDLSCData cData = clusterData.get(cName);

		if (null != cData)
		{
			retVal = cData.isIdleStopTimeExpired();
		}

		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(className, "isIdleStopTimeExpired", "retVal=" + retVal + " cName=" + cName + " cData==null="
					+ (cData == null));
		}

		return retVal;
	}

	public synchronized long getLazyStartTime(String cName)
	{
		// Configured milliseconds, or -1 when the cluster is not watched; getIdleStopTime follows
		// the same rule.
		long retVal = -1L;
		APCXDLSCData cData = clusterData.get(cName);

		if (null != cData)
		{
			retVal = cData.lazyStartTimeMS;
		}

		return retVal;
	}

	public synchronized long getIdleStopTime(String cName)
	{
		long retVal = -1L;
		APCXDLSCData cData = clusterData.get(cName);

		if (null != cData)
		{
			retVal = cData.idleStopTimeMS;
		}

		return retVal;
	}

	public synchronized boolean isAnythingLazyStart()
	{
		return (false == clusterData.isEmpty());
	}

	public void deactivateClustersOnTimer()
	{
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(className, "deactivateClustersOnTimer");
		}

		synchronized (this)
		{
			// No map change can happen during the loop because every change to clusterData takes
			// this same lock.
			Set<Entry<String, APCXDLSCData>> entries = clusterData.entrySet();
			Iterator<Entry<String, APCXDLSCData>> iter = entries.iterator();

			while (iter.hasNext())
			{
				Entry<String, APCXDLSCData> entry = iter.next();
				APCXDLSCData cData = entry.getValue();

				// Only active clusters are checked; a deactivated one stays so until
				// activityDetected reactivates it or the cluster is dropped.
				if (true == cData.isCurrentlyMarkedActive())
				{
					// E.g. last activity at 1000 and lazy start 60000: still active at 61000,
					// deactivated on a run at 61001 or later.
					if (true == cData.isLazyStartTimeExpired())
					{
						if (logger.isLoggable(Level.FINER))
						{
							logger.logp(Level.FINER, className, "deactivateClustersOnTimer",
									"Timed deactivation of '" + cData.getCName() + "' due to apparent inactivity.");
						}

						cData.markNotActive();

						if (logger.isLoggable(Level.INFO))
						{
							logger.log(Level.INFO, msgFormatter.formatMessage("LZ_DeactivateDC"), new Object[] { cData
									.getCName() });
						}

						// Clients are told after the state change, so a client that queries back
						// sees the cluster as deactivated.
						callUpDeactivate(cData);
					}
				}
			}
		}

		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(className, "deactivateClustersOnTimer");
		}
	}

	/**
	 * Runs on the sensor's delivery thread. Reports for unwatched clusters are only logged. For a
	 * watched cluster the activity time always becomes instant, which restarts the timer's
	 * countdown; if the cluster was deactivated, it is marked active and clients are told before
	 * the lock is released.
	 */
	public void activityDetected(String cName, long instant)
	{
		if (logger.isLoggable(Level.FINER))
		{
			logger.logp(Level.FINER, className, "activityDetected", "ARFM reports activity on cluster '" + cName
					+ "' at " + PrintUtils.getPrintableTime(new Date(instant)) + ".");
		}

		synchronized (this)
		{
			APCXDLSCData cData = clusterData.get(cName);

			if (null != cData)
			{
				if (logger.isLoggable(Level.FINER))
				{
					logger.logp(Level.FINER, className, "activityDetected",
							"Lazy Start/Idle Stop is watching cluster '" + cName + "', updating activity time accordingly.");
				}

				cData.updateActivityTime(instant);

				if (false == cData.isCurrentlyMarkedActive())
				{
					if (logger.isLoggable(Level.FINER))
					{
						logger.logp(Level.FINER, className, "activityDetected",
								"Lazy Start/Idle Stop needs to demand reactivation of cluster '" + cName + "'.");
					}

					cData.markActive();

					if (logger.isLoggable(Level.INFO))
					{
						logger.log(Level.INFO, msgFormatter.formatMessage("LZ_ActivateDC"), new Object[] { cData
								.getCName() });
					}

					callUpActivate(cData);
				}
			}
			else
			{
				if (logger.isLoggable(Level.FINER))
				{
					logger.logp(Level.FINER, className, "activityDetected",
							"Lazy Start/Idle Stop is not watching cluster '" + cName + "'.");
				}
			}
		}
	}

	/**
	 * DELETE removes the cluster; any other event type re-checks whether the current configuration
	 * still qualifies.
	 */
	private void clusterEvent(APCSubscriber.APCEventType eventType, APCXDCluster changedCluster)
	{
		if (APCSubscriber.APCEventType.DELETE == eventType)
		{
			dropClusterUnconditionally(changedCluster);
		}
		else
		{
			joinClusterIfNecessary(changedCluster);
		}
	}

	/**
	 * Returns whether the cluster was watched. A cluster dropped while deactivated gets an
	 * activated callback, so the last state its clients heard is active.
	 */
	private synchronized boolean dropClusterUnconditionally(APCXDCluster changedCluster)
	{
		String cName = changedCluster.getClusterName();

		APCXDLSCData removedCData = clusterData.remove(cName);
		boolean retVal = (null != removedCData);

		if (true == retVal)
		{
			if (logger.isLoggable(Level.FINER))
			{
				logger.logp(Level.FINER, className, "dropClusterUnconditionally",
						"Lazy Start/Idle Stop no longer interested in '" + cName + "'.");
			}

			if (logger.isLoggable(Level.INFO))
			{
				logger.log(Level.INFO, msgFormatter.formatMessage("LZ_DCMustBeActive"), new Object[] { cName });
			}

			if (false == removedCData.isCurrentlyMarkedActive())
			{
				callUpActivate(removedCData);
			}
		}

		return retVal;
	}

	private synchronized void joinClusterIfNecessary(APCXDCluster changedCluster)
	{
		String cName = changedCluster.getClusterName();
		boolean change = false;

		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(className, "joinClusterIfNecessary", cName);
		}

		// Qualifying clusters are added or updated; others are dropped.
		if (isLazyStartInterested(changedCluster))
		{
			long lazyStart = changedCluster.getLSTimeMS();
			long idleStop = changedCluster.getLSIdleStopTimeMS();
			APCXDLSCData cData = clusterData.get(cName);

			// A new entry starts deactivated and clients are told at once, so the cluster stays
			// off until activity is reported.
			if (null == cData)
			{
				APCXDLSCData addedCData = new APCXDLSCData(cName, lazyStart, idleStop);

				clusterData.put(cName, addedCData);

				if (logger.isLoggable(Level.FINER))
				{
					logger.logp(Level.FINER, className, "joinClusterIfNecessary",
							"Lazy Start/Idle Stop is newly interested in '" + cName + "'.");
				}

				// A newly watched cluster starts out deactivated.
				//
				callUpDeactivate(addedCData);

				change = true;
			}
			else
			{
				// Both setters are called before the results are combined, so both values are
				// stored even when the first one already changed.
				boolean changeInLazyStart = cData.setLazyStartTimeMS(lazyStart);
				boolean changeInIdleStop = cData.setIdleStopTimeMS(idleStop);

				change = changeInLazyStart || changeInIdleStop;
			}

			if (change)
			{
				if (logger.isLoggable(Level.INFO))
				{
					// Whole minutes by integer division, e.g. 90000 ms is logged as 1.
					logger.log(Level.INFO, msgFormatter.formatMessage("LZ_DCMinIdleTime"), new Object[] { cName, "" + lazyStart / 60000 });
				}
			}
		}
		else
		{
			// The configuration no longer qualifies, e.g. switched to MANUAL or both times are 0,
			// so the entry is removed if present.
			dropClusterUnconditionally(changedCluster);
		}

		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(className, "joinClusterIfNecessary", cName);
		}
	}

	private boolean isLazyStartInterested(APCXDCluster cluster)
	{
		// E.g. a non-manual cluster with all minima zero, idle stop 0 and lazy start 120000
		// qualifies; the same cluster with both times 0 does not.
		return // Not if the cluster is in manual operation mode
		(APCXDCluster.APCXDClusterOpMode.MANUAL != cluster.getOpMode()
				// Only if no minimum number of instances is required
				&& (cluster.getMinMaxen()).areAllMinimaZero()
				// Interested if at least 'Idle Time' > 0 or 'Servant start time' > 0
				&& ((cluster.getLSIdleStopTimeMS() > 0) || (cluster.getLSTimeMS() > 0)));
	}

	
	// Listens to changes to configuration of clusters.
	//
	private class APCXDLSClusterListener implements APCListener<APCXDCluster>
	{
		public void event(APCSubscriber.APCEventType eventType, APCXDCluster changedCluster)
		{
			clusterEvent(eventType, changedCluster);
		}

		public void youAreBeingDisconnected()
		{
			// Nothing to do.
		}
	}

	/**
	 * Per-cluster record. It is created, changed and read only on paths that hold the enclosing
	 * instance's lock, so it has no locking of its own.
	 */
	private static class APCXDLSCData
	{
		private final String	cName;

		private long					lazyStartTimeMS;

		private long					idleStopTimeMS;

		private long					lastActivityTime;

		private boolean				currentlyActivated;

		public APCXDLSCData(String cname, long lazyStartTimeMS, long idleStopTimeMS)
		{
			this.cName = cname;
			// The fields start at 0, so the change flags returned here carry no meaning and are
			// ignored.
			setLazyStartTimeMS(lazyStartTimeMS);
			setIdleStopTimeMS(idleStopTimeMS);

			// -1 means no activity seen yet; both expiry checks treat that as already expired.
			updateActivityTime(-1L);

			// assume it's not running until first delivery of activity message comes in.
			markNotActive();
		}

		public void markNotActive()
		{
			currentlyActivated = false;
		}

		public void markActive()
		{
			currentlyActivated = true;
		}

		public String getCName()
		{
			return cName;
		}

		public boolean isCurrentlyMarkedActive()
		{
			return currentlyActivated;
		}

		// Will timed deactivator turn off the cluster - i.e., unconditionally lazy start again?
		//
		public boolean isLazyStartTimeExpired()
		{
			boolean retVal = false;
			Date now = new Date();

			// A negative time disables the check; 0 expires one millisecond after the last
			// activity, because the comparison is strictly greater.
			if (lazyStartTimeMS < 0)
			{
				// Disabled, so it can't be due
				return false;
			}

			if (lastActivityTime < 0)
			{
				retVal = true;
			}
			else
			{
				if (now.getTime() > (lastActivityTime + lazyStartTimeMS))
				{
					retVal = true;
				}
			}

			if (logger.isLoggable(Level.FINER))
			{
				logger.logp(Level.FINER, className, "isLazyStartTimeExpired", "return=" + retVal
						+ "  time before allow deactivate=" + ((lastActivityTime + lazyStartTimeMS) - now.getTime()));
			}

			return retVal;
		}

		// Will user's idle stop time be violated if we wait longer?
		//
		public boolean isIdleStopTimeExpired()
		{
			boolean retVal = false;
			Date now = new Date();

			// Called only through the public isIdleStopTimeExpired query; the timer consults the
			// lazy start time instead.
			if (idleStopTimeMS < 0)
			{
				// Disabled, so it can't be due
				return false;
			}

			if (lastActivityTime < 0)
			{
				retVal = true;
			}
			else
			{
				// E.g. last activity at 5000 and idle stop 30000: false at 35000, true from 35001.
				if (now.getTime() > (lastActivityTime + idleStopTimeMS))
				{
					retVal = true;
				}
			}

			if (logger.isLoggable(Level.FINER))
			{
				logger.logp(Level.FINER, className, "isIdleStopTimeExpired", "return=" + retVal
						+ "  time before allow force deactivate="
						+ ((lastActivityTime + idleStopTimeMS) - now.getTime()));
			}

			return retVal;
		}

		public long getActivityTime()
		{
			return lastActivityTime;
		}

		public void updateActivityTime(long activityTimeInMS)
		{
			lastActivityTime = activityTimeInMS;
		}

		/**
		 * Returns true only when the value differs, which lets joinClusterIfNecessary log real
		 * changes only; setIdleStopTimeMS follows the same rule.
		 */
		public boolean setLazyStartTimeMS(long newLazyStartMS)
		{
			boolean retVal = false;

			if (lazyStartTimeMS != newLazyStartMS)
			{
				retVal = true;
			}

			lazyStartTimeMS = newLazyStartMS;

			return retVal;
		}

		public boolean setIdleStopTimeMS(long newIdleStopMS)
		{
			boolean retVal = false;

			if (idleStopTimeMS != newIdleStopMS)
			{
				retVal = true;
			}

			idleStopTimeMS = newIdleStopMS;

			return retVal;
		}
	}

	
	// Takes away control from clusters where we're currently "open for business" but nothing happens any longer.
	//
	public class APCXDLSTimedDeactivator implements Runnable
	{
		public void run()
		{
			deactivateClustersOnTimer();
		}
	}
}
