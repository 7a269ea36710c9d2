// Stand-in for the application server's replication domain config model factory.
package com.ibm.websphere.models.config.multibroker;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class MultibrokerFactory extends ConfigFactory {
    public static final MultibrokerFactory eINSTANCE = new MultibrokerFactory();
}
