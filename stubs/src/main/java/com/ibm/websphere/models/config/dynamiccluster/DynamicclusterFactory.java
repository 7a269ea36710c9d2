// Stand-in for the application server's dynamic cluster config model factory.
package com.ibm.websphere.models.config.dynamiccluster;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class DynamicclusterFactory extends ConfigFactory {
    public static final DynamicclusterFactory eINSTANCE = new DynamicclusterFactory();

    public DynamicCluster createDynamicCluster() { return create(DynamicclusterPackage.eINSTANCE, DynamicCluster.class); }
}
