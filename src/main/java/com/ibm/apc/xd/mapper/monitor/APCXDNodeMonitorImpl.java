/*
 * Keeps a map of cell nodes and publishes create, delete, modify and state-change events for them
 * to subscribers. The class registers itself as a listener with NodeSensor and NodeDetectFactory,
 * and each listener callback only queues a Runnable on the deferred executor def; that task does
 * the work in the matching ...REAL method. Those methods change the map under the publisher's
 * write lock through executeUnderLock, pass any thrown exception to FFDCShim, and fire an event
 * only when a node object comes back. The instance is a counted singleton: getInstance increments
 * the count, unhook decrements it, and reallyUnhook deregisters the listeners and shuts def down.
 */
package com.ibm.apc.xd.mapper.monitor;

import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.helpers.access.APCLocker;
import com.ibm.apc.helpers.deferred.APCExecuteDeferred;
import com.ibm.apc.helpers.deferred.impl.APCExecuteDeferredImpl;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.apc.helpers.subscriber.APCMonitor;
import com.ibm.apc.helpers.subscriber.APCPublisher;
import com.ibm.apc.helpers.subscriber.APCSubscriber;
import com.ibm.apc.xd.helpers.APCXDHelpers;
import com.ibm.apc.xd.helpers.APCXDNodeConfigUtils;
import com.ibm.apc.xd.mapper.APCXDNodeUtils;
import com.ibm.apc.xd.mapper.impl.APCXDNodeImpl;
import com.ibm.apc.xd.mapper.monitor.constants.APCXDMapConstants;
import com.ibm.websphere.models.config.topology.node.Node;
import com.ibm.ws.xd.container.state.config.NodeSensor;
import com.ibm.wsspi.nodedetect.ActiveNodeListener;
import com.ibm.wsspi.nodedetect.NodeDetectFactory;
import com.ibm.wsspi.nodedetect.NodeDetectInfo;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

public class APCXDNodeMonitorImpl extends
        APCPublisher<APCSubscriber<APCXDNodeImpl>, APCXDNodeImpl> implements
        APCSingletonHelper.APCSingletonUnhookCallback,
        APCMonitor<APCXDNodeImpl>, NodeSensor.NodeConsumerWithCell,
        ActiveNodeListener {
    
    private static final String fullClassName = APCXDNodeMonitorImpl.class.getName();
    private static final String className = null;
    /**
     * Keeps the text after the last dot, so the full class name reduces to "APCXDNodeMonitorImpl".
     * It names the publisher and the deferred executor, which becomes "APCXDNodeMonitorImpl_DEF".
     */
    private static final String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);

    private static final Logger logger = Logger.getLogger(fullClassName, APCXDMapConstants.RESOURCE_BUNDLE_NAME);

    /**
     * Shared by both getInstance overloads, which create it lazily. reallyUnhook clears it, so the
     * next getInstance builds a fresh monitor.
     */
    private static APCXDNodeMonitorImpl instance = null;

    /**
     * Counts the holders of the singleton through inc and dec. It is reset with each newly created
     * instance.
     */
    private static APCSingletonHelper singletonHelper = new APCSingletonHelper();

    /**
     * Keyed by the node's full name, which combines the cell name and the node name through
     * APCXDNodeUtils.getFullName or impl.getFullName. Every read and write in the event handlers
     * goes through executeUnderLock, except the first lookup in nodeDetectInfoChangedREAL.
     */
    private final Map<String, APCXDNodeImpl> nodes = GenericsHelpers.<String, APCXDNodeImpl>newHashMap();
    
    /**
     * Single queue for all node event work. The constructor and every listener callback add tasks
     * here, so events are handled in the order they were queued rather than on the caller's
     * thread.
     */
    private final APCExecuteDeferred def = new APCExecuteDeferredImpl(shortClassName + "_DEF");
    
    /**
     * Creates the monitor on the first call and resets the helper's count for it. Every call,
     * including the first, then increments the count, so each caller should pair it with one
     * unhook.
     */
    public static synchronized APCXDNodeMonitorImpl getInstance() {
        if (null == instance) {
            instance = new APCXDNodeMonitorImpl();
            singletonHelper.reset(instance);
        }
        singletonHelper.inc();
        return instance;
    }

    @Override
    public void unhook() {
        // Locks on the class object, the same monitor the static synchronized getInstance methods
        // use, so increments and decrements never interleave.
        synchronized (APCXDNodeMonitorImpl.class) {
            singletonHelper.dec();
        }
    }

    @Override
    public void reallyUnhook() {
        if (logger.isLoggable(Level.FINER)) logger.entering(className, "reallyUnhook");

        // Undoes the three registrations made in the constructor, using the same group strings, so
        // this monitor stops receiving node callbacks before its executor is shut down.
        NodeSensor.getInstance().deregisterConsumer(this);
        NodeDetectFactory.getInstance().removeActiveNodeListener("!__@ALLNODES__!", this);
        NodeDetectFactory.getInstance().removeActiveNodeListener("!____XDAGENTS_NODEGROUP___!", this);
        
        def.shutdown();
        
        // Clearing the static reference lets a later getInstance construct and register a new
        // monitor.
        instance = null;
        if (logger.isLoggable(Level.FINER)) logger.exiting(className, "reallyUnhook");
    }

    public static synchronized APCXDNodeMonitorImpl getInstance(APCSubscriber<APCXDNodeImpl> subscriber) {
        // Calls the other static synchronized getInstance while already holding the class lock,
        // which Java allows. The count is therefore incremented before the subscriber is added.
        APCXDNodeMonitorImpl instance = APCXDNodeMonitorImpl.getInstance();
        instance.addSubscriber(subscriber);
        return instance;
    }

    private APCXDNodeMonitorImpl() {
        super(shortClassName);
        
        // Note that this call pauses ALL defers; they are unpaused in the finally block below.
        def.pauseEverything();
        
        // Register for node events and queue the nodes currently in the cell.
        try {
            // Listeners are registered while def is paused. Any event that arrives during setup is
            // queued behind the paused executor and cannot act on the map before the constructor
            // finishes.
            NodeSensor.getInstance().registerConsumer(this);
            NodeDetectFactory.getInstance().addActiveNodeListener("!__@ALLNODES__!", this);
            NodeDetectFactory.getInstance().addActiveNodeListener("!____XDAGENTS_NODEGROUP___!", this);
            
            final String cellName = APCXDHelpers.getHostingCellName();
            // The node list is captured once here, and the task below replays it as add events. An
            // added node that is already in the map has its entry replaced and fires another
            // CREATE.
            final String[] currNodes = NodeSensor.getNodesInCell();

            def.addTask(new Runnable() {
            
                @Override
                public void run() {
                    for (String s : currNodes) {
                        nodeAddedToCellREAL(s, cellName, null);
                    }
                }
                
            });
        }
        finally {
            // Sits in finally so that def is resumed even when a registration or the cell lookup
            // throws.
            def.unpauseEverything();
        }
    }
    
    @Override
    public Logger getLogger() { return logger; }

    @Override
    public String getClassName() { return className; }

    @Override
    public Map<String, APCXDNodeImpl> getAllNoCopy() {
        // Returns the live map, not a copy. Callers see changes made by the event handlers, and
        // any change a caller makes alters the monitor's state.
        return nodes;
        }

    // -----------------------------------------------------------
    // Begin Event listener methods
    // -----------------------------------------------------------

    @Override
    public void nodeAddedToCell(final String nodeName, final String cellName, final Node node) {
        // Only queues the work. The node is created later on def's thread by nodeAddedToCellREAL.
        def.addTask(new Runnable() {
            
            @Override
            public void run() {
                nodeAddedToCellREAL(nodeName, cellName, node);
                }
                
            });
        }

    /*
     * A new node is being added to the cell.
     */
    @SuppressWarnings("synthetic-access")
    public void nodeAddedToCellREAL(final String nodeName, final String cellName, final Node node) {
        // This method is public and also runs the initial scan queued by the constructor. Here
        // node is passed as null, and only cellName and nodeName are used.
        if (logger.isLoggable(Level.FINER)) logger.entering(className, "nodeAddedToCellREAL", nodeName);
        
        // Inside the lock, the new node is put into the map before updateInternals fills in its
        // running, maintenance, speed, memory and CPU values. A second add for the same full name
        // replaces the earlier object.
        APCLocker.ExecuteReturn er = executeUnderLock(APCLocker.APCLockSubtype.WRITE, new Callable<APCXDNodeImpl>() {

            @Override
            public APCXDNodeImpl call() throws Exception {
        // Create a new node object.
                APCXDNodeImpl impl = new APCXDNodeImpl(cellName, nodeName);
        
        // Add it to our internal structure.
        nodes.put(impl.getFullName(), impl);

        // We need to "fill in" the node's critical information (speed, memory, maintenance, etc.).
                updateInternals(impl);
                
                return impl;
            }
            
        });
        if (er.thrown != null) {
            FFDCShim.processException(er.thrown, fullClassName, "222");
        }
        // The value returned by the Callable arrives through er.returnVal. A CREATE event is fired
        // below only if that value is not null.
        APCXDNodeImpl returnVal = (APCXDNodeImpl)er.returnVal;
        
        // Fire the event for our subscribers.
        if (null != returnVal) {
        invokeEvent(APCSubscriber.APCEventType.CREATE, returnVal);
        }
        
        if (logger.isLoggable(Level.FINER)) logger.exiting(className, "nodeAddedToCellREAL", returnVal);
        }

    @Override
    public void nodeRemovedFromCell(final String nodeName, final String cellName) {
        def.addTask(new Runnable() {
            
            @Override
            public void run() {
                nodeRemovedFromCellREAL(nodeName, cellName);
            }
            
        });
    }

    /*
     * A node is being removed from the cell.
     */
    @SuppressWarnings("synthetic-access")
    private void nodeRemovedFromCellREAL(final String nodeName, final String cellName) { 
        if (logger.isLoggable(Level.FINER)) logger.entering(className, "nodeRemovedFromCellREAL", new Object[] { cellName, nodeName });
        
        // Builds the same full-name key that nodeAddedToCellREAL stored, so a remove with a
        // matching cell and node name finds the entry.
        final String tmpUniqueName = APCXDNodeUtils.getFullName(cellName, nodeName);

        APCLocker.ExecuteReturn er = executeUnderLock(APCLocker.APCLockSubtype.WRITE, new Callable<APCXDNodeImpl>() {

            @Override
            public APCXDNodeImpl call() throws Exception {
                // Map.remove returns the removed node, or null if the name is unknown. Only a real
                // removal leads to the DELETE event, and an unknown name only writes a FINER
                // trace.
                return nodes.remove(tmpUniqueName);
        }

        });
        if (er.thrown != null) {
            FFDCShim.processException(er.thrown, fullClassName, "267");
        }
        APCXDNodeImpl returnVal = (APCXDNodeImpl)er.returnVal;

        // Fire the event for our subscribers.
        if (null != returnVal) {
            invokeEvent(APCSubscriber.APCEventType.DELETE, returnVal);
        }
        if ((null == returnVal) && logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, "nodeRemovedFromCellREAL", "Failed to find the specified node '" + tmpUniqueName + "' in our data structures.");

        if (logger.isLoggable(Level.FINER)) logger.exiting(className, "nodeRemovedFromCellREAL");
        }

    @Override
    public void nodeDetectInfoChanged(final String nodeGroup, final String nodeName, final NodeDetectInfo ndi) {
            // The nodeGroup argument is carried along but not used when the work runs. The node is
            // always looked up in the hosting cell.
            def.addTask(new Runnable() {
            
            @Override
            public void run() {
                nodeDetectInfoChangedREAL(nodeGroup, nodeName, ndi);
            }
            
            });
        }

    /*
     * We don't care about the node names in the other cells.
     * (non-Javadoc)
     * @see com.ibm.wsspi.nodedetect.ActiveNodeListener#nodeDetectInfoChanged(java.lang.String, java.lang.String, com.ibm.wsspi.nodedetect.NodeDetectInfo)
     */
    @SuppressWarnings("synthetic-access")
    private void nodeDetectInfoChangedREAL(String nodeGroup, String nodeName, NodeDetectInfo info) {
        // The node is looked up by its full name within the hosting cell
        final String hostingCellName = APCXDHelpers.getHostingCellName();
        final String tmpUniqueName = APCXDNodeUtils.getFullName(hostingCellName, nodeName);
        if (logger.isLoggable(Level.FINER)) logger.entering(className, "nodeDetectInfoChangedREAL", new Object[] { hostingCellName, nodeName });

        // Remember the current maintenance status (if the node exists in our Map...)
        APCXDNodeImpl impl = this.nodes.get(tmpUniqueName);
        final boolean maintenance;
        // Records the maintenance flag before the update, because updateInternals overwrites it.
        // An unknown node counts as false, but no event follows for it anyway.
        if (null != impl) { maintenance = impl.isMaintenance(); }
        else { maintenance = false; }

        // Update our internals (only if the node is already known).
        APCLocker.ExecuteReturn er = executeUnderLock(APCLocker.APCLockSubtype.WRITE, new Callable<APCXDNodeImpl>() {

            @Override
            public APCXDNodeImpl call() throws Exception {
                // The node is read again under the write lock, and only a node already in the map
                // is refreshed. Detect info for an unknown node never adds it.
                APCXDNodeImpl impl = nodes.get(tmpUniqueName);
                if (null != impl) {
                    updateInternals(impl);
                }
                return impl;
                }
                
            });
        if (er.thrown != null) {
            FFDCShim.processException(er.thrown, fullClassName, "334");
        }
        APCXDNodeImpl returnVal = (APCXDNodeImpl)er.returnVal;
        
        // Fire the event for our subscribers (check if the maintenance flag switched).
        if (null != returnVal) {
            // Compares the old and new flags. A node going from false to true, or from true to
            // false, produces STATE_CHANGE. If the flag is unchanged, for example false before and
            // false after, the event is MODIFY.
            if (maintenance != returnVal.isMaintenance()) {
            invokeEvent(APCSubscriber.APCEventType.STATE_CHANGE, returnVal);
            }
            else {
                invokeEvent(APCSubscriber.APCEventType.MODIFY, returnVal);
            }
        }
        if ((null == returnVal) && logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, "nodeDetectInfoChangedREAL", "Failed to find the specified node '" + tmpUniqueName + "' in our data structures.");

        if (logger.isLoggable(Level.FINER)) logger.exiting(className, "nodeDetectInfoChangedREAL", returnVal);
        }

    @Override
    public void nodeStarted(final String ignoreMe, final String nodeName) {
            // The first argument is ignored apart from being passed through. The started node is
            // always resolved in the hosting cell.
            def.addTask(new Runnable() {
            
            @Override
            public void run() {
                nodeStartedREAL(ignoreMe, nodeName);
                }
                
            });
        }

    /*
     * We don't care about the node names in the other cells. 
     * (non-Javadoc)
     * @see com.ibm.wsspi.nodedetect.ActiveNodeListener#nodeStarted(java.lang.String, java.lang.String)
     */
    @SuppressWarnings("synthetic-access")
    private void nodeStartedREAL(String ignoreMe, final String nodeName) {
        // The node is looked up by its full name within the hosting cell
        final String hostingCellName = APCXDHelpers.getHostingCellName();
        if (logger.isLoggable(Level.FINER)) logger.entering(className, "nodeStartedREAL", new Object[] { hostingCellName, nodeName });
        
        // Passing true marks the node running. A node that is not in the map comes back as null,
        // which only produces a FINER trace.
        APCXDNodeImpl impl = nodeStoppedStartedChange(hostingCellName, nodeName, true);
        
        // Fire the event for our subscribers.
        if (null != impl) {
        invokeEvent(APCSubscriber.APCEventType.STATE_CHANGE, impl);
        }
        if ((null == impl) && logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, "nodeStartedREAL", "Failed to find the specified node '" + APCXDNodeUtils.getFullName(hostingCellName, nodeName) + "' in our data structures.");

        if (logger.isLoggable(Level.FINER)) logger.exiting(className, "nodeStartedREAL", impl);
        }

    @Override
    public void nodeStopped(final String ignoreMe, final String nodeName) {
            // Queued like the other callbacks, so a stop that arrives right after an add is
            // handled after that add's task.
            def.addTask(new Runnable() {
            
            @Override
            public void run() {
                nodeStoppedREAL(ignoreMe, nodeName);
                }
                
            });
        }

    /*
     * We don't care about the node names in the other cells.
     * (non-Javadoc)
     * @see com.ibm.wsspi.nodedetect.ActiveNodeListener#nodeStopped(java.lang.String, java.lang.String)
     */
    @SuppressWarnings("synthetic-access")
    private void nodeStoppedREAL(String ignoreMe, final String nodeName) {
        // The node is looked up by its full name within the hosting cell
        final String hostingCellName = APCXDHelpers.getHostingCellName();
        if (logger.isLoggable(Level.FINER)) logger.entering(className, "nodeStoppedREAL", new Object[] { hostingCellName, nodeName });
        
        // Passing false marks the node stopped. Both the stop and start paths fire STATE_CHANGE,
        // whatever the earlier running state was.
        APCXDNodeImpl impl = nodeStoppedStartedChange(hostingCellName, nodeName, false);
        
        // Fire the event for our subscribers.
        if (null != impl) {
        invokeEvent(APCSubscriber.APCEventType.STATE_CHANGE, impl);
        }
        if ((null == impl) && logger.isLoggable(Level.FINER)) logger.logp(Level.FINER, className, "nodeStoppedREAL", "Failed to find the specified node '" + APCXDNodeUtils.getFullName(hostingCellName, nodeName) + "' in our data structures.");

        if (logger.isLoggable(Level.FINER)) logger.exiting(className, "nodeStoppedREAL", impl);
        }

    // -----------------------------------------------------------
    // End Event listener methods
    // -----------------------------------------------------------

    // -----------------------------------------------------------
    // Begin "utils"
    // -----------------------------------------------------------

    /**
     * Should only be called from code wrapped in a lock, really.
     * @param impl
     */
    private void updateInternals(APCXDNodeImpl impl) {
        // Every lookup uses the short node name, and all values are read before impl is touched. A
        // throw from any lookup therefore leaves impl unchanged.
        String shortNodeName = impl.getShortNodeName();
        boolean nodeStarted = NodeDetectFactory.getInstance().isNodeStarted(shortNodeName);
        NodeDetectInfo nodeDetectInfo = APCXDNodeConfigUtils.getNodeDetectInfo(shortNodeName);
        float nodeSpeed = APCXDNodeConfigUtils.getNodeSpeed(nodeDetectInfo, shortNodeName);
        float nodeMemory = APCXDNodeConfigUtils.getNodeMemory(nodeDetectInfo, shortNodeName);
        int numCPUs = APCXDNodeConfigUtils.getNumCPUs(nodeDetectInfo, shortNodeName);
        boolean maintenanceMode = APCXDNodeConfigUtils.isMaintenanceMode(nodeDetectInfo, shortNodeName);
        
        // Always update the running state.
        impl.changeRunning(nodeStarted);
        // Maintenance is applied on every refresh. nodeDetectInfoChangedREAL relies on this to
        // detect a change in the flag.
        impl.changeMaintenance(maintenanceMode);
        impl.setNodeSpeed(nodeSpeed);
        impl.setNodeMemory(nodeMemory);
        impl.setNumCPUs(numCPUs);
    }

    /**
     * Takes the write lock and updates the running state of the node, if it is known.
     * @param cellName
     * @param nodeName
     * @param running
     */
    @SuppressWarnings("synthetic-access")
    private APCXDNodeImpl nodeStoppedStartedChange(String cellName, final String nodeName, final boolean running) {
        // Uses the same full-name key as the add path. A node added under a different cell name
        // will not match a start or stop for the hosting cell.
        final String tmpUniqueName = APCXDNodeUtils.getFullName(cellName, nodeName);
        APCLocker.ExecuteReturn er = executeUnderLock(APCLocker.APCLockSubtype.WRITE, new Callable<APCXDNodeImpl>() {

            @Override
            public APCXDNodeImpl call() throws Exception {
                APCXDNodeImpl impl = nodes.get(tmpUniqueName);
                if (null != impl) {
            // Always update the running state.
            impl.changeRunning(running);
        }
                return impl;
    }
        });
        if (er.thrown != null) {
            FFDCShim.processException(er.thrown, fullClassName, "472");
    }
        // Returns whatever the Callable produced: the updated node, or null when the name is
        // unknown.
        return (APCXDNodeImpl)er.returnVal;
    }

    // -----------------------------------------------------------
    // End "utils"
    // -----------------------------------------------------------
    
    @Override
    public String toString() {
        // Puts each node on its own indented line, with commas between entries. For two nodes a
        // and b the result is "{APCXDNodeMonitorImpl", then "  a,", then "  b", then "}". The map
        // is iterated without taking the lock.
        StringBuffer buffer = new StringBuffer("{" + shortClassName + PrintUtils.getNewline());
        Iterator<APCXDNodeImpl> iterator = nodes.values().iterator();
        while (iterator.hasNext()) {
            APCXDNodeImpl impl = iterator.next();
            buffer.append("  " + impl);
            // hasNext is checked again after next, so no comma follows the last entry.
            if (iterator.hasNext()) { buffer.append(","); }
            buffer.append(PrintUtils.getNewline());
        }
        buffer.append("}");
        return buffer.toString();
    }
    
}
