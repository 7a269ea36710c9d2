// Stand-in for the application server's service policy config model: the goal of work without a performance goal.
package com.ibm.websphere.models.config.servicepolicy;

public class DiscretionaryGoal extends ServiceClassGoal {
}
