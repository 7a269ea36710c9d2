// Stand-in for the application server's service policy config model: a maximum queue time goal.
package com.ibm.websphere.models.config.servicepolicy;

public class QueueTimeGoal extends PerformanceGoal {
}
