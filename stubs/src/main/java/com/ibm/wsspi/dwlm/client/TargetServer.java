// Stand-in for the application server's workload-management view of a server that requests can be sent to.
package com.ibm.wsspi.dwlm.client;

public interface TargetServer {
}
