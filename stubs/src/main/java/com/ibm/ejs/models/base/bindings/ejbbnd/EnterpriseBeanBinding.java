// Stand-in for the application server's EJB binding model: the bindings of one bean (an ejbBindings element).
package com.ibm.ejs.models.base.bindings.ejbbnd;

import com.ibm.ejs.models.base.bindings.commonbnd.MessageDestinationRefBinding;
import com.ibm.ejs.models.base.bindings.commonbnd.ResourceRefBinding;
import java.util.List;
import org.w3c.dom.Element;

public class EnterpriseBeanBinding {
    protected final Element binding;
    private final Element ejbJar;

    EnterpriseBeanBinding(Element binding, Element ejbJar) {
        this.binding = binding;
        this.ejbJar = ejbJar;
    }

    public List getResRefBindings() { return ResourceRefBinding.bindings(binding, ejbJar); }

    public List getMessageDestinationRefBindings() { return MessageDestinationRefBinding.bindings(binding); }
}
