// Stand-in for the application server's data replication server config model factory.
package com.ibm.websphere.models.config.datareplicationserver;

import com.ibm.websphere.models.config.base.ConfigFactory;

/**
 * No create methods in this stub, unlike the server's model factory.
 */
public class DatareplicationserverFactory extends ConfigFactory {
    public static final DatareplicationserverFactory eINSTANCE = new DatareplicationserverFactory();
}
