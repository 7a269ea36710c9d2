// Stand-in for the application server's node agent MBean: the operations that start and end the servers of a node.
package com.ibm.ws.serverinfo.impl;

public interface NodeAgentMBean {
    boolean launchProcess(String serverName);

    boolean launchProcess(String serverName, Integer timeoutSeconds);

    boolean stopProcess(String serverName);

    boolean terminate(String serverName);

    /** RUNNING while the server of the node runs, else STOPPED. */
    String getProcessStatus(String serverName);

    /** The Server MBean of a server that the node agent launched. */
    interface ServerMBean {
        void stop();

        void stopImmediate();
    }
}
