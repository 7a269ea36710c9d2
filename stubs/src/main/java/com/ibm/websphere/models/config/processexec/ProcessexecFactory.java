// Stand-in for the application server's processexec config model factory.
package com.ibm.websphere.models.config.processexec;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class ProcessexecFactory extends ConfigFactory {
    public static final ProcessexecFactory eINSTANCE = new ProcessexecFactory();

    public ProcessDef createProcessDef() { return create(ProcessexecPackage.eINSTANCE, ProcessDef.class); }
    public JavaProcessDef createJavaProcessDef() { return create(ProcessexecPackage.eINSTANCE, JavaProcessDef.class); }
    public JavaVirtualMachine createJavaVirtualMachine() { return create(ProcessexecPackage.eINSTANCE, JavaVirtualMachine.class); }
}
