// Stand-in for the application server's cluster sensor: tells its consumers when a member of a cluster changes state.
package com.ibm.ws.clustersensor;

import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.admin.utils.ServerState;

public interface ClusterSensor {
    interface ClusterSensorStateConsumer {
        void clusterMemberStateChange(String clusterUri, ServerKey server, ServerState state);
    }

    void addClusterSensorStateConsumer(String clusterName, ClusterSensorStateConsumer consumer);
}
