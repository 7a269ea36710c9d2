// Stand-in for the application server's descriptiveproperties config model factory.
package com.ibm.websphere.models.config.descriptiveproperties;

import com.ibm.websphere.models.config.base.ConfigFactory;

/**
 * No create methods in this stub, unlike the server's model factory.
 */
public class DescriptivepropertiesFactory extends ConfigFactory {
    public static final DescriptivepropertiesFactory eINSTANCE = new DescriptivepropertiesFactory();
}
