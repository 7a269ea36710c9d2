// Stand-in for the application server's health policy config model: the memory leak detection condition.
package com.ibm.websphere.models.config.healthpolicy;

public class MemoryLeakAlgorithm extends HealthCondition {
    public ConditionLevel getLevel() { return (ConditionLevel) get("level"); }
}
