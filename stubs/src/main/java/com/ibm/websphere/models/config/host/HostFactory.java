// Stand-in for the application server's host config model factory.
package com.ibm.websphere.models.config.host;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class HostFactory extends ConfigFactory {
    public static final HostFactory eINSTANCE = new HostFactory();
}
