// Stand-in for the application server's work class config model factory.
package com.ibm.websphere.models.config.workclass;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class WorkClassFactory extends ConfigFactory {
    public static final WorkClassFactory eINSTANCE = new WorkClassFactory();

    public WorkClass createWorkClass() { return create(WorkClassPackage.eINSTANCE, WorkClass.class); }
    public WorkClassModule createWorkClassModule() { return create(WorkClassPackage.eINSTANCE, WorkClassModule.class); }
    public MatchRule createMatchRule() { return create(WorkClassPackage.eINSTANCE, MatchRule.class); }
}
