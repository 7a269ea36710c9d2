// Stand-in for the application server's MBean descriptors: an MBean whose operations an XML descriptor on the class
// path lists, <MBean type="..."><operation name="..."><signature><parameter type="java.lang.String"/>...</signature>
// </operation>...<notification type="..."/></MBean>, each run on the collaborator's method of that name and signature.
package com.ibm.websphere.management;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import javax.management.JMException;
import javax.management.MBeanNotificationInfo;
import javax.management.ObjectName;
import javax.management.modelmbean.ModelMBeanAttributeInfo;
import javax.management.modelmbean.ModelMBeanConstructorInfo;
import javax.management.modelmbean.ModelMBeanInfoSupport;
import javax.management.modelmbean.ModelMBeanNotificationInfo;
import javax.management.modelmbean.ModelMBeanOperationInfo;
import javax.management.modelmbean.RequiredModelMBean;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class DescriptorMBean {
    /** The MBean for the collaborator after its descriptor; the collaborator itself when there is no such descriptor. */
    static Object create(RuntimeCollaborator collaborator, ObjectName name, String descriptor) throws JMException {
        InputStream in = descriptor == null ? null : collaborator.getClass().getClassLoader().getResourceAsStream(descriptor);
        if (in == null) {
            return collaborator;
        }
        Element mbean;
        try (InputStream xml = in) {
            mbean = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml).getDocumentElement();
        } catch (Exception e) {
            throw new JMException("cannot read the MBean descriptor " + descriptor + ": " + e);
        }
        List<ModelMBeanOperationInfo> operations = new ArrayList<>();
        NodeList declared = mbean.getElementsByTagName("operation");
        for (int i = 0; i < declared.getLength(); i++) {
            Element operation = (Element) declared.item(i);
            NodeList parameters = operation.getElementsByTagName("parameter");
            Class<?>[] types = new Class<?>[parameters.getLength()];
            try {
                for (int p = 0; p < types.length; p++) {
                    types[p] = type(((Element) parameters.item(p)).getAttribute("type"));
                }
                Method method = collaborator.getClass().getMethod(operation.getAttribute("name"), types);
                operations.add(new ModelMBeanOperationInfo(operation.getAttribute("description"), method));
            } catch (ReflectiveOperationException e) {
                throw new JMException("descriptor " + descriptor + " names no method of " + collaborator.getClass().getName() + ": " + e);
            }
        }
        NodeList notifications = mbean.getElementsByTagName("notification");
        List<ModelMBeanNotificationInfo> sent = new ArrayList<>();
        for (int i = 0; i < notifications.getLength(); i++) {
            String type = ((Element) notifications.item(i)).getAttribute("type");
            sent.add(new ModelMBeanNotificationInfo(new String[] {type}, "javax.management.Notification", type));
        }
        // The descriptor's attribute elements are never read, so this MBean offers only operations
        // and notifications, unlike the server's MBean descriptors, which can also declare
        // attributes served by getter methods.
        RequiredModelMBean model = new RequiredModelMBean(new ModelMBeanInfoSupport(collaborator.getClass().getName(),
                mbean.getAttribute("description"), new ModelMBeanAttributeInfo[0], new ModelMBeanConstructorInfo[0],
                operations.toArray(new ModelMBeanOperationInfo[0]), sent.toArray(new ModelMBeanNotificationInfo[0])));
        try {
            model.setManagedResource(collaborator, "ObjectReference");
        } catch (javax.management.modelmbean.InvalidTargetObjectTypeException e) {
            throw new JMException(e.toString());
        }
        collaborator.activated(name, model);
        return model;
    }

    private static Class<?> type(String name) throws ClassNotFoundException {
        switch (name) {
            case "int": return int.class;
            case "long": return long.class;
            case "boolean": return boolean.class;
            default: return name.endsWith("[]") ? java.lang.reflect.Array.newInstance(type(name.substring(0, name.length() - 2)), 0).getClass() : Class.forName(name);
        }
    }
}
