// Stand-in for the application server's dynamic weight controller config model package.
package com.ibm.websphere.models.config.dynamicwtctrlr;

import com.ibm.websphere.models.config.base.ConfigPackage;
import org.eclipse.emf.ecore.EClass;

public class DynamicwtctrlrPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///dynamicwtctrlr.ecore";
    public static final DynamicwtctrlrPackage eINSTANCE = new DynamicwtctrlrPackage();

    private DynamicwtctrlrPackage() {
        super("dynamicwtctrlr", eNS_URI, DynamicwtctrlrFactory.eINSTANCE);
        EClass controller = type(DynamicWtCtrlr.class);
        attribute(controller, "enabled", BOOLEAN).setDefaultValueLiteral("true");
    }
}
