// Stand-in for the application server's foreignservers config model package (namespace
// http://www.ibm.com/websphere/appserver/schemas/6.1/foreignservers.xmi).
package com.ibm.websphere.models.config.foreignservers;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.descriptiveproperties.DescriptivepropertiesPackage;
import com.ibm.websphere.models.config.process.ProcessPackage;
import org.eclipse.emf.ecore.EClass;

public class ForeignServersPackage extends ConfigPackage {
    public static final String eNS_URI = "http://www.ibm.com/websphere/appserver/schemas/6.1/foreignservers.xmi";
    public static final ForeignServersPackage eINSTANCE = new ForeignServersPackage();

    private ForeignServersPackage() {
        super("foreignservers", eNS_URI, ForeignServersFactory.eINSTANCE);
        EClass foreignServer = type(ForeignServer.class, ProcessPackage.eINSTANCE.type("Component"));
        contain(foreignServer, "configuration", DescriptivepropertiesPackage.eINSTANCE.type("DescriptivePropertyGroup"), false);
    }

    public ForeignServersFactory getForeignServersFactory() { return ForeignServersFactory.eINSTANCE; }
}
