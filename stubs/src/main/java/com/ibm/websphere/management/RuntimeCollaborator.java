// Stand-in for the application server's MBean implementation base: a subclass is activated as an MBean through
// MBeanFactory.activateMBean.
package com.ibm.websphere.management;

public class RuntimeCollaborator {
    private javax.management.ObjectName objectName;
    private javax.management.modelmbean.ModelMBeanNotificationBroadcaster broadcaster;

    /** The name it is registered under, once activated. */
    public javax.management.ObjectName getObjectName() { return objectName; }

    /** Sends a notification from its MBean to the listeners registered there (none before it is activated). */
    public void sendNotification(javax.management.Notification notification) throws javax.management.MBeanException {
        if (broadcaster != null) {
            broadcaster.sendNotification(notification);
        }
    }

    void activated(javax.management.ObjectName objectName, javax.management.modelmbean.ModelMBeanNotificationBroadcaster broadcaster) {
        this.objectName = objectName;
        this.broadcaster = broadcaster;
    }
}
