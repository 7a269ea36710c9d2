package com.ibm.ws.xd.workprofiler.data;

/**
 * What a node did for one METG over a period: requests per second and seconds of service per
 * request, on one server (null when the servers are added up) of a module.
 */
public class MetgStats {
    private final String fServer;
    private final String fMetg;
    private final String fModule;
    private double fThroughput = 0;
    private double fBusy = 0; // seconds of service per second

    /**
     * Only the data package creates and fills these.
     */
    MetgStats(String server, String metg, String module) {
        fServer = server;
        fMetg = metg;
        fModule = module;
    }

    /**
     * Both sums add up, so the service time is a mean weighted by throughput.
     */
    void add(double throughput, double busy) {
        fThroughput += throughput;
        fBusy += busy;
    }

    public String getServerName() { return fServer; }
    public String getMetg() { return fMetg; }
    public String getModule() { return fModule; }
    public double getThroughput() { return fThroughput; }
    /**
     * For example, throughput 4/s with busy 0.2 gives 0.05 s per request. Zero throughput gives 0
     * instead of dividing by zero.
     */
    public double getServiceTime() { return fThroughput > 0 ? fBusy / fThroughput : 0; }

    public String toString() {
        return fServer + "/" + fMetg + "(thr=" + fThroughput + ", svc=" + getServiceTime() + ")";
    }
}
