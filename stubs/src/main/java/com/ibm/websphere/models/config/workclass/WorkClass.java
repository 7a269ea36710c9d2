// Stand-in for the application server's work class config model: a named group of modules with match rules.
package com.ibm.websphere.models.config.workclass;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class WorkClass extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public void setName(String value) { set("name", value); }
    public String getDescription() { return (String) get("description"); }
    public void setDescription(String value) { set("description", value); }
    public WorkClassType getType() { return (WorkClassType) get("type"); }
    public void setType(WorkClassType value) { set("type", value); }
    public String getMatchAction() { return (String) get("matchAction"); }
    public void setMatchAction(String value) { set("matchAction", value); }
    public EList getWorkClassModules() { return list("workClassModules"); }
    public EList getMatchRules() { return list("matchRules"); }
}
