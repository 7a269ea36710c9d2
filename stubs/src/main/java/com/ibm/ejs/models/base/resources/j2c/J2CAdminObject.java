// Stand-in for the application server's J2C resources config model: an admin object (e.g. a JMS queue) and its
// properties.
package com.ibm.ejs.models.base.resources.j2c;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class J2CAdminObject extends ConfigObject {
    public String getJndiName() { return (String) get("jndiName"); }
    public EList getProperties() { return list("properties"); }
}
