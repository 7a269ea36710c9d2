package com.ibm.apc.xd.awake;

import com.ibm.apc.awake.APCAwaker;
import com.ibm.apc.awake.APCAwakerAbstract;
import com.ibm.apc.helpers.subscriber.APCListener;
import com.ibm.apc.helpers.subscriber.APCSubscriber;
import com.ibm.apc.helpers.thingstate.APCThingState;
import com.ibm.apc.xd.awake.constants.APCXDAwakeConstants;
import com.ibm.apc.xd.mapper.APCXDCluster;
import com.ibm.apc.xd.mapper.APCXDLRJ;
import com.ibm.apc.xd.mapper.APCXDMapManager;
import com.ibm.apc.xd.mapper.APCXDNode;
import com.ibm.apc.xd.mapper.APCXDServer;
import com.ibm.apc.xd.mapper.monitor.APCXDLRJMonitorImpl;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Wakes the autonomic controller based on XD change.
 * 
 */
public class APCXDChangeAwaker extends APCAwakerAbstract implements APCAwaker {

    // "class" constants
    private static final String fullClassName = APCXDChangeAwaker.class.getName();
    // log records are written without a source class name
    private static final String className = null;
    /**
     * Log messages are looked up through the awake resource bundle.
     */
    private static final Logger logger = Logger.getLogger(fullClassName, APCXDAwakeConstants.RESOURCE_BUNDLE_NAME);

    // instance
	private final APCXDMapManager mapManager;
    /**
     * Listeners exist only while at least one awakee is registered; between lastAwakeeRemoved and
     * the next firstAwakeeAdded they are null.
     */
    private APCListener<APCXDNode> nodeListen;
    private APCListener<APCXDCluster> clusterListen;
    private APCListener<APCXDServer> serverListen;
    private APCListener<APCXDLRJ> lrjListen;

    /**
     * Constructor.
     * 
     * @param mapManager Mapping to listen for changes on.
     */
    public APCXDChangeAwaker(APCXDMapManager mapManager) {
    	this.mapManager = mapManager;
    }
    
    // javadoc inherited.
    @Override
    protected void firstAwakeeAdded() {
        // register for mapping changes
        nodeListen = new APCXDAwakerNodeListener();
        // The false argument is passed to every subscribe call here alike.
        mapManager.subscribeNode(nodeListen, false);
        clusterListen = new APCXDAwakerClusterListener();
        mapManager.subscribeCluster(clusterListen, false);
        serverListen = new APCXDAwakerServerListener();
        mapManager.subscribeServer(serverListen, false);
        lrjListen = new APCXDAwakerLRJListener();
        mapManager.subscribeLRJ(lrjListen, false);
    }

    // javadoc inherited.
    @Override
    protected void lastAwakeeRemoved() {
        // unregister for mapping changes
        mapManager.unsubscribeNode(nodeListen);
        // Fields are cleared after unsubscribing so a later firstAwakeeAdded builds fresh
        // listeners.
        nodeListen = null;
        mapManager.unsubscribeCluster(clusterListen);
        clusterListen = null;
        mapManager.unsubscribeServer(serverListen);
        serverListen = null;
        mapManager.unsubscribeLRJ(lrjListen);
        lrjListen = null;

    }
    
    // handles node (only) events
    private class APCXDAwakerNodeListener implements APCListener<APCXDNode> {
        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.apc.helpers.subscriber.APCListener#event(com.ibm.apc.helpers.subscriber.APCSubscriber.APCEventType,
         * java.lang.Object)
         */
        public void event(APCSubscriber.APCEventType type, APCXDNode node) {
            // defer to enclosing class's method, similar to anonymous inner class would do
            nodeEvent(type, node);
        }
        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.apc.helpers.subscriber.APCListener#youAreBeingDisconnected()
         */
        public void youAreBeingDisconnected() {
            // ignored
        }
    }
   // handles cluster (only) events
   private class APCXDAwakerClusterListener implements APCListener<APCXDCluster> {
        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.apc.helpers.subscriber.APCListener#event(com.ibm.apc.helpers.subscriber.APCSubscriber.APCEventType,
         * java.lang.Object)
         */
        public void event(APCSubscriber.APCEventType type, APCXDCluster cluster) {
            // defer to enclosing class's method, similar to anonymous inner class would do
            clusterEvent(type, cluster);
        }
        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.apc.helpers.subscriber.APCListener#youAreBeingDisconnected()
         */
        public void youAreBeingDisconnected() {
            // ignored
        }
   }
   // handles server (only) events
   private class APCXDAwakerServerListener implements APCListener<APCXDServer> {
        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.apc.helpers.subscriber.APCListener#event(com.ibm.apc.helpers.subscriber.APCSubscriber.APCEventType,
         * java.lang.Object)
         */
        public void event(APCSubscriber.APCEventType type, APCXDServer server) {
            // defer to enclosing class's method, similar to anonymous inner class would do
            serverEvent(type, server);
        }
        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.apc.helpers.subscriber.APCListener#youAreBeingDisconnected()
         */
        public void youAreBeingDisconnected() {
            // ignored
        }
   }
    // handles LRJ (only) events
    private class APCXDAwakerLRJListener implements APCListener<APCXDLRJ> {
        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.apc.helpers.subscriber.APCListener#event(com.ibm.apc.helpers.subscriber.APCSubscriber.APCEventType,
         * java.lang.Object)
         */
        public void event(APCSubscriber.APCEventType type, APCXDLRJ lrj) {
            // defer to enclosing class's method, similar to anonymous inner class would do
            lrjEvent(type, lrj);
        }
        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.apc.helpers.subscriber.APCListener#youAreBeingDisconnected()
         */
        public void youAreBeingDisconnected() {
            // ignored
        }
    }

    // handles node-specific events
    private void nodeEvent(APCSubscriber.APCEventType type, APCXDNode node) {
        // Only state changes awake; all other node event types are ignored.
        if (type == APCSubscriber.APCEventType.STATE_CHANGE) {
            // The state is derived only for the log message; the awake happens for running and
            // stopped nodes alike.
            APCThingState state = node.isNodeRunning() ? APCThingState.STARTED : APCThingState.STOPPED;
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, className, "nodeEvent", "Awaking based on node state change [" + state + ", " + node.getFullName() + "].");
            }
            this.invokeAwake();
            return;
        }
    }

    // handles cluster events; every event awakes
    private void clusterEvent(APCSubscriber.APCEventType type, APCXDCluster cluster) {
        // Every cluster event type awakes, unlike nodes and servers, which filter by type.
        if (logger.isLoggable(Level.FINER)) {
            logger.logp(Level.FINER, className, "clusterEvent", "Awaking based on cluster event [" + type + ", " + cluster.getFullName() + "].");
        }
        this.invokeAwake();
        return;
    }

    // handles server-specific events
    private void serverEvent(APCSubscriber.APCEventType type, APCXDServer server) {
        if (APCSubscriber.APCEventType.STATE_CHANGE == type) {
            // Transitional server states are skipped so only settled states awake, which avoids an
            // awake for every intermediate step.
            APCThingState serverInstanceState = server.getServerInstanceState();
            if (serverInstanceState.isTransitionalState()) {
            	// transitional state changes do not awake
            	return;
            }
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, className, "serverEvent", "Awaking based on non-transitional server state change [" + serverInstanceState + ", " + server.getFullName() + "].");
            }
            this.invokeAwake();
            return;
        }
    }

    // handles LRJ-specific events
    private void lrjEvent(APCSubscriber.APCEventType type, APCXDLRJ lrj) {
    	// Any new LRJ awakes; a delete awakes only while jobs are still queued.
    	if (APCSubscriber.APCEventType.CREATE == type) {
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER, className, "lrjEvent", "Awaking based on CREATEd LRJ '" + lrj.getFullName() + "'.");
            }
            this.invokeAwake();
            return;
    	} else if (APCSubscriber.APCEventType.DELETE == type) {
    		APCXDLRJMonitorImpl monitor = null;
    		int unstartedJobCount = 0;
    		try {
	    		// The monitor is fetched per event and always released in finally, even if the
	    		// count lookup throws.
	    		monitor = APCXDLRJMonitorImpl.getInstance();
	    		unstartedJobCount = monitor.getUnstartedJobCount();
    		} finally {
    			if (null != monitor) {
    				monitor.unhook();
    			}
    		}
    		// With no unstarted jobs left, a deleted LRJ does not awake.
    		if (unstartedJobCount > 0) {
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, className, "lrjEvent", "Awaking based on DELETEd LRJ '" + lrj.getFullName() + "', but there are " + unstartedJobCount + " LRJ(s) in the queue that have not yet been started.");
                }
	    		this.invokeAwake();
	    		return;
    		}
    		return;
    	}
    	// ignore all other mapping events
    	return;
    }

}
