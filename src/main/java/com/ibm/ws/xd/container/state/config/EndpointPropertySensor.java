package com.ibm.ws.xd.container.state.config;

/**
 * Class to get endpoint-specific data from various sensors. Cluster model is accessed via the
 * xxxClusterMemberSensor singletons. Configuration model is accessed via the CellSensor singleton.
 */
public class EndpointPropertySensor
{
    private static final com.ibm.ejs.ras.TraceComponent tc = com.ibm.ejs.ras.Tr.register(EndpointPropertySensor.class, "EndpointPropertySensor", "com.ibm.ws.xd.container.state.nls.Messages");

    /**
     * Retrieves the value of the given named property of the given endpoint within the given server for a specific cell.
     * <p>
     * The lookup works as follows:
     * <ul>
     * <li>Determine whether the given cell member in the given node is part of a cluster.
     * <li>If it is part of a dynamic cluster, pass through request to dynamic cluster sensor.
     * <li>Else, if it is a cluster member, pass through request to cell sensor.
     * <li>Else, if it is a generic server cluster member, pass through request to the generic server cluster member sensor.
     * <li>Otherwise pass through request to cell sensor.
     * </ul>
     * 
     * @param cellName
     * @param nodeName
     * @param serverName
     * @param endpointName
     * @param propertyName
     * @return endpoint value for given property name
     */
    public static String getCustomProperty(String cellName, String nodeName, String serverName, String endpointName,
                                           String propertyName)
    {
        // Both sensor locks are held for the whole cluster-member branch. Any other code that
        // holds both must take them in this order, cell cluster first and then dynamic, or the two
        // can deadlock.
        synchronized(ClusterMemberSensor.getInstance()) { // for cell cluster members
            synchronized(DynamicClusterSensor.getInstance()) { // for dynamic cluster members
                if (ClusterMemberSensor.isClusterMember(cellName, nodeName, serverName)) {
                    String clusterName = ClusterMemberSensor.getClusterName(cellName, nodeName, serverName);
                    if (DynamicClusterSensor.isDynamicCluster(clusterName)) {
                        // For server s1 and endpoint ep, the key passed is "s1.ep"; the node is
                        // not part of it.
                        return DynamicClusterSensor.getCustomProperty(clusterName, (serverName + "." + endpointName),
                                                                      propertyName);
                    }
                    else {
                        // Static cluster members use a key of the form node.server.endpoint, such
                        // as "n1.s1.ep".
                        return CellSensor.getCustomProperty((nodeName + "." + serverName + "." + endpointName),
                                                            propertyName);
                    }
                }
            } // synchronized-dynamic
        } // synchronized-cell

        // Both earlier locks are released before this check, so membership may change between the
        // two checks.
        synchronized(GenericServerClusterMemberSensor.getInstance()) {
            if (GenericServerClusterMemberSensor.isGenericServerClusterMember(cellName, nodeName, serverName)) {
                return GenericServerClusterMemberSensor.getCustomPropertyFromEndpoint(cellName, nodeName,
                                                                                      serverName,
                                                                                      endpointName, propertyName);
            }
        } // synchronized-generic-server-cluster

        // Servers that are in no cluster use the same node.server.endpoint key as static cluster
        // members.
        return CellSensor.getCustomProperty((nodeName + "." + serverName + "." + endpointName), propertyName);

    } // end getCustomProperty
}
