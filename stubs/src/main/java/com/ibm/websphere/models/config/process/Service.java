// Stand-in for the application server's process config model: service.
package com.ibm.websphere.models.config.process;

import com.ibm.websphere.models.config.base.ConfigObject;

public abstract class Service extends ConfigObject {
    public boolean isEnable() { return (Boolean) get("enable"); }
    public void setEnable(boolean value) { set("enable", value); }
    public org.eclipse.emf.common.util.EList getProperties() { return list("properties"); }
}
