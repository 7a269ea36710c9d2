// Stand-in for the application server's descriptiveproperties config model package (namespace http:///descriptiveproperties.ecore).
package com.ibm.websphere.models.config.descriptiveproperties;

import com.ibm.websphere.models.config.base.ConfigPackage;
import org.eclipse.emf.ecore.EClass;

public class DescriptivepropertiesPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///descriptiveproperties.ecore";
    public static final DescriptivepropertiesPackage eINSTANCE = new DescriptivepropertiesPackage();

    private DescriptivepropertiesPackage() {
        super("descriptiveproperties", eNS_URI, DescriptivepropertiesFactory.eINSTANCE);
        EClass group = type(DescriptivePropertyGroup.class);
        EClass property = type(DiscoverableDescriptiveProperty.class);
        EClass descriptor = type(DisplayDescriptor.class);
        attribute(group, "name", STRING);
        contain(group, "properties", property, true);
        contain(group, "propertyGroups", group, true);
        attribute(property, "name", STRING);
        attribute(property, "value", STRING);
        attribute(property, "type", STRING);
        contain(property, "descriptor", descriptor, false);
        attribute(descriptor, "hidden", BOOLEAN);
        attribute(descriptor, "readonly", BOOLEAN);
    }
}
