// Stand-in for the application server's HA manager service config model factory.
package com.ibm.websphere.models.config.hamanagerservice;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class HamanagerserviceFactory extends ConfigFactory {
    public static final HamanagerserviceFactory eINSTANCE = new HamanagerserviceFactory();

    public HAManagerService createHAManagerService() { return create(HamanagerservicePackage.eINSTANCE, HAManagerService.class); }
}
