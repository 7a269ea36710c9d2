// Stand-in for the application server's embedded messaging config model: the embedded JMS server component of a server.
package com.ibm.websphere.models.config.messagingserver;

import com.ibm.websphere.models.config.ipc.EndPoint;
import com.ibm.websphere.models.config.process.Component;

public class JMSServer extends Component {
    public EndPoint getSecurityPort() { return (EndPoint) get("securityPort"); }
}
