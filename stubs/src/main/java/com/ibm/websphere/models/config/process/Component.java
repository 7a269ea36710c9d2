// Stand-in for the application server's process config model: component.
package com.ibm.websphere.models.config.process;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

/**
 * Abstract; components can contain further components, services and properties.
 */
public abstract class Component extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public void setName(String value) { set("name", value); }
    public EList getComponents() { return list("components"); }
    public EList getServices() { return list("services"); }
    public EList getProperties() { return list("properties"); }
}
