// Stand-in for the application server's grid class rules config model: one rule, an expression and its action.
package com.ibm.websphere.models.config.gridclassrules;

import com.ibm.websphere.models.config.base.ConfigObject;

public class GridMatchRule extends ConfigObject {
    public String getMatchExpression() { return (String) get("matchExpression"); }
    public String getMatchAction() { return (String) get("matchAction"); }
    public int getPriority() { return (Integer) get("priority"); }
}
