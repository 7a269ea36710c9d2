// Stand-in for the application server's message listener service config model (a service of the EJB container).
package com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener;

import com.ibm.websphere.models.config.process.Service;
import org.eclipse.emf.common.util.EList;

public class MessageListenerService extends Service {
    public EList getListenerPorts() { return list("listenerPorts"); }
}
