// Stand-in for the application server's health policy config model: the storm drain detection condition.
package com.ibm.websphere.models.config.healthpolicy;

public class StormDrainCondition extends HealthCondition {
    public ConditionLevel getLevel() { return (ConditionLevel) get("level"); }
}
