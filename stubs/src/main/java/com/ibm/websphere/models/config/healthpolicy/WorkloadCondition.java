// Stand-in for the application server's health policy config model: the excessive workload condition.
package com.ibm.websphere.models.config.healthpolicy;

public class WorkloadCondition extends HealthCondition {
    public long getTotalRequests() { return (Long) get("totalRequests"); }
}
