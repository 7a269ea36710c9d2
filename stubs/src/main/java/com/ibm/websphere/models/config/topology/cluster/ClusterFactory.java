// Stand-in for the application server's topology cluster config model factory.
package com.ibm.websphere.models.config.topology.cluster;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class ClusterFactory extends ConfigFactory {
    public static final ClusterFactory eINSTANCE = new ClusterFactory();

    public ClusterMember createClusterMember() { return create(ClusterPackage.eINSTANCE, ClusterMember.class); }
}
