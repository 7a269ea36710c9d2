// Stand-in for the application server's service policy config model package (serviceclasses/<name>/serviceclass.xml).
package com.ibm.websphere.models.config.servicepolicy;

import com.ibm.websphere.models.config.base.ConfigPackage;
import org.eclipse.emf.ecore.EClass;

public class ServicepolicyPackage extends ConfigPackage {
    public static final String eNS_URI = "http://www.ibm.com/websphere/appserver/schemas/6.0/servicepolicy.xmi";
    public static final ServicepolicyPackage eINSTANCE = new ServicepolicyPackage();

    private ServicepolicyPackage() {
        super("servicepolicy", eNS_URI, ServicepolicyFactory.eINSTANCE);
        EClass transactionClass = type(TransactionClass.class);
        attribute(transactionClass, "name", STRING);
        attribute(transactionClass, "description", STRING);
        EClass serviceClass = type(ServiceClass.class);
        attribute(serviceClass, "name", STRING);
        attribute(serviceClass, "description", STRING);
        contain(serviceClass, "transactionClasses", transactionClass, true);
        EClass module = type(TransactionClassModule.class);
        attribute(module, "id", STRING);
        attribute(module, "workFactor", org.eclipse.emf.ecore.EcorePackage.Literals.EFLOAT);
        attribute(module, "URIs", STRING, true);
        contain(transactionClass, "transactionClassModules", module, true);
        EClass goal = type(ServiceClassGoal.class);
        goal.setAbstract(true);
        contain(serviceClass, "serviceClassGoal", goal, false);
        EClass performanceGoal = type(PerformanceGoal.class, goal);
        performanceGoal.setAbstract(true);
        for (String name : new String[] {"importance", "goalValue", "goalValueUnits", "goalDeltaValue", "goalDeltaValueUnits",
                "timePeriodValue", "timePeriodValueUnits"})
            attribute(performanceGoal, name, INT);
        attribute(performanceGoal, "violationEnabled", BOOLEAN);
        EClass percentile = type(PercentileResponseTimeGoal.class, performanceGoal);
        attribute(percentile, "goalPercent", INT);
        attribute(percentile, "goalDeltaPercent", INT);
        type(AverageResponseTimeGoal.class, performanceGoal);
        type(QueueTimeGoal.class, performanceGoal);
        type(CompletionTimeGoal.class, performanceGoal);
        type(DiscretionaryGoal.class, goal);
    }
}
