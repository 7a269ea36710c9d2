// Stand-in for the application server's health policy config model: a health condition (a custom one by expression).
package com.ibm.websphere.models.config.healthpolicy;

import com.ibm.websphere.models.config.base.ConfigObject;

public class HealthCondition extends ConfigObject {
    public String getConditionExpr() { return (String) get("conditionExpr"); }
}
