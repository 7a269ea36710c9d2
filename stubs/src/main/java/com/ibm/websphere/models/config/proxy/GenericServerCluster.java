// Stand-in for the application server's proxy config model: generic server cluster (in proxy-environment.xml).
package com.ibm.websphere.models.config.proxy;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class GenericServerCluster extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public EList getGenericServerEndpoints() { return list("genericServerEndpoints"); }
    public EList getProperties() { return list("properties"); }
    public TransportProtocolKind getProtocol() { return (TransportProtocolKind) get("protocol"); }
}
