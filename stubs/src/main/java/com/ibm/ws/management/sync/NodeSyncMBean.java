// Stand-in for the application server's node synchronization MBean.
package com.ibm.ws.management.sync;

public interface NodeSyncMBean {
    /** Brings the node's configuration up to date with the cell's; true when the node has it. */
    boolean sync();
}
