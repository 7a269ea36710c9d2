// Stand-in for the application server's J2C resources config model: an activation specification and its properties.
package com.ibm.ejs.models.base.resources.j2c;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class J2CActivationSpec extends ConfigObject {
    public String getJndiName() { return (String) get("jndiName"); }
    public String getDestinationJndiName() { return (String) get("destinationJndiName"); }
    public EList getResourceProperties() { return list("resourceProperties"); }
}
