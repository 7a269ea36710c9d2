// Stand-in for the application server's web module bindings (ibm-web-bnd.xmi): the virtual host the module is bound
// to, default_host when unnamed.
package com.ibm.ejs.models.base.bindings.webappbnd;

import org.w3c.dom.Element;

public class WebAppBinding {
    private final String virtualHostName;

    public WebAppBinding(Element root) {
        String name = root == null ? "" : root.getAttribute("virtualHostName");
        virtualHostName = name.length() == 0 ? "default_host" : name;
    }

    public String getVirtualHostName() { return virtualHostName; }

    private java.util.List resRefBindings = java.util.Collections.EMPTY_LIST;
    private java.util.List messageDestinationRefBindings = java.util.Collections.EMPTY_LIST;

    /** Also the module's resource and message destination reference bindings, resolved against its web.xml. */
    public WebAppBinding(Element root, Element webXml) {
        this(root);
        resRefBindings = com.ibm.ejs.models.base.bindings.commonbnd.ResourceRefBinding.bindings(root, webXml);
        messageDestinationRefBindings = com.ibm.ejs.models.base.bindings.commonbnd.MessageDestinationRefBinding.bindings(root);
    }

    public java.util.List getResRefBindings() { return resRefBindings; }

    public java.util.List getMessageDestinationRefBindings() { return messageDestinationRefBindings; }
}
