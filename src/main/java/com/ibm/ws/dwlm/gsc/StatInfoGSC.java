/*
 * Holds one server's throughput, response time and status flags behind the StatInfo interface, and
 * reads utilization from its node's shared CPUReading. set stores new values, marks the record
 * updated and clears the zero-requests flag when throughput is nonzero. Reachability masks the
 * getters: while unreachable, a server reports lambda 0, counts as having zero requests and is
 * never updated, but the stored values are kept and reappear once it is reachable again.
 */
package com.ibm.ws.dwlm.gsc;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.dwlm.impl.StatInfo;

/**
 * The Global Selection Controller uses an implementation, StatInfoGSC(), quite different from the
 * others. It implements StatInfo, exposing the interface to the data transfer objects. Storage for
 * lambda etc. are local to StatInfoGSC.
 */
public class StatInfoGSC implements StatInfo {
    private static final TraceComponent tc = Tr.register(StatInfoGSC.class, null, null);

    private String fNodeName = null;

    private String fServerName = null;

    private String fClusterName = null;

    private int fIndex = 0;

    private boolean fUpdated = false;

    /**
     * Starts true; set only clears it, and only setZeroRequests can turn it back on.
     */
    private boolean fZeroRequests = true;

    private float fResponseTime = 0f;

    private float fLambda = 0f;

    private Node.CPUReading fCPU = null;

    /**
     * New records count as reachable until setIsReachable says otherwise.
     */
    private boolean fIsReachable = true;

    public StatInfoGSC(String nodeName, String serverName, String cluster, Node.CPUReading cpu) {
        super();
        fNodeName = nodeName;
        fServerName = serverName;
        fClusterName = cluster;
        fCPU = cpu;
    }

    public String getServerName() {
        return fServerName;
    }

    public void setServerName(String serverName) {
        fServerName = serverName;
    }

    public void setClusterName(String clusterName) {
        fClusterName = clusterName;
    }

    public String getClusterName() {
        return fClusterName;
    }

    public void setNodeName(String nodeName) {
        fNodeName = nodeName;
    }

    public String getNodeName() {
        return fNodeName;
    }

    public void setIndexVariable(int index) {
        fIndex = index;
    }

    public int getIndexVariable() {
        return fIndex;
    }

    public float getResponseTime() {
        return fResponseTime;
    }

    public float getUtilization() {
        return fCPU.getCPU();
    }

    public float getLambda() {
        // For example, a stored lambda of 2.5 reads as 0 while the server is unreachable.
        return fIsReachable ? fLambda : 0f;
    }

    public void setZeroRequests(boolean zr) {
        fZeroRequests = zr;
    }

    public boolean isZeroRequests() {
        return !fIsReachable || fZeroRequests;
    }

    public void setIsUpdated(boolean update) {
        fUpdated = update;
    }

    public boolean isUpdated() {
        return fIsReachable && fUpdated;
    }

    public void set(float lambda, float responseTime) {
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "Set " + fNodeName + "/" + fServerName + " throughput=" + lambda
                + " E=" + responseTime);
        }
        fLambda = lambda;
        fResponseTime = responseTime;
        fUpdated = true;
        // A zero throughput leaves the zero-requests flag as it was.
        if (lambda != 0f) {
            fZeroRequests = false;
        }
    }

    public void setIsReachable(boolean isReachable) {
        fIsReachable = isReachable;
    }
}
