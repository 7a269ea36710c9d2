// Stand-in for the application server's rules config model: ordered match rules plus a default match action.
package com.ibm.websphere.models.config.rules;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class Rules extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public void setName(String value) { set("name", value); }
    public String getMatchAction() { return (String) get("matchAction"); }
    public void setMatchAction(String value) { set("matchAction", value); }
    public EList getMatchRules() { return list("matchRules"); }
}
