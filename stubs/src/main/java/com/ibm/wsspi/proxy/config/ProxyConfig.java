// Stand-in for the application server's proxy settings: the custom properties of the proxy server.
package com.ibm.wsspi.proxy.config;

import java.util.Properties;

public class ProxyConfig {
    private final Properties customProperties;

    public ProxyConfig(Properties customProperties) { this.customProperties = customProperties; }

    /** The custom property of that name, or null. */
    public String getCustomProperty(String name) { return customProperties.getProperty(name); }
}
