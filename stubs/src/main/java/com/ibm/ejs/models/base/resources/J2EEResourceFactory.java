// Stand-in for the application server's J2EE resources config model: a resource factory.
package com.ibm.ejs.models.base.resources;

import com.ibm.websphere.models.config.base.ConfigObject;

public class J2EEResourceFactory extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public void setName(String value) { set("name", value); }
    public String getJndiName() { return (String) get("jndiName"); }
}
