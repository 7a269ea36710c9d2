// Stand-in for the application server's embedded messaging config model package (namespace http://www.ibm.com/websphere/appserver/schemas/5.0/messagingserver.xmi).
package com.ibm.websphere.models.config.messagingserver;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.ipc.IpcPackage;
import com.ibm.websphere.models.config.process.ProcessPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * Registers JMSServer as a Component subtype holding one securityPort EndPoint.
 */
public class MessagingserverPackage extends ConfigPackage {
    public static final String eNS_URI = "http://www.ibm.com/websphere/appserver/schemas/5.0/messagingserver.xmi";
    public static final MessagingserverPackage eINSTANCE = new MessagingserverPackage();

    private MessagingserverPackage() {
        super("messagingserver", eNS_URI, MessagingserverFactory.eINSTANCE);
        EClass jMSServer = type(JMSServer.class, ProcessPackage.eINSTANCE.type("Component"));
        contain(jMSServer, "securityPort", IpcPackage.eINSTANCE.type("EndPoint"), false);
    }
}
