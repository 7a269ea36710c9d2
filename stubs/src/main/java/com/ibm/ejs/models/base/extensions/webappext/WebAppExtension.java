// Stand-in for the application server's web module extensions (ibm-web-ext.xmi): file serving (on unless turned off)
// and serving servlets by class name.
package com.ibm.ejs.models.base.extensions.webappext;

import org.w3c.dom.Element;

public class WebAppExtension {
    private final Element root;

    public WebAppExtension(Element root) {
        this.root = root;
    }

    public boolean isFileServingEnabled() {
        return root == null || !"false".equals(root.getAttribute("fileServingEnabled"));
    }

    /** Whether the descriptor sets serveServletsByClassnameEnabled at all. */
    public boolean isSetServeServletsByClassnameEnabled() {
        return root != null && root.hasAttribute("serveServletsByClassnameEnabled");
    }
}
