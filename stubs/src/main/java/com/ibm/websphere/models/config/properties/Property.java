// Stand-in for the application server's properties config model: property.
package com.ibm.websphere.models.config.properties;

import com.ibm.websphere.models.config.base.ConfigObject;

public class Property extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public void setName(String value) { set("name", value); }
    public String getValue() { return (String) get("value"); }
    public void setValue(String value) { set("value", value); }
    public String getDescription() { return (String) get("description"); }
    public void setDescription(String value) { set("description", value); }
}
