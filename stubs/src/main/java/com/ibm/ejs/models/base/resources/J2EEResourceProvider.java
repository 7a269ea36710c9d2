// Stand-in for the application server's J2EE resources config model: a resource provider (resources.xml).
package com.ibm.ejs.models.base.resources;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class J2EEResourceProvider extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public void setName(String value) { set("name", value); }
    public EList getFactories() { return list("factories"); }
}
