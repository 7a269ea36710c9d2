// Stand-in for the application server's appcfg config model package (namespace http:///appcfg.ecore).
package com.ibm.websphere.models.config.appcfg;

import com.ibm.websphere.models.config.appdeployment.AppdeploymentPackage;
import com.ibm.websphere.models.config.applicationserver.webcontainer.WebcontainerPackage;
import com.ibm.websphere.models.config.base.ConfigPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * Registers application and web module configs as DeployedObjectConfig subtypes, each holding one
 * SessionManager under sessionManagement.
 */
public class AppcfgPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///appcfg.ecore";
    public static final AppcfgPackage eINSTANCE = new AppcfgPackage();

    private AppcfgPackage() {
        super("appcfg", eNS_URI, AppcfgFactory.eINSTANCE);
        EClass applicationConfig = type(ApplicationConfig.class, AppdeploymentPackage.eINSTANCE.type("DeployedObjectConfig"));
        EClass webModuleConfig = type(WebModuleConfig.class, AppdeploymentPackage.eINSTANCE.type("DeployedObjectConfig"));
        contain(applicationConfig, "sessionManagement", WebcontainerPackage.eINSTANCE.type("SessionManager"), false);
        contain(webModuleConfig, "sessionManagement", WebcontainerPackage.eINSTANCE.type("SessionManager"), false);
    }
}
