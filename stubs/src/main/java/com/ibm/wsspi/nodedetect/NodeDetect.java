// Stand-in for the application server's node detection: the info each node reports, handed to the listeners
// registered for all nodes ("!__@ALLNODES__!") or for that node's name.
package com.ibm.wsspi.nodedetect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NodeDetect {
    public static final String ALL_NODES = "!__@ALLNODES__!";

    private final Map<String, NodeDetectInfo> infos = new HashMap<String, NodeDetectInfo>();
    private final Map<String, List<ActiveNodeListener>> listeners = new HashMap<String, List<ActiveNodeListener>>();

    /** The info last reported by the node, or null. */
    public synchronized NodeDetectInfo getNodeDetectInfo(String nodeName) {
        return infos.get(nodeName);
    }

    /** The nodes of that node group (ALL_NODES: every node) that have reported. */
    public synchronized String[] getActiveNodesForNodeGroup(String nodeGroupName) {
        if (!ALL_NODES.equals(nodeGroupName))
            throw new IllegalArgumentException("node groups are not detected here: " + nodeGroupName);
        return infos.keySet().toArray(new String[0]);
    }

    /** Whether the node has reported (its node agent runs). */
    public synchronized boolean isNodeStarted(String nodeName) {
        return infos.containsKey(nodeName);
    }

    public synchronized void addActiveNodeListener(String key, ActiveNodeListener listener) {
        listeners.computeIfAbsent(key, k -> new ArrayList<ActiveNodeListener>()).add(listener);
    }

    public synchronized void removeActiveNodeListener(String key, ActiveNodeListener listener) {
        List<ActiveNodeListener> list = listeners.get(key);
        if (list != null)
            list.remove(listener);
    }

    /** A node reports its info; the listeners are told outside the lock. */
    public void setNodeDetectInfo(String cellName, String nodeName, NodeDetectInfo info) {
        List<ActiveNodeListener> targets = new ArrayList<ActiveNodeListener>();
        synchronized (this) {
            infos.put(nodeName, info);
            for (String key : new String[] {ALL_NODES, nodeName})
                targets.addAll(listeners.getOrDefault(key, new ArrayList<ActiveNodeListener>()));
        }
        for (ActiveNodeListener listener : targets)
            listener.nodeDetectInfoChanged(cellName, nodeName, info);
    }

    private final java.util.Set<String> activeServers = new java.util.TreeSet<String>();
    private final List<ServerStatusListener> serverListeners = new ArrayList<ServerStatusListener>();

    public synchronized void addServerStatusListener(ServerStatusListener listener) {
        serverListeners.add(listener);
    }

    public synchronized void removeServerStatusListener(ServerStatusListener listener) {
        serverListeners.remove(listener);
    }

    /** The running servers, each as cellName\nodeName\serverName. */
    public synchronized String[] getActiveServers() {
        return activeServers.toArray(new String[0]);
    }

    /** A node reports servers (cellName\nodeName\serverName) that started or stopped; the listeners are told outside the lock. */
    public void setServersActive(String[] servers, boolean started) {
        List<ServerStatusListener> targets;
        synchronized (this) {
            for (String server : servers) {
                if (started)
                    activeServers.add(server);
                else
                    activeServers.remove(server);
            }
            targets = new ArrayList<ServerStatusListener>(serverListeners);
        }
        for (ServerStatusListener listener : targets) {
            if (started)
                listener.serversStarted(servers);
            else
                listener.serversStopped(servers);
        }
    }
}
