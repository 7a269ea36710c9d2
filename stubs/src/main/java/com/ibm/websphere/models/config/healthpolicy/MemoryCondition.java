// Stand-in for the application server's health policy config model: the excessive memory use condition.
package com.ibm.websphere.models.config.healthpolicy;

public class MemoryCondition extends HealthCondition {
    public int getMemoryUsed() { return (Integer) get("memoryUsed"); }
    public int getTimeOverThreshold() { return (Integer) get("timeOverThreshold"); }
    public int getTimeUnits() { return (Integer) get("timeUnits"); }
}
