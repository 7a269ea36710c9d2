// Stand-in for the application server's cluster sensor factory. The host reports member state changes through
// memberStateChanged; the consumers registered for that cluster are told.
package com.ibm.ws.clustersensor.impl;

import com.ibm.ws.clustersensor.ClusterSensor;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.admin.utils.ServerState;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClusterSensorFactory {
    private static final Sensor sensor = new Sensor();

    public static Sensor getClusterSensor() { return sensor; }

    public static class Sensor implements ClusterSensor {
        private final Map<String, List<ClusterSensorStateConsumer>> consumers = new HashMap<>();

        public synchronized void addClusterSensorStateConsumer(String clusterName, ClusterSensorStateConsumer consumer) {
            List<ClusterSensorStateConsumer> list = consumers.computeIfAbsent(clusterName, c -> new ArrayList<>());
            if (!list.contains(consumer)) {
                list.add(consumer);
            }
        }

        /** A member of the cluster (cells/c/clusters/name) changed state. */
        public void memberStateChanged(String clusterUri, ServerKey server, ServerState state) {
            List<ClusterSensorStateConsumer> targets;
            synchronized (this) {
                targets = new ArrayList<>(consumers.getOrDefault(clusterUri.substring(clusterUri.lastIndexOf('/') + 1), new ArrayList<>()));
            }
            for (ClusterSensorStateConsumer consumer : targets) {
                consumer.clusterMemberStateChange(clusterUri, server, state);
            }
        }
    }
}
