// Stand-in for the application server's server information service: the run state of each server of the cell.
package com.ibm.ws.serverinfo;

import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.admin.utils.ServerState;

public interface ServerInfo {
    /** Told of each change of state of a server it was added for. */
    interface ServerStateConsumer {
        void serverStateChange(ServerKey serverKey, ServerState serverState);
    }

    void addServerStateConsumer(ServerStateConsumer consumer, ServerKey serverKey);

    void removeServerStateConsumer(ServerStateConsumer consumer, ServerKey serverKey);

    ServerState getServerState(ServerKey serverKey);

    ServerState getServerState(String cellName, String nodeName, String serverName);
}
