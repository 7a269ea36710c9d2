// Stand-in for the application server's webserver config model factory.
package com.ibm.websphere.models.config.webserver;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class WebserverFactory extends ConfigFactory {
    public static final WebserverFactory eINSTANCE = new WebserverFactory();

    public WebServer createWebServer() { return create(WebserverPackage.eINSTANCE, WebServer.class); }
    public AdminServerAuthentication createAdminServerAuthentication() { return create(WebserverPackage.eINSTANCE, AdminServerAuthentication.class); }
    public PluginProperties createPluginProperties() { return create(WebserverPackage.eINSTANCE, PluginProperties.class); }
}
