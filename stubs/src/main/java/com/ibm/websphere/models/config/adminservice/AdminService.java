// Stand-in for the application server's admin service config model: the admin service of a server.
package com.ibm.websphere.models.config.adminservice;

import com.ibm.websphere.models.config.process.Service;

public class AdminService extends Service {
    public void setStandalone(boolean value) { set("standalone", value); }
    public org.eclipse.emf.common.util.EList getConnectors() { return list("connectors"); }
    public JMXConnector getPreferredConnector() { return (JMXConnector) get("preferredConnector"); }
}
