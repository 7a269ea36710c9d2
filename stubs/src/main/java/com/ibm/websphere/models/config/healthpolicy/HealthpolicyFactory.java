// Stand-in for the application server's health policy config model factory.
package com.ibm.websphere.models.config.healthpolicy;

import com.ibm.websphere.models.config.base.ConfigFactory;

/**
 * Unlike an EMF-generated factory, which has a create method for each concrete class, this stub
 * declares none.
 */
public class HealthpolicyFactory extends ConfigFactory {
    public static final HealthpolicyFactory eINSTANCE = new HealthpolicyFactory();
}
