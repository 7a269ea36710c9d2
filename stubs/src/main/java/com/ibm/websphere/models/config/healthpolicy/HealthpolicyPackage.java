// Stand-in for the application server's health policy config model package (namespace http:///healthpolicy.ecore).
package com.ibm.websphere.models.config.healthpolicy;

import com.ibm.websphere.models.config.base.ConfigPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;

public class HealthpolicyPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///healthpolicy.ecore";
    public static final HealthpolicyPackage eINSTANCE = new HealthpolicyPackage();

    private HealthpolicyPackage() {
        super("healthpolicy", eNS_URI, HealthpolicyFactory.eINSTANCE);
        EEnum level = enumType(ConditionLevel.class);
        EEnum actionType = enumType(HealthActionType.class);
        EClass healthClass = type(HealthClass.class);
        EClass condition = type(HealthCondition.class);
        EClass membership = type(TargetMembership.class);
        EClass action = type(HealthAction.class);
        attribute(healthClass, "name", STRING);
        attribute(healthClass, "reactionMode", INT);
        contain(healthClass, "healthCondition", condition, false);
        contain(healthClass, "targetMemberships", membership, true);
        contain(healthClass, "healthActions", action, true);
        attribute(condition, "conditionExpr", STRING);
        EClass age = type(AgeCondition.class, condition);
        attribute(age, "maxAge", INT);
        attribute(age, "ageUnits", INT);
        attribute(type(WorkloadCondition.class, condition), "totalRequests", LONG);
        EClass response = type(ResponseCondition.class, condition);
        attribute(response, "responseTime", INT);
        attribute(response, "responseTimeUnits", INT);
        EClass memory = type(MemoryCondition.class, condition);
        attribute(memory, "memoryUsed", INT);
        attribute(memory, "timeOverThreshold", INT);
        attribute(memory, "timeUnits", INT);
        attribute(type(MemoryLeakAlgorithm.class, condition), "level", level);
        attribute(type(StormDrainCondition.class, condition), "level", level);
        attribute(type(StuckRequestCondition.class, condition), "timeoutPercent", INT);
        attribute(membership, "type", INT);
        attribute(membership, "memberString", STRING);
        attribute(action, "actionType", actionType);
        EClass custom = type(CustomHealthAction.class, action);
        attribute(custom, "actionName", STRING);
        attribute(custom, "targetNode", STRING);
        attribute(custom, "targetServer", STRING);
    }
}
