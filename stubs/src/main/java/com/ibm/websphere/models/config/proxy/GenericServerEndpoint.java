// Stand-in for the application server's proxy config model: an end point of a generic server cluster.
package com.ibm.websphere.models.config.proxy;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class GenericServerEndpoint extends ConfigObject {
    public String getHost() { return (String) get("host"); }
    public EList getProperties() { return list("properties"); }
    public int getPort() { return (Integer) get("port"); }
    public int getWeight() { return (Integer) get("weight"); }
}
