// Stand-in for the application server's archive model (repackaged for this product): the web descriptor (WEB-INF/web.xml).
package com.ibm.ws.xd.etools.webapplication;

import java.util.ArrayList;
import java.util.List;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WebApp {
    private final List<ServletMapping> servletMappings = new ArrayList<ServletMapping>();

    /** The servlet mappings of a web.xml document; none for a module without one (null). */
    public WebApp(Element root) {
        NodeList patterns = root == null ? null : root.getElementsByTagNameNS("*", "url-pattern");
        for (int i = 0; patterns != null && i < patterns.getLength(); i++) {
            if ("servlet-mapping".equals(patterns.item(i).getParentNode().getLocalName())) {
                servletMappings.add(new ServletMapping(patterns.item(i).getTextContent().trim()));
            }
        }
    }

    public List getServletMappings() { return servletMappings; }
}
