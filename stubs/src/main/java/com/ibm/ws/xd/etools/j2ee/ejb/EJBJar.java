// Stand-in for the application server's archive model (repackaged for this product): the EJB descriptor
// (META-INF/ejb-jar.xml).
package com.ibm.ws.xd.etools.j2ee.ejb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EJBJar {
    private final List<EnterpriseBean> beans = new ArrayList<EnterpriseBean>();

    /** The beans of an ejb-jar.xml document (none without one), their classes in the archive directory. */
    public EJBJar(Element root, File classes) {
        NodeList names = root == null ? null : root.getElementsByTagNameNS("*", "ejb-name");
        for (int i = 0; names != null && i < names.getLength(); i++) {
            Element bean = (Element) names.item(i).getParentNode();
            if ("enterprise-beans".equals(bean.getParentNode().getLocalName())) {
                NodeList remote = bean.getElementsByTagNameNS("*", "remote");
                beans.add(new EnterpriseBean(names.item(i).getTextContent().trim(),
                        remote.getLength() == 0 ? null : remote.item(0).getTextContent().trim(), classes));
            }
        }
    }

    public List getEnterpriseBeans() { return beans; }
}
