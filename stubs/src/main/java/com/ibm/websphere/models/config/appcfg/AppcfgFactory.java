// Stand-in for the application server's appcfg config model factory.
package com.ibm.websphere.models.config.appcfg;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class AppcfgFactory extends ConfigFactory {
    public static final AppcfgFactory eINSTANCE = new AppcfgFactory();

    public ApplicationConfig createApplicationConfig() { return create(AppcfgPackage.eINSTANCE, ApplicationConfig.class); }
    public WebModuleConfig createWebModuleConfig() { return create(AppcfgPackage.eINSTANCE, WebModuleConfig.class); }
}
