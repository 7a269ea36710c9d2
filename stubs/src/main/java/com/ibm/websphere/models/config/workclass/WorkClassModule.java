// Stand-in for the application server's work class config model: one module (or URI set) of a work class.
package com.ibm.websphere.models.config.workclass;

import com.ibm.websphere.models.config.base.ConfigObject;

public class WorkClassModule extends ConfigObject {
    public String getId() { return (String) get("id"); }
    public void setId(String value) { set("id", value); }
    public String getModuleName() { return (String) get("moduleName"); }
    public void setModuleName(String value) { set("moduleName", value); }
    public String getMatchExpression() { return (String) get("matchExpression"); }
    public void setMatchExpression(String value) { set("matchExpression", value); }
}
