// Stand-in for the application server's service policy config model factory.
package com.ibm.websphere.models.config.servicepolicy;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class ServicepolicyFactory extends ConfigFactory {
    public static final ServicepolicyFactory eINSTANCE = new ServicepolicyFactory();

    public TransactionClass createTransactionClass() { return create(ServicepolicyPackage.eINSTANCE, TransactionClass.class); }
}
