// Stand-in for the application server's message listener service config model factory.
package com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class MessagelistenerFactory extends ConfigFactory {
    public static final MessagelistenerFactory eINSTANCE = new MessagelistenerFactory();
}
