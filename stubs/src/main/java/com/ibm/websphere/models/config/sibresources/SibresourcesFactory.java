// Stand-in for the application server's service integration bus config model factory.
package com.ibm.websphere.models.config.sibresources;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class SibresourcesFactory extends ConfigFactory {
    public static final SibresourcesFactory eINSTANCE = new SibresourcesFactory();
}
