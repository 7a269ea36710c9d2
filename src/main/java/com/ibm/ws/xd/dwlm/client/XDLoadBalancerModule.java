package com.ibm.ws.xd.dwlm.client;

import com.ibm.ws.dwlm.client.TargetServerApplicationImpl;
import com.ibm.wsspi.dwlm.client.HttpTargetSelectorModule;
import com.ibm.wsspi.dwlm.client.TargetCluster;
import com.ibm.wsspi.dwlm.client.TargetServer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Smooth weighted round robin over the server applications of a cluster that take new requests: each turn every
 * candidate gains its weight, the one with most is chosen and gives back the weights of all. In a maintenance mode
 * cluster every server counts with weight 1 at least.
 */
public class XDLoadBalancerModule implements HttpTargetSelectorModule {
    /**
     * Credits are kept per cluster, then per server application. A one-element array lets the loop
     * change a credit without putting it back into the map.
     */
    private final Map<TargetCluster, Map<TargetServer, int[]>> credit = new HashMap<TargetCluster, Map<TargetServer, int[]>>();

    public synchronized void clusterInitialize(TargetCluster cluster) { credit.put(cluster, new HashMap<TargetServer, int[]>()); }

    /** Keeps nothing per server. */
    public void serverInitialize(TargetServer server) { }

    /**
     * Adding a server, or adding it again, starts its credit at 0.
     */
    public synchronized void serverAddedToCluster(TargetCluster cluster, TargetServer server) { credit(cluster).put(server, new int[1]); }

    public synchronized void serverRemovedFromCluster(TargetCluster cluster, TargetServer server) { credit(cluster).remove(server); }

    /**
     * Creates a missing cluster map on demand; callers already hold this module's lock.
     */
    private Map<TargetServer, int[]> credit(TargetCluster cluster) {
        Map<TargetServer, int[]> m = credit.get(cluster);
        if (m == null) credit.put(cluster, m = new HashMap<TargetServer, int[]>());
        return m;
    }

    /**
     * The next server application for the request, skipping tried ones and servers the request already went to. The
     * clone ids are read from the tree before this module's lock is taken: the tree's lock comes first (a server
     * joins a cluster within the tree's transaction).
     */
    XDTargetServerApplicationImpl select(XDTargetClusterImpl cluster, XDDWLMClientServiceContextImpl ctx,
                                         Set<XDTargetServerApplicationImpl> tried) throws Exception {
        // The caller's tried set is copied, so it is not changed here.
        Set<XDTargetServerApplicationImpl> skip = new HashSet<XDTargetServerApplicationImpl>(tried);
        TargetServerApplicationImpl[] servers = cluster.getServers();
        for (int i = 0; i < servers.length; i++) {
            XDTargetServerApplicationImpl s = (XDTargetServerApplicationImpl) servers[i];
            if (ctx.isSelectedCloneId(s.getCloneId())) skip.add(s);
        }
        return select(cluster, servers, skip);
    }

    private synchronized XDTargetServerApplicationImpl select(XDTargetClusterImpl cluster,
                                                              TargetServerApplicationImpl[] servers,
                                                              Set<XDTargetServerApplicationImpl> skip) {
        // Maintenance mode clusters are recognised only by the "_MM" ending of their path.
        boolean mm = cluster.getPath().endsWith("_MM");
        Map<TargetServer, int[]> c = credit(cluster);
        XDTargetServerApplicationImpl best = null;
        int total = 0;
        for (int i = 0; i < servers.length; i++) {
            XDTargetServerApplicationImpl s = (XDTargetServerApplicationImpl) servers[i];
            XDTargetServerImpl server = s.xdServer;
            boolean takes = mm ? server.isStarted() && !server.isBreakMM() : server.takesNewRequests();
            if (!takes || skip.contains(s)) continue;
            int weight = mm ? Math.max(1, server.getWeight()) : server.getWeight();
            int[] own = c.get(s);
            if (own == null) c.put(s, own = new int[1]);
            own[0] += weight;
            total += weight;
            // On equal credit, the server that comes first in the array is kept.
            if (best == null || own[0] > c.get(best)[0]) best = s;
        }
        // Example: weights 5, 1, 1 give credits 5, 1, 1 on the first turn; the first server wins
        // and drops to -2. Over seven turns it is chosen five times and each of the others once.
        // If all weights are 0, the first eligible server is still returned.
        if (best != null) c.get(best)[0] -= total;
        return best;
    }
}
