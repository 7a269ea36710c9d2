// Stand-in for the application server's archive model (repackaged for this product): the application descriptor
// (META-INF/application.xml).
package com.ibm.ws.xd.etools.application;

import java.util.ArrayList;
import java.util.List;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Application {
    private final List<Module> modules = new ArrayList<Module>();

    public Application(Element root) {
        NodeList list = root.getElementsByTagNameNS("*", "module");
        for (int i = 0; i < list.getLength(); i++) {
            Element module = (Element) list.item(i);
            Element web = child(module, "web");
            if (web != null) {
                modules.add(new WebModule(text(web, "web-uri"), text(web, "context-root")));
            } else if (child(module, "ejb") != null) {
                modules.add(new EjbModule(text(module, "ejb")));
            } else {
                modules.add(new Module(text(module, child(module, "java") != null ? "java" : "connector")));
            }
        }
    }

    public List getModules() { return modules; }

    static Element child(Element parent, String name) {
        NodeList list = parent.getElementsByTagNameNS("*", name);
        return list.getLength() == 0 ? null : (Element) list.item(0);
    }

    static String text(Element parent, String name) {
        Element e = child(parent, name);
        return e == null ? null : e.getTextContent().trim();
    }
}
