// Stand-in for the application server's service policy config model: an average response time goal.
package com.ibm.websphere.models.config.servicepolicy;

public class AverageResponseTimeGoal extends PerformanceGoal {
}
