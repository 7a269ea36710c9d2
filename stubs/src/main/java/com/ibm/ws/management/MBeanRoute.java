// Stand-in for the application server's MBean route: the MBean a call is sent to, or none (the call is refused).
package com.ibm.ws.management;

import javax.management.ObjectName;

public class MBeanRoute {
    private final ObjectName target;

    /** A route that reaches no MBean. */
    public MBeanRoute() { this(null); }

    public MBeanRoute(ObjectName target) { this.target = target; }

    /** The MBean the call goes to; null when the route reaches none. */
    public ObjectName getTarget() { return target; }
}
