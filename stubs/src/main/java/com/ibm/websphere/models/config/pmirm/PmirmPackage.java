// Stand-in for the application server's pmirm config model package (namespace http:///pmirm.ecore).
package com.ibm.websphere.models.config.pmirm;

import com.ibm.websphere.models.config.base.ConfigPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;

/**
 * Declares request metrics (three flags, trace level, filters); filters have a type, flag and
 * values, each value a string plus flag.
 */
public class PmirmPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///pmirm.ecore";
    public static final PmirmPackage eINSTANCE = new PmirmPackage();

    private PmirmPackage() {
        super("pmirm", eNS_URI, PmirmFactory.eINSTANCE);
        EEnum eTraceLevelKind = enumType(TraceLevelKind.class);
        EEnum ePMIRMFilterType = enumType(PMIRMFilterType.class);
        EClass pMIRequestMetrics = type(PMIRequestMetrics.class);
        EClass pMIRMFilter = type(PMIRMFilter.class);
        EClass pMIRMFilterValue = type(PMIRMFilterValue.class);
        attribute(pMIRequestMetrics, "enable", BOOLEAN, false);
        attribute(pMIRequestMetrics, "enableARM", BOOLEAN, false);
        attribute(pMIRequestMetrics, "enableLog", BOOLEAN, false);
        attribute(pMIRequestMetrics, "traceLevel", eTraceLevelKind, false);
        contain(pMIRequestMetrics, "filters", pMIRMFilter, true);
        attribute(pMIRMFilter, "type", ePMIRMFilterType, false);
        attribute(pMIRMFilter, "enable", BOOLEAN, false);
        contain(pMIRMFilter, "filterValues", pMIRMFilterValue, true);
        attribute(pMIRMFilterValue, "value", STRING, false);
        attribute(pMIRMFilterValue, "enable", BOOLEAN, false);
    }
}
