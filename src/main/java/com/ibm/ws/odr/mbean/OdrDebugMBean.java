package com.ibm.ws.odr.mbean;

import javax.management.JMException;
import javax.management.StandardMBean;

/**
 * The debug MBean of this on-demand router, registered on the server's MBean server as type ODRDebug.
 */
public class OdrDebugMBean {
    /** Management interface of the ODR debug MBean. */
    public interface ODRDebug {
    }

    public static void activate() throws JMException {
        // Uses the same naming as OdrMBean; a second call throws InstanceAlreadyExistsException
        // because the name would repeat.
        OdrMBean.register(new StandardMBean(new ODRDebug() {}, ODRDebug.class), "ODRDebug");
    }
}
