// Stand-in for the application server's VM activity message of a physical machine's utilization.
package com.ibm.venture.vmshimactivitypublisher.messaging;

public class PMUtilization extends Utilization {
    private static final long serialVersionUID = 1L;

    public PMUtilization(String pmId, long timeStamp, long cpuTime, long memUsage) {
        super(pmId, timeStamp, cpuTime, memUsage);
    }

    public String getPMID() { return id; }
}
