/*
 * Keeps one shared memory profiler that follows the servers and nodes reported by the map manager
 * and subscribes to asynchronous PMI stats: the process module of each running server and the
 * system module of each running node's agent. Server and node events from the two inner listeners
 * drive registration and deregistration. Each updatedStats callback writes into the per-instance,
 * per-node free-memory and per-node instance-size entries. The query methods read those entries,
 * and every access to the instance and node maps synchronizes on asyncPMIRegistrationIDs. Tuning
 * values live in confs and are reloaded on each configuration change. doCallback queues threshold
 * notices for the registered callbacks on a deferred executor.
 */
package com.ibm.apc.xd.memory.profiler.impl;

import com.ibm.apc.configuration.APCConfiguration;
import com.ibm.apc.configuration.APCConfigurationListener;
import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.helpers.configs.APCConfigBoolean;
import com.ibm.apc.helpers.configs.APCConfigFloat;
import com.ibm.apc.helpers.configs.APCConfigInteger;
import com.ibm.apc.helpers.configs.APCConfigOption;
import com.ibm.apc.helpers.deferred.APCExecuteDeferred;
import com.ibm.apc.helpers.deferred.impl.APCExecuteDeferredImpl;
import com.ibm.apc.helpers.singleton.APCSingletonHelper;
import com.ibm.apc.helpers.subscriber.APCListener;
import com.ibm.apc.helpers.subscriber.APCSubscriber;
import com.ibm.apc.xd.mapper.APCXDMapManager;
import com.ibm.apc.xd.mapper.APCXDNode;
import com.ibm.apc.xd.mapper.APCXDNodeUtils;
import com.ibm.apc.xd.mapper.APCXDServer;
import com.ibm.apc.xd.mapper.impl.APCXDServerUtils;
import com.ibm.apc.xd.memory.profiler.APCXDMP;
import com.ibm.apc.xd.memory.profiler.APCXDMPNodeExceeded;
import com.ibm.apc.xd.memory.profiler.constants.APCXDMPConstants;
import com.ibm.websphere.pmi.stat.WSCountStatistic;
import com.ibm.websphere.pmi.stat.WSStats;
import com.ibm.wsspi.xd.pmi.async.client.AsyncPmiClient;
import com.ibm.wsspi.xd.pmi.async.client.AsyncPmiClientCallback;

import java.util.Collection;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Profiles the memory usage of server instances and nodes using asynchronous PMI stats.
 * Tracks the memory used by each server instance, the free memory of each node, and
 * notifies registered callbacks when a node exceeds its memory threshold.
 */
public class APCXDMPImpl implements APCSingletonHelper.APCSingletonUnhookCallback, APCXDMP, APCXDMPConfs,
	AsyncPmiClientCallback {

    /**
     * Standard fields.
     */
    private static final String fullClassName = APCXDMPImpl.class.getName();
    private static final String className = null;
    /**
     * Used to name the deferred executor's thread context.
     */
    private static final String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);
    /**
     * The logger is tied to the profiler's resource bundle, so keys such as "PC_EXCEPTION" are
     * resolved from it.
     */
    private static final Logger logger = Logger.getLogger(fullClassName, APCXDMPConstants.RESOURCE_BUNDLE_NAME);
    /**
     * The node agent name is "fixed".
     */
    private static final String NODE_AGENT = "nodeagent";
    /**
     * The instance.
     */
    private static APCXDMPImpl instance = null;
    /**
     * The singleton helper.
     */
    private static APCSingletonHelper singletonHelper = new APCSingletonHelper();
    /**
     * Map used to store each server's memory utilization per server and per node.
     */
    private final Map<String, APCXDMPInstance> apcXDMPInstanceMap = GenericsHelpers.newHashMap();
    /**
     * Holds instances moved out of apcXDMPInstanceMap when their server goes down, so
     * getInstSizeIfStopped can still report their last size. An entry leaves when the server
     * registers again, is deleted, or on teardown.
     */
    private final Map<String, APCXDMPInstance> apcXDMPStoppedInstanceMap = GenericsHelpers.newHashMap();
    /**
     * Collection for tracking remaining memory on nodes.
     */
    private final Map<String, APCXDMPNodeFree> apcXDMPNodeFreeMap = GenericsHelpers.newHashMap();
    /**
     * Collection for tracking instance sizes on nodes.
     */
    private final Map<String, APCXDMPNodeInsts> apcXDMPNodeInstsMap = GenericsHelpers.newHashMap();
    /**
     * Memory threshold of each registered node, applied to node entries of instance sizes as they are created.
     */
    private final Map<String, Float> nodeMemoryLevels = GenericsHelpers.newHashMap();
    /**
     * Used to store registration ID for async monitoring of an instance to monitoring can be stopped when instance is stopped.
     */
    private final Map<String, Integer> asyncPMIRegistrationIDs = GenericsHelpers.newHashMap();
    /**
     * access to manager.
     */
    private final APCXDMapManager xdMapManager;
    /**
     * Listener for servers in map.
     */
    private final APCListener<APCXDServer> serverSubs = new APCXDMPServerListener();
    /**
     * Listener for nodes in map.
     */
    private final APCListener<APCXDNode> nodeSubs = new APCXDMPNodeListener();
    /**
     * configuration callback
     */
    private final APCXDMPConfigConsumer confListen;
    /**
     * configuration
     */
    private final APCConfiguration apcConfigSensor;
    /**
     * Map for configuration
     */
    private final Map<String, APCConfigOption<?>> confs = GenericsHelpers.newHashMap();
    /**
     * executor to deal with callbacks
     */
    private final APCExecuteDeferred nodeMemDef = new APCExecuteDeferredImpl(shortClassName +  "_NodeMemDEF");
    /**
     * the callback for node that exceeds the threshold.
     */
    private final Collection<APCXDMPNodeExceeded> nodeExceededCallbacks = GenericsHelpers.newHashSet();
    
    /**
     * Gets an instance of the class.
     * 
     * @param manager map manager instance.
     * @return an instance of the class.
     */
    public static synchronized APCXDMPImpl getInstance(APCXDMapManager manager) {
	// Only the first call builds the profiler; reset hands the new instance to the helper so the
	// helper can call back into it.
	if (null == instance) {
	    instance = new APCXDMPImpl(manager);
	    singletonHelper.reset(instance);
	}
	// Every call, including the first, counts one more user, which a matching unhook must balance.
	singletonHelper.inc();
	return instance;
    }
    
    /**
     * @see com.ibm.apc.helpers.singleton.APCSingletonHelper.APCSingletonUnhookCallback#unhook()
     */
    @Override
    public synchronized void unhook() {
	// Takes the class lock, the same one getInstance holds, so the count cannot change while an
	// instance is being created.
	synchronized (APCXDMPImpl.class) {
	    singletonHelper.dec();
	}
    }
    
    /**
     * @see com.ibm.apc.helpers.singleton.APCSingletonHelper.APCSingletonUnhookCallback#reallyUnhook()
     */
    @Override
    public void reallyUnhook() {
	if (logger.isLoggable(Level.FINER)) {
	    logger.entering(className, "reallyUnhook");
	}
	// Stops configuration and map events before deregistering, so no event can register new stats
	// interest while the maps are being emptied.
	apcConfigSensor.unsubscribe(confListen);
	apcConfigSensor.unhook();
	if (null != xdMapManager) {
	    xdMapManager.unsubscribeServer(serverSubs);
	    xdMapManager.unsubscribeNode(nodeSubs);
	}
	deregisterForAllInstMemories();
	deregisterForAllNodeFreeMemories();
	// Clearing instance afterwards makes the next getInstance build a fresh profiler with new
	// subscriptions.
	nodeMemDef.shutdown();
	instance = null;
	if (logger.isLoggable(Level.FINER)) {
	    logger.exiting(className, "reallyUnhook");
	}
    }
    
    /**
     * Constructor
     * 
     * @param manager map manager instance.
     */
    private APCXDMPImpl(APCXDMapManager manager) {
	synchronized (this) {
	    if (logger.isLoggable(Level.FINER)) {
		logger.entering(className, "APCXDMPImpl");
	    }
	    // Defaults are seeded first, so the configChanged call below has options to set or reset.
	    confs.put("memoryProfiler.minSamplesPerServer", new APCConfigInteger("memoryProfiler.minSamplesPerServer", 1));
	    confs.put("memoryProfiler.maxSamplesPerServer", new APCConfigInteger("memoryProfiler.maxSamplesPerServer", 20));
	    confs.put("memoryProfiler.expirationTimeOut", new APCConfigInteger("memoryProfiler.expirationTimeOut", 300000));
	    confs.put("memoryProfiler.memoryThresholdPercentage", new APCConfigInteger("memoryProfiler.memoryThresholdPercentage", 90));
	    confs.put("memoryProfiler.isDisabled", new APCConfigBoolean("memoryProfiler.isDisabled", false));
	    confs.put("memoryProfiler.rememberStoppedInstances", new APCConfigBoolean("memoryProfiler.rememberStoppedInstances", true));
	    confs.put("memoryProfiler.enableWeightedMemoryStats", new APCConfigBoolean("memoryProfiler.enableWeightedMemoryStats", true));
	    confs.put("memoryProfiler.totalMemoryWeight", new APCConfigFloat("memoryProfiler.totalMemoryWeight", 33.3F));
	    confs.put("memoryProfiler.residentMemoryWeight", new APCConfigFloat("memoryProfiler.residentMemoryWeight", 66.6F));

	    confListen = new APCXDMPConfigConsumer();
	    apcConfigSensor = APCEnvironmentHolder.getEnvironment().getAPCConfiguration();
	    apcConfigSensor.subscribe(confListen);
	    // Applies the configuration already in effect now rather than waiting for the next change.
	    confListen.configChanged(apcConfigSensor);

	    xdMapManager = manager;
	    xdMapManager.subscribeServer(serverSubs, true);
	    xdMapManager.subscribeNode(nodeSubs, true);
	    if (logger.isLoggable(Level.FINER)) {
		logger.exiting(className, "APCXDMPImpl");
	    }
	}
    }

    /**
     * Each getter below casts the value of a fixed confs key to the type it was created with in
     * the constructor; a key not seeded there would give a NullPointerException.
     */
    @Override
    public int getMinSamples() {
	return (Integer) confs.get("memoryProfiler.minSamplesPerServer").get();
    }

    @Override
    public int getMaxSamples() {
	return (Integer) confs.get("memoryProfiler.maxSamplesPerServer").get();
    }

    @Override
    public int getExpiryTime() {
	return (Integer) confs.get("memoryProfiler.expirationTimeOut").get();
    }

    @Override
    public int getThresholdPercentage() {
	return (Integer) confs.get("memoryProfiler.memoryThresholdPercentage").get();
    }

    @Override
    public boolean getIsDisabled() {
	return (Boolean) confs.get("memoryProfiler.isDisabled").get();
    }

    @Override
    public boolean getTrackingStoppedInstances() {
	return (Boolean) confs.get("memoryProfiler.rememberStoppedInstances").get();
    }

    @Override
    public boolean isEnabledWeightedMemoryStats() {
	return (Boolean) confs.get("memoryProfiler.enableWeightedMemoryStats").get();
    }

    @Override
    public float getTotalMemoryWeight() {
	return (Float) confs.get("memoryProfiler.totalMemoryWeight").get();
    }

    @Override
    public float getResidentMemoryWeight() {
	return (Float) confs.get("memoryProfiler.residentMemoryWeight").get();
    }

    /**
     * Process server events.
     * 
     * @param type the type.
     * @param server the server involved.
     */
    private void serverEvent(APCSubscriber.APCEventType type, APCXDServer server) {
	// A server going down keeps its last sizes (stopping is true); a deleted server is forgotten
	// entirely. Any other state change or create that is neither down nor up or coming up is
	// ignored.
	if ((APCSubscriber.APCEventType.STATE_CHANGE == type) && server.getServerInstanceState().isDown()) {
	    deregisterForInstMemory(server, true);
	} else if (APCSubscriber.APCEventType.DELETE == type) {
	    deregisterForInstMemory(server, false);
	} else if ((APCSubscriber.APCEventType.STATE_CHANGE == type) && server.getServerInstanceState().isReallyUpOrComingUp() 
		|| (APCSubscriber.APCEventType.CREATE == type) && server.getServerInstanceState().isReallyUpOrComingUp()) {
	    // Registering again on each up event is harmless, since registerForInstMemory skips
	    // servers it already tracks.
	    registerForInstMemory(server);
	}

    }

    /**
     * Process node events.
     * 
     * @param type the type.
     * @param node the node involved.
     */
    private void nodeEvent(APCSubscriber.APCEventType type, APCXDNode node) {
	// A node that stops running or is deleted loses its stats interest, its free-memory entry and
	// its threshold.
	if ((APCSubscriber.APCEventType.STATE_CHANGE == type) && !node.isNodeRunning() || APCSubscriber.APCEventType.DELETE == type) {
	    deregisterForNodeMemory(node);
	} else if ((APCSubscriber.APCEventType.STATE_CHANGE == type) && node.isNodeRunning() 
		|| (APCSubscriber.APCEventType.CREATE == type) && node.isNodeRunning()) {
	    registerForNodeMemory(node);
	}
    }

    /**
     * register to get stats about a server instance
     * 
     * @param server
     *            the server involved.
     */
    private void registerForInstMemory(APCXDServer server) {
	// Removing the stopped entry first means a restarted server is no longer reported by
	// getInstSizeIfStopped.
	synchronized (asyncPMIRegistrationIDs) {
	    apcXDMPStoppedInstanceMap.remove(server.getFullName());
	    // Only the first registration creates the entry and the PMI interest; a duplicate event
	    // leaves both untouched.
	    if (!apcXDMPInstanceMap.containsKey(server.getFullName())) {
		apcXDMPInstanceMap.put(server.getFullName(),
		    new APCXDMPInstance(server.getFullName(), server.getShortCellName(), server.getShortNodeName(), server
			.getShortServerInstanceName(), this));

		// The returned ID is kept under the server's full name and is needed later to deregister
		// the same interest.
		int registrationID = AsyncPmiClient.registerStatInterest(server.getShortCellName(), server.getShortNodeName(), server
		    .getShortServerInstanceName(), "xdProcessModule", this);
		asyncPMIRegistrationIDs.put(server.getFullName(), registrationID);
		if (logger.isLoggable(Level.FINER)) {
		    logger.logp(Level.FINER, className, "registerForInstMemory", "Subscribed to instance '" + server.getFullName() + "'.");
		}
	    }
	    String fullNodeName = server.getFullNodeName();
	    // One instance-size entry per node, created with the first server seen on it. If the node
	    // is already registered its threshold is applied now; otherwise registerForNodeMemory
	    // applies it later.
	    if (!apcXDMPNodeInstsMap.containsKey(fullNodeName)) {
		APCXDMPNodeInsts newNodeInsts = new APCXDMPNodeInsts(fullNodeName, server.getShortCellName(), server.getShortNodeName()
		    , this);
		Float nodeMemoryLevel = nodeMemoryLevels.get(fullNodeName);
		if (null != nodeMemoryLevel) {
		    newNodeInsts.setMaximumUsage(nodeMemoryLevel);
		}
		apcXDMPNodeInstsMap.put(fullNodeName, newNodeInsts);
	    }
	}
    }

    /**
     * Deregister for a server instance.
     * 
     * @param server
     *            the server involved.
     * @param stopping
     *            true if instance is stopping.
     */
    private void deregisterForInstMemory(APCXDServer server, boolean stopping) {
	deregisterForInstMemory(server.getFullName(), server.getShortCellName(), server.getShortNodeName(), server.getShortServerInstanceName(),
	    stopping);
    }

    /**
     * Deregister for a server instance.
     * 
     * @param fullName
     *            the server's full name.
     * @param cell
     *            the server's short cell name.
     * @param node
     *            the server's short node name.
     * @param inst
     *            the server's short server name.
     * @param stopping
     *            true if instance is stopping.
     */
    private void deregisterForInstMemory(String fullName, String cell, String node, String inst, boolean stopping) {
	synchronized (asyncPMIRegistrationIDs) {
	    // Removing the ID first makes a repeated deregistration skip the PMI call, since the
	    // second lookup returns null.
	    Integer registrationID = asyncPMIRegistrationIDs.remove(fullName);
	    if (null != registrationID) {
		if (logger.isLoggable(Level.FINER)) {
		    logger.logp(Level.FINER, className, "deregisterForInstMemory", "Unsubscribing from instance '" + fullName + "'.");
		}
		AsyncPmiClient.deregisterStatInterest(cell, node, inst, "xdProcessModule", registrationID);
	    }
	    // A delete drops the server from both maps. A stop moves the live entry to the stopped map
	    // after stopRemoval, keeping its last measured size.
	    if (!stopping) {
		apcXDMPInstanceMap.remove(fullName);
		apcXDMPStoppedInstanceMap.remove(fullName);
	    } else {
		APCXDMPInstance inst2 = apcXDMPInstanceMap.remove(fullName);
		if (null != inst2) {
		    inst2.stopRemoval();
		    apcXDMPStoppedInstanceMap.put(fullName, inst2);
		}
	    }

	    // remove ref from node map
	    String fullNodeName = APCXDNodeUtils.getFullName(cell, node);
	    APCXDMPNodeInsts nodeInsts = apcXDMPNodeInstsMap.get(fullNodeName);
	    if (null != nodeInsts) {
		nodeInsts.removeMemoryForInst(fullName);
		// The node's instance-size entry is dropped once its last instance is removed, and it is
		// rebuilt by the next registerForInstMemory on that node.
		if (!nodeInsts.anyInstsHere()) {
		    apcXDMPNodeInstsMap.remove(fullNodeName);
		}
	    }
	}
    }

    /**
     * Deregister all servers from memory.
     */
    private void deregisterForAllInstMemories() {
	synchronized (asyncPMIRegistrationIDs) {
	    // Iterates over a copy because deregisterForInstMemory removes entries from
	    // apcXDMPInstanceMap during the loop.
	    for (APCXDMPInstance inst : GenericsHelpers.newArrayList(apcXDMPInstanceMap.values())) {
		deregisterForInstMemory(inst.getFullName(), inst.getShortCellName(), inst.getShortNodeName(), inst.getShortServerInstanceName()
		    , false);
	    }
	    // Stopped instances have no registration left, so they are simply cleared.
	    apcXDMPInstanceMap.clear();
	    apcXDMPStoppedInstanceMap.clear();
	    apcXDMPNodeInstsMap.clear();
	}
    }

    /**
     * Register to get stats about a node and its free memory.
     * 
     * @param node
     *            the node involved.
     */
    private void registerForNodeMemory(APCXDNode node) {
	synchronized (asyncPMIRegistrationIDs) {
	    // As with servers, a node is registered only once; later running events for it are
	    // ignored.
	    if (!apcXDMPNodeFreeMap.containsKey(node.getFullName())) {
		apcXDMPNodeFreeMap.put(node.getFullName(), new APCXDMPNodeFree(node.getFullName(), node.getShortCellName(), node
		    .getShortNodeName()));

		// Node-level stats come from the node agent process, so NODE_AGENT stands in the server
		// name position.
		int registrationID = AsyncPmiClient.registerStatInterest(node.getShortCellName(), node.getShortNodeName(), NODE_AGENT,
		    "systemModule", this);
		asyncPMIRegistrationIDs.put(node.getFullName(), registrationID);
		if (logger.isLoggable(Level.FINER)) {
		    logger.logp(Level.FINER, className, "registerForNodeMemory", "Subscribed to node '" + node.getFullName() + "'.");
		}

		// Threshold is a percentage of the node memory, e.g. 8192 with the default 90 gives
		// 7372.8. It is kept for the node, so a node entry of instance sizes made later gets it too.
		float memoryLevel = node.getNodeMemory() * getThresholdPercentage() / 100.0f;
		nodeMemoryLevels.put(node.getFullName(), memoryLevel);
		// Covers servers that registered on this node before the node itself did.
		APCXDMPNodeInsts nodeInsts = apcXDMPNodeInstsMap.get(node.getFullName());
		if (nodeInsts != null) {
		    nodeInsts.setMaximumUsage(memoryLevel);
		}

	    }
	}
    }

    /**
     * deregister from node stats.
     * 
     * @param node
     *            the node involved.
     */
    private void deregisterForNodeMemory(APCXDNode node) {
	deregisterForNodeMemory(node.getFullName(), node.getShortCellName(), node.getShortNodeName());
    }

    /**
     * Deregister for a node.
     * 
     * @param fullName
     *            the full node name.
     * @param cell
     *            the cell name.
     * @param node
     *            the short node name.
     */
    private void deregisterForNodeMemory(String fullName, String cell, String node) {
	// Shares asyncPMIRegistrationIDs with the server registrations, keyed by the node's full name.
	synchronized (asyncPMIRegistrationIDs) {
	    Integer registrationID = asyncPMIRegistrationIDs.remove(fullName);
	    // Entries are dropped only when a registration was found, so a node that never registered
	    // is left as it is.
	    if (null != registrationID) {
		AsyncPmiClient.deregisterStatInterest(cell, node, NODE_AGENT, "systemModule", registrationID);
		apcXDMPNodeFreeMap.remove(fullName);
		nodeMemoryLevels.remove(fullName);
		if (logger.isLoggable(Level.FINER)) {
		    logger.logp(Level.FINER, className, "deregisterForNodeMemory", "Unsubscribing from node '" + fullName + "'.");
		}

	    }
	}
    }

    /**
     * Deregister for free memory.
     */
    private void deregisterForAllNodeFreeMemories() {
	// Iterates over a copy because deregisterForNodeMemory removes from apcXDMPNodeFreeMap while
	// the loop runs.
	synchronized (asyncPMIRegistrationIDs) {
	    for (APCXDMPNodeFree free : GenericsHelpers.newArrayList(apcXDMPNodeFreeMap.values())) {
		deregisterForNodeMemory(free.getFullName(), free.getShortCellName(), free.getShortNodeName());
	    }
	    apcXDMPNodeFreeMap.clear();
	}
    }

    /**
     * @see com.ibm.wsspi.xd.pmi.async.client.AsyncPmiClientCallback#updatedStats(java.lang.String, java.lang.String, java.lang.String, 
     * java.lang.String, com.ibm.websphere.pmi.stat.WSStats[])
     */
    @Override
    public void updatedStats(String cellName, String nodeName, String serverName, String moduleName, WSStats stats[]) {
	// Malformed callbacks are logged and dropped; only stats[0] is ever read.
	if (null == stats) {
	    logger.log(Level.SEVERE, "PC_EXCEPTION", new Object[] { "stats == null", null });
	    return;
	}
	if (stats.length < 1) {
	    logger.log(Level.SEVERE, "PC_EXCEPTION", new Object[] { "stats.length < 1", null });
	    return;
	}
	if (null == stats[0]) {
	    logger.log(Level.SEVERE, "PC_EXCEPTION", new Object[] { "stats[0] == null", null });
	    return;
	}
	try {
	    if ("systemModule".equals(moduleName)) {
		// Statistic 3 of the system module is read as the node's free memory.
		WSCountStatistic nodeMemory = (WSCountStatistic) stats[0].getStatistic(3);
		if (null == nodeMemory) {
		    if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINER, className, "updatedStats", "freeNodeMem==null");
		    }
		} else {
		    long freeMem = nodeMemory.getCount();
		    if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINER, className, "updatedStats", "Received updated stats for node = " + nodeName + " with freeMem = "
				+ freeMem + "KB");
		    }
		    String fullNodeName = APCXDNodeUtils.getFullName(cellName, nodeName);
		    synchronized (asyncPMIRegistrationIDs) {
			APCXDMPNodeFree free = apcXDMPNodeFreeMap.get(fullNodeName);
			if (null != free) {
			    // The KB count is divided by 1024 before storing, e.g. 2097152 KB is stored as
			    // 2048. A node that has since deregistered has no entry, and the sample is
			    // dropped.
			    free.setFreeMemory(freeMem / 1024);
			}
		    }
		}
	    } else if ("xdProcessModule".equals(moduleName)) {
		// Statistic 4 is read as the process's total memory and statistic 3 as its resident
		// memory; both must be present or the sample is skipped.
		WSCountStatistic instMem = (WSCountStatistic) stats[0].getStatistic(4);
		WSCountStatistic instResMem = (WSCountStatistic) stats[0].getStatistic(3);
		if (null == instResMem && logger.isLoggable(Level.FINER)) {
		    logger.logp(Level.FINER, className, "updatedStats", "instResMem==null");
		}
		if (null == instMem && logger.isLoggable(Level.FINER)) {
		    logger.logp(Level.FINER, className, "updatedStats", "instMem==null");
		}

		if (instMem != null && instResMem != null) {
		    long totalMem = instMem.getCount();
		    long residentMem = instResMem.getCount();
		    if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINER, className, "updatedStats", "Received updated stats for server = " + serverName 
				+ " with totalMem = " + totalMem + "KB, and residentMem=" + residentMem +"KB");
		    }
		    // The utilization is computed in KB and then divided by 1024 for the instance entry,
		    // e.g. 599400 KB is stored as 585.
		    long utilizedMem = calculateProcessMemoryUtilization(totalMem, residentMem);
		    String instFullName = APCXDServerUtils.getFullName(cellName, nodeName, serverName);
		    synchronized (asyncPMIRegistrationIDs) {
			APCXDMPInstance inst = apcXDMPInstanceMap.get(instFullName);
			if (null != inst) {
			    inst.newMemoryUtilization(utilizedMem / 1024);
			}
			String fullNodeName = APCXDNodeUtils.getFullName(cellName, nodeName);
			APCXDMPNodeInsts nodeInsts = apcXDMPNodeInstsMap.get(fullNodeName);
			if (null != nodeInsts && null != inst) {
			    // The node entry is given the instance's largest recorded size, not this single
			    // sample.
			    nodeInsts.addMemoryForInst(instFullName, inst.getMemoryMax());
			}
		    }
		}
	    }
	} catch (Throwable otherException) {
	    // Any failure while reading or storing is logged here instead of propagating back into the
	    // PMI client.
	    logger.log(Level.SEVERE, "PC_EXCEPTION", new Object[] { otherException.getLocalizedMessage(),
		    PrintUtils.getStackTraceStr(otherException) });
	}
    }

    /**
     * listener for server events in manager.
     */
    private class APCXDMPServerListener implements APCListener<APCXDServer> {
	/**
	 * @see com.ibm.apc.helpers.subscriber.APCListener#event(com.ibm.apc.helpers.subscriber.APCSubscriber.APCEventType, java.lang.Object)
	 */
	@Override
	public void event(APCSubscriber.APCEventType type, APCXDServer event) {
	    // Forwards to the outer profiler; disconnect notices need no action.
	    APCXDMPImpl.this.serverEvent(type, event);
	}
	/**
	 * @see com.ibm.apc.helpers.subscriber.APCListener#youAreBeingDisconnected()
	 */
	@Override
	public void youAreBeingDisconnected() {
	}
    }

    /**
     * listener for node events in manager.
     */
    private class APCXDMPNodeListener implements APCListener<APCXDNode> {
	/**
	 * @see com.ibm.apc.helpers.subscriber.APCListener#event(com.ibm.apc.helpers.subscriber.APCSubscriber.APCEventType, java.lang.Object)
	 */
	@Override
	public void event(APCSubscriber.APCEventType type, APCXDNode event) {
	    // Forwards to the outer profiler in the same way as the server listener.
	    APCXDMPImpl.this.nodeEvent(type, event);
	}

	/**
	 * @see com.ibm.apc.helpers.subscriber.APCListener#youAreBeingDisconnected()
	 */
	@Override
	public void youAreBeingDisconnected() {
	}
    }

    /**
     * The configuration consumer.
     */
    private class APCXDMPConfigConsumer implements APCConfigurationListener {
	/**
	 * @see com.ibm.apc.configuration.APCConfigurationListener#configChanged(com.ibm.apc.configuration.APCConfiguration)
	 */
	@Override
	public void configChanged(APCConfiguration configuration) {
	    int count = 0;
	    Map<String, String> configPropMap = configuration.getArbitraryConfigurationParameters();
	    // find the interested config options
	    Map<APCConfigOption<?>, String> todo = GenericsHelpers.newLinkedHashMap();
	    for (Map.Entry<String, APCConfigOption<?>> ent : confs.entrySet()) {
		String value = configPropMap.get(ent.getKey());
		if (null != value) {
		    todo.put(ent.getValue(), value);
		}
	    }

	    // first try to set their values from configuration.
	    for (Map.Entry<APCConfigOption<?>, String> ent : todo.entrySet()) {
		int handled = 0;
		try {
		    handled = ent.getKey().setFromString(ent.getValue()) ? 1 : 0;
		    if (handled > 0) {
			if (logger.isLoggable(Level.FINER)) {
			    logger.logp(Level.FINER, className, "configChanged", "Updated value of '" + ent.getKey() + "' to: " + ent.getValue());
			}
		    }
		} catch (NumberFormatException e) {
		    // ignore
		    if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINER, className, "configChanged", "Caught NFE trying to set '" + ent.getKey() + "' to: "
				+ ent.getValue());
		    }
		}
		count += handled;
	    }

	    // now reset the configs that were NOT in the property map to their defaults
	    for (APCConfigOption<?> option : confs.values()) {
		if (!todo.containsKey(option) && option.resetToDefault()) {
		    count += 1;
		    if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINER, className, "configChanged", "Reset value of '" + option.getName() + "' to default: "
				+ option.get());
		    }
		}
	    }
	}
    }

    @Override
    public boolean gotAnyValidInstSizes() {
	// Returns false when the profiler is disabled. It returns true when no node has instance-size
	// entries yet, or when any tracked instance has a maximum of zero or more.
	boolean returnMe = false;
	if (!getIsDisabled()) {
	    synchronized (asyncPMIRegistrationIDs) {
		if (!apcXDMPNodeInstsMap.isEmpty()) {
		    for (APCXDMPInstance inst : apcXDMPInstanceMap.values()) {
			if (inst.getMemoryMax() >= 0) {
			    returnMe = true;
			    break;
			}
		    }
		} else {
		    returnMe = true;
		}
	    }
	}
	return returnMe;
    }

    @Override
    public long getInstSize(String instFullName) {
	// Returns -1 when disabled, when the server is not tracked, or when its maximum is not
	// positive, e.g. a maximum of 0 gives -1.
	long returnMe = -1;
	if (!getIsDisabled()) {
	    synchronized (asyncPMIRegistrationIDs) {
		APCXDMPInstance inst = apcXDMPInstanceMap.get(instFullName);
		if (null != inst) {
		    returnMe = inst.getMemoryMax();
		    if (returnMe <= 0)
			returnMe = -1;
		}
	    }
	}
	return returnMe;
    }

    @Override
    public long getInstSizeIfStopped(String instFullName) {
	// Needs the tracking flag as well; instances are still moved to the stopped map when the flag
	// is off, but they are not reported.
	long returnMe = -1;
	if (!getIsDisabled() && getTrackingStoppedInstances()) {
	    synchronized (asyncPMIRegistrationIDs) {
		APCXDMPInstance inst = apcXDMPStoppedInstanceMap.get(instFullName);
		if (null != inst) {
		    returnMe = inst.getMemoryMax();
		    if (returnMe <= 0)
			returnMe = -1;
		}
	    }
	}
	return returnMe;
    }

    @Override
    public long getNodeFreeMem(String fullNodeName) {
	// Values are those stored by updatedStats after dividing by 1024; a missing node or a
	// non-positive value gives -1.
	long returnMe = -1;
	if (!getIsDisabled()) {
	    synchronized (asyncPMIRegistrationIDs) {
		APCXDMPNodeFree free = apcXDMPNodeFreeMap.get(fullNodeName);
		if (null != free) {
		    returnMe = free.getFreeMemory();
		    if (returnMe <= 0)
			returnMe = -1;
		}
	    }
	}
	return returnMe;
    }

    @Override
    public void doCallback(final String fullNodeName, final float totalUsed, final float maximumUsable) {
	// Returns at once; the notice runs later on nodeMemDef, so the caller never waits for the
	// callbacks.
	nodeMemDef.addTask(new Runnable() {
	    @Override
	    public void run() {
		doCallbackREAL(fullNodeName, totalUsed, maximumUsable);
	    }
	});
    }

    /**
     * ACTUALLY do the callback
     * 
     * @param fullNodeName
     *            the node
     * @param totalUsed
     *            the amount used
     * @param maximumUsable
     *            the amount allowed
     */
    private void doCallbackREAL(String fullNodeName, float totalUsed, float maximumUsable) {
	String FUNC = "doCallbackREAL(" + fullNodeName + "," + totalUsed + "," + maximumUsable + ")";
	if (logger.isLoggable(Level.FINER)) {
	    logger.entering(className, FUNC);
	}

	// The set lock is held while every callback runs, so add and remove calls from other threads
	// wait until delivery ends. A callback must not add or remove callbacks from inside
	// nodeExceededThreshold, because that would change the set during the iteration.
	synchronized (nodeExceededCallbacks) {
	    for (APCXDMPNodeExceeded cb : nodeExceededCallbacks) {
		cb.nodeExceededThreshold(fullNodeName, totalUsed, maximumUsable);
	    }
	}

	if (logger.isLoggable(Level.FINER)) {
	    logger.exiting(className, FUNC);
	}
    }

    @Override
    public void addNodeExceededCallback(APCXDMPNodeExceeded cb) {
	synchronized (nodeExceededCallbacks) {
	    // Callbacks are kept in a set, so adding the same one twice delivers each notice to it
	    // only once.
	    nodeExceededCallbacks.add(cb);
	}
    }

    @Override
    public void removeNodeExceededCallback(APCXDMPNodeExceeded cb) {
	synchronized (nodeExceededCallbacks) {
	    nodeExceededCallbacks.remove(cb);
	}
    }
    
    /**
     * This method calculates the process memory utilization of a server.
     * 
     * @param totalMemory the total memory
     * @param residentMemory the resident memory.
     * @return the utilized memory.
     */
    private long calculateProcessMemoryUtilization(long totalMemory, long residentMemory) {
	
	boolean enableWeightedStats = isEnabledWeightedMemoryStats();
	
	// Weights are configured as percentages and are converted to fractions below.
	float totalWeight = getTotalMemoryWeight();
	float residentWeight = getResidentMemoryWeight();
	
	// weights summing to more than 100 percent fall back to the default weights
	if ((totalWeight + residentWeight) > 100) {
	    totalWeight = 0.333f;
	    residentWeight = 0.666f;
	} else {
	    totalWeight = totalWeight/100;
	    residentWeight = residentWeight/100;
	}
	
	if (logger.isLoggable(Level.FINER)) {
	    String mssg = "," + "totalMemory=" + totalMemory + "," + "residentMemory=" + residentMemory + "," +
		    "totalMemoryWeight=" + totalWeight + "," + "residentMemoryWeight=" + residentWeight;
	    logger.logp(Level.FINER, className, "calculateProcessMemoryUtilization", mssg);
	}

	// Unweighted, or when total does not exceed resident, the total is used as is.
	long utilizedMemory = totalMemory;
	if (enableWeightedStats) {
	    if (totalMemory > residentMemory) {
		// With the default weights, total 1000000 KB and resident 400000 KB give about 0.666 times
		// 400000 plus 0.333 times 1000000, or about 599400 KB; the cast truncates any fraction.
		utilizedMemory = (long) ((residentWeight * residentMemory) + (totalWeight * totalMemory));
	    }
	}
	if (logger.isLoggable(Level.FINER)) {
	    logger.logp(Level.FINER, className, "calculateProcessMemoryUtilization", "memUtilized=" + utilizedMemory + "KB");
	}
	return utilizedMemory;
    }
}
