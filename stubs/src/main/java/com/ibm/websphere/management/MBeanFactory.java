// Stand-in for the application server's MBean factory: registers a collaborator as an MBean of this process on the
// admin service's MBean server, its operations and attributes being those of the interface its class implements.
package com.ibm.websphere.management;

import com.ibm.websphere.management.exception.AdminException;
import javax.management.JMException;
import javax.management.ObjectName;
import javax.management.StandardMBean;

public class MBeanFactory {
    @SuppressWarnings("unchecked")
    public ObjectName activateMBean(String type, RuntimeCollaborator collaborator, String id, String descriptor)
            throws AdminException {
        AdminService admin = AdminServiceFactory.getAdminService();
        try {
            ObjectName name = new ObjectName(admin.getDomainName() + ":type=" + type + ",name=" + (id != null ? id : type)
                    + ",process=" + admin.getProcessName() + ",node=" + admin.getNodeName() + ",cell=" + admin.getCellName());
            Class<?>[] interfaces = collaborator.getClass().getInterfaces();
            // Unlike WebSphere, which builds the MBean from its descriptor, this stub uses the
            // descriptor only for classes implementing no interface.
            Object mbean = interfaces.length == 0 ? DescriptorMBean.create(collaborator, name, descriptor) : new StandardMBean(collaborator, (Class<Object>) interfaces[0]);
            return admin.getMBeanServer().registerMBean(mbean, name).getObjectName();
        } catch (JMException e) {
            throw new AdminException(e, "cannot activate MBean " + type + " (" + descriptor + ")");
        }
    }
}
