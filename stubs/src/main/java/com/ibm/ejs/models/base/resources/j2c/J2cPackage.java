// Stand-in for the application server's J2C resources config model package.
package com.ibm.ejs.models.base.resources.j2c;

import com.ibm.ejs.models.base.resources.ResourcesPackage;
import com.ibm.websphere.models.config.base.ConfigPackage;
import org.eclipse.emf.ecore.EClass;

public class J2cPackage extends ConfigPackage {
    public static final String eNS_URI = "http://www.ibm.com/websphere/appserver/schemas/5.0/resources.j2c.xmi";
    public static final J2cPackage eINSTANCE = new J2cPackage();

    private J2cPackage() {
        super("resources.j2c", eNS_URI, J2cFactory.eINSTANCE);
        EClass property = ResourcesPackage.eINSTANCE.type("J2EEResourceProperty");
        EClass adapter = type(J2CResourceAdapter.class, ResourcesPackage.eINSTANCE.type("J2EEResourceProvider"));
        // Admin objects and activation specifications get no name attribute here, though the
        // server's model gives each of them one.
        EClass adminObject = type(J2CAdminObject.class);
        EClass activationSpec = type(J2CActivationSpec.class);
        contain(adapter, "j2cAdminObjects", adminObject, true);
        contain(adapter, "j2cActivationSpec", activationSpec, true);
        attribute(adminObject, "jndiName", STRING);
        contain(adminObject, "properties", property, true);
        attribute(activationSpec, "jndiName", STRING);
        attribute(activationSpec, "destinationJndiName", STRING);
        contain(activationSpec, "resourceProperties", property, true);
    }
}
