// Stand-in for the application server's application placement controller config model package.
package com.ibm.websphere.models.config.appplacement;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.process.ProcessPackage;
import org.eclipse.emf.ecore.EClass;

public class AppplacementPackage extends ConfigPackage {
    public static final String eNS_URI = "http://www.ibm.com/websphere/appserver/schemas/6.0/appplacement.xmi";
    public static final AppplacementPackage eINSTANCE = new AppplacementPackage();

    private AppplacementPackage() {
        super("appplacement", eNS_URI, AppplacementFactory.eINSTANCE);
        EClass controller = type(AppPlacementController.class, ProcessPackage.eINSTANCE.type("Service"));
        attribute(controller, "approvalTimeOut", INT, false);
        attribute(controller, "serverOperationTimeOut", INT, false);
        attribute(controller, "minTimeBetweenPlacementChange", INT, false);
        attribute(controller, "minTimeBetweenPlacementChangeUnits", INT, false);
    }

    public AppplacementFactory getAppplacementFactory() { return AppplacementFactory.eINSTANCE; }
}
