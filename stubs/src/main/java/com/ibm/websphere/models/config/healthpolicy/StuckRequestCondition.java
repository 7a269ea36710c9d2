// Stand-in for the application server's health policy config model: the stuck (timed out) requests condition.
package com.ibm.websphere.models.config.healthpolicy;

public class StuckRequestCondition extends HealthCondition {
    public int getTimeoutPercent() { return (Integer) get("timeoutPercent"); }
}
