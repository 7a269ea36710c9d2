// Stand-in for the application server's admin service config model factory.
package com.ibm.websphere.models.config.adminservice;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class AdminserviceFactory extends ConfigFactory {
    public static final AdminserviceFactory eINSTANCE = new AdminserviceFactory();
}
