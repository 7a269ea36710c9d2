// Stand-in for the application server's pmirm config model factory.
package com.ibm.websphere.models.config.pmirm;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class PmirmFactory extends ConfigFactory {
    public static final PmirmFactory eINSTANCE = new PmirmFactory();

    public PMIRequestMetrics createPMIRequestMetrics() { return create(PmirmPackage.eINSTANCE, PMIRequestMetrics.class); }
    public PMIRMFilter createPMIRMFilter() { return create(PmirmPackage.eINSTANCE, PMIRMFilter.class); }
    public PMIRMFilterValue createPMIRMFilterValue() { return create(PmirmPackage.eINSTANCE, PMIRMFilterValue.class); }
}
