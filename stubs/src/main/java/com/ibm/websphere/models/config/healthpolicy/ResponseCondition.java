// Stand-in for the application server's health policy config model: the excessive response time condition.
package com.ibm.websphere.models.config.healthpolicy;

public class ResponseCondition extends HealthCondition {
    public int getResponseTime() { return (Integer) get("responseTime"); }
    public int getResponseTimeUnits() { return (Integer) get("responseTimeUnits"); }
}
