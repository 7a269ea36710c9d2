// Stand-in for the application server's request flow manager config model factory.
package com.ibm.websphere.models.config.autonomicrequestflowmanager;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class AutonomicrequestflowmanagerFactory extends ConfigFactory {
    public static final AutonomicrequestflowmanagerFactory eINSTANCE = new AutonomicrequestflowmanagerFactory();

    public AutonomicRequestFlowManager createAutonomicRequestFlowManager() {
        return create(AutonomicrequestflowmanagerPackage.eINSTANCE, AutonomicRequestFlowManager.class);
    }
}
