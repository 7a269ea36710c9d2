// Stand-in for the application server's health policy config model: the excessive age condition.
package com.ibm.websphere.models.config.healthpolicy;

public class AgeCondition extends HealthCondition {
    public int getMaxAge() { return (Integer) get("maxAge"); }
    public int getAgeUnits() { return (Integer) get("ageUnits"); }
}
