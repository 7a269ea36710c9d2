// Stand-in for the application server's proxy config model factory.
package com.ibm.websphere.models.config.proxy;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class ProxyFactory extends ConfigFactory {
    public static final ProxyFactory eINSTANCE = new ProxyFactory();

    public ProxySettings createProxySettings() { return create(ProxyPackage.eINSTANCE, ProxySettings.class); }
    public PluginConfigPolicy createPluginConfigPolicy() { return create(ProxyPackage.eINSTANCE, PluginConfigPolicy.class); }
    public DeployedObjectProxyConfig createDeployedObjectProxyConfig() { return create(ProxyPackage.eINSTANCE, DeployedObjectProxyConfig.class); }
    public GenericServerCluster createGenericServerCluster() { return create(ProxyPackage.eINSTANCE, GenericServerCluster.class); }
    public GenericServerEndpoint createGenericServerEndpoint() { return create(ProxyPackage.eINSTANCE, GenericServerEndpoint.class); }
}
