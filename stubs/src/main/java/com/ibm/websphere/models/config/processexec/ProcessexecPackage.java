// Stand-in for the application server's processexec config model package (namespace http:///processexec.ecore).
package com.ibm.websphere.models.config.processexec;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.properties.PropertiesPackage;
import org.eclipse.emf.ecore.EClass;

public class ProcessexecPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///processexec.ecore";
    public static final ProcessexecPackage eINSTANCE = new ProcessexecPackage();

    private ProcessexecPackage() {
        super("processexec", eNS_URI, ProcessexecFactory.eINSTANCE);
        EClass processDef = type(ProcessDef.class);
        EClass javaProcessDef = type(JavaProcessDef.class, processDef);
        EClass javaVirtualMachine = type(JavaVirtualMachine.class);
        attribute(processDef, "executableName", STRING, false);
        attribute(processDef, "workingDirectory", STRING, false);
        attribute(processDef, "executableArguments", STRING, true);
        attribute(processDef, "startCommand", STRING, false);
        attribute(processDef, "startCommandArgs", STRING, true);
        attribute(processDef, "stopCommand", STRING, false);
        attribute(processDef, "stopCommandArgs", STRING, true);
        attribute(javaProcessDef, "executableTarget", STRING, false);
        attribute(javaProcessDef, "executableTargetKind", enumType(ExecutableTargetKind.class), false);
        contain(javaProcessDef, "jvmEntries", javaVirtualMachine, true);
        attribute(javaVirtualMachine, "initialHeapSize", INT, false);
        attribute(javaVirtualMachine, "maximumHeapSize", INT, false);
        contain(javaVirtualMachine, "systemProperties", PropertiesPackage.eINSTANCE.type("Property"), true);
    }
}
