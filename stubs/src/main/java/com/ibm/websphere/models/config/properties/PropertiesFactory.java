// Stand-in for the application server's properties config model factory.
package com.ibm.websphere.models.config.properties;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class PropertiesFactory extends ConfigFactory {
    public static final PropertiesFactory eINSTANCE = new PropertiesFactory();

    public Property createProperty() { return create(PropertiesPackage.eINSTANCE, Property.class); }
}
