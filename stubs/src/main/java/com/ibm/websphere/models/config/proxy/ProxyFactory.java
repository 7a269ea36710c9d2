// Stand-in for the application server's proxy config model factory.
package com.ibm.websphere.models.config.proxy;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class ProxyFactory extends ConfigFactory {
    public static final ProxyFactory eINSTANCE = new ProxyFactory();
}
