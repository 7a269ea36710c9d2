/*
 * Keeps an in-memory cache, per node group, of dynamic clusters, the nodes in each group and the
 * server names each cluster has on each node, built from the configuration repository. Placement
 * queries read that cache for member names and then ask NGUtil for each server's live status, so
 * states are never stored. Repository changes arrive through onChangeCompletion, which parses each
 * changed URI, updates the caches and calls config consumers; member state changes arrive through
 * clusterMemberStateChange and go to app-server-state consumers; node start and stop go to config
 * consumers. Instance caching for a node group begins only after enableAppServerStateMonitoring
 * runs for it, while node-group and node lists are filled once by setupConfigMaps, which also
 * registers the repository listener. Shared maps are guarded by named Lock objects: one for the
 * outer level, one per node group and one per dynamic cluster.
 */
package com.ibm.ws.xd.placement.sensors.impl;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.repository.ConfigChangeNotifier;
import com.ibm.websphere.management.repository.ConfigRepository;
import com.ibm.websphere.management.repository.ConfigRepositoryEvent;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.ConfigRepositoryListener;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.ws.clustersensor.ClusterSensor;
import com.ibm.ws.clustersensor.impl.ClusterSensorFactory;
import com.ibm.ws.xd.admin.utils.ConfigUtils;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.admin.utils.ServerState;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNotFoundException;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;
import com.ibm.ws.xd.nodedetect.NGUtil;
import com.ibm.ws.xd.placement.common.InstanceState;
import com.ibm.ws.xd.placement.sensors.PlacementSensor;
import com.ibm.wsspi.nodedetect.ActiveNodeListener;
import com.ibm.wsspi.nodedetect.NodeDetectFactory;
import com.ibm.wsspi.nodedetect.NodeDetectInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.management.Notification;

/**
 * Only one object of this class exists, built in the static block; the constructor is private and
 * getInstance hands out that object. So every listener registration made with this refers to the
 * same object, and all caches are shared by every caller.
 */
public class PlacementSensorImpl implements PlacementSensor,
		ConfigRepositoryListener, ClusterSensor.ClusterSensorStateConsumer,
		ActiveNodeListener {
	
	/**
	 * Translates the ServerState delivered by ClusterSensor into the InstanceState given to
	 * consumers; failed is folded into stopped. A state that is not one of the five keys maps to
	 * null, and clusterMemberStateChange passes that null on unchanged.
	 */
	private static Map serverState2InstanceState = new HashMap();
	private static PlacementSensorImpl instance = null;
	/**
	 * Matches an underscore followed by one or more digits; getInstanceNumberFromName is its only
	 * user.
	 */
	private static Pattern underscorePatter = null;

	static {
		// These puts run before the instance is created below, so the mapping is complete before
		// any callback could reach the object.
		serverState2InstanceState.put(ServerState.failed,
				InstanceState.stopped);
		serverState2InstanceState.put(ServerState.running,
				InstanceState.running);
		serverState2InstanceState.put(ServerState.starting,
				InstanceState.starting);
		serverState2InstanceState.put(ServerState.stopped,
				InstanceState.stopped);
		serverState2InstanceState.put(ServerState.stopping,
				InstanceState.stopping);
		
		// Static initializers run in textual order, so this runs before tc below is assigned; the
		// constructor and the instance field initializers do not use tc, so building the object
		// here needs nothing that is still unset.
		instance = new PlacementSensorImpl();
		underscorePatter = Pattern.compile("(_[0-9]+)");

	}
	private static TraceComponent tc = Tr.register(PlacementSensorImpl.class, "XDAdmin",
			"com.ibm.ws.xd.xdadmin.dc.resources.xdadmindc");
	

	/*
	 * shared data. Use wrapper methods to access it. synchronize using the Map
	 * that yields the object
	 */
	private Map dynamicClusterNames2nodeMapsLock = Collections
			.synchronizedMap(new HashMap());

	/**
	 * Dynamic cluster name to node group name, filled by setupConfigMaps, setupAppServerStateMap
	 * and the cluster-added handler. The repository handlers treat presence of a key here as the
	 * sign that a cluster name is a dynamic cluster, so an entry must exist before modify or
	 * remove notifications for that cluster have any effect.
	 */
	private Map dynamicClusters2nodeGroup = new Hashtable();
	/**
	 * Set to true at the start of setupConfigMaps. Callers read it without a lock and then call
	 * the synchronized setupConfigMaps, which checks it again, so the setup body runs once.
	 */
	private boolean isConfigSetup = false;

	/**
	 * Node groups whose instance maps are cached. Entries are added by
	 * enableAppServerStateMonitoring and nothing in the class removes them; the repository
	 * handlers only touch the instance cache for groups listed here.
	 */
	private Set monitoringAppServerState = Collections
			.synchronizedSet(new HashSet());

	/**
	 * Key "node/server" to the node group and cluster the server belongs to, written by
	 * getNewNodeNames2InstancesFromRepository. clusterMemberStateChange uses it to ignore state
	 * changes for servers outside the cache; entries are overwritten on reload and not removed
	 * when a cluster goes away.
	 */
	private Map nodeAndServer2nodeGroupAndDynamicCluster = Collections
			.synchronizedMap(new HashMap());

	// consumers
	private Map nodeGroupName2AppServerConsumers = new HashMap();

	/**
	 * Guards the map above; each Set it holds is a synchronized set created on first lookup for
	 * its node group.
	 */
	private Lock nodeGroupName2AppServerConsumersLock = new Lock(
			"nodeGroupName2AppServerConsumersLock");

	/**
	 * Node group to the Set of ConfigConsumer objects; reached only through
	 * getNodeGroupNames2ConfigConsumers, which creates missing sets under the Lock below.
	 */
	private Map nodeGroupName2ConfigConsumers = new HashMap();

	private Lock nodeGroupName2ConfigConsumersLock = new Lock(
			"nodeGroupName2ConfigConsumers");

	/**
	 * Node group to the List of node names in it. As a Hashtable, single gets and puts lock the
	 * table, and code that has to check and then insert also synchronizes on the table itself.
	 */
	private Map nodeGroupNames2NodeNames = new Hashtable();

	/**
	 * Central cache of three nested maps: node group, then dynamic cluster, then node name to the
	 * List of server names on that node. Despite its name, no states are stored here;
	 * getInstanceState reads them live from NGUtil for each listed name.
	 */
	private Map nodeGroups2dynamicClusters2nodes2instance2states = new HashMap();

	/**
	 * Guards only the outer level of the cache above. The middle level (cluster to node map) is
	 * guarded by the per-node-group Lock from dynamicClusterNames2nodeMapsLock, and the inner
	 * level by the per-cluster Lock from the map below, always taken in that order.
	 */
	private Lock nodeGroups2dynamicClusters2nodes2instance2statesLock = new Lock(
			"nodeGroups2dynamicClusters2nodes2instance2statesLock");

	/**
	 * Dynamic cluster name to its Lock; entries are created by getLockFromMap and dropped when the
	 * cluster is removed from the cache.
	 */
	private Map nodeNames2InstanceMapsLock = Collections
			.synchronizedMap(new HashMap());

	/**
	 * Fetched from ConfigRepositoryFactory on first use by setupAppServerStateMap or
	 * setupConfigMaps; stays null until one of them runs.
	 */
	private ConfigRepository repository;
	
	/*
	 * Convenience method to get an object from a Map using synchronization
	 */
	private static Object getFromMap(Map map, Object key, Lock lock) {
		// Reads under the given Lock so the lookup is ordered with writes made by putIntoMap and
		// removeFromMap under the same Lock.
		Object result = null;
		synchronized (lock) {
			result = map.get(key);
		}
		return result;
	}

	/*
	 * Returns the singleton instance
	 */
	public static PlacementSensor getInstance() {
		// Never null once the class is initialized, because the static block assigns it.
		return instance;
	}
	
	/*
	 * Used to convert from Nodedetect server status codes to InstanceStates
	 */
	private static InstanceState getInstanceState(String nodeName,
			String serverName) {
		// Asks NGUtil for the server's status on every call, so the result reflects the moment of
		// the call and nothing is cached.
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getInstanceState", new Object[] { nodeName,
					serverName });
		// Status 0 becomes starting, 2 running and 3 stopped; every other value, 1 included, falls
		// to the default and is reported as stopping.
		switch (NGUtil.getServerStatus(nodeName, serverName)) {
		case 0:
			if (tc.isEntryEnabled())
				Tr.exit(tc, "getInstanceState", InstanceState.starting);
			return InstanceState.starting;
		case 2:
			if (tc.isEntryEnabled())
				Tr.exit(tc, "getInstanceState", InstanceState.running);
			return InstanceState.running;
		case 3:
			if (tc.isEntryEnabled())
				Tr.exit(tc, "getInstanceState", InstanceState.stopped);
			return InstanceState.stopped;
		default:
			if (tc.isEntryEnabled())
				Tr.exit(tc, "getInstanceState", InstanceState.stopping);
			return InstanceState.stopping;
		}
	}

	/**
	 * Returns the single Lock stored for the key, creating it on first request while holding the
	 * map's monitor, so all callers asking for the same key synchronize on the same object.
	 */
	private static Lock getLockFromMap(Map map, String key) {

		// A null map or key gets a fresh Lock that no other caller holds, so synchronizing on it
		// excludes nobody.
		if (map == null || key == null)
			return new Lock("");
		synchronized (map) {
			if (!map.containsKey(key))
				map.put(key, new Lock(key));
		}
		;
		// Both maps passed in by this class are Collections.synchronizedMap wrappers, so this get
		// is itself synchronized and sees the Lock stored above.
		return (Lock) map.get(key);
	}

	/**
	 * Does nothing when any argument is null, so a null value never enters a cache map through
	 * this method.
	 */
	private static void putIntoMap(Map map, Object key, Object val, Lock lock) {
		if (map == null || key == null || val == null || lock == null)
			return;
		synchronized (lock) {
			map.put(key, val);
		}
	}

	/**
	 * Unlike putIntoMap there is no null check; callers pass Locks from getLockFromMap or a field,
	 * which are non-null.
	 */
	private static void removeFromMap(Map map, Object key, Lock lock) {
		synchronized (lock) {
			map.remove(key);
		}
	}

	/*/**
	 * Default
	 */
	private PlacementSensorImpl() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.ws.xd.placement.sensors.PlacementSensor#activeInstances(java.lang.String,
	 *      java.lang.String, java.lang.String)
	 */
	public int activeInstances(String nodeGroupName, String nodeName,
			String dynamicClusterName) {

		// Counts only running instances; starting and stopping do not count. Example: states
		// [running, starting, running] give 2.
		if (tc.isEntryEnabled())
			Tr.entry(tc, "activeInstances", new Object[] { nodeGroupName,
					dynamicClusterName, nodeName, this });
		int activeServers = 0;
		InstanceState[] instances = getInstanceState(nodeGroupName,
				nodeName, dynamicClusterName);
		for (int i = 0; i < instances.length; i++)
			if (instances[i].equals(InstanceState.running))
				activeServers++;
		if (tc.isEntryEnabled())
			Tr.exit(tc, "activeInstances");
		return activeServers;
	}

	public void clusterMemberStateChange(String uri, ServerKey serverKey,
			ServerState serverState) {
		// Callback from ClusterSensor. Rather than reporting one server, it rebuilds the state
		// array for every cached server of the same cluster on that node, so consumers always get
		// the full picture for a node.
		if (tc.isEntryEnabled())
			Tr.entry(tc, "clusterMemberStateChange", new Object[] { uri,
					serverKey, serverState, this });
		// Example: node n1 and server s2 give the key "n1/s2", the same form used when the cache
		// was filled.
		String memberKey = constructClusterMemberKey(serverKey.nodeName,
				serverKey.serverName);
		// Servers never loaded into the cache, such as those in groups without monitoring, are
		// ignored and no consumer is called.
		if (nodeAndServer2nodeGroupAndDynamicCluster.containsKey(memberKey)) {
			NodeGroupAndDynamicClusterNames names = (NodeGroupAndDynamicClusterNames) nodeAndServer2nodeGroupAndDynamicCluster
					.get(memberKey);
			String nodeGroup = names.getNodeGroupName();
			String dynamicCluster = names.getDynamicCluster();
			InstanceState is = (InstanceState) serverState2InstanceState
					.get(serverState);
			if (tc.isDebugEnabled())
				Tr
						.debug(tc, "InstanceState mapping = "
								+ is);
			// The array below follows the order of the cached name list, which is the order
			// members came back from the repository.
			List list = getInstanceNames(nodeGroup, dynamicCluster,
					serverKey.nodeName);
			int serverCount = list.size();
			InstanceState istates[] = new InstanceState[serverCount];
			for (int i = 0; i < serverCount; i++) {
				String instanceName = (String) list.get(i);
				// Example: cached names [s1, s2] and an event saying s2 is running give [live
				// NGUtil state of s1, running]; only the reporting server takes the event's state.
				istates[i] = instanceName.equals(serverKey.serverName) ? is
						: getInstanceState(serverKey.nodeName, instanceName);
			}
			
			notifyConsumersOfStateChange(nodeGroup, serverKey.nodeName,
					dynamicCluster, istates);
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "clusterMemberStateChange");
	}

	protected String constructClusterMemberKey(String nodeName,
			String serverName) {
		// Key builder shared by the cache loader and clusterMemberStateChange; both sides must
		// build keys the same way for lookups to match.
		return new StringBuffer(nodeName).append("/").append(serverName).toString();
	}

	/**
	 * The check-and-add runs under the set's monitor, so only the first caller for a node group
	 * loads its clusters. The group is marked before loading because
	 * getNewNodeNames2InstancesFromRepository registers with ClusterSensor only for marked groups.
	 * If loading throws, the mark stays, so later calls return at once and do not retry.
	 */
	public void enableAppServerStateMonitoring(String nodeGroupName) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "enableProcessStateMonitoring",
					new Object[] { nodeGroupName, this });
		synchronized (monitoringAppServerState) {
			if (monitoringAppServerState.contains(nodeGroupName)) {
				if (tc.isEntryEnabled())
					Tr.exit(tc, "enableAppServerStateMonitoring - already monitoring");
				return;
			}
			monitoringAppServerState.add(nodeGroupName);
		}

		try {
			// Loads every dynamic cluster of the group into the cache, fetching the repository and
			// running setupConfigMaps first when needed.
			setupAppServerStateMap(nodeGroupName,
					com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil
							.getDynamicClusterURIs(nodeGroupName));
		} catch (DynamicClusterNotFoundException ex) {
			if (tc.isDebugEnabled())
				Tr
						.debug(tc,
								"(DynamicClusterNotFoundException while enabling process Monitoring = "
										+ ex, ex);
			if (tc.isEntryEnabled())
				Tr.exit(tc, "enableProcessStateMonitoring", "DynamicClusterNotFoundException");
			return;
		} catch (IOException ex) {
			if (tc.isDebugEnabled())
				Tr
						.debug(tc,
								"(IOException while enabling process Monitoring = "
										+ ex, ex);
			if (tc.isEntryEnabled())
				Tr.exit(tc, "enableProcessStateMonitoring", "(IOException");
			return;
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "enableProcessStateMonitoring");
	}

	/*
	 * Wrapper method to get the ClusterMember Instances from the Repository
	 */
	private List getClusterMembers(String nodeGroupName,
			String dynamicClusterName) throws DynamicClusterNotFoundException,
			IOException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getClusterMembers", new Object[] { nodeGroupName,
					dynamicClusterName, this });

		// nodeGroupName appears only in the trace; members are looked up by cluster name alone.
		List members = com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil
				.getDynamicClusterMembers(dynamicClusterName);
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getClusterMembers", members);
		return members;
	}

	/**
	 * Calls enableAppServerStateMonitoring first, so the first query for a group builds its cache.
	 * The outer Lock is taken before the per-group Lock, the same order other methods use, and an
	 * unknown group yields an empty array.
	 */
	public String[] getDynamicClusterNames(String nodeGroupName) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getDynamicClusterNames", new Object[] { nodeGroupName,
					this });

		String[] returnVal = null;
		enableAppServerStateMonitoring(nodeGroupName);
		Map map = null;
		synchronized (nodeGroups2dynamicClusters2nodes2instance2statesLock) {
			map = ((Map) nodeGroups2dynamicClusters2nodes2instance2states
					.get(nodeGroupName));
			if (map != null) {
				synchronized (getLockFromMap(
						dynamicClusterNames2nodeMapsLock, nodeGroupName)) {
					String[] placeHolder = new String[map.size()];
					returnVal = (String[]) map.keySet().toArray(
							placeHolder);
				}
			} else
				returnVal = new String[0];
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getDynamicClusterNames", returnVal);
		return returnVal;

	}

	/**
	 * Returns the live middle-level map, not a copy, so callers must hold the per-group Lock while
	 * reading it. A null group gives a new empty map and a group with no cache entry gives null.
	 */
	private Map getDynamicClustersNames2nodeMaps(String nodeGroupName) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getDynamicClustersNames2nodeMaps", new Object[] {
					nodeGroupName, this });
		enableAppServerStateMonitoring(nodeGroupName);
		Map nodeGroups2dynamicClusters2nodes2instance2states = null;
		if (nodeGroupName == null) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "getDynamicClustersNames2nodeMaps");
			return new HashMap();
		}
		synchronized (nodeGroups2dynamicClusters2nodes2instance2statesLock) {
			nodeGroups2dynamicClusters2nodes2instance2states = (Map) PlacementSensorImpl.this.nodeGroups2dynamicClusters2nodes2instance2states
					.get(nodeGroupName);
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getDynamicClustersNames2nodeMaps",
					nodeGroups2dynamicClusters2nodes2instance2states);
		return nodeGroups2dynamicClusters2nodes2instance2states;
	}

	/**
	 * Returns the cached List itself, not a copy, so callers must not change it. When the map is
	 * empty or has no entry for the node a new empty list is returned and not stored.
	 */
	private List getInstanceNames(Map nodeNames2InstanceMaps,
			String dynamicClusterName, String nodeName) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getInstanceNames", new Object[] { nodeNames2InstanceMaps,
					dynamicClusterName, nodeName, this });
		List instanceNames = null;
		if (nodeNames2InstanceMaps == null
				|| nodeNames2InstanceMaps.size() < 1) {
			instanceNames = new ArrayList();
			if (tc.isEntryEnabled())
				Tr.exit(tc, "getInstanceNames - nodeNameMap == null || size < 1",
						instanceNames);
			return instanceNames;
		}
		// Monitors are reentrant, so callers that already hold this per-cluster Lock can take it
		// again here.
		Lock placementSensorLock = getLockFromMap(nodeNames2InstanceMapsLock,
				dynamicClusterName);
		synchronized (placementSensorLock) {
			instanceNames = (List) nodeNames2InstanceMaps.get(nodeName);
		}

		if (instanceNames == null) {
			instanceNames = new ArrayList();
		}
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getInstanceNames", new Object[] { nodeNames2InstanceMaps,
					dynamicClusterName, nodeName, this });
		return instanceNames;
	}

	/**
	 * Finds the node map for the cluster through getNodeNames2Instances, then delegates to the
	 * map-based overload while holding the per-cluster Lock.
	 */
	private List getInstanceNames(String nodeGroupName,
			String dynamicClusterName, String nodeName) {
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getInstanceNames ", new Object[] { nodeGroupName,
					dynamicClusterName, nodeName });
		Map nodeNames2InstanceMaps = getNodeNames2Instances(nodeGroupName,
				dynamicClusterName);
		List instanceNames = null;

		// verify some stuff
		if (nodeNames2InstanceMaps == null
				|| nodeNames2InstanceMaps.size() < 1) {
			instanceNames = new ArrayList();
			if (tc.isEntryEnabled())
				Tr
						.exit(tc, "getInstanceNames - instanceNames2States == null || size < 1",
								instanceNames);
			return instanceNames;
		}

		Lock lock = getLockFromMap(nodeNames2InstanceMapsLock,
				dynamicClusterName);
		synchronized (lock) {
			instanceNames = getInstanceNames(nodeNames2InstanceMaps,
					dynamicClusterName, nodeName);
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getInstanceNames ", instanceNames);
		return instanceNames;
	}

	/**
	 * Keyed like the other readers: the per-cluster Lock guards a lookup by node name in the given
	 * map.
	 */
	private Map getInstanceNames2States(Map instanceNames2States,
			String nodeGroupName, String dynamicClusterName, String nodeName) {

		Lock lock = getLockFromMap(nodeNames2InstanceMapsLock,
				dynamicClusterName);
		Map states = null;
		// A null node returns null before any Lock is taken.
		if (nodeName == null) {
			return states; // no node given
		}
		synchronized (lock) {
			states = (Map) instanceNames2States.get(nodeName);
		}
		return states;
	}

	/**
	 * Holds the per-cluster Lock across the whole loop, so code that changes this cluster's node
	 * map under the same Lock cannot alter the list while it is read. Entry i of the result is the
	 * state of name i in the cached list.
	 */
	private InstanceState[] getInstanceState(Map instanceNames2States,
			String nodeGroupName, String dynamicClusterName, String nodeName) {
		InstanceState[] states = null;
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getInstanceState", new Object[] { instanceNames2States,
					nodeGroupName, dynamicClusterName, nodeName, this });
		Lock lock = getLockFromMap(nodeNames2InstanceMapsLock,
				dynamicClusterName);
		synchronized (lock) {
			List instances = getInstanceNames(instanceNames2States,
					dynamicClusterName, nodeName);
			if (instances == null || instances.size() < 1) {
				states = new InstanceState[0];
				if (tc.isEntryEnabled())
					Tr.exit(tc, "getInstanceState - instances==null||instances.size()<1",
							states);
				return states;
			}

			states = new InstanceState[instances.size()];
			for (int i = 0; i < instances.size(); i++) {
				String instanceName = (String) instances.get(i);

				// Each state comes from NGUtil at the time of this call.
				InstanceState is = getInstanceState(nodeName, instanceName);
				states[i] = is;
			}
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getInstanceState", states);
		return states;
	}

	/**
	 * Returns an empty array when the group has no cached clusters or the cluster is not cached; a
	 * null from getNodeNames2Instances is covered by the same check.
	 */
	public InstanceState[] getInstanceState(String nodeGroupName,
			String nodeName, String dynamicClusterName) {

		if (tc.isEntryEnabled())
			Tr.entry(tc, "getInstanceState", new Object[] { nodeGroupName,
					dynamicClusterName, nodeName, this });
		InstanceState returnVal[] = null;
		Map nodeNames2InstanceMaps = getNodeNames2Instances(nodeGroupName,
				dynamicClusterName);
		// verify some stuff
		if (nodeNames2InstanceMaps == null
				|| nodeNames2InstanceMaps.size() < 1) {
			returnVal = new InstanceState[0];
			if (tc.isEntryEnabled())
				Tr
						.exit(tc, "getInstanceState - instanceNames2States == null || size < 1",
								returnVal);
			return returnVal;
		}
		returnVal = getInstanceState(nodeNames2InstanceMaps, nodeGroupName,
				dynamicClusterName, nodeName);
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getInstanceState", returnVal);
		return returnVal;
	}

	/**
	 * uri and clusterName are only traced; the state comes directly from NGUtil, so this works for
	 * servers the cache has never seen.
	 */
	public InstanceState getInstanceState(String uri, String nodeName,
			String clusterName, String serverName) {

		if (tc.isEntryEnabled())
			Tr.entry(tc, "getInstanceState", new Object[] { uri, clusterName,
					nodeName, serverName, this });

		InstanceState state = getInstanceState(nodeName, serverName);

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getInstanceState", state);

		return state;
	}

	/**
	 * Result shape is [clusters][nodes][instances], with every slot filled, empty arrays included.
	 * Example: clusters {dcA, dcB}, nodes {n1}, dcA caching n1 with [s1, s2] and dcB not cached
	 * give result[0][0] of length 2 and result[1][0] of length 0.
	 */
	public InstanceState[][][] getInstanceStates(String nodeGroup,
			String[] dynamicClusterNames, String[] nodeNames) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getInstanceStates", new Object[] { nodeGroup,
					dynamicClusterNames, nodeNames, this });
		InstanceState[][][] returnValue = null;
		// May be null when the group has no cache entry; the branch below then builds an all-empty
		// result of the requested shape.
		Map dynamicClustersNames2nodeMaps = getDynamicClustersNames2nodeMaps(nodeGroup);

		if (dynamicClustersNames2nodeMaps == null) {
			returnValue = new InstanceState[dynamicClusterNames.length][][];
			for (int i = 0; i < dynamicClusterNames.length; i++) {
				returnValue[i] = new InstanceState[nodeNames.length][];
				for (int j = 0; j < nodeNames.length; j++)
					returnValue[i][j] = new InstanceState[0];
			}
			if (tc.isEntryEnabled())
				Tr.exit(tc, "getInstanceStates - dynamicClustersNames2nodeMaps==null",
						returnValue);
			return returnValue;
		}

		// The per-group Lock is fetched once and used for every cluster lookup in the loop.
		Lock placementSensorLock = getLockFromMap(
				dynamicClusterNames2nodeMapsLock, nodeGroup);

		returnValue = new InstanceState[dynamicClusterNames.length][][];

		for (int i = 0; i < dynamicClusterNames.length; i++) {
			String dynamicClusterName = dynamicClusterNames[i];
			returnValue[i] = new InstanceState[nodeNames.length][];
			Map nodeNames2InstanceMaps = (Map) getFromMap(
					dynamicClustersNames2nodeMaps, dynamicClusterName,
					placementSensorLock);
			if (nodeNames2InstanceMaps == null && tc.isDebugEnabled())
				Tr
						.debug(tc, "getInstanceStates - nodeNames2InstanceMaps.size() < 1  for dynamicCluster = "
										+ dynamicClusterName, returnValue);

			for (int j = 0; j < nodeNames.length; j++) {
				String nodeName = nodeNames[j];
				InstanceState[] localInstanceStates;

				if (nodeNames2InstanceMaps == null)
					localInstanceStates = new InstanceState[0];
				else
					localInstanceStates = getInstanceState(
							nodeNames2InstanceMaps, nodeGroup,
							dynamicClusterName, nodeName);

				returnValue[i][j] = localInstanceStates;
			}
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getInstanceStates", returnValue);
		return returnValue;
	}

	/**
	 * Builds a new node-to-names map for one cluster from the repository without storing it; the
	 * caller stores it. As a side effect each member is recorded in
	 * nodeAndServer2nodeGroupAndDynamicCluster, and for monitored groups this object registers
	 * with ClusterSensor for the cluster on every call.
	 */
	private Map getNewNodeNames2InstancesFromRepository(String nodeGroupName,
			String dynamicClusterName)
			throws DynamicClusterNotFoundException, IOException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getNewNodeNames2InstancesFromRepository", new Object[] {
					nodeGroupName, dynamicClusterName, this });

		if (monitoringAppServerState.contains(nodeGroupName)) {
			ClusterSensorFactory.getClusterSensor()
					.addClusterSensorStateConsumer(dynamicClusterName, this);
		}

		List instances = getClusterMembers(nodeGroupName, dynamicClusterName);
		Map nodeNames2Instances = new HashMap();
		// A cluster without members yields an empty map, and no member keys are recorded.
		if (instances == null || instances.size() < 1) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "getNewNodeNames2InstancesFromRepository - no members",
						nodeNames2Instances);
			return nodeNames2Instances;
		}

		Iterator it = instances.listIterator();
		while (it.hasNext()) {
			// Example: members (n1, s1), (n1, s2), (n2, s3) give {n1: [s1, s2], n2: [s3]}.
			ClusterMember member = (ClusterMember) it.next();
			String nodeName = member.getNodeName();
			List instanceNames = (List) nodeNames2Instances.get(nodeName);
			if (instanceNames == null) {
				instanceNames = new ArrayList();
				nodeNames2Instances.put(nodeName, instanceNames);
			}
			String serverName = member.getMemberName();
			instanceNames.add(serverName);
			// The cluster name stored comes from the member's own cluster object, not from the
			// dynamicClusterName argument.
			String clusterName = member.getCluster().getName();
			String nodeAndServerName = constructClusterMemberKey(nodeName,
					serverName);
			NodeGroupAndDynamicClusterNames more = new NodeGroupAndDynamicClusterNames(
					nodeGroupName, clusterName);

			nodeAndServer2nodeGroupAndDynamicCluster.put(nodeAndServerName,
					more);
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getNewNodeNames2InstancesFromRepository", nodeNames2Instances);
		return nodeNames2Instances;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.ws.xd.placement.sensors.PlacementSensor#getNodeGroupNames()
	 */
	public String[] getNodeGroupNames() {
		// Triggers the one-time config setup, then copies the current Hashtable keys into a new
		// array; an empty table gives an empty array, never null.
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getNodeGroupNames");
		if (!isConfigSetup) {
			setupConfigMaps();
		}
		String[] returnVal = null;
		Set nodeGroups = this.nodeGroupNames2NodeNames.keySet();

		if (nodeGroups != null && nodeGroups.size() > 0) {
			String[] placeHolder = new String[nodeGroups.size()];
			returnVal = (String[]) nodeGroups.toArray(placeHolder);
		}
		if (returnVal == null)
			returnVal = new String[0];
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getNodeGroupNames", returnVal);
		return returnVal;
	}

	/**
	 * Creates and stores an empty synchronized set on the first lookup for a group, so even a
	 * notification to a group nobody subscribed to adds an entry. A null group gets a set that is
	 * not stored, so anything added to it is not seen later.
	 */
	protected Set getNodeGroupNames2AppServerConsumers(String nodeGroup) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getNodeGroupNames2AppServerConsumers", new Object[] {
					nodeGroup, this });

		Set consumers = null;

		if (nodeGroup == null) {
			consumers = new HashSet();
			if (tc.isEntryEnabled())
				Tr.exit(tc, "getNodeGroupNames2AppServerConsumers - nodeGroupName==null",
						consumers);
			return consumers;
		}

		synchronized (nodeGroupName2AppServerConsumersLock) {
			if (!nodeGroupName2AppServerConsumers.containsKey(nodeGroup)) {
				consumers = Collections.synchronizedSet(new HashSet());
				nodeGroupName2AppServerConsumers.put(nodeGroup, consumers);
			} else
				consumers = (Set) nodeGroupName2AppServerConsumers
						.get(nodeGroup);
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getNodeGroupNames2AppServerConsumers", consumers);
		return consumers;
	}

	/**
	 * Same scheme as the app-server consumer lookup, for config consumers and under its own Lock.
	 */
	protected Set getNodeGroupNames2ConfigConsumers(String nodeGroup) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getNodeGroupNames2ConfigConsumers", new Object[] { nodeGroup,
					this });

		Set consumers = null;
		if (nodeGroup == null) {
			consumers = new HashSet();
			if (tc.isEntryEnabled())
				Tr.exit(tc, "getNodeGroupNames2ConfigConsumers - nodeGroupName==null",
						consumers);
			return consumers;
		}

		synchronized (nodeGroupName2ConfigConsumersLock) {
			if (!nodeGroupName2ConfigConsumers.containsKey(nodeGroup)) {
				consumers = Collections.synchronizedSet(new HashSet());
				nodeGroupName2ConfigConsumers.put(nodeGroup, consumers);
			} else
				consumers = (Set) nodeGroupName2ConfigConsumers.get(nodeGroup);
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getNodeGroupNames2ConfigConsumers", consumers);
		return consumers;
	}

	/**
	 * Gives an empty map when the group has no cached clusters and null when the group is cached
	 * but the cluster is not, so callers check for both.
	 */
	private Map getNodeNames2Instances(String nodeGroupName,
			String dynamicClusterName) {
		Map returnMap = null;

		if (tc.isEntryEnabled())
			Tr.entry(tc, "getNodeNames2Instances", new Object[] { nodeGroupName,
					dynamicClusterName, this });
		Map dynamicClustersNames2nodeMaps = getDynamicClustersNames2nodeMaps(nodeGroupName);
		if (dynamicClustersNames2nodeMaps == null
				|| dynamicClustersNames2nodeMaps.size() < 1) {
			returnMap = new HashMap();
			if (tc.isEntryEnabled())
				Tr.exit(tc, "getNodeNames2Instances - no dynamic clusters found",
						returnMap);
			return returnMap;
		}

		Lock placementSensorLock = getLockFromMap(
				dynamicClusterNames2nodeMapsLock, nodeGroupName);
		synchronized (placementSensorLock) {
			returnMap = (Map) dynamicClustersNames2nodeMaps.get(dynamicClusterName);
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getNodeNames2Instances", returnMap);
		return returnMap;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.ws.xd.placement.sensors.PlacementSensor#getNodes(java.lang.String)
	 */
	public String[] getNodes(String nodeGroup) {
		// Copies the cached node list into a new array, so callers may keep it while the cache
		// changes; an unknown group gives an empty array.
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getNodes", new Object[] { nodeGroup, this });

		if (!isConfigSetup)
			setupConfigMaps();
		String[] returnVal = null;
		List nodes = (List) nodeGroupNames2NodeNames.get(nodeGroup);
		if (nodes == null)
			returnVal = new String[0];
		else {

			String[] placeHolder = new String[nodes.size()];
			returnVal = (String[]) nodes.toArray(placeHolder);
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getNodes", returnVal);
		return returnVal;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.ws.xd.placement.sensors.PlacementSensor#getNodeState(java.lang.String)
	 */
	public InstanceState getNodeState(String nodeName) {
		// Yields only started or stopped, from NodeDetectFactory's view of whether the node has
		// started.
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getNodeState", new Object[] { nodeName, this });

		InstanceState rc = InstanceState.stopped;
		boolean b = NodeDetectFactory.getInstance().isNodeStarted(nodeName);
		if (b)
			rc = InstanceState.started;

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getNodeState", rc);
		return rc;
	}

	/**
	 * Calls enableAppServerStateMonitoring first; when that call in turn reaches here through
	 * setupAppServerStateMap, the group is already marked, so the nested call returns at once and
	 * the recursion stops. A null group yields a new map that is not stored.
	 */
	private Map getOrCreateDynamicClustersNames2nodeMaps(
			String nodeGroupName) {

		enableAppServerStateMonitoring(nodeGroupName);
		Map dynamicClusterNames2nodeMap = null;
		if (nodeGroupName == null)
			return new HashMap();
		synchronized (nodeGroups2dynamicClusters2nodes2instance2statesLock) {
			if (!PlacementSensorImpl.this.nodeGroups2dynamicClusters2nodes2instance2states
					.containsKey(nodeGroupName)) {
				dynamicClusterNames2nodeMap = new HashMap();
				PlacementSensorImpl.this.nodeGroups2dynamicClusters2nodes2instance2states
						.put(nodeGroupName, dynamicClusterNames2nodeMap);
			} else
				dynamicClusterNames2nodeMap = (Map) PlacementSensorImpl.this.nodeGroups2dynamicClusters2nodes2instance2states
						.get(nodeGroupName);
		}
		return dynamicClusterNames2nodeMap;
	}

	/**
	 * Creates the cluster's node map in the given middle-level map under the per-group Lock if it
	 * is missing; a null cluster name gives a map that is not stored.
	 */
	private Map getOrCreateNodeNames2Instances(
			Map dynamicClustersNames2nodeMaps, String nodeGroupName,
			String dynamicClusterName) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getOrCreateNodeNames2Instances", new Object[] {
					dynamicClustersNames2nodeMaps, nodeGroupName,
					dynamicClusterName, this });
		Map returnVal = null;
		if (dynamicClusterName == null) {
			returnVal = new HashMap();
			if (tc.isEntryEnabled())
				Tr
						.exit(tc, "getOrCreateNodeNames2Instances - dynamicClusterName==null",
								returnVal);
			return returnVal;
		}
		Lock placementSensorLock = getLockFromMap(
				dynamicClusterNames2nodeMapsLock, nodeGroupName);
		synchronized (placementSensorLock) {
			if (!dynamicClustersNames2nodeMaps.containsKey(dynamicClusterName)) {
				returnVal = new HashMap();
				dynamicClustersNames2nodeMaps.put(dynamicClusterName, returnVal);
			} else
				returnVal = (Map) dynamicClustersNames2nodeMaps
						.get(dynamicClusterName);
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getOrCreateNodeNames2Instances", returnVal);
		return returnVal;
	}

	/**
	 * Same as the overload above, but first finds or creates the node group's middle-level map.
	 */
	private Map getOrCreateNodeNames2Instances(String nodeGroupName,
			String dynamicClusterName) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getOrCreateNodeNames2Instances", new Object[] { nodeGroupName,
					dynamicClusterName, this });
		Map returnVal = null;
		Map dynamicClustersNames2nodeMaps = getOrCreateDynamicClustersNames2nodeMaps(nodeGroupName);

		Lock placementSensorLock = getLockFromMap(
				dynamicClusterNames2nodeMapsLock, nodeGroupName);
		synchronized (placementSensorLock) {
			if (!dynamicClustersNames2nodeMaps.containsKey(dynamicClusterName)) {
				returnVal = new HashMap();
				dynamicClustersNames2nodeMaps.put(dynamicClusterName, returnVal);
			} else
				returnVal = (Map) dynamicClustersNames2nodeMaps
						.get(dynamicClusterName);
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getOrCreateNodeNames2Instances", returnVal);
		return returnVal;
	}

	/**
	 * Copies the names into a new array while holding the per-cluster Lock, so the copy matches
	 * one state of the list.
	 */
	public String[] getDynamicClusterMembers(String nodeGroupName, String nodeName,
			String clusterName) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getDynamicClusterMembers", new Object[] { nodeGroupName,
					clusterName, nodeName, this });
		String[] returnVal = null;

		List instanceNamesSet = getInstanceNames(nodeGroupName, clusterName,
				nodeName);
		Lock placementSensorLock = getLockFromMap(nodeNames2InstanceMapsLock,
				clusterName);
		synchronized (placementSensorLock) {
			if (instanceNamesSet == null || instanceNamesSet.size() < 1) {
				returnVal = new String[0];
				if (tc.isEntryEnabled())
					Tr.exit(tc, "getDynamicClusterMembers - instanceNamesSet==null || instanceNamesSet.size() < 1",
									returnVal);
				return returnVal;
			}
			String[] placeHolder = new String[instanceNamesSet.size()];
			returnVal = (String[]) instanceNamesSet.toArray(placeHolder);
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getDynamicClusterMembers", returnVal);
		return returnVal;

	}

	/**
	 * Filters the cluster's servers on the node by live NGUtil status, keeping only those reported
	 * running; the result is a new array in cached-list order.
	 */
	public String[] getRunningDynamicClusterMembers(String nodeGroupName, String nodeName,
			String dynamicClusterName) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getRunningDynamicClusterMembers", new Object[] { nodeGroupName,
					dynamicClusterName, nodeName, this });

		String[] returnVal = null;
		Map nodeNames2InstanceMaps = getNodeNames2Instances(nodeGroupName,
				dynamicClusterName);
		if (nodeNames2InstanceMaps == null
				|| nodeNames2InstanceMaps.size() < 1) {
			returnVal = new String[0];
			if (tc.isEntryEnabled())
				Tr.exit(tc, "getRunningDynamicClusterMembers - instanceNames2States == null || size < 1",
								returnVal);
			return returnVal;
		}

		List states = new ArrayList();
		Lock placementSensorLock = getLockFromMap(nodeNames2InstanceMapsLock,
				dynamicClusterName);
		synchronized (placementSensorLock) {
			List instanceNames = getInstanceNames(nodeNames2InstanceMaps,
					dynamicClusterName, nodeName);
			if (instanceNames == null || instanceNames.size() < 1) {
				returnVal = new String[0];
				if (tc.isEntryEnabled())
					Tr.exit(tc, "getRunningDynamicClusterMembers - instanceNamesSet==null || instanceNamesSet.size() < 1",
									returnVal);
				return returnVal;
			}
			InstanceState state = null;
			String key = null;

			for (int i = 0; i < instanceNames.size(); i++) {
				key = (String) instanceNames.get(i);
				// Each server is queried separately, so the result can mix readings taken at
				// slightly different moments.
				state = getInstanceState(nodeName, key);
				if (state == InstanceState.running) {

					if (tc.isDebugEnabled())
						Tr.debug(tc, "adding instance to running list = " + key);
					states.add(key);
				} else {
					if (tc.isDebugEnabled())
						Tr.debug(tc, "member does not appear to be running. {"
								+ key + " = " + state
								+ "}");
				}
			}
		}
		String[] placeHolder = new String[states.size()];
		returnVal = (String[]) states.toArray(placeHolder);
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getRunningDynamicClusterMembers", returnVal);
		return returnVal;
	}

	private void handleNodeGroupMemberNotification(Notification notification) {

		if (tc.isEntryEnabled())
			Tr.entry(tc, "handleNodeGroupMemberNotification", new Object[] { notification,
					this });
		// Expects the notification's user data to be a Properties with groupName and memberName
		// entries.
		Properties properties = (Properties) notification.getUserData();

		handleNodeGroupMemberNotification(
				properties.getProperty("groupName"), properties
						.getProperty("memberName"), notification.getType());

		if (tc.isEntryEnabled())
			Tr.exit(tc, "handleNodeGroupMemberNotification");

	}

	/**
	 * Updates the node list of a group for one node, adjusts the instance cache if the group is
	 * monitored, and then tells config consumers.
	 */
	private void handleNodeGroupMemberNotification(String nodeGroupName,
			String serverNodeName, String type) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "handleNodeGroupMemberNotification", new Object[] { nodeGroupName,
					serverNodeName, type, this });
		List nodes = null;
		if (tc.isDebugEnabled())
			Tr.debug(tc, "nodegroup member notification type = " + type);
		nodes = (List) nodeGroupNames2NodeNames.get(nodeGroupName);
		// Matches by suffix, so any type ending in "removed" or "added" qualifies;
		// handleRepositoryNodeGroupModified passes the bare words.
		if (type.endsWith("removed")) {
			if (nodes == null) {
				Tr
						.warning(tc, "Remove notification signaled for nodegroup not in cache!", new Object[] { nodeGroupName, serverNodeName });

				if (tc.isEntryEnabled())
					Tr.exit(tc, "handleNodeGroupMemberNotification");
				return;
			}
			// Removal also deletes the node's entry from every cached cluster of the group,
			// dropping its server names.
			nodes.remove(serverNodeName);
			if (monitoringAppServerState.contains(nodeGroupName))
				updateStateMapForNodeGroupMemberDiscovery(nodeGroupName,
						serverNodeName, false);
			notifyConsumersOfNodeRemoved(nodeGroupName,
					new String[] { serverNodeName });

		} else if (type.endsWith("added")) {
			// Add new node to node Group
			synchronized (nodeGroupNames2NodeNames) {
				if (nodes == null) {
					if (tc.isDebugEnabled())
						Tr.debug(tc, "NodeGroup not found in cache. Creating entry");
					nodes = Collections.synchronizedList(new ArrayList());
					nodeGroupNames2NodeNames.put(nodeGroupName, nodes);
				}
			}
			// There is no duplicate check, so a node already in the list is appended again.
			nodes.add(serverNodeName);

			if (monitoringAppServerState.contains(nodeGroupName)) {
				// Each cached cluster gets an empty name list for the new node; names arrive on
				// the next cluster reload.
				updateStateMapForNodeGroupMemberDiscovery(nodeGroupName,
						serverNodeName, true);
			}

			notifyConsumersOfNodeAdded(nodeGroupName,
					new String[] { serverNodeName });
		} else {
			if (tc.isDebugEnabled())
				Tr.debug(tc, "Unknown node group member notification type ="
						+ type);
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "handleNodeGroupMemberNotification");
	}

	/**
	 * Synchronized on this, like the other cluster handlers and setupConfigMaps, so cluster add,
	 * modify and remove notifications run one at a time.
	 */
	private synchronized void handleRepositoryClusterAddedNotification(
			String dynamicClusterName) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "handleRepositoryClusterAddedNotification", new Object[] {
					dynamicClusterName, this });
		if (dynamicClusters2nodeGroup.containsKey(dynamicClusterName)) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "handleRepositoryClusterAddedNotification - already handled");
		}

		String dynamicClusterURI = com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil
				.getDynamicClusterURI(dynamicClusterName);
		// A null or empty URI means DynamicClusterConfigUtil does not know the name as a dynamic
		// cluster, so nothing changes.
		if (dynamicClusterURI == null || dynamicClusterURI.length() < 1) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "handleRepositoryClusterAddedNotification. Cluster = "
						+ dynamicClusterName
						+ " is not a Dynamic Cluster");
			return;
		}

		// Example: a URI whose segments are w/x/y/ng1/dc1 gives ng1 after three tokens are
		// skipped.
		StringTokenizer tokens = new StringTokenizer(dynamicClusterURI, "/");
		// the node group name is the fourth segment of the URI
		tokens.nextToken();
		tokens.nextToken();
		tokens.nextToken();
		String nodeGroup = tokens.nextToken();
		// Recorded even for groups without monitoring, so later modify and remove notifications
		// recognise the cluster.
		dynamicClusters2nodeGroup.put(dynamicClusterName, nodeGroup);
		// update map if nodeGroup being monitored
		if (monitoringAppServerState.contains(nodeGroup)) {
			// Only monitored groups get an instance map for the new cluster.
			Map nodeNames2Instances = new HashMap();
			try {
				nodeNames2Instances = getNewNodeNames2InstancesFromRepository(
						nodeGroup, dynamicClusterName);
			} catch (DynamicClusterNotFoundException ex) {
				// On failure the method returns before consumers are told of the new cluster,
				// though the cluster-to-group entry above is already in place.
				Tr.error(tc, "XADC0026", new Object[] { ex });
				if (tc.isDebugEnabled())
					Tr.debug(tc, ex.getMessage(), ex);
				if (tc.isEntryEnabled())
					Tr.exit(tc, "handleRepositoryClusterAddedNotification", "DynamicClusterNotFoundException");
				return;
			} catch (IOException ex) {

				Tr.error(tc, "XADC0026", new Object[] { ex });
				if (tc.isDebugEnabled())
					Tr.debug(tc, ex.getMessage(), ex);
				if (tc.isEntryEnabled())
					Tr.exit(tc, "handleRepositoryClusterAddedNotification", "IOException");
				return;
			}
			Lock placementSensorLock = getLockFromMap(
					dynamicClusterNames2nodeMapsLock, nodeGroup);
			Map nodeNames2InstanceMaps = getOrCreateDynamicClustersNames2nodeMaps(nodeGroup);
			putIntoMap(nodeNames2InstanceMaps, dynamicClusterName,
					nodeNames2Instances, placementSensorLock);
			if (tc.isDebugEnabled()) {
				String outString = "Added new dynamic cluster = "
						+ dynamicClusterName
						+ " to the cache";
				synchronized (nodeGroups2dynamicClusters2nodes2instance2statesLock) {
					Tr.debug(tc, outString,
							nodeGroups2dynamicClusters2nodes2instance2states);
				}
			}
		}

		// Config consumers hear of the new cluster whether or not the group is monitored.
		notifyConsumersOfDCAdded(nodeGroup, new String[] { dynamicClusterName });

		if (tc.isEntryEnabled())
			Tr.exit(tc, "handleRepositoryClusterAddedNotification");
	}

	private synchronized void handleRepositoryClusterModifiedNotification(
			String dynamicClusterName) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "handleRepositoryClusterModifiedNotification", new Object[] {
					dynamicClusterName, this });
		String nodeGroup = null;
		// Only clusters already known as dynamic clusters, in monitored groups, are reloaded.
		if (dynamicClusters2nodeGroup.containsKey(dynamicClusterName)) {
			nodeGroup = (String) dynamicClusters2nodeGroup.get(dynamicClusterName);
			if (!monitoringAppServerState.contains(nodeGroup)) {
				if (tc.isEntryEnabled())
					Tr.exit(tc, "handleRepositoryClusterModifiedNotification - not monitoring state for " + nodeGroup + " now");
				return;
			}
		} else {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "handleRepositoryClusterModifiedNotification. Cluster = "
						+ dynamicClusterName
						+ " is not a Dynamic Cluster");
			return; //This is not a dynamic cluster
		}

		Map nodeNames2Instances = null;
		try {
			// Rebuilds the cluster's node map from the repository; it replaces the cached one
			// wholesale rather than merging into it.
			nodeNames2Instances = getNewNodeNames2InstancesFromRepository(
					nodeGroup, dynamicClusterName);
		} catch (DynamicClusterNotFoundException ex) {

			Tr.error(tc, "XADC0027", new Object[] { ex });
			if (tc.isDebugEnabled())
				Tr.debug(tc, ex.getMessage(), ex);
			if (tc.isEntryEnabled())
				Tr.exit(tc, "handleRepositoryClusterModifiedNotification");
			return;
		} catch (IOException ex) {

			Tr.error(tc, "XADC0027", new Object[] { ex });
			if (tc.isDebugEnabled())
				Tr.debug(tc, ex.getMessage(), ex);
			if (tc.isEntryEnabled())
				Tr.exit(tc, "handleRepositoryClusterModifiedNotification");
			return;
		}
		Map dynamicClusters = getOrCreateDynamicClustersNames2nodeMaps(nodeGroup);
		Set keys = nodeNames2Instances.keySet();
		// When the reload finds no members, the cached map is left as it was.
		if (keys == null || keys.size() < 1) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "handleRepositoryClusterModifiedNotification",
								"nodeNames2InstanceMapsKeySet==null || nodeNames2InstanceMapsKeySet.size()<1) for nodeGroup = "
										+ nodeGroup);
			return;
		}
		// Stored under the per-group Lock so readers of the middle-level map see either the old or
		// the new node map.
		putIntoMap(dynamicClusters, dynamicClusterName, nodeNames2Instances,
				getLockFromMap(dynamicClusterNames2nodeMapsLock, nodeGroup));

		if (tc.isDebugEnabled()) {
			String msg = "updated cache for node group = " + nodeGroup + ", dynamic cluster = " + dynamicClusterName;
			synchronized (nodeGroups2dynamicClusters2nodes2instance2statesLock) {
				Tr.debug(tc, msg,
						nodeGroups2dynamicClusters2nodes2instance2states);
			}
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "handleRepositoryClusterModifiedNotification");
	}

	private void handleRepositoryClusterNotification(String nodeGroupName,
			StringTokenizer tokens, ConfigChangeNotifier notifier) {
		// On entry the tokenizer stands after the "clusters" segment; the next two tokens are the
		// cluster name and the file name, and only cluster.xml changes act. nodeGroupName is only
		// traced.
		if (tc.isEntryEnabled())
			Tr.entry(tc, "handleRepositoryClusterNotification", new Object[] {
					nodeGroupName, tokens, notifier, this });
		boolean isClusterXML = false;
		String dynamicClusterName = tokens.nextToken();
		String endName = tokens.nextToken();
		if (endName.equals("cluster.xml")) {
			isClusterXML = true;
		}
		if (isClusterXML) {
			// Change type 0 goes to the add handler only for unknown clusters, 1 to the remove
			// handler only for known ones, and any other type to the modify handler, which checks
			// membership itself.
			if (notifier.getChangeType() == 0) {
				// deal w the possible race
				if (!dynamicClusters2nodeGroup.containsKey(dynamicClusterName))
					handleRepositoryClusterAddedNotification(dynamicClusterName);
			} else if (notifier.getChangeType() == 1) {
				if (dynamicClusters2nodeGroup.containsKey(dynamicClusterName))
					handleRepositoryClusterRemovedNotification(dynamicClusterName);
			} else {
				// modifed
				handleRepositoryClusterModifiedNotification(dynamicClusterName);
			}
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "handleRepositoryClusterNotification");
	}

	private synchronized void handleRepositoryClusterRemovedNotification(
			String dynamicClusterName) {
		// The per-cluster lock entry is dropped along with the cluster's node map, and the whole
		// node group entry and its lock go when the last cached cluster is removed. The cluster
		// mapping and the consumer notification happen whether or not the group is monitored.
		if (tc.isEntryEnabled())
			Tr.entry(tc, "handleRepositoryClusterRemovedNotification", new Object[] {
					dynamicClusterName, this });
		if (dynamicClusters2nodeGroup.containsKey(dynamicClusterName)) {
			String nodeGroup = (String) dynamicClusters2nodeGroup
					.get(dynamicClusterName);
			if (monitoringAppServerState.contains(nodeGroup)) {
				Map nodeNames2Instance2InstanceStatesMap = getOrCreateDynamicClustersNames2nodeMaps(nodeGroup);
				Lock placementSensorLock = getLockFromMap(
						dynamicClusterNames2nodeMapsLock, nodeGroup);
				removeFromMap(nodeNames2Instance2InstanceStatesMap,
						dynamicClusterName, placementSensorLock);
				nodeNames2InstanceMapsLock.remove(dynamicClusterName);

				// Size is read under the per-group Lock so a concurrent put under that Lock is
				// either fully counted or not at all.
				int size = 0;
				synchronized (placementSensorLock) {
					size = nodeNames2Instance2InstanceStatesMap.size();
				}
				// Example: a group caching dcA and dcB keeps its entry after dcA is removed, size
				// 1, and loses it after dcB is removed, size 0.
				if (size == 0) {
					// clean up for real
					removeFromMap(
							nodeGroups2dynamicClusters2nodes2instance2states,
							nodeGroup,
							nodeGroups2dynamicClusters2nodes2instance2statesLock);
					dynamicClusterNames2nodeMapsLock.remove(nodeGroup);
				}
				if (tc.isDebugEnabled()) {
					String msg = "Removed cluster =" + dynamicClusterName
							+ "  from cache";
					synchronized (nodeGroups2dynamicClusters2nodes2instance2statesLock) {
						Tr.debug(tc, msg,
								nodeGroups2dynamicClusters2nodes2instance2states);
					}
				}
			}
			dynamicClusters2nodeGroup.remove(dynamicClusterName);
			notifyConsumersOfDCRemoved(nodeGroup,
					new String[] { dynamicClusterName });
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "handleRepositoryClusterRemovedNotification");
	}

	private void handleRepositoryDynamicClusterNotification(
			StringTokenizer tokens, ConfigChangeNotifier notifier) {
		// Handles URIs of seven segments: four are skipped, the fifth must be "dynamicclusters",
		// the sixth is the cluster name and the seventh the file, and only dynamiccluster.xml
		// acts.
		if (tc.isEntryEnabled())
			Tr.entry(tc, "handleRepositoryDynamicClusterNotification", new Object[] {
					tokens, notifier, this });
		boolean isClusterXML = false;
		tokens.nextToken();
		tokens.nextToken();
		tokens.nextToken();
		tokens.nextToken();
		String dynaCluster = tokens.nextToken();
		if (dynaCluster.equals("dynamicclusters")) {
			String dynamicClusterName = tokens.nextToken();
			String endName = tokens.nextToken();
			if (endName.equals("dynamiccluster.xml"))
				isClusterXML = true;

			if (isClusterXML) {
				// Change type 1 removes a known cluster; type 0 adds an unknown one only when
				// DynamicClusterConfigUtil confirms the cluster exists.
				if (notifier.getChangeType() == 1) {
					if (dynamicClusters2nodeGroup.containsKey(dynamicClusterName))
						handleRepositoryClusterRemovedNotification(dynamicClusterName);
				} else if (notifier.getChangeType() == 0) {
					// deal w possible race
					if ((!dynamicClusters2nodeGroup.containsKey(dynamicClusterName))
							&& DynamicClusterConfigUtil
									.doesClusterExist(dynamicClusterName))
						handleRepositoryClusterAddedNotification(dynamicClusterName);

				}
				// ModifiedChange - don't really care, just ignore
			}
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "handleRepositoryDynamicClusterNotification");
	}

	private void handleRepositoryNodeGroupAddedNotification(
			StringTokenizer tokens) {
		// Acts only on nodegroup.xml. The group's node list is replaced by the one currently in
		// the configuration, an empty cache entry is created if the group is monitored, and config
		// consumers are told of the new group.
		if (tc.isEntryEnabled())
			Tr.entry(tc, "handleRepositoryNodeGroupAddedNotification", new Object[] {
					tokens, this });
		boolean isNodeGroupXML = false;
		String nodeGroup = tokens.nextToken();
		String endName = tokens.nextToken();
		if (endName.equals("nodegroup.xml"))
			isNodeGroupXML = true;

		if (isNodeGroupXML) {
			String[] nodes = ConfigUtils.getNodesInNodeGroup(nodeGroup);
			List newNodes = null;
			if (nodes == null || nodes.length <= 0)
				newNodes = new ArrayList();
			else {
				newNodes = new ArrayList();
				for (int i = 0; i < nodes.length; i++)
					newNodes.add(nodes[i]);
			}
			// This overwrites any list already cached for the group, so the current configuration
			// wins.
			nodeGroupNames2NodeNames.put(nodeGroup, newNodes);
			// change the cache
			if (monitoringAppServerState.contains(nodeGroup)) {
				getOrCreateDynamicClustersNames2nodeMaps(nodeGroup);
				if (tc.isDebugEnabled()) {
					String msg = "Added NodeGroup = " + nodeGroup
							+ " to cache";
					synchronized (nodeGroups2dynamicClusters2nodes2instance2statesLock) {
						Tr.debug(tc, msg,
								nodeGroups2dynamicClusters2nodes2instance2states);
					}
				}
			}

			notifyConsumersOfNodeGroupAdded(nodeGroup);
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "handleRepositoryNodeGroupAddedNotification");
	}

	/*
	 * Method handleRepositoryNodeGroupModified
	 */
	private String[] handleRepositoryNodeGroupModified(StringTokenizer tokens) {
		// Compares the nodes in the configuration with the cached nodes and turns the difference
		// into removed and added member notifications. Example: configuration [n1, n3] and cache
		// [n1, n2] match n1, remove n2 first, then add n3, and return [n3].
		if (tc.isEntryEnabled())
			Tr.entry(tc, "handleRepositoryNodeGroupModified", new Object[] { tokens,
					this });

		String[] removedNodes = null;
		boolean isNodeGroupXML = false;
		String nodeGroup = tokens.nextToken();
		String endName = tokens.nextToken();
		if (endName.equals("nodegroup.xml")) {
			isNodeGroupXML = true;
		}

		if (isNodeGroupXML) {
			String[] nodes = ConfigUtils.getNodesInNodeGroup(nodeGroup);

			// Assumes the group is already cached and the configuration returns a node array; the
			// arrays are matched in place below.
			List cachedNodes = (List) nodeGroupNames2NodeNames.get(nodeGroup);
			String tmp[] = new String[cachedNodes.size()];
			String[] cachedNodesArray = (String[]) cachedNodes.toArray(tmp);
			// Each configuration node cancels at most one cached entry, so duplicate names pair up
			// one for one and any surplus copy counts as new or removed.
			for (int i = 0; i < nodes.length; i++) {
				String nd = nodes[i];
				for (int j = 0; j < cachedNodesArray.length; j++) {
					if (nd.equals(cachedNodesArray[j])) {
						nodes[i] = null;
						cachedNodesArray[j] = null;
						break;
					}
				}
			}
			List newNodes = new ArrayList();
			for (int i = 0; i < nodes.length; i++) {
				String nd = nodes[i];
				if (nd != null)
					newNodes.add(nd);
			}
			List removedNodesList = new ArrayList();
			for (int i = 0; i < cachedNodesArray.length; i++) {
				String nd = cachedNodesArray[i];
				if (nd != null)
					removedNodesList.add(nd);
			}
			// Removals are applied first, then additions. The returned array holds the last set
			// of names applied, so despite its name it may contain added nodes.
			if (newNodes.size() < 1 || removedNodesList.size() > 0) {
				// When configuration and cache agree, both lists are empty, this branch is taken
				// and it only reaches Tr.debug.
				if (removedNodesList.size() < 1) {
					if (tc.isDebugEnabled())
						Tr.debug(tc, "The nodeGroup2node cache is in an unexpected state");
				} else {
					int j = removedNodesList.size();
					removedNodes = new String[j];
					for (int i = 0; i < j; i++) {
						removedNodes[i] = (String) removedNodesList.get(i);
						// Each removed node goes through the same path as a live member
						// notification, so the instance cache and consumers are updated per node.
						handleNodeGroupMemberNotification(nodeGroup,
								removedNodes[i], "removed");
					}
				}
			}
			if (newNodes.size() > 0) {
				if (newNodes.size() < 1) {
					if (tc.isDebugEnabled())
						Tr.debug(tc, "The nodeGroup2node cache is in an unexpected state");
				} else {
					int j = newNodes.size();
					removedNodes = new String[j];
					for (int i = 0; i < j; i++) {
						removedNodes[i] = (String) newNodes.get(i);
						handleNodeGroupMemberNotification(nodeGroup,
								removedNodes[i], "added");
					}
				}
			}
		}
		// An empty array, not null, is returned when nothing changed or the file was not
		// nodegroup.xml.
		if (removedNodes == null)
			removedNodes = new String[0];
		if (tc.isEntryEnabled())
			Tr.exit(tc, "handleRepositoryNodeGroupModified", removedNodes);
		return removedNodes;

	}

	/*
	 * Method handleRepositoryNodeGroupRemoval
	 */
	private void handleRepositoryNodeGroupRemoval(StringTokenizer tokens) {
		// For nodegroup.xml, drops every cluster mapped to the group, the group's cached instance
		// maps and its node list. Consumers are told of the removal for any file name, since that
		// call sits outside the check.
		if (tc.isEntryEnabled())
			Tr.entry(tc, "handleRepositoryNodeGroupRemoval", new Object[] { tokens,
					this });
		boolean isNodeGroupXML = false;
		String nodeGroupName = tokens.nextToken();
		String endToken = tokens.nextToken();
		if (endToken.equals("nodegroup.xml")) {
			isNodeGroupXML = true;
		}

		if (isNodeGroupXML) {
			Set dynClusterNames = dynamicClusters2nodeGroup.keySet();
			if (dynClusterNames != null && dynClusterNames.size() > 0) {
				// Holding the Hashtable's own monitor while iterating its key set, and removing
				// through the iterator, keeps other Hashtable calls out until the sweep ends.
				synchronized (dynamicClusters2nodeGroup) {
					Iterator it = dynClusterNames.iterator();
					while (it.hasNext()) {
						String key = (String) it.next();
						String val = (String) dynamicClusters2nodeGroup
								.get(key);
						// val cannot be null because a Hashtable holds no null values.
						if (val.equals(nodeGroupName)) {
							it.remove();
						}
					}
				}
			}
			if (monitoringAppServerState.contains(nodeGroupName)) {
				synchronized (nodeGroups2dynamicClusters2nodes2instance2statesLock) {
					nodeGroups2dynamicClusters2nodes2instance2states
							.remove(nodeGroupName);
				}
			}
			nodeGroupNames2NodeNames.remove(nodeGroupName);
		}
		notifyConsumersOfNodeGroupRemoval(nodeGroupName);
		if (tc.isDebugEnabled()) {
			String msg = "Removed NodeGroup = " + nodeGroupName
					+ " from cache";
			synchronized (nodeGroups2dynamicClusters2nodes2instance2statesLock) {
				Tr.debug(tc, msg,
						nodeGroups2dynamicClusters2nodes2instance2states);
			}
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "handleRepositoryNodeGroupRemoval");
	}

	/*
	 * Dispatch changes to the Admin Repository by the shape of their URI
	 */
	private void handleRepositoryNotification(
			ConfigRepositoryEvent repositoryEvent) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "handleRepositoryNotification", new Object[] {
					repositoryEvent, this });

		ConfigChangeNotifier[] changes = repositoryEvent.getChanges();
		if (changes != null) {
			StringTokenizer tokens = null;
			for (int i = 0; i < changes.length; i++) {
				// countTokens is read before any token is consumed, so it gives the number of
				// segments in the URI. Five segments go to the cluster or node-group handlers,
				// seven to the dynamic cluster handler, and any other count is ignored.
				tokens = new StringTokenizer(changes[i].getUri(), "/");
				if (tokens.countTokens() == 5) {
					// possible cluster or node group change
					tokens.nextToken();
					// Example: "a/ng1/clusters/dc1/cluster.xml" has five segments; ng1 is taken
					// here, "clusters" picks the branch, and the handler reads dc1 and
					// cluster.xml.
					String nodeGroupName = tokens.nextToken();
					String typeofchange = tokens.nextToken();
					if (typeofchange.equals("clusters")) {
						handleRepositoryClusterNotification(nodeGroupName,
								tokens, changes[i]);
					} else if (typeofchange.equals("nodegroups")) {
						// Change types 0, 1 and 2 go to the add, removal and modify handlers;
						// other values are ignored.
						if (changes[i].getChangeType() == 0) {
							handleRepositoryNodeGroupAddedNotification(tokens);
						} else if (changes[i].getChangeType() == 1) {
							handleRepositoryNodeGroupRemoval(tokens);
						} else if (changes[i].getChangeType() == 2) {
							handleRepositoryNodeGroupModified(tokens);
						}
					}

				} else if (tokens.countTokens() == 7) {
					// possible dynamic cluster modification
					handleRepositoryDynamicClusterNotification(tokens,
							changes[i]);
				}
			}

		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "handleRepositoryNotification");

	}

	public void nodeStarted(String nodeGroupName, String nodeName) {

		// Callback from NodeDetect; nodeGroupName is only traced, and consumers of every cached
		// group that lists the node are told.
		if (tc.isEntryEnabled())
			Tr.entry(tc, "nodeStarted", new Object[] { nodeGroupName, nodeName,
					this });
		notifyConsumersOfNodeStateChange(nodeName, InstanceState.started);
		if (tc.isEntryEnabled())
			Tr.exit(tc, "nodeStarted");
	}

	public void nodeStopped(String nodeGroupName, String nodeName) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "nodeStopped", new Object[] { nodeGroupName, nodeName,
					this });
		notifyConsumersOfNodeStateChange(nodeName, InstanceState.stopped);
		if (tc.isEntryEnabled())
			Tr.exit(tc, "nodeStopped");
	}

	public void nodeDetectInfoChanged(String nodeGroup, String nodeName,
			NodeDetectInfo info) {

		// do nothing
	}

	/**
	 * Counts every state other than stopped and unknown, so starting, running and stopping all
	 * count. Example: [running, stopping, stopped] gives 2.
	 */
	public int nonStoppedInstances(String nodeGroup, String nodeName,
			String dynamicCluster) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "nonStoppedInstances", new Object[] { nodeGroup,
					dynamicCluster, nodeName, this });
		InstanceState[] interestedStates = getInstanceState(nodeGroup,
				nodeName, dynamicCluster);
		int nonStopped = 0;
		for (int i = 0; i < interestedStates.length; i++)
			if (interestedStates[i] != InstanceState.stopped
					&& interestedStates[i] != InstanceState.unknown)
				nonStopped++;
		if (tc.isEntryEnabled())
			Tr.exit(tc, "nonStoppedInstances", new Integer(nonStopped));
		return nonStopped;
	}

	/*
	 * Convenience method to notify Consumers of DC Adds
	 */
	private void notifyConsumersOfDCAdded(String nodeGroup,
			String[] dynamicClusters) {
		// Each consumer call is wrapped in a catch of Throwable that goes to Tr.error with
		// XADC0028, so one failing consumer does not keep the others from being called; the same
		// pattern recurs in the notifiers below.
		if (tc.isEntryEnabled())
			Tr.entry(tc, "notifyConsumersOfDCAdded", new Object[] { nodeGroup,
					dynamicClusters, this });
		// Looking up consumers also creates an empty entry for a group nobody subscribed to, and
		// the method then returns early.
		Set consumers = getNodeGroupNames2ConfigConsumers(nodeGroup);
		if (consumers == null || consumers.size() < 1) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "notifyConsumersOfNodeAdded - No Consumers");
			return;
		}
		Iterator it = consumers.iterator();
		ConfigConsumer consumer = null;
		while (it.hasNext()) {
			consumer = (ConfigConsumer) it.next();
			try {
				consumer.dynamicClusterAdded(nodeGroup, dynamicClusters);
			} catch (Throwable ex) {
				Tr.error(tc, "XADC0028", new Object[] { ex });
			}
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "notifyConsumersOfDCAdded");
	}

	/*
	 * Convenience method to notify Consumers of DC Removals
	 */
	private void notifyConsumersOfDCRemoved(String nodeGroup,
			String[] dynamicClusters) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "notifyConsumersOfDCRemoved", new Object[] { nodeGroup,
					dynamicClusters, this });
		// Consumers are called in the set's iteration order, with the same per-consumer catch as
		// the add notifier.
		Set consumers = getNodeGroupNames2ConfigConsumers(nodeGroup);
		if (consumers == null || consumers.size() < 1) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "notifyConsumersOfDCRemoved - No Consumers");
			return;
		}
		Iterator it = consumers.iterator();
		ConfigConsumer consumer = null;
		while (it.hasNext()) {
			consumer = (ConfigConsumer) it.next();
			try {
				consumer.dynamicClusterRemoved(nodeGroup, dynamicClusters);
			} catch (Throwable ex) {
				Tr.error(tc, "XADC0028", new Object[] { ex });
			}
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "notifyConsumersOfDCRemoved");
	}

	/*
	 * Convenience method to notify Consumers of Node Adds
	 */
	private void notifyConsumersOfNodeAdded(String nodeGroup, String[] nodes) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "notifyConsumersOfNodeAdded", new Object[] { nodeGroup,
					nodes, this });

		// The node array passed in is given unchanged to every consumer.
		Set consumers = getNodeGroupNames2ConfigConsumers(nodeGroup);
		if (consumers == null || consumers.size() < 1) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "notifyConsumersOfNodeAdded - No Consumers");
			return;
		}
		Iterator it = consumers.iterator();
		while (it.hasNext()) {
			ConfigConsumer consumer = (ConfigConsumer) it.next();
			try {
				consumer.nodeAdded(nodeGroup, nodes);
			} catch (Throwable ex) {
				Tr.error(tc, "XADC0028", new Object[] { ex });
			}
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "notifyConsumersOfNodeAdded");
	}

	private void notifyConsumersOfNodeGroupAdded(String nodeGroup) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "notifyConsumersOfNodeGroupAdded", new Object[] {
					nodeGroup, this });
		// Uses config consumers of the new group only; a consumer subscribed under another group
		// hears nothing.
		Set consumers = getNodeGroupNames2ConfigConsumers(nodeGroup);
		if (consumers == null || consumers.size() < 1) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "notifyConsumersOfNodeGroupAdded - No Consumers");
			return;
		}
		Iterator it = consumers.iterator();
		ConfigConsumer consumer = null;
		while (it.hasNext()) {
			consumer = (ConfigConsumer) it.next();
			try {
				consumer.nodeGroupAdded(nodeGroup);
			} catch (Throwable ex) {
				Tr.error(tc, "XADC0028", new Object[] { ex });
			}
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "notifyConsumersOfNodeGroupAdded");
	}

	/*
	 * Convenience method to notify Consumers of NG Removals
	 */
	private void notifyConsumersOfNodeGroupRemoval(String nodeGroup) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "notifyConsumersOfNodeGroupRemoval", new Object[] {
					nodeGroup, this });
		// Consumers are found by group name, so a removed group's consumer set stays registered
		// after this call.
		Set consumers = getNodeGroupNames2ConfigConsumers(nodeGroup);
		if (consumers == null || consumers.size() < 1) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "notifyConsumersOfNodeGroupRemoval - No Consumers");
			return;
		}
		Iterator it = consumers.iterator();
		ConfigConsumer consumer = null;
		while (it.hasNext()) {
			consumer = (ConfigConsumer) it.next();
			try {
				consumer.nodeGroupRemoved(nodeGroup);
			} catch (Throwable ex) {
				Tr.error(tc, "XADC0028", new Object[] { ex });
			}
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "notifyConsumersOfNodeGroupRemoval");

	}

	/*
	 * Convenience method to notify Consumers of Node Removals
	 */
	private void notifyConsumersOfNodeRemoved(String nodeGroup, String[] nodes) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "notifyConsumersOfNodeRemoved", new Object[] { nodeGroup,
					nodes, this });

		Set consumers = getNodeGroupNames2ConfigConsumers(nodeGroup);
		if (consumers == null || consumers.size() < 1) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "notifyConsumersOfNodeRemoved - No Consumers");
			return;
		}
		Iterator it = consumers.iterator();
		ConfigConsumer consumer = null;
		while (it.hasNext()) {
			consumer = (ConfigConsumer) it.next();
			try {
				consumer.nodeRemoved(nodeGroup, nodes);
			} catch (Throwable ex) {
				Tr.error(tc, "XADC0028", new Object[] { ex });
			}
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "notifyConsumersOfNodeRemoved");
	}

	/*
	 * Convenience method to notify Consumers of State Changes
	 */
	protected void notifyConsumersOfNodeStateChange(String node,
			InstanceState state) {
		// Works in two passes: groups that list the node are gathered while holding the
		// Hashtable's monitor, then consumers are called after it is released, so consumer
		// callbacks never run while that monitor is held.
		if (tc.isEntryEnabled())
			Tr.entry(tc, " notifyConsumersOfNodeStateChange", new Object[] {
					node, state, this });
		List nodeGroups = new ArrayList();

		// find em all
		synchronized (nodeGroupNames2NodeNames) {

			Set set = nodeGroupNames2NodeNames.keySet();
			Iterator it = set.iterator();
			String nodeGroup = null;
			List nodeNames = null;

			while (it.hasNext()) {
				nodeGroup = (String) it.next();
				nodeNames = (List) nodeGroupNames2NodeNames.get(nodeGroup);
				// A node listed in several groups produces one notification round per group, so a
				// consumer subscribed to more than one of them is called more than once.
				if (nodeNames.contains(node)) {
					nodeGroups.add(nodeGroup);
				}
			}
		}
		// rescan the list and notify
		int max = nodeGroups.size();
		String nodeGroup = null;
		Set consumers = null;
		for (int i = 0; i < max; i++) {
			nodeGroup = (String) nodeGroups.get(i);
			consumers = getNodeGroupNames2ConfigConsumers(nodeGroup);
			if (consumers == null || consumers.size() < 1) {
				//no consumers
				if (tc.isDebugEnabled())
					Tr.debug(tc, "notifyConsumersOfNodeStateChange for " + nodeGroup + " - No Consumers");
				continue;
			} else {

				if (tc.isDebugEnabled())
					Tr.debug(tc, "notifyConsumersOfNodeStateChange for " + nodeGroup + " " + consumers);
			}
			Iterator consumersIt = consumers.iterator();
			ConfigConsumer consumer = null;
			while (consumersIt.hasNext()) {
				consumer = (ConfigConsumer) consumersIt.next();
				try {
					consumer.nodeStateUpdated(node, state);
				} catch (Throwable ex) {
					Tr.error(tc, "XADC0028", new Object[] { ex });
				}
			}
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, " notifyConsumersOfNodeStateChange");
	}

	/*
	 * Convenience method to notify Consumers of State Changes
	 */
	private void notifyConsumersOfStateChange(String nodeGroupName,
			String nodeName, String dynamicClusterName,
			com.ibm.ws.xd.placement.common.InstanceState[] instanceStates) {

		if (tc.isEntryEnabled())
			Tr.entry(tc, "notifyConsumersOfStateChange", new Object[] { nodeGroupName,
					nodeName, dynamicClusterName, instanceStates, this });
		// Goes to app-server-state consumers, unlike the node notifiers above, which use config
		// consumers.
		Set consumers = getNodeGroupNames2AppServerConsumers(nodeGroupName);
		if (consumers == null || consumers.size() < 1) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "notifyConsumersOfStateChange - No Consumers");
			return;
		}
		Iterator it = consumers.iterator();
		AppServerStateConsumer consumer = null;
		while (it.hasNext()) {
			consumer = (AppServerStateConsumer) it.next();
			try {
				consumer.nodeState(nodeGroupName, nodeName, dynamicClusterName,
						instanceStates);
			} catch (Throwable ex) {
				Tr.error(tc, "XADC0028", new Object[] { ex });
			}
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "notifyConsumersOfStateChange");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.websphere.management.repository.ConfigRepositoryListener#onChangeCompletion(com.ibm.websphere.management.repository.ConfigRepositoryEvent)
	 */
	public void onChangeCompletion(ConfigRepositoryEvent event) {
		// Only completed changes are acted on; the other ConfigRepositoryListener callbacks below
		// are left empty.
		if (tc.isEntryEnabled())
			Tr.entry(tc, "onChangeCompletion", new Object[] { event, this });
		handleRepositoryNotification(event);
		if (tc.isEntryEnabled())
			Tr.exit(tc, "onChangeCompletion");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.websphere.management.repository.ConfigRepositoryListener#onChangeStart(com.ibm.websphere.management.repository.ConfigRepositoryEvent)
	 */
	public void onChangeStart(ConfigRepositoryEvent event) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.websphere.management.repository.ConfigRepositoryListener#onRepositoryEpochRefresh()
	 */
	public void onRepositoryEpochRefresh() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.websphere.management.repository.ConfigRepositoryListener#onRepositoryLock()
	 */
	public void onRepositoryLock() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.websphere.management.repository.ConfigRepositoryListener#onRepositoryUnlock()
	 */
	public void onRepositoryUnlock() {

	}

	/**
	 * On first use it fetches the repository and runs setupConfigMaps, which registers this object
	 * as a repository listener. Each cluster name is the last URI segment, so ".../dc1" gives
	 * "dc1"; clusters that no longer exist are skipped, and a reloaded cluster replaces any cached
	 * node map.
	 */
	private void setupAppServerStateMap(String nodeGroupName,
			String[] dynamicClustersStateURIs)
			throws DynamicClusterNotFoundException, IOException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "setupAppServerStateMap", new Object[] { nodeGroupName,
					dynamicClustersStateURIs, this });

		if (repository == null) {
			repository = ConfigRepositoryFactory.getConfigRepository();
			//add the listening for Node Changes
			this.setupConfigMaps();
		}

		for (int i = 0; i < dynamicClustersStateURIs.length; i++) {
			String uri = dynamicClustersStateURIs[i];
			String dynamicClusterName = uri.substring(uri.lastIndexOf('/') + 1,
					uri.length());
			//Check for the Existence of a Dyn Cluster
			if (DynamicClusterConfigUtil.doesClusterExist(dynamicClusterName)) {
				// An existing cluster-to-group mapping is kept rather than overwritten.
				if (!dynamicClusters2nodeGroup.containsKey(dynamicClusterName)) {
					dynamicClusters2nodeGroup.put(dynamicClusterName,
							nodeGroupName);
					if (tc.isDebugEnabled())
						Tr.debug(tc, "Adding to dynamicCluster2NodeGroup with" + dynamicClusterName);
				}
				// Exceptions here propagate to enableAppServerStateMonitoring, leaving clusters
				// loaded before the failure in the cache.
				Map nodeNames2Instances = getNewNodeNames2InstancesFromRepository(nodeGroupName, dynamicClusterName);
				Lock placementSensorLock = getLockFromMap(
						dynamicClusterNames2nodeMapsLock, nodeGroupName);
				Map nodeNames2InstanceMaps = getOrCreateDynamicClustersNames2nodeMaps(nodeGroupName);
				putIntoMap(nodeNames2InstanceMaps, dynamicClusterName,
						nodeNames2Instances, placementSensorLock);
			}
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "setupAppServerStateMap");
	}

	/**
	 * Synchronized, so a second caller waits for the first to finish and then finds the flag set.
	 * The flag is raised before any work, so the listener is added once even if a later step
	 * throws.
	 */
	private synchronized void setupConfigMaps() {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "setupConfigMaps", this);
		// only setup once
		if (isConfigSetup) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "setupConfigMaps - already setup");
			return;
		}
		isConfigSetup = true;

		if (repository == null) {
			repository = ConfigRepositoryFactory.getConfigRepository();
		}
		//add the listening for Node Changes
		repository.addListener(this);
		List nodeGroups = DynamicClusterConfigUtil.getNodeGroupNames();
		// With no node groups the maps stay empty, but the flag stays set, so they are filled only
		// by later repository notifications.
		if (nodeGroups == null || nodeGroups.size() < 1) {
			if (tc.isEntryEnabled())
				Tr.exit(tc, "setupConfigMaps - nodeGroups==null || nodeGroups.length < 1");
			return;
		}
		int nodeGroupSize = nodeGroups.size();
		for (int i = 0; i < nodeGroupSize; i++) {
			String nodeGroup = (String) nodeGroups.get(i);
			String[] dynamicClusterStateURIs = DynamicClusterConfigUtil.getDynamicClusterURIs(nodeGroup);
			if (dynamicClusterStateURIs != null
					&& dynamicClusterStateURIs.length > 0) {
				for (int j = 0; j < dynamicClusterStateURIs.length; j++) {
					String uri = dynamicClusterStateURIs[j];
					String dynamicClusterName = uri.substring(uri.lastIndexOf('/') + 1, uri.length());
					// Every configured dynamic cluster is mapped here, whether or not its group is
					// monitored.
					dynamicClusters2nodeGroup.put(dynamicClusterName, nodeGroup);
				}
			}
			String[] nodes;
			nodes = ConfigUtils.getNodesInNodeGroup(nodeGroup);
			List nodeList = (List) nodeGroupNames2NodeNames.get(nodeGroup);
			// The list is created under the Hashtable's monitor and then filled outside it; the
			// synchronized list keeps each add atomic.
			if (nodeList == null) {
				synchronized (nodeGroupNames2NodeNames) {
					nodeList = Collections
							.synchronizedList(new ArrayList());
					nodeGroupNames2NodeNames.put(nodeGroup, nodeList);
				}
			}
			if (nodes != null && nodes.length > 0) {

				for (int j = 0; j < nodes.length; j++) {
					nodeList.add(nodes[j]);
				}
			}

		}//for

		if (tc.isEntryEnabled())
			Tr.exit(tc, "setupConfigMaps");
	}

	public void subscribeAsAppServerStateConsumer(String nodeGroup,
			AppServerStateConsumer consumer) {

		// The first consumer of a group turns monitoring on while holding the consumer set's
		// monitor; later subscribers find the set non-empty and skip it.
		if (tc.isEntryEnabled())
			Tr.entry(tc, "subscribeAsAppServerStateConsumer", new Object[] {
					nodeGroup, consumer, this });
		Set groupConsumers = getNodeGroupNames2AppServerConsumers(nodeGroup);
		synchronized (groupConsumers) {
			groupConsumers.add(consumer);
			if (groupConsumers.size() == 1) {
				enableAppServerStateMonitoring(nodeGroup);
			}
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "subscribeAsAppServerStateConsumer");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.ws.xd.placement.sensors.PlacementSensor#subscribeAsConfigConsumer(java.lang.String,
	 *      com.ibm.ws.xd.placement.sensors.PlacementSensor.ConfigConsumer)
	 */
	public void subscribeAsConfigConsumer(String nodeGroup,
			ConfigConsumer consumer) {

		// Runs the one-time config setup, then registers this object as the ActiveNodeListener for
		// the group when its first config consumer arrives. Both steps happen under the set's
		// monitor, so concurrent subscribers register the listener once.
		if (tc.isEntryEnabled())
			Tr.entry(tc, "subscribeAsConfigConsumer", new Object[] { nodeGroup,
					consumer, this });
		if (!isConfigSetup)
			setupConfigMaps();
		Set configConsumers = getNodeGroupNames2ConfigConsumers(nodeGroup);
		synchronized (configConsumers) {
			if (configConsumers.size() == 0) {
				// first consumer for this node group: listen for node state changes
				NodeDetectFactory.getInstance().addActiveNodeListener(
						nodeGroup, this);
				if (tc.isDebugEnabled())
					Tr.debug(tc, "subscribed as ActiveNodeListener for node group = " + nodeGroup);
			}
			configConsumers.add(consumer);
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "subscribeAsConfigConsumer");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.ws.xd.placement.sensors.PlacementSensor#unSubscribeAsAppServerStateConsumer(java.lang.String,
	 *      com.ibm.ws.xd.placement.sensors.PlacementSensor.AppServerStateConsumer)
	 */
	public void unSubscribeAsAppServerStateConsumer(String nodeGroup,
			AppServerStateConsumer consumer) {
		// Removing the last consumer does not turn monitoring off; the group stays in
		// monitoringAppServerState and its cache keeps being updated.
		if (tc.isEntryEnabled())
			Tr.entry(tc, "unSubscribeAsAppServerStateConsumer", new Object[] {
					nodeGroup, consumer, this });
		Set appServerConsumers = getNodeGroupNames2AppServerConsumers(nodeGroup);
		synchronized (appServerConsumers) {
			appServerConsumers.remove(consumer);
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "unSubscribeAsAppServerStateConsumer");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.ws.xd.placement.sensors.PlacementSensor#unSubscribeAsConfigConsumer(java.lang.String,
	 *      com.ibm.ws.xd.placement.sensors.PlacementSensor.ConfigConsumer)
	 */
	public void unSubscribeAsConfigConsumer(String nodeGroup,
			ConfigConsumer consumer) {

		// When the set becomes empty the group's ActiveNodeListener registration is removed, even
		// if the consumer passed in was never in the set.
		if (tc.isEntryEnabled())
			Tr.entry(tc, "unSubscribeAsConfigConsumer", new Object[] { nodeGroup,
					consumer, this });

		Set configConsumers = getNodeGroupNames2ConfigConsumers(nodeGroup);

		synchronized (configConsumers) {
			configConsumers.remove(consumer);
			if (configConsumers.size() == 0)
				NodeDetectFactory.getInstance().removeActiveNodeListener(
						nodeGroup, this);
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "unSubscribeAsConfigConsumer");
	}

	/*
	 * utility
	 */
	private void updateStateMapForNodeGroupMemberDiscovery(String nodeGroup,
			String nodeName, boolean addingNode) {
		// For every cluster cached for the group, adds an empty name list for a new node, leaving
		// existing entries untouched, or drops the node's entry. The per-group Lock is held for
		// the whole sweep and each per-cluster Lock inside it, the same order as the readers use.
		if (tc.isEntryEnabled())
			Tr.entry(tc, "updateStateMapForNodeGroupMemberDiscovery", new Object[] {
					nodeGroup, nodeName, new Boolean(addingNode), this });

		Map dynamicClustersNames2nodeMaps = getDynamicClustersNames2nodeMaps(nodeGroup);

		Lock placementSensorLock = getLockFromMap(
				dynamicClusterNames2nodeMapsLock, nodeGroup);
		synchronized (placementSensorLock) {
			Set clusters = dynamicClustersNames2nodeMaps.keySet();
			Iterator it = clusters.iterator();
			while (it.hasNext()) {
				String clusterName = (String) it.next();
				Map nodeMaps = (Map) dynamicClustersNames2nodeMaps
						.get(clusterName);
				Lock iLock = getLockFromMap(nodeNames2InstanceMapsLock,
						clusterName);
				if (addingNode) {
					synchronized (iLock) {
						if (!nodeMaps.containsKey(nodeName)) {
							List instanceNames = new ArrayList();
							nodeMaps.put(nodeName, instanceNames);
						}
					}
				} else { // removing a node
					removeFromMap(nodeMaps, nodeName, iLock);
				}
			}
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "updateStateMapForNodeGroupMemberDiscovery");
	}

	/**
	 * Named monitor object. equals and hashCode follow the name, but synchronized blocks use
	 * object identity, which is why getLockFromMap keeps exactly one instance per key; the name
	 * only shows up in toString.
	 */
	private static class Lock {
		private String name = "";

		public Lock(String name) {
			this.name = name;
		}

		public boolean equals(Object obj) {
			if (obj instanceof Lock) {
				Lock lock = (Lock) obj;
				if (lock.name.equals(name))
					return true;
			}
			return false;
		}

		public int hashCode() {
			return name.hashCode();
		}

		public String toString() {
			return name;
		}

	}

	/**
	 * Value stored under "node/server" keys; both names must be non-null for equals and hashCode
	 * to work.
	 */
	private static class NodeGroupAndDynamicClusterNames {
		private String dynamicCluster = null;
		private String nodeGroupName = null;

		public NodeGroupAndDynamicClusterNames(String nodeGroupName,
				String dynamicCluster) {
			this.nodeGroupName = nodeGroupName;
			this.dynamicCluster = dynamicCluster;
		}

		public boolean equals(Object object) {
			if (object instanceof NodeGroupAndDynamicClusterNames) {
				NodeGroupAndDynamicClusterNames obj = (NodeGroupAndDynamicClusterNames) object;
				if (obj.getNodeGroupName().equals(this.getNodeGroupName())
						&& obj.getDynamicCluster().equals(
								this.getDynamicCluster()))
					return true;
			}
			return false;
		}

		public String getDynamicCluster() {
			return dynamicCluster;
		}

		public String getNodeGroupName() {
			return nodeGroupName;
		}

		public int hashCode() {
			// Adding the two hash codes makes swapped names hash alike; equals still tells them
			// apart.
			return nodeGroupName.hashCode() + dynamicCluster.hashCode();
		}

		public void setDynamicCluster(String dynamicCluster) {
			this.dynamicCluster = dynamicCluster;
		}

		public void setNodeGroupName(String nodeGroupName) {
			this.nodeGroupName = nodeGroupName;
		}

	}

	/**
	 * Reads the number after the last "_digits" group, but only when that group ends the name.
	 * Examples: "web_12" gives 12, "a_1_22" gives 22, "web_3x" gives 0 and "web" gives 0.
	 */
	private int getInstanceNumberFromName(String serverName) {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getInstanceNumberFromName", new Object[] { serverName, this });

		int instanceNumber = 0;
		String instanceNumberParser = null;
		Matcher matcher = underscorePatter.matcher(serverName);
		int valueInserted = 0;
		// Each find moves past the previous match, so the loop ends holding the last match and its
		// end offset.
		while (matcher.find()) {
			instanceNumberParser = matcher.group();
			valueInserted = matcher.end();
		}
		// Only use the last "_<digits>" match if it ends the name
		if ((instanceNumberParser != null)
				&& (valueInserted == serverName.length())) {
			// Remove leading "_"
			int intValue=Integer.parseInt(instanceNumberParser.substring(1));
			instanceNumber = intValue;
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "getInstanceNumberFromName", String
					.valueOf(instanceNumber));
		return instanceNumber;
	}

}
