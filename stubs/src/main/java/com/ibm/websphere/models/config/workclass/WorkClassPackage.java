// Stand-in for the application server's work class config model package (namespace http:///workClass.ecore).
package com.ibm.websphere.models.config.workclass;

import com.ibm.websphere.models.config.base.ConfigPackage;
import org.eclipse.emf.ecore.EClass;

public class WorkClassPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///workClass.ecore";
    public static final WorkClassPackage eINSTANCE = new WorkClassPackage();

    private WorkClassPackage() {
        super("workclass", eNS_URI, WorkClassFactory.eINSTANCE);
        EClass matchRule = type(MatchRule.class);
        attribute(matchRule, "matchExpression", STRING);
        attribute(matchRule, "matchAction", STRING);
        attribute(matchRule, "priority", INT);
        EClass module = type(WorkClassModule.class);
        attribute(module, "id", STRING);
        attribute(module, "moduleName", STRING);
        attribute(module, "matchExpression", STRING);
        EClass workClass = type(WorkClass.class);
        attribute(workClass, "name", STRING);
        attribute(workClass, "description", STRING);
        attribute(workClass, "type", enumType(WorkClassType.class));
        attribute(workClass, "matchAction", STRING);
        contain(workClass, "workClassModules", module, true);
        contain(workClass, "matchRules", matchRule, true);
    }

    public WorkClassFactory getWorkClassFactory() { return WorkClassFactory.eINSTANCE; }
}
