// Stand-in for the application server's foreignservers config model factory.
package com.ibm.websphere.models.config.foreignservers;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class ForeignServersFactory extends ConfigFactory {
    public static final ForeignServersFactory eINSTANCE = new ForeignServersFactory();

    public ForeignServer createForeignServer() { return create(ForeignServersPackage.eINSTANCE, ForeignServer.class); }
}
