// Stand-in for the application server's discovery MBean interface.
package com.ibm.ws.management.discovery;

public interface DiscoveryMBean {
    String getProcessName();
}
