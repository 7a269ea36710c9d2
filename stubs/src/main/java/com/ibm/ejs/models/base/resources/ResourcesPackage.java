// Stand-in for the application server's J2EE resources config model package (namespace http://www.ibm.com/websphere/appserver/schemas/5.0/resources.xmi).
package com.ibm.ejs.models.base.resources;

import com.ibm.websphere.models.config.base.ConfigPackage;
import org.eclipse.emf.ecore.EClass;

public class ResourcesPackage extends ConfigPackage {
    public static final String eNS_URI = "http://www.ibm.com/websphere/appserver/schemas/5.0/resources.xmi";
    public static final ResourcesPackage eINSTANCE = new ResourcesPackage();

    private ResourcesPackage() {
        super("resources", eNS_URI, ResourcesFactory.eINSTANCE);
        // Properties get only name and value here; in the server's model they also carry
        // attributes such as type and required.
        EClass j2EEResourceProvider = type(J2EEResourceProvider.class);
        EClass j2EEResourceFactory = type(J2EEResourceFactory.class);
        attribute(j2EEResourceProvider, "name", STRING, false);
        contain(j2EEResourceProvider, "factories", j2EEResourceFactory, true);
        attribute(j2EEResourceFactory, "name", STRING, false);
        attribute(j2EEResourceFactory, "jndiName", STRING, false);
        EClass j2EEResourceProperty = type(J2EEResourceProperty.class);
        attribute(j2EEResourceProperty, "name", STRING, false);
        attribute(j2EEResourceProperty, "value", STRING, false);
    }
}
