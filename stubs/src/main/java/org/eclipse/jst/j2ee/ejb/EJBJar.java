// Stand-in for the J2EE EJB model: the EJB deployment descriptor (META-INF/ejb-jar.xml) and its beans.
package org.eclipse.jst.j2ee.ejb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class EJBJar {
    private final List enterpriseBeans = new ArrayList();

    /** root: the ejb-jar.xml document (null: none); moduleDir: the module's classes */
    public EJBJar(Element root, File moduleDir) {
        NodeList beans = root == null ? null : root.getElementsByTagNameNS("*", "enterprise-beans");
        for (Node n = beans == null || beans.getLength() == 0 ? null : beans.item(0).getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                enterpriseBeans.add("message-driven".equals(n.getLocalName()) ? new MessageDriven((Element) n, moduleDir)
                    : new EnterpriseBean((Element) n, moduleDir));
            }
        }
    }

    public List getEnterpriseBeans() { return enterpriseBeans; }
}
