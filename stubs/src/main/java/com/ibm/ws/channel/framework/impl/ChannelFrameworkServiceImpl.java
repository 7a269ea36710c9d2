// Stand-in for the application server's channel framework: owns the default thread pool of the process.
package com.ibm.ws.channel.framework.impl;

import com.ibm.ws.runtime.WSThreadPool;
import com.ibm.ws.util.ThreadPool;
import com.ibm.wsspi.channel.framework.ChannelFrameworkService;

public class ChannelFrameworkServiceImpl implements ChannelFrameworkService {
    private final WSThreadPool defaultThreadPool = new WSThreadPool(new ThreadPool("Default", 5, 20));

    public WSThreadPool getDefaultThreadPool() { return defaultThreadPool; }

    private final java.util.Map<String, com.ibm.wsspi.channel.framework.CFEndPoint> endPoints =
            new java.util.concurrent.ConcurrentHashMap<String, com.ibm.wsspi.channel.framework.CFEndPoint>();
    private final java.util.Map<String, java.util.List<com.ibm.wsspi.channel.framework.ChainEventListener>> groupListeners =
            new java.util.concurrent.ConcurrentHashMap<String, java.util.List<com.ibm.wsspi.channel.framework.ChainEventListener>>();

    public com.ibm.wsspi.channel.framework.CFEndPoint getEndPoint(String chainName) { return endPoints.get(chainName); }

    public void addGroupEventListener(com.ibm.wsspi.channel.framework.ChainEventListener listener, String groupName) {
        groupListeners.computeIfAbsent(groupName, g -> new java.util.concurrent.CopyOnWriteArrayList<com.ibm.wsspi.channel.framework.ChainEventListener>()).add(listener);
    }

    public void removeGroupEventListener(com.ibm.wsspi.channel.framework.ChainEventListener listener, String groupName) {
        java.util.List<com.ibm.wsspi.channel.framework.ChainEventListener> l = groupListeners.get(groupName);
        if (l != null) {
            l.remove(listener);
        }
    }

    private final java.util.Set<String> startedGroups = java.util.concurrent.ConcurrentHashMap.newKeySet();

    public com.ibm.websphere.channel.framework.ChainGroupData getChainGroup(String groupName) {
        return startedGroups.contains(groupName) ? () -> groupName : null;
    }

    /** Records the started inbound chain of that group and tells the group's listeners. */
    public void chainStarted(String groupName, com.ibm.websphere.channel.framework.ChainData chain,
                             com.ibm.wsspi.channel.framework.CFEndPoint endPoint) {
        startedGroups.add(groupName);
        endPoints.put(chain.getName(), endPoint);
        for (com.ibm.wsspi.channel.framework.ChainEventListener l : groupListeners.getOrDefault(groupName, java.util.Collections.emptyList())) {
            l.chainStarted(chain);
        }
    }

    /** An inbound chain of the process's own started on 127.0.0.1 at the port, serving the virtual hosts. */
    public void chainStarted(String groupName, final String chainName, int port, String[] vhosts, final String... channels) {
        chainStarted(groupName, new com.ibm.websphere.channel.framework.ChainData() {
            public String getName() { return chainName; }

            public com.ibm.websphere.channel.framework.ChannelData[] getChannelList() {
                com.ibm.websphere.channel.framework.ChannelData[] list = new com.ibm.websphere.channel.framework.ChannelData[channels.length];
                for (int i = 0; i < list.length; i++) {
                    final String channel = channels[i];
                    list[i] = () -> channel;
                }
                return list;
            }
        }, new CFEndPointImpl(chainName, java.net.InetAddress.getLoopbackAddress(), port, vhosts, false, false, channels));
    }

    /** Tells the group's listeners that the chain stopped, then forgets its end point. */
    public void chainStopped(String groupName, com.ibm.websphere.channel.framework.ChainData chain) {
        for (com.ibm.wsspi.channel.framework.ChainEventListener l : groupListeners.getOrDefault(groupName, java.util.Collections.emptyList())) {
            l.chainStopped(chain);
        }
        endPoints.remove(chain.getName());
    }
}
