// Stand-in for the application server's ruleset config model: typed rules with actions, plus default actions.
package com.ibm.websphere.models.config.ruleset;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class Ruleset extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public void setName(String value) { set("name", value); }
    public String getType() { return (String) get("type"); }
    public void setType(String value) { set("type", value); }
    public Boolean getDefaultContinue() { return (Boolean) get("defaultContinue"); }
    public void setDefaultContinue(Boolean value) { set("defaultContinue", value); }
    public EList getRules() { return list("rules"); }
    public EList getDefaultActions() { return list("defaultActions"); }
}
