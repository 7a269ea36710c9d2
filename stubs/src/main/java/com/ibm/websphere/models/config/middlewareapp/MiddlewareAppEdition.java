// Stand-in for the application server's middleware application config model: one edition (middlewareappedition.xml).
package com.ibm.websphere.models.config.middlewareapp;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

/**
 * Accessors use the features MiddlewareappPackage declares on this type.
 */
public class MiddlewareAppEdition extends ConfigObject {
    public void setName(String value) { set("name", value); }
    public String getAlias() { return (String) get("alias"); }
    public MiddlewareAppEditionState getState() { return (MiddlewareAppEditionState) get("state"); }
    public void setState(MiddlewareAppEditionState value) { set("state", value); }
    public EList getModules() { return list("modules"); }
}
