// Stand-in for the application server's VM activity message of a virtual machine's utilization.
package com.ibm.venture.vmshimactivitypublisher.messaging;

public class VMUtilization extends Utilization {
    private static final long serialVersionUID = 1L;

    public VMUtilization(String vmId, long timeStamp, long cpuTime, long memUsage) {
        super(vmId, timeStamp, cpuTime, memUsage);
    }

    public String getVMID() { return id; }
}
