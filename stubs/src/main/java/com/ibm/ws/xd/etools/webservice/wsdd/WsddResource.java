// Stand-in for the application server's archive model (repackaged for this product): a web services descriptor
// document (webservices.xml).
package com.ibm.ws.xd.etools.webservice.wsdd;

import org.w3c.dom.Element;

public class WsddResource {
    private final WebServices webServices;

    public WsddResource(Element root) {
        webServices = new WebServices(root);
    }

    public WebServices getWebServices() { return webServices; }
}
