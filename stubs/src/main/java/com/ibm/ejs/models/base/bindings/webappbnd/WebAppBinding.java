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
}
