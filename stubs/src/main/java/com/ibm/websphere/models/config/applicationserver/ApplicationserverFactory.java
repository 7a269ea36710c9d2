// Stand-in for the application server's applicationserver config model factory.
package com.ibm.websphere.models.config.applicationserver;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class ApplicationserverFactory extends ConfigFactory {
    public static final ApplicationserverFactory eINSTANCE = new ApplicationserverFactory();
}
