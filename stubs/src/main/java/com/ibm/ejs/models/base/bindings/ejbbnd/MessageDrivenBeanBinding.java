// Stand-in for the application server's EJB binding model: the bindings of a message-driven bean (activation spec,
// destination or listener port).
package com.ibm.ejs.models.base.bindings.ejbbnd;

import com.ibm.ejs.models.base.bindings.commonbnd.ResourceRefBinding;
import org.w3c.dom.Element;

public class MessageDrivenBeanBinding extends EnterpriseBeanBinding {
    MessageDrivenBeanBinding(Element binding, Element ejbJar) {
        super(binding, ejbJar);
    }

    public String getActivationSpecJndiName() { return attribute("activationSpecJndiName"); }
    public String getDestinationJndiName() { return attribute("destinationJndiName"); }
    public String getListenerInputPortName() { return attribute("listenerInputPortName"); }

    private String attribute(String name) { return binding == null ? null : ResourceRefBinding.attribute(binding, name); }
}
