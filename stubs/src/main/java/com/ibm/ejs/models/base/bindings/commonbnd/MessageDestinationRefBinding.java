// Stand-in for the application server's binding model: a message destination reference bound to a JNDI name
// (messageDestinationRefBindings of ibm-web-bnd.xmi / ibm-ejb-jar-bnd.xmi).
package com.ibm.ejs.models.base.bindings.commonbnd;

import java.util.ArrayList;
import java.util.List;
import org.w3c.dom.Element;

public class MessageDestinationRefBinding {
    private final String jndiName;

    MessageDestinationRefBinding(String jndiName) {
        this.jndiName = jndiName;
    }

    public String getJndiName() { return jndiName; }

    /** The messageDestinationRefBindings under a binding element (none for null). */
    public static List bindings(Element binding) {
        List list = new ArrayList();
        for (Element b : ResourceRefBinding.children(binding, "messageDestinationRefBindings"))
            list.add(new MessageDestinationRefBinding(ResourceRefBinding.attribute(b, "jndiName")));
        return list;
    }
}
