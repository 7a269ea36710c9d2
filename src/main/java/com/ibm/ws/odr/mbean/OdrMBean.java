package com.ibm.ws.odr.mbean;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import javax.management.JMException;
import javax.management.ObjectName;
import javax.management.StandardMBean;

/**
 * The MBean of this on-demand router, registered on the server's MBean server as type ODR.
 */
public class OdrMBean {
    /** Management interface of the ODR MBean. */
    public interface ODR {
    }

    public static void activate() throws JMException {
        // Only one ODR MBean can exist per process; a second call throws
        // InstanceAlreadyExistsException.
        register(new StandardMBean(new ODR() {}, ODR.class), "ODR");
    }

    /** Registers an MBean of the given type under this process's name, node and cell. */
    static ObjectName register(Object mbean, String type) throws JMException {
        AdminService admin = AdminServiceFactory.getAdminService();
        // The name and process keys both carry the process name. The values are not quoted, so a
        // name containing ':', ',', '=' or '*' makes ObjectName throw
        // MalformedObjectNameException.
        ObjectName name = new ObjectName(admin.getDomainName() + ":type=" + type + ",name=" + admin.getProcessName()
                + ",process=" + admin.getProcessName() + ",node=" + admin.getNodeName() + ",cell=" + admin.getCellName());
        return admin.getMBeanServer().registerMBean(mbean, name).getObjectName();
    }
}
