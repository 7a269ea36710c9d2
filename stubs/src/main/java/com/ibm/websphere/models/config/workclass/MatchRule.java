// Stand-in for the application server's work class config model: an ordered rule, expression to action.
package com.ibm.websphere.models.config.workclass;

import com.ibm.websphere.models.config.base.ConfigObject;

public class MatchRule extends ConfigObject {
    public String getMatchExpression() { return (String) get("matchExpression"); }
    public void setMatchExpression(String value) { set("matchExpression", value); }
    public String getMatchAction() { return (String) get("matchAction"); }
    public void setMatchAction(String value) { set("matchAction", value); }
    public int getPriority() { return (Integer) get("priority"); }
    public void setPriority(int value) { set("priority", value); }
}
