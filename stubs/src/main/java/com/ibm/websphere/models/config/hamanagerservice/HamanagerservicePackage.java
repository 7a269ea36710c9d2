// Stand-in for the application server's HA manager service config model package (namespace http://www.ibm.com/websphere/appserver/schemas/6.0/hamanagerservice.xmi).
package com.ibm.websphere.models.config.hamanagerservice;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.process.ProcessPackage;
import org.eclipse.emf.ecore.EClass;

public class HamanagerservicePackage extends ConfigPackage {
    public static final String eNS_URI = "http://www.ibm.com/websphere/appserver/schemas/6.0/hamanagerservice.xmi";
    public static final HamanagerservicePackage eINSTANCE = new HamanagerservicePackage();

    private HamanagerservicePackage() {
        super("hamanagerservice", eNS_URI, HamanagerserviceFactory.eINSTANCE);
        EClass hAManagerService = type(HAManagerService.class, ProcessPackage.eINSTANCE.type("Service"));
        attribute(hAManagerService, "activateEnabled", BOOLEAN, false);
        attribute(hAManagerService, "coreGroupName", STRING, false);
        attribute(hAManagerService, "isAlivePeriodSec", INT, false);
        attribute(hAManagerService, "transportBufferSize", INT, false);
        contain(hAManagerService, "threadPool", ProcessPackage.eINSTANCE.type("ThreadPool"), false);
    }

    public HamanagerserviceFactory getHamanagerserviceFactory() { return HamanagerserviceFactory.eINSTANCE; }
}
