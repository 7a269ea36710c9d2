// Stand-in for the application server's service policy config model: a maximum completion time goal.
package com.ibm.websphere.models.config.servicepolicy;

public class CompletionTimeGoal extends PerformanceGoal {
}
