// Stand-in for the application server's request flow manager config model package (namespace
// http://www.ibm.com/websphere/appserver/schemas/6.0/autonomicrequestflowmanager.xmi).
package com.ibm.websphere.models.config.autonomicrequestflowmanager;

import com.ibm.websphere.models.config.base.ConfigPackage;
import org.eclipse.emf.ecore.EClass;

public class AutonomicrequestflowmanagerPackage extends ConfigPackage {
    public static final String eNS_URI = "http://www.ibm.com/websphere/appserver/schemas/6.0/autonomicrequestflowmanager.xmi";
    public static final AutonomicrequestflowmanagerPackage eINSTANCE = new AutonomicrequestflowmanagerPackage();

    private AutonomicrequestflowmanagerPackage() {
        super("autonomicrequestflowmanager", eNS_URI, AutonomicrequestflowmanagerFactory.eINSTANCE);
        EClass arfm = type(AutonomicRequestFlowManager.class);
        // Unset attributes read as these defaults: statistics every 5 s, a control cycle of at least 60 s, no
        // rejection threshold (a negative one).
        String[][] defaults = { { "aggregationPeriod", "5" }, { "aggregationPeriodUnits", "1" },
                { "controlCycleMinimumLength", "60" }, { "controlCycleMinimumLengthUnits", "1" }, { "smoothingWindow", "12" },
                { "maximumQueueLength", "1000" }, { "maximumCPUUtilization", "90" }, { "maximumPercentServerMaxHeap", "100" },
                { "rejectionThreshold", "-1" } };
        for (String[] d : defaults) {
            attribute(arfm, d[0], INT).setDefaultValueLiteral(d[1]);
        }
    }

    public AutonomicrequestflowmanagerFactory getAutonomicrequestflowmanagerFactory() {
        return AutonomicrequestflowmanagerFactory.eINSTANCE;
    }
}
