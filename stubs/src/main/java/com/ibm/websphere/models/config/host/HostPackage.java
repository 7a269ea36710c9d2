// Stand-in for the application server's host config model package (namespace http:///host.ecore).
package com.ibm.websphere.models.config.host;

import com.ibm.websphere.models.config.base.ConfigPackage;
import org.eclipse.emf.ecore.EClass;

public class HostPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///host.ecore";
    public static final HostPackage eINSTANCE = new HostPackage();

    private HostPackage() {
        super("host", eNS_URI, HostFactory.eINSTANCE);
        EClass virtualHost = type(VirtualHost.class);
        EClass hostAlias = type(HostAlias.class);
        attribute(virtualHost, "name", STRING, false);
        contain(virtualHost, "aliases", hostAlias, true);
        attribute(hostAlias, "hostname", STRING, false);
        attribute(hostAlias, "port", STRING, false);
    }
}
