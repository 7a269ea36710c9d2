// Stand-in for the application server's EJB binding model: the bindings of an EJB module (META-INF/ibm-ejb-jar-bnd.xmi),
// one ejbBindings element per bean, naming its bean by the id it has in ejb-jar.xml.
package com.ibm.ejs.models.base.bindings.ejbbnd;

import com.ibm.ejs.models.base.bindings.commonbnd.ResourceRefBinding;
import org.eclipse.jst.j2ee.ejb.EnterpriseBean;
import org.eclipse.jst.j2ee.ejb.MessageDriven;
import org.w3c.dom.Element;

public class EJBJarBinding {
    private final Element root;
    private final Element ejbJar;

    /** root: the bindings document (null: none); ejbJar: the module's ejb-jar.xml */
    public EJBJarBinding(Element root, Element ejbJar) {
        this.root = root;
        this.ejbJar = ejbJar;
    }

    /** The bean's binding; one without references when the document binds nothing to it. */
    public EnterpriseBeanBinding getEJBBinding(EnterpriseBean bean) {
        Element found = null;
        for (Element b : ResourceRefBinding.children(root, "ejbBindings"))
            for (Element ref : ResourceRefBinding.children(b, "enterpriseBean"))
                if (ref.getAttribute("href").endsWith("#" + bean.getId()))
                    found = b;
        return bean instanceof MessageDriven ? new MessageDrivenBeanBinding(found, ejbJar) : new EnterpriseBeanBinding(found, ejbJar);
    }
}
