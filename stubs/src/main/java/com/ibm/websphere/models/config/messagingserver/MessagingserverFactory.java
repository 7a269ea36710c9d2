// Stand-in for the application server's embedded messaging config model factory.
package com.ibm.websphere.models.config.messagingserver;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class MessagingserverFactory extends ConfigFactory {
    public static final MessagingserverFactory eINSTANCE = new MessagingserverFactory();
}
