// Stand-in for the application server's proxy config model package (namespace http:///proxy.ecore).
package com.ibm.websphere.models.config.proxy;

import com.ibm.websphere.models.config.appdeployment.AppdeploymentPackage;
import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.process.ProcessPackage;
import com.ibm.websphere.models.config.properties.PropertiesPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;

public class ProxyPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///proxy.ecore";
    public static final ProxyPackage eINSTANCE = new ProxyPackage();

    private ProxyPackage() {
        super("proxy", eNS_URI, ProxyFactory.eINSTANCE);
        EEnum eTransportProtocolKind = enumType(TransportProtocolKind.class);
        EEnum ePluginGenerationScopeKind = enumType(PluginGenerationScopeKind.class);
        EClass proxySettings = type(ProxySettings.class, ProcessPackage.eINSTANCE.type("Component"));
        EClass pluginConfigPolicy = type(PluginConfigPolicy.class);
        EClass deployedObjectProxyConfig = type(DeployedObjectProxyConfig.class, AppdeploymentPackage.eINSTANCE.type("DeployedObjectConfig"));
        attribute(proxySettings, "trustedIntermediaryAddresses", STRING, true);
        contain(proxySettings, "pluginConfigPolicy", pluginConfigPolicy, false);
        attribute(pluginConfigPolicy, "pluginConfigChangeScript", STRING, false);
        attribute(pluginConfigPolicy, "pluginGenConfigScope", ePluginGenerationScopeKind, false);
        attribute(deployedObjectProxyConfig, "deployedObjectConfigName", STRING, false);
        attribute(deployedObjectProxyConfig, "enableProxy", BOOLEAN, false).setDefaultValueLiteral("true");
        attribute(deployedObjectProxyConfig, "transportProtocol", eTransportProtocolKind, false);
        EClass genericServerCluster = type(GenericServerCluster.class);
        EClass genericServerEndpoint = type(GenericServerEndpoint.class);
        attribute(genericServerCluster, "name", STRING, false);
        contain(genericServerCluster, "genericServerEndpoints", genericServerEndpoint, true);
        contain(genericServerCluster, "properties", PropertiesPackage.eINSTANCE.type("Property"), true);
        attribute(genericServerEndpoint, "host", STRING, false);
        attribute(genericServerCluster, "protocol", eTransportProtocolKind, false);
        attribute(genericServerEndpoint, "port", INT, false);
        attribute(genericServerEndpoint, "weight", INT, false).setDefaultValueLiteral("1");
        contain(genericServerEndpoint, "properties", PropertiesPackage.eINSTANCE.type("Property"), true);
    }
}
