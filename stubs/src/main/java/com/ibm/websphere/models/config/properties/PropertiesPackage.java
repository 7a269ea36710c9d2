// Stand-in for the application server's properties config model package (namespace http:///properties.ecore).
package com.ibm.websphere.models.config.properties;

import com.ibm.websphere.models.config.base.ConfigPackage;
import org.eclipse.emf.ecore.EClass;

public class PropertiesPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///properties.ecore";
    public static final PropertiesPackage eINSTANCE = new PropertiesPackage();

    private PropertiesPackage() {
        super("properties", eNS_URI, PropertiesFactory.eINSTANCE);
        EClass property = type(Property.class);
        attribute(property, "name", STRING, false);
        attribute(property, "value", STRING, false);
        attribute(property, "description", STRING, false);
    }
}
