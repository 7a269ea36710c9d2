// Stand-in for the application server's webserver config model package (namespace http:///webserver.ecore).
package com.ibm.websphere.models.config.webserver;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.process.ProcessPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;

public class WebserverPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///webserver.ecore";
    public static final WebserverPackage eINSTANCE = new WebserverPackage();

    private WebserverPackage() {
        super("webserver", eNS_URI, WebserverFactory.eINSTANCE);
        EEnum eAdminProtocolKind = enumType(AdminProtocolKind.class);
        EClass webServer = type(WebServer.class, ProcessPackage.eINSTANCE.type("Component"));
        EClass adminServerAuthentication = type(AdminServerAuthentication.class);
        EClass pluginProperties = type(PluginProperties.class);
        attribute(webServer, "webserverAdminProtocol", eAdminProtocolKind, false);
        contain(webServer, "adminServerAuthentication", adminServerAuthentication, false);
        contain(webServer, "pluginProperties", pluginProperties, true);
        attribute(adminServerAuthentication, "userid", STRING, false);
        attribute(adminServerAuthentication, "password", STRING, false);
        attribute(pluginProperties, "remoteConfigFilename", STRING, false);
    }
}
