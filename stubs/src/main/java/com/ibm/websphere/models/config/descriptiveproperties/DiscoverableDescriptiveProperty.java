// Stand-in for the application server's descriptiveproperties config model: a typed property with its display hints.
package com.ibm.websphere.models.config.descriptiveproperties;

import com.ibm.websphere.models.config.base.ConfigObject;

public class DiscoverableDescriptiveProperty extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public String getValue() { return (String) get("value"); }
    public void setValue(String value) { set("value", value); }
    public String getType() { return (String) get("type"); }
    public DisplayDescriptor getDescriptor() { return (DisplayDescriptor) get("descriptor"); }
}
