// Stand-in for the application server's admin service config model: a JMX connector of the admin service.
package com.ibm.websphere.models.config.adminservice;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class JMXConnector extends ConfigObject {
    public EList getProperties() { return list("properties"); }
}
