// Stand-in for the application server's variables config model: variable substitution entry.
package com.ibm.websphere.models.config.variables;

import com.ibm.websphere.models.config.base.ConfigObject;

public class VariableSubstitutionEntry extends ConfigObject {
    public String getSymbolicName() { return (String) get("symbolicName"); }
    public void setSymbolicName(String value) { set("symbolicName", value); }
    public String getValue() { return (String) get("value"); }
    public void setValue(String value) { set("value", value); }
    public void setDescription(String value) { set("description", value); }
}
