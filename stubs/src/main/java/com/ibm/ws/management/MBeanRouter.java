// Stand-in for the application server's MBean routing: the routers made in this process are asked, highest priority
// first, where a call to an MBean goes.
package com.ibm.ws.management;

import java.util.ArrayList;
import java.util.List;
import javax.management.ObjectName;

public abstract class MBeanRouter {
    private static final List<MBeanRouter> routers = new ArrayList<MBeanRouter>();
    private final int priority;

    /** Registers this router with the process. */
    public MBeanRouter(int priority) {
        this.priority = priority;
        synchronized (routers) {
            routers.add(this);
            routers.sort((a, b) -> Integer.compare(b.priority, a.priority));
        }
    }

    /** Where a call to the MBean goes, or null to leave the decision to the next router. */
    public abstract MBeanRoute findRoute(ObjectName mbean);

    /** The route of the first router that decides, or null: the call goes to the MBean as named. */
    public static MBeanRoute route(ObjectName mbean) {
        List<MBeanRouter> all;
        synchronized (routers) {
            all = new ArrayList<MBeanRouter>(routers);
        }
        for (MBeanRouter router : all) {
            MBeanRoute route = router.findRoute(mbean);
            if (route != null) {
                return route;
            }
        }
        return null;
    }
}
