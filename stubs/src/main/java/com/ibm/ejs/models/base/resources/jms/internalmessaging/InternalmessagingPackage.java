// Stand-in for the application server's embedded messaging resources config model package (namespace http://www.ibm.com/websphere/appserver/schemas/5.0/resources.jms.internalmessaging.xmi).
package com.ibm.ejs.models.base.resources.jms.internalmessaging;

import com.ibm.ejs.models.base.resources.ResourcesPackage;
import com.ibm.websphere.models.config.base.ConfigPackage;
import org.eclipse.emf.ecore.EClass;

public class InternalmessagingPackage extends ConfigPackage {
    public static final String eNS_URI = "http://www.ibm.com/websphere/appserver/schemas/5.0/resources.jms.internalmessaging.xmi";
    public static final InternalmessagingPackage eINSTANCE = new InternalmessagingPackage();

    private InternalmessagingPackage() {
        super("resources.jms.internalmessaging", eNS_URI, InternalmessagingFactory.eINSTANCE);
        // The queue gets none of the server's own queue attributes, such as priority.
        EClass wASQueue = type(WASQueue.class, ResourcesPackage.eINSTANCE.type("J2EEResourceFactory"));
    }
}
