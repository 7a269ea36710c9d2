// Stand-in for the J2EE application model: the application deployment descriptor (META-INF/application.xml).
package org.eclipse.jst.j2ee.application;

import java.util.ArrayList;
import java.util.List;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Application {
    private final List<Module> modules = new ArrayList<Module>();

    /** Reads the module elements of an application.xml document. */
    public Application(Element root) {
        NodeList list = root.getElementsByTagNameNS("*", "module");
        for (int i = 0; i < list.getLength(); i++) {
            Element module = (Element) list.item(i);
            String altDD = text(module, "alt-dd");
            Element web = child(module, "web");
            if (web != null) {
                modules.add(new WebModule(text(web, "web-uri"), altDD, text(web, "context-root")));
            } else if (child(module, "ejb") != null) {
                modules.add(new EjbModule(text(module, "ejb"), altDD));
            } else {
                String uri = text(module, "java") != null ? text(module, "java") : text(module, "connector");
                // Java client and connector modules both become a plain Module in this stub,
                // unlike the J2EE application model, which gives them JavaClientModule and
                // ConnectorModule types.
                modules.add(new Module(uri, altDD));
            }
        }
    }

    public List getModules() { return modules; }

    /** The module of that URI (and alternate descriptor, when one is named), or null. */
    public Module getModule(String uri, String altDD) {
        for (Module m : modules) {
            if (m.getUri().equals(uri) && (altDD == null || altDD.equals(m.getAltDD()))) {
                return m;
            }
        }
        return null;
    }

    static Element child(Element parent, String name) {
        NodeList list = parent.getElementsByTagNameNS("*", name);
        return list.getLength() == 0 ? null : (Element) list.item(0);
    }

    static String text(Element parent, String name) {
        Element e = child(parent, name);
        return e == null ? null : e.getTextContent().trim();
    }
}
