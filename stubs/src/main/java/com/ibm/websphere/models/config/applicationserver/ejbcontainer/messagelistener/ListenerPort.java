// Stand-in for the application server's message listener service config model: a listener port and the JNDI name
// of the destination it listens on.
package com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener;

import com.ibm.websphere.models.config.base.ConfigObject;

public class ListenerPort extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public String getDestinationJNDIName() { return (String) get("destinationJNDIName"); }
}
