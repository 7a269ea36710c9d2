// Stand-in for the application server's customprocessexec config model package (namespace http:///customprocessexec.ecore).
package com.ibm.websphere.models.config.customprocessexec;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.processexec.ProcessexecPackage;
import org.eclipse.emf.ecore.EClass;

public class CustomprocessexecPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///customprocessexec.ecore";
    public static final CustomprocessexecPackage eINSTANCE = new CustomprocessexecPackage();

    private CustomprocessexecPackage() {
        super("customprocessexec", eNS_URI, CustomprocessexecFactory.eINSTANCE);
        attribute(type(NamedProcessDef.class, ProcessexecPackage.eINSTANCE.type("ProcessDef")), "name", STRING);
        attribute(type(NamedJavaProcessDef.class, ProcessexecPackage.eINSTANCE.type("JavaProcessDef")), "name", STRING);
    }
}
