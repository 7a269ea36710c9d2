// Stand-in for the J2EE EJB model: a bean of ejb-jar.xml, its name and remote interface.
package org.eclipse.jst.j2ee.ejb;

import java.io.File;
import org.eclipse.jem.java.JavaClass;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EnterpriseBean {
    private final Element bean;
    private final File moduleDir;

    EnterpriseBean(Element bean, File moduleDir) {
        this.bean = bean;
        this.moduleDir = moduleDir;
    }

    public String getId() { return bean.getAttribute("id"); }
    public String getName() { return text("ejb-name"); }
    public boolean isMessageDriven() { return false; }

    /** The remote interface, loaded from the module's classes; null for a bean without one. */
    public JavaClass getRemoteInterface() {
        String remote = text("remote");
        return remote == null ? null : new JavaClass(remote, moduleDir);
    }

    private String text(String name) {
        NodeList l = bean.getElementsByTagNameNS("*", name);
        return l.getLength() == 0 ? null : l.item(0).getTextContent().trim();
    }
}
