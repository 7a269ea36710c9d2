// Stand-in for the application server's ruleset config model: a named action (type and value) of a rule.
package com.ibm.websphere.models.config.ruleset;

import com.ibm.websphere.models.config.base.ConfigObject;

public class Action extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public void setName(String value) { set("name", value); }
    public String getType() { return (String) get("type"); }
    public void setType(String value) { set("type", value); }
    public String getValue() { return (String) get("value"); }
    public void setValue(String value) { set("value", value); }
    public Boolean getContinue() { return (Boolean) get("continue"); }
    public void setContinue(Boolean value) { set("continue", value); }
}
