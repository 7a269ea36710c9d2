// Stand-in for the application server's service policy config model: a goal with a value, its importance and
// violation detection (times as value and time unit).
package com.ibm.websphere.models.config.servicepolicy;

public abstract class PerformanceGoal extends ServiceClassGoal {
    public int getImportance() { return (Integer) get("importance"); }
    public int getGoalValue() { return (Integer) get("goalValue"); }
    public int getGoalValueUnits() { return (Integer) get("goalValueUnits"); }
    public int getGoalDeltaValue() { return (Integer) get("goalDeltaValue"); }
    public int getGoalDeltaValueUnits() { return (Integer) get("goalDeltaValueUnits"); }
    public int getTimePeriodValue() { return (Integer) get("timePeriodValue"); }
    public int getTimePeriodValueUnits() { return (Integer) get("timePeriodValueUnits"); }
    public boolean isViolationEnabled() { return (Boolean) get("violationEnabled"); }
}
