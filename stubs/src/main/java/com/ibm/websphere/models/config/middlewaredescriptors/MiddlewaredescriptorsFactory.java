// Stand-in for the application server's middleware descriptor config model factory.
package com.ibm.websphere.models.config.middlewaredescriptors;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class MiddlewaredescriptorsFactory extends ConfigFactory {
    public static final MiddlewaredescriptorsFactory eINSTANCE = new MiddlewaredescriptorsFactory();
}
