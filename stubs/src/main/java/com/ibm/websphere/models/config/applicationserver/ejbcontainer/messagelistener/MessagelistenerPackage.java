// Stand-in for the application server's message listener service config model package.
package com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.process.ProcessPackage;
import org.eclipse.emf.ecore.EClass;

public class MessagelistenerPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///applicationserver.ejbcontainer.messagelistener.ecore";
    public static final MessagelistenerPackage eINSTANCE = new MessagelistenerPackage();

    private MessagelistenerPackage() {
        super("applicationserver.ejbcontainer.messagelistener", eNS_URI, MessagelistenerFactory.eINSTANCE);
        EClass service = type(MessageListenerService.class, ProcessPackage.eINSTANCE.type("Service"));
        // ListenerPort has only a name and a destination here, while the server's model also has
        // connectionFactoryJNDIName, maxSessions and maxRetries.
        EClass port = type(ListenerPort.class);
        contain(service, "listenerPorts", port, true);
        attribute(port, "name", STRING);
        attribute(port, "destinationJNDIName", STRING);
    }
}
