// Stand-in for the application server's middleware descriptor config model package.
package com.ibm.websphere.models.config.middlewaredescriptors;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.descriptiveproperties.DescriptivepropertiesPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * Declares a named descriptor holding a list of versions, each with a version string and one
 * DescriptivePropertyGroup.
 */
public class MiddlewaredescriptorsPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///middlewaredescriptors.ecore";
    public static final MiddlewaredescriptorsPackage eINSTANCE = new MiddlewaredescriptorsPackage();

    private MiddlewaredescriptorsPackage() {
        super("middlewaredescriptors", eNS_URI, MiddlewaredescriptorsFactory.eINSTANCE);
        EClass descriptor = type(MiddlewareDescriptor.class);
        EClass version = type(MiddlewareVersionDescriptor.class);
        attribute(descriptor, "name", STRING);
        contain(descriptor, "versionDescriptors", version, true);
        attribute(version, "version", STRING);
        contain(version, "versionDescriptor", DescriptivepropertiesPackage.eINSTANCE.type("DescriptivePropertyGroup"), false);
    }
}
