/*
 * Sits on top of four monitors (nodes, clusters, servers and LRJs) as one shared,
 * reference-counted instance, and fans their events out to listeners registered per kind. Each
 * monitor is given its own subscriber whose notifications are forwarded, under this object's
 * monitor, to every listener of that kind; a new listener can also get the current state as CREATE
 * events from a pool thread that first waits for construction to finish. Maps are built fresh from
 * the four monitors, optionally passed through environment-supplied visitors grouped by modifier
 * type. All locking goes through one stacked locker spanning the four monitors, and reallyUnhook
 * detaches downstream before releasing listeners, visitors, configuration and monitors.
 */
package com.ibm.apc.xd.mapper.monitor;

import com.ibm.apc.configuration.APCConfiguration;
import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.helpers.APCNamedThreadFactory;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.access.APCLocker;
import com.ibm.apc.helpers.access.impl.APCLockerStackedImpl;
import com.ibm.apc.helpers.modifier.APCModifier;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.apc.helpers.subscriber.APCArtefact;
import com.ibm.apc.helpers.subscriber.APCListener;
import com.ibm.apc.helpers.subscriber.APCMonitor;
import com.ibm.apc.helpers.subscriber.APCSubscriber;
import com.ibm.apc.xd.mapper.APCXDCluster;
import com.ibm.apc.xd.mapper.APCXDLRJ;
import com.ibm.apc.xd.mapper.APCXDMap;
import com.ibm.apc.xd.mapper.APCXDMapManager;
import com.ibm.apc.xd.mapper.APCXDNode;
import com.ibm.apc.xd.mapper.APCXDServer;
import com.ibm.apc.xd.mapper.impl.APCXDClusterImpl;
import com.ibm.apc.xd.mapper.impl.APCXDLRJImpl;
import com.ibm.apc.xd.mapper.impl.APCXDMapImpl;
import com.ibm.apc.xd.mapper.impl.APCXDNodeImpl;
import com.ibm.apc.xd.mapper.impl.APCXDServerImpl;
import com.ibm.apc.xd.mapper.monitor.constants.APCXDMapConstants;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This is the top of the whole tree of monitors for the whole APC XD Mapper.
 * 
 * It is directly below all of the external facing API for the APC XD Mapper.
 */
public class APCXDMapManagerImpl implements
		APCSingletonHelper.APCSingletonUnhookCallback, APCXDMapManager {
	
	private static final String fullClassName = APCXDMapManagerImpl.class.getName();

	/**
	 * Takes the text after the last dot, e.g. "com.ibm.apc.xd.mapper.monitor.APCXDMapManagerImpl"
	 * gives "APCXDMapManagerImpl"; with no dot, lastIndexOf returns -1 and the whole name is kept.
	 * Used to name pool threads, the stacked locker and the toString output.
	 */
	private static final String shortClassName =
		fullClassName.substring(fullClassName.lastIndexOf('.')+1);
	/**
	 * Passed as the source-class argument of every entering, exiting and logp call in this class,
	 * the inner class included.
	 */
	private static final String className = null;
	private static final Logger logger =
		Logger.getLogger(fullClassName, APCXDMapConstants.RESOURCE_BUNDLE_NAME);

	
	/**
	 * Each is obtained in the constructor with this manager's matching subscriber and unhooked
	 * again in reallyUnhook.
	 */
	private final APCXDNodeMonitorImpl nodeMonitor;
	private final APCXDClusterMonitorImpl clusterMonitor;
	private final APCXDServerMonitorImpl serverMonitor;
	private final APCXDLRJMonitorImpl lrjMonitor;
	
	/**
	 * A stacked locker over the four monitors; every public locking method here delegates to it.
	 */
	private final APCLocker lock;
	
	/**
	 * The same instances handed to the monitors at construction are needed again in reallyUnhook
	 * to remove the subscriptions.
	 */
	private final APCSubscriber<APCXDNodeImpl> nodeSubscriber;
	private final APCSubscriber<APCXDClusterImpl> clusterSubscriber;
	private final APCSubscriber<APCXDServerImpl> serverSubscriber;
	private final APCSubscriber<APCXDLRJImpl> lrjSubscriber;
	
	// Handed on to every map built here.
	private final APCConfiguration apcConfig;

	
	/**
	 * Hash sets, so adding a listener twice returns false and does not trigger a second initial
	 * push. All reads and writes happen in methods synchronized on this.
	 */
	private final Collection<APCListener<APCXDNode>> nodeListeners = GenericsHelpers.newHashSet();
	private final Collection<APCListener<APCXDCluster>> clusterListeners = GenericsHelpers.newHashSet();
	private final Collection<APCListener<APCXDServer>> serverListeners = GenericsHelpers.newHashSet();
	private final Collection<APCListener<APCXDLRJ>> lrjListeners = GenericsHelpers.newHashSet();
	
	//      Used only for the "push the initial state to listeners" code (APCXDMapManagerInitialRunnable).
	private final ExecutorService currentExecutor;//NOFINDBUGS82 //sync
	
	{
		// Instance initializers run before the constructor body, so the pool exists before any
		// subscribe call can submit to it; a cached pool creates threads on demand.
		currentExecutor = Executors.newCachedThreadPool(new APCNamedThreadFactory(shortClassName));
	}
	
	/**
	 * Guarded by the class lock in getInstance; cleared in reallyUnhook so the next getInstance
	 * builds a new manager.
	 */
	private static APCXDMapManagerImpl instance = null;
	
    private static APCSingletonHelper singletonHelper = new APCSingletonHelper();

	/**
	 * Builds the manager on the first call and registers it with the helper, then counts every
	 * call, the first included. Each caller is expected to balance its getInstance with one
	 * unhook.
	 */
	public synchronized static APCXDMapManagerImpl getInstance() {
		if(null == instance) {
			instance = new APCXDMapManagerImpl();
			singletonHelper.reset(instance);
		}
		singletonHelper.inc();
		return instance;
	}

	public void unhook() {
		// Uses the same class lock as getInstance, so count changes and instance creation are
		// serialized.
		synchronized(APCXDMapManagerImpl.class) {
			singletonHelper.dec();
		}
	}
	
	/**
	 * Order matters: subscriptions are removed first so no further monitor events reach listeners
	 * during teardown, then visitors are unhooked, listeners told they are disconnected, and only
	 * then the configuration and monitors are released.
	 */
	public void reallyUnhook() {
		if(logger.isLoggable(Level.FINER)) logger.entering(className, "reallyUnhook");
		
		// Unsubscribe downstream...
		if(null != nodeMonitor) nodeMonitor.removeSubscriber(nodeSubscriber);
		if(null != clusterMonitor) clusterMonitor.removeSubscriber(clusterSubscriber);
		if(null != serverMonitor) serverMonitor.removeSubscriber(serverSubscriber);
		if(null != lrjMonitor) lrjMonitor.removeSubscriber(lrjSubscriber);
		
		// Unhook helper objects.
		for(List<APCModifier<APCXDMap>> l : toVisit.values())
			for(APCModifier<APCXDMap> o : l)
				o.unhook();
		
		// Done after the monitors stop feeding this object, so no event can be delivered to a
		// listener after its disconnect notice.
		reallyDisconnectAllListeners();
		
		if(null != apcConfig) apcConfig.unhook();
		if(null != nodeMonitor) nodeMonitor.unhook();
		if(null != clusterMonitor) clusterMonitor.unhook();
		if(null != serverMonitor) serverMonitor.unhook();
		if(null != lrjMonitor) lrjMonitor.unhook();
		
		// With this cleared, a later getInstance constructs a fresh manager instead of returning
		// this torn-down one.
		instance = null;
		
		if(logger.isLoggable(Level.FINER)) logger.exiting(className, "reallyUnhook");
	}
	
    /**
     * Synchronized on this like the subscribe and pushUp methods, so no listener set changes or
     * event delivery interleaves with it. Each listener is notified, then its whole set is
     * emptied.
     */
    private synchronized void reallyDisconnectAllListeners() {
    	for(Iterator<APCListener<APCXDNode>> iter = nodeListeners.iterator(); iter.hasNext(); ) {
    		APCListener<APCXDNode> l = iter.next();
    		l.youAreBeingDisconnected();
    	}
    	nodeListeners.clear();
    	
    	for(Iterator<APCListener<APCXDCluster>> iter = clusterListeners.iterator(); iter.hasNext(); ) {
    		APCListener<APCXDCluster> l = iter.next();
    		l.youAreBeingDisconnected();
    	}
    	clusterListeners.clear();
    	
    	for(Iterator<APCListener<APCXDServer>> iter = serverListeners.iterator(); iter.hasNext(); ) {
    		APCListener<APCXDServer> l = iter.next();
    		l.youAreBeingDisconnected();
    	}
    	serverListeners.clear();
    	
    	for(Iterator<APCListener<APCXDLRJ>> iter = lrjListeners.iterator(); iter.hasNext(); ) {
    		APCListener<APCXDLRJ> l = iter.next();
    		l.youAreBeingDisconnected();
    	}
    	lrjListeners.clear();
    }
    
    // Pushes every artefact currently held by a monitor to a new listener as a CREATE event.
    private class APCXDMapManagerInitialRunnable<T extends APCArtefact> implements Callable<Void> {
    	
    	/**
    	 * Per-instance logger state; the logger itself is looked up by name.
    	 */
    	private final String _fullClassName = APCXDMapManagerInitialRunnable.class.getName();
    	private final Logger _logger =
    	    Logger.getLogger(_fullClassName, APCXDMapConstants.RESOURCE_BUNDLE_NAME);

    	
    	private final APCListener<T> listener;
    	private final APCMonitor<? extends T> monitor;
    	private final APCLocker locker;

    	/**
    	 * At every call site shown, the monitor and the locker are the same object, so the read
    	 * lock taken covers exactly the map being read.
    	 */
    	public APCXDMapManagerInitialRunnable(APCListener<T> l,
    			APCMonitor<? extends T> m, APCLocker lk) {
    		listener = l;
    		monitor = m;
    		locker = lk;
    	}
    	
		/**
		 * Blocks until construction has counted down the latch, then reads the monitor under its
		 * read lock. If gainAccess returns false nothing is pushed and the task simply returns
		 * null; the finally block releases the read lock even if a listener throws.
		 */
		public Void call() throws Exception {
			if(_logger.isLoggable(Level.FINER)) _logger.entering(className, "APCXDMMIR::call");

			isInitialisationComplete.await();	// don't assume these are available right away
			
			if(locker.gainAccess(APCLocker.APCLockSubtype.READ)) {
				if(_logger.isLoggable(Level.FINER))
					_logger.logp(Level.FINER, className, "APCXDMMIR::call", "Got access.");
				try {
					// The map is not copied, so it is only walked while the read lock is held.
					Map<?, ? extends T> m = monitor.getAllNoCopy();
					for(T p : m.values()) {
						if(_logger.isLoggable(Level.FINER))
							_logger.logp(Level.FINER, className, "APCXDMMIR::call",
									"Calling up for " + p);
						listener.event(APCSubscriber.APCEventType.CREATE, p);
					}
				} finally {
					locker.relinquishAccess(APCLocker.APCLockSubtype.READ);
					if(_logger.isLoggable(Level.FINER))
						_logger.logp(Level.FINER, className, "APCXDMMIR::call",
								"Relinquished access.");
				}
			}
			
			if(_logger.isLoggable(Level.FINER)) _logger.exiting(className, "APCXDMMIR::call");
			return null;
		}
    }

	/**
	 * The listener joins the set before its initial push is queued, so live monitor events may
	 * reach it while the pool thread is still pushing the initial state. The push runs without
	 * this object's monitor held.
	 */
	public synchronized void subscribeNode(APCListener<APCXDNode> listener, boolean initialPush) {		
		if(nodeListeners.add(listener)) {
			if(initialPush) {
				//  Push the initial state from another thread, out of the caller's context.
				APCXDMapManagerInitialRunnable<APCXDNode> p =
					new APCXDMapManagerInitialRunnable<APCXDNode>(listener, nodeMonitor, nodeMonitor);
				currentExecutor.submit(p);
			}
		}
	}
	
	/**
	 * A queued initial push still runs, because the task keeps its own reference to the listener.
	 */
	public synchronized void unsubscribeNode(APCListener<APCXDNode> listener) {
		nodeListeners.remove(listener);
	}
	
	/**
	 * Same pattern as subscribeNode, over the cluster monitor.
	 */
	public synchronized void subscribeCluster(APCListener<APCXDCluster> listener, boolean initialPush) {
		if(clusterListeners.add(listener)) {
			if(initialPush) {
				//  Push the initial state from another thread, out of the caller's context.
				APCXDMapManagerInitialRunnable<APCXDCluster> p =
					new APCXDMapManagerInitialRunnable<APCXDCluster>(listener, clusterMonitor, clusterMonitor);
				currentExecutor.submit(p);
			}
		}
	}
	
	public synchronized void unsubscribeCluster(APCListener<APCXDCluster> listener) {
		clusterListeners.remove(listener);
	}

	/**
	 * Same pattern as subscribeNode, over the server monitor.
	 */
	public synchronized void subscribeServer(APCListener<APCXDServer> listener, boolean initialPush) {
		if(serverListeners.add(listener)) {
			if(initialPush) {
				//  Push the initial state from another thread, out of the caller's context.
				APCXDMapManagerInitialRunnable<APCXDServer> p =
					new APCXDMapManagerInitialRunnable<APCXDServer>(listener, serverMonitor, serverMonitor);
				currentExecutor.submit(p);
			}
		}
	}
	
	public synchronized void unsubscribeServer(APCListener<APCXDServer> listener) {
		serverListeners.remove(listener);
	}

	/**
	 * Same pattern as subscribeNode, over the LRJ monitor.
	 */
	public synchronized void subscribeLRJ(APCListener<APCXDLRJ> listener, boolean initialPush) {
		if(lrjListeners.add(listener)) {
			if(initialPush) {
				//  Push the initial state from another thread, out of the caller's context.
				APCXDMapManagerInitialRunnable<APCXDLRJ> p =
					new APCXDMapManagerInitialRunnable<APCXDLRJ>(listener, lrjMonitor, lrjMonitor);
				currentExecutor.submit(p);
			}
		}
	}
	
	public synchronized void unsubscribeLRJ(APCListener<APCXDLRJ> listener) {
		lrjListeners.remove(listener);
	}

	/**
	 * Subscribers are built first because each monitor's getInstance takes one; the stacked locker
	 * needs all four monitors, and the latch is released last so initial pushes see a fully built
	 * manager.
	 */
	private APCXDMapManagerImpl() {
		synchronized(this) {
			if(logger.isLoggable(Level.FINER)) logger.entering(className, "APCXDMapManagerImpl");

			// Each local subscriber accepts every event type and forwards each notification to the
			// matching pushUp method on this manager.
			class NodeSubs implements APCSubscriber<APCXDNodeImpl> {
				public APCEventNeed interested(APCEventType t) {
					return APCEventNeed.YES;
				}
				public void notification(APCEvent<APCXDNodeImpl> event) {
					pushUpNodeNotification(event);
				}	
			}; nodeSubscriber = new NodeSubs();
			
			class ClusterSubs implements APCSubscriber<APCXDClusterImpl> {
				public APCEventNeed interested(APCEventType t) {
					return APCEventNeed.YES;
				}
				public void notification(APCEvent<APCXDClusterImpl> event) {
					pushUpClusterNotification(event);
				}
			}; clusterSubscriber = new ClusterSubs();
			
			class ServerSubs implements APCSubscriber<APCXDServerImpl> {
				public APCEventNeed interested(APCEventType t) {
					return APCEventNeed.YES;
				}
				public void notification(APCEvent<APCXDServerImpl> event) {
					pushUpServerNotification(event);
				}
			}; serverSubscriber = new ServerSubs();
			
			class LRJSubs implements APCSubscriber<APCXDLRJImpl> {
				public APCEventNeed interested(APCEventType t) {
					return APCEventNeed.YES;
				}
				public void notification(APCEvent<APCXDLRJImpl> event) {
					pushUpLRJNotification(event);
				}
			}; lrjSubscriber = new LRJSubs();
					
			nodeMonitor = APCXDNodeMonitorImpl.getInstance(nodeSubscriber);
			clusterMonitor = APCXDClusterMonitorImpl.getInstance(clusterSubscriber);
			serverMonitor = APCXDServerMonitorImpl.getInstance(serverSubscriber);
			lrjMonitor = APCXDLRJMonitorImpl.getInstance(lrjSubscriber);
			// Kept so every map built here shares the environment's configuration; unhooked in
			// reallyUnhook.
			apcConfig = APCEnvironmentHolder.getEnvironment().getAPCConfiguration();
			
			// The order of the array is the order in which the stacked locker holds the monitors.
			lock = new APCLockerStackedImpl(shortClassName,
					new APCLocker[]{nodeMonitor, clusterMonitor, serverMonitor, lrjMonitor});
			
			// Receives this manager while it is still inside its constructor.
			Collection<APCModifier<APCXDMap>> vs = APCEnvironmentHolder.getEnvironment().getXDMapVisitors(this);
		
			//  Group the visitors by their modifier type.
			for(APCModifier<APCXDMap> v : vs) {
				// E.g. two STRUCTURE visitors and one of another type give two lists, the
				// STRUCTURE one holding both in the order the environment returned them.
				APCModifier.APCModifierType mt = v.getTypeOfModifier();
				List<APCModifier<APCXDMap>> l = toVisit.get(mt);
				if(null == l) {
					l = GenericsHelpers.newArrayList();
					toVisit.put(mt, l);
				}
				l.add(v);
			}
			
			// Releases any initial-push task already waiting in call.
			isInitialisationComplete.countDown();
			
			if(logger.isLoggable(Level.FINER)) logger.exiting(className, "APCXDMapManagerImpl");
		}
	}
	
	/**
	 * Declared after the constructor, but field initializers run before the constructor body, so
	 * it exists when visitors are grouped. As a tree map it returns groups sorted by key order,
	 * which sets the order in which groups visit a map.
	 */
	private final Map<APCModifier.APCModifierType, List<APCModifier<APCXDMap>>> toVisit = GenericsHelpers.newTreeMap();
	
	/**
	 * Count of one: a single countDown at the end of construction opens it for good.
	 */
	private final CountDownLatch isInitialisationComplete = new CountDownLatch(1);

	/**
	 * Requires the caller to hold write access through this manager's locker; otherwise it throws
	 * a ClassCastException, an unchecked type. Builds a fresh map from the four monitors, then
	 * every visitor modifies it, group by group in key order.
	 */
	public APCXDMap applyMapVisitors() {
		if(logger.isLoggable(Level.FINER)) logger.entering(className, "applyMapVisitors");
		
		if(! this.doesCurrentThreadHaveWriteAccess()) {
			String err = "INTERNAL ERROR: Current thread does not have write access to monitor, urk.";
			if(logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, "applyMapVisitors", err);
			throw new ClassCastException(err);		// Just so that it is unchecked
               // NOSONAR
		}
		
		// The LRJ monitor supplies the comparator the map uses to order jobs.
		APCXDMapImpl ret = new APCXDMapImpl(nodeMonitor, clusterMonitor, serverMonitor, lrjMonitor,
				apcConfig, lrjMonitor.getJobComparator());
		
		for(List<APCModifier<APCXDMap>> l : toVisit.values())
			for(APCModifier<APCXDMap> m : l)
				m.visitMap(ret);
		
		if(logger.isLoggable(Level.FINER)) logger.exiting(className, "applyMapVisitors");
		
		return ret;
	}
	
	/**
	 * Same write-access rule as applyMapVisitors, but only the STRUCTURE group visits the map.
	 */
	public APCXDMap applyMapStructureOnlyVisitors() {
		if(logger.isLoggable(Level.FINER)) logger.entering(className, "applyMapStructureOnlyVisitors");
		
		if(! this.doesCurrentThreadHaveWriteAccess()) {
			String err = "INTERNAL ERROR: Current thread does not have write access to monitor, urk.";
			if(logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className,
                    "applyMapStructureOnlyVisitors", err);
			throw new ClassCastException(err); // Just so that it is unchecked   // NOSONAR
		}
		
		APCXDMapImpl ret = new APCXDMapImpl(nodeMonitor, clusterMonitor, serverMonitor, lrjMonitor,
				apcConfig, lrjMonitor.getJobComparator());
		
		// Only the structure visitors.
		List<APCModifier<APCXDMap>> l = toVisit.get(APCModifier.APCModifierType.STRUCTURE);
		// With no STRUCTURE visitors registered, the map is returned exactly as built.
		if(null != l)
			for(APCModifier<APCXDMap> m : l)
				m.visitMap(ret);

		
		if(logger.isLoggable(Level.FINER)) logger.exiting(className, "applyMapStructureOnlyVisitors");
		
		return ret;
	}
	

	/**
	 * No write-access check is made here; the map is built from the monitors and returned
	 * untouched.
	 */
	public APCXDMap applyNoVisitors() {
		if(logger.isLoggable(Level.FINER)) logger.entering(className, "applyNoVisitors");
		
		APCXDMapImpl ret = new APCXDMapImpl(nodeMonitor, clusterMonitor, serverMonitor, lrjMonitor,
				apcConfig, lrjMonitor.getJobComparator());
				
		if(logger.isLoggable(Level.FINER)) logger.exiting(className, "applyNoVisitors");
		
		return ret;
	}
	
	
	//  Locking, delegated to the stacked locker
	
	public String getMediatorName() {
		// Reports the name the stacked locker was built with, the short class name.
		return lock.getMediatorName();
	}

	/**
	 * Runs the task with the chosen access held across all four monitors, per the stacked locker.
	 */
	public <Q> APCLocker.ExecuteReturn<Q> executeUnderLock(APCLocker.APCLockSubtype subtype, Callable<Q> task) {
		return lock.executeUnderLock(subtype, task);
	}

	public boolean gainAccess(APCLocker.APCLockSubtype subtype) {
		return lock.gainAccess(subtype);
	}

	public boolean gainAccess(APCLocker.APCLockSubtype subtype, long l, TimeUnit timeUnit) {
		return lock.gainAccess(subtype, l, timeUnit);
	}

	public boolean relinquishAccess(APCLocker.APCLockSubtype subtype) {
		return lock.relinquishAccess(subtype);
	}
	
	public boolean doesCurrentThreadHaveWriteAccess() {
		return lock.doesCurrentThreadHaveWriteAccess();
	}
	
	/**
	 * Synchronized on this, so listener callbacks run with this object's monitor held and cannot
	 * interleave with subscribe, unsubscribe or disconnect. Each listener gets the event type and
	 * thing unchanged.
	 */
	private synchronized void pushUpNodeNotification(final APCSubscriber.APCEvent<APCXDNodeImpl> event) {
		if(logger.isLoggable(Level.FINER))
			logger.entering(className, "pushUpNodeNotification", event);
		
		for(Iterator<APCListener<APCXDNode>> iter=nodeListeners.iterator(); iter.hasNext(); ) {
			APCListener<APCXDNode> l = iter.next();	
			l.event(event.getEventType(), event.getThing());
		}
		
		if(logger.isLoggable(Level.FINER))
			logger.exiting(className, "pushUpNodeNotification", event);
	}
	
	/**
	 * Same delivery rules as pushUpNodeNotification, for clusters.
	 */
	private synchronized void pushUpClusterNotification(final APCSubscriber.APCEvent<APCXDClusterImpl> event) {
		if(logger.isLoggable(Level.FINER))
			logger.entering(className, "pushUpClusterNotification", event);
		
		for(Iterator<APCListener<APCXDCluster>> iter=clusterListeners.iterator(); iter.hasNext(); ) {
			APCListener<APCXDCluster> l = iter.next();	
			l.event(event.getEventType(), event.getThing());
		}
		
		if(logger.isLoggable(Level.FINER))
			logger.exiting(className, "pushUpClusterNotification", event);
	}
	
	/**
	 * Same delivery rules as pushUpNodeNotification, for servers.
	 */
	private synchronized void pushUpServerNotification(final APCSubscriber.APCEvent<APCXDServerImpl> event) {
		if(logger.isLoggable(Level.FINER))
			logger.entering(className, "pushUpServerNotification", event);
		
		for(Iterator<APCListener<APCXDServer>> iter=serverListeners.iterator(); iter.hasNext(); ) {
			APCListener<APCXDServer> l = iter.next();	
			l.event(event.getEventType(), event.getThing());
		}
		
		if(logger.isLoggable(Level.FINER))
			logger.exiting(className, "pushUpServerNotification", event);
	}
	
	/**
	 * Same delivery rules as pushUpNodeNotification, for LRJs.
	 */
	private synchronized void pushUpLRJNotification(final APCSubscriber.APCEvent<APCXDLRJImpl> event) {
		if(logger.isLoggable(Level.FINER))
			logger.entering(className, "pushUpLRJNotification", event);
		
		for(Iterator<APCListener<APCXDLRJ>> iter=lrjListeners.iterator(); iter.hasNext(); ) {
			APCListener<APCXDLRJ> l = iter.next();	
			l.event(event.getEventType(), event.getThing());
		}
		
		if(logger.isLoggable(Level.FINER))
			logger.exiting(className, "pushUpLRJNotification", event);
	}

	@Override
	public synchronized String toString() {
		return "{"+shortClassName+" nodes="+nodeMonitor+","+"clusters="+clusterMonitor+","+
				"servers="+serverMonitor+"}";
	}
}
