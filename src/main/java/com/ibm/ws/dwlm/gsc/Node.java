/*
 * Tracks per-server throughput and response-time records for one node, and starts or stops a CPU
 * producer depending on whether any server is registered. addServer, removeServer and
 * removeCluster change the server map and then call checkServers, which gets a producer from the
 * manage-CPU collector when the map gains its first entry and deregisters it once the map is
 * empty. The producer reports into one CPUReading that every StatInfoGSC of the node shares for
 * its utilization. gotData, received as the node's own listener, copies throughput and service
 * time into the matching records, but only after a CPU reading has arrived. All access to the
 * server map is synchronized on that map.
 */
package com.ibm.ws.dwlm.gsc;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.xd.workprofiler.data.MetgStats;
import com.ibm.ws.xd.workprofiler.data.NodeDataCollector;
import com.ibm.ws.xd.workprofiler.impl.CPUListener;
import com.ibm.ws.xd.workprofiler.impl.CPUProducer;
import com.ibm.ws.xd.workprofiler.impl.ManageCPUCollector;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class Node extends NodeDataCollector implements NodeDataCollector.Listener {
    private static final TraceComponent tc = Tr.register(Node.class, null, null);

    /**
     * Holds the latest CPU value and node time pushed by the producer; fGotReading records that at
     * least one reading arrived since the last reset.
     */
    public static final class CPUReading implements CPUListener {
        private String fNode = null;
        private float fCPU = 0f;
        private long fNodeTime = 0L;
        private boolean fGotReading = false;

        public CPUReading(String node) {
            super();
            fNode = node;
        }

        public String getNode() {
            return fNode;
        }

        public void setCPU(float cpu, long nodeTime) {
            fCPU = cpu;
            fNodeTime = nodeTime;
            fGotReading = true;
            Tr.debug(tc, "Got CPU reading " + cpu + " for " + fNode);
        }

        public float getCPU() {
            return fCPU;
        }

        public long getNodeTime() {
            return fNodeTime;
        }

        public boolean isGotReading() {
            return fGotReading;
        }

        /**
         * Called by stop, so gotData ignores data until a new producer reports again.
         */
        public void resetGotReading() {
            fGotReading = false;
        }
    }

    // CPU producer for this node, if any.
    private CPUProducer fCPUProducer = null;

    // CPU reading for this node, if any.
    private CPUReading fCPU = null;

    // Statistics by server.
    private Map fStats = new HashMap();

    public Node(String debug, String cell, String nodeName, ManageCPUCollector manageCPUCollector) {
        super(debug, cell, nodeName, true, false, true, manageCPUCollector);
        setNoCPU(true);
        // Created once and handed to every StatInfoGSC made by addServer, so all servers of the
        // node see the same CPU value.
        fCPU = new CPUReading(nodeName);
        setListener(this);
    }

    /**
     * Callers hold the fStats lock; a non-null fCPUProducer serves as the active flag. For
     * example, the first addServer takes the map from 0 to 1 entries and starts the producer, and
     * removing the last server stops it.
     */
    private void checkServers() {
        // If we have no servers, deactivate the node, if active.
        if (fStats.size() == 0) {
            if (fCPUProducer != null) {
                stop();
            }
        } else {
            // We have a server.
            // If we haven't already started then start
            if (fCPUProducer == null) {
                startup();
            }
        }
    }

    private void startup() {
        fCPUProducer = fManageCPUCollector.getProducer(fCell, fNodeName);
        fCPUProducer.setCPUListener(fCPU);
        // Registered again here because stop clears the listener.
        setListener(this);
    }

    private void stop() {
        // The listener is cleared before the producer is deregistered, so no gotData call arrives
        // during teardown.
        setListener(null);
        fCPUProducer.deregister();
        fCPUProducer = null;
        fCPU.resetGotReading();
    }

    public void destroy() {
        super.destroy();
        synchronized (fStats) {
            fStats.clear();
            // Don't check!
        }
        // Stops the producer directly, outside the lock, because checkServers is deliberately not
        // called after the clear.
        if (fCPUProducer != null) {
            stop();
        }
    }

    public void gotData(double lambda, Collection data, long time, boolean noCPU) {
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "GotData, haveCPU=" + noCPU + " lambdas=" + data);
        }

        // Only send information if we have CPU, too.
        if (fCPU.isGotReading()) {
            synchronized (fStats) {
                for (Iterator i = data.iterator(); i.hasNext();) {
                    MetgStats stats = (MetgStats)i.next();
                    String server = stats.getServerName();
                    // Records for servers that are not in the map are skipped.
                    StatInfoGSC v = (StatInfoGSC)fStats.get(server);
                    if (v != null) {
                        // Throughput is divided by 1000 and service time is multiplied by 1000;
                        // for example, throughput 2500 gives 2.5 and service time 0.04 gives 40.
                        float fLambda = (float)(stats.getThroughput() / 1000.0);
                        float fResponseTime = (float)(stats.getServiceTime() * 1000.0);

                        // Store the results in the StatInfo object.
                        v.set(fLambda, fResponseTime);
                    }
                }
            }
        }
    }

    public StatInfoGSC findServer(String server) {
        synchronized (fStats) {
            return (StatInfoGSC)fStats.get(server);
        }
    }

    public Collection getServerNames() {
        synchronized (fStats) {
            // Returns a copy, so callers can iterate without holding the lock.
            return new Vector(fStats.keySet());
        }
    }

    /**
     * Any existing entry under the same server name is replaced; the record is built outside the
     * lock and only the put and check are synchronized.
     */
    public StatInfoGSC addServer(String server, String cluster) {
        StatInfoGSC s = new StatInfoGSC(getNodeName(), server, cluster, fCPU);
        synchronized (fStats) {
            fStats.put(server, s);
            checkServers();
        }
        return s;
    }

    public void removeServer(String server) {
        synchronized (fStats) {
            StatInfoGSC gsc = (StatInfoGSC)fStats.remove(server);
            if (gsc != null) {
                // We should remove the gsc object from the list of accessible
                // servers
            }
            checkServers();
        }
    }

    public void removeCluster(String cluster) {
        synchronized (fStats) {
            for (Iterator i = fStats.values().iterator(); i.hasNext();) {
                StatInfoGSC s = (StatInfoGSC)i.next();
                if (s.getClusterName().equals(cluster)) {
                    // Removing through the iterator avoids concurrent modification while several
                    // servers of the cluster are dropped in one pass.
                    i.remove();
                }
            }
            checkServers();
        }
    }

    /**
     * Unknown servers are ignored.
     */
    public void setReachable(String server, boolean isReachable) {
        synchronized (fStats) {
            StatInfoGSC gsc = (StatInfoGSC)fStats.get(server);
            if (gsc != null) {
                gsc.setIsReachable(isReachable);
            }
        }
    }
}
