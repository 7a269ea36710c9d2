// Stand-in for the application server's binding model: a resource reference bound to a JNDI name (resRefBindings of
// ibm-web-bnd.xmi / ibm-ejb-jar-bnd.xmi; bindingResourceRef points at the descriptor's resource-ref by its id).
package com.ibm.ejs.models.base.bindings.commonbnd;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.jst.j2ee.common.ResourceRef;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ResourceRefBinding {
    private final String jndiName;
    private final ResourceRef bindingResourceRef;

    ResourceRefBinding(String jndiName, ResourceRef bindingResourceRef) {
        this.jndiName = jndiName;
        this.bindingResourceRef = bindingResourceRef;
    }

    public String getJndiName() { return jndiName; }
    public ResourceRef getBindingResourceRef() { return bindingResourceRef; }

    /** The resRefBindings under a binding element (none for null), resolved against the deployment descriptor. */
    public static List bindings(Element binding, Element descriptor) {
        List list = new ArrayList();
        for (Element b : children(binding, "resRefBindings")) {
            String type = null;
            for (Element ref : children(b, "bindingResourceRef")) {
                Element resourceRef = byId(descriptor, ref.getAttribute("href").replaceFirst(".*#", ""));
                NodeList resType = resourceRef == null ? null : resourceRef.getElementsByTagNameNS("*", "res-type");
                type = resType == null || resType.getLength() == 0 ? null : resType.item(0).getTextContent().trim();
            }
            list.add(new ResourceRefBinding(attribute(b, "jndiName"), new ResourceRef(type)));
        }
        return list;
    }

    /** The child elements of that name (none for null). */
    public static List<Element> children(Element parent, String name) {
        List<Element> list = new ArrayList<Element>();
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && name.equals(n.getLocalName()))
                list.add((Element) n);
        return list;
    }

    /** The attribute's value, null when it is absent. */
    public static String attribute(Element e, String name) {
        return e.hasAttribute(name) ? e.getAttribute(name) : null;
    }

    /** The element of the document with that id attribute, or null. */
    public static Element byId(Element root, String id) {
        NodeList all = root == null ? null : root.getElementsByTagNameNS("*", "*");
        for (int i = 0; all != null && i < all.getLength(); i++)
            if (id.equals(((Element) all.item(i)).getAttribute("id")))
                return (Element) all.item(i);
        return null;
    }
}
