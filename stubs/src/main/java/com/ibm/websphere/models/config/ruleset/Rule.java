// Stand-in for the application server's ruleset config model: a named, prioritised expression with its actions.
package com.ibm.websphere.models.config.ruleset;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class Rule extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public void setName(String value) { set("name", value); }
    public Integer getPriority() { return (Integer) get("priority"); }
    public void setPriority(Integer value) { set("priority", value); }
    public String getExpression() { return (String) get("expression"); }
    public void setExpression(String value) { set("expression", value); }
    public EList getActions() { return list("actions"); }
}
