// Stand-in for the application server's service policy config model: a response time goal met by a percentage of
// the requests.
package com.ibm.websphere.models.config.servicepolicy;

public class PercentileResponseTimeGoal extends PerformanceGoal {
    public int getGoalPercent() { return (Integer) get("goalPercent"); }
    public int getGoalDeltaPercent() { return (Integer) get("goalDeltaPercent"); }
}
