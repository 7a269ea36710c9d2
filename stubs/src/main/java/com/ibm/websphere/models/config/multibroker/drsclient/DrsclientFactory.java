// Stand-in for the application server's data replication client config model factory.
package com.ibm.websphere.models.config.multibroker.drsclient;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class DrsclientFactory extends ConfigFactory {
    public static final DrsclientFactory eINSTANCE = new DrsclientFactory();
}
