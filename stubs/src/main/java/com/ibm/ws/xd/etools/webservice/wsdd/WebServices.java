// Stand-in for the application server's archive model (repackaged for this product): the web services of a descriptor.
package com.ibm.ws.xd.etools.webservice.wsdd;

import java.util.ArrayList;
import java.util.List;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WebServices {
    private final List<WebServiceDescription> descriptions = new ArrayList<WebServiceDescription>();

    public WebServices(Element root) {
        NodeList list = root.getElementsByTagNameNS("*", "webservice-description");
        for (int i = 0; i < list.getLength(); i++) {
            Element e = (Element) list.item(i);
            descriptions.add(new WebServiceDescription(text(e, "webservice-description-name"), text(e, "display-name"), text(e, "wsdl-file")));
        }
    }

    public List getWebServiceDescriptions() { return descriptions; }

    private static String text(Element parent, String name) {
        NodeList list = parent.getElementsByTagNameNS("*", name);
        return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
    }
}
