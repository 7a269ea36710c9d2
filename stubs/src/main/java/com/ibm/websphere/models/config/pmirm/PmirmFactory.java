// Stand-in for the application server's pmirm config model factory.
package com.ibm.websphere.models.config.pmirm;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class PmirmFactory extends ConfigFactory {
    public static final PmirmFactory eINSTANCE = new PmirmFactory();
}
