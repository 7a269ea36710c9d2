// Stand-in for the application server's descriptiveproperties config model: a named group of properties and groups.
package com.ibm.websphere.models.config.descriptiveproperties;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class DescriptivePropertyGroup extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public EList getProperties() { return list("properties"); }
    public EList getPropertyGroups() { return list("propertyGroups"); }
}
