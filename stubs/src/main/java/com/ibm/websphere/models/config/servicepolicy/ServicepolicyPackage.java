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
    }

    public ServicepolicyFactory getServicepolicyFactory() { return ServicepolicyFactory.eINSTANCE; }
}
