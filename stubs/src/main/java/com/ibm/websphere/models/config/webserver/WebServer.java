// Stand-in for the application server's webserver config model: web server.
package com.ibm.websphere.models.config.webserver;

import com.ibm.websphere.models.config.process.Component;
import org.eclipse.emf.common.util.EList;

public class WebServer extends Component {
    public AdminProtocolKind getWebserverAdminProtocol() { return (AdminProtocolKind) get("webserverAdminProtocol"); }
    public AdminServerAuthentication getAdminServerAuthentication() { return (AdminServerAuthentication) get("adminServerAuthentication"); }
    public EList getPluginProperties() { return list("pluginProperties"); }
}
