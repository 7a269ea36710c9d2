// Stand-in for the application server's web services deployment helper: the URL patterns under which a module's web
// services are reached, and the web module that routes HTTP requests to an EJB module's web services.
package com.ibm.ws.webservices.deploy;

import com.ibm.etools.commonarchive.EARFile;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import javax.xml.parsers.DocumentBuilderFactory;
import org.eclipse.jst.j2ee.application.EjbModule;
import org.eclipse.jst.j2ee.application.Module;
import org.eclipse.jst.j2ee.commonarchivecore.internal.ModuleFile;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PluginCfgHelper {
    /**
     * The servlet URL patterns (WEB-INF/web.xml) of the servlets that implement the web module's web services
     * (servlet-link in WEB-INF/webservices.xml), each once. others (the application's module deployments, as the tree
     * builder passes them) is left as it is. EJB modules are reached through their router module and give none.
     */
    public static List getWebServicesUrlPatterns(EARFile ear, List others, Module module) throws Exception {
        List patterns = new ArrayList();
        if (!module.isWebModule()) {
            return patterns;
        }
        ModuleFile mf = ear.getModuleRef(module).getModuleFile();
        Element services = read(mf, "WEB-INF/webservices.xml");
        if (services == null) {
            return patterns;
        }
        Set links = new HashSet();
        NodeList l = services.getElementsByTagNameNS("*", "servlet-link");
        for (int i = 0; i < l.getLength(); i++) {
            links.add(l.item(i).getTextContent().trim());
        }
        Element web = read(mf, "WEB-INF/web.xml");
        NodeList mappings = web == null ? null : web.getElementsByTagNameNS("*", "servlet-mapping");
        for (int i = 0; mappings != null && i < mappings.getLength(); i++) {
            Element m = (Element) mappings.item(i);
            String servlet = m.getElementsByTagNameNS("*", "servlet-name").item(0).getTextContent().trim();
            String pattern = m.getElementsByTagNameNS("*", "url-pattern").item(0).getTextContent().trim();
            if (links.contains(servlet) && !patterns.contains(pattern)) {
                patterns.add(pattern);
            }
        }
        return patterns;
    }

    /** The web module of the application named <ejb jar>_HTTPRouter.war, if the EJB module has web services. */
    public static String getRouterModuleName(EARFile ear, EjbModule module) throws Exception {
        if (read(ear.getModuleRef(module).getModuleFile(), "META-INF/webservices.xml") == null) {
            return null;
        }
        String uri = module.getUri();
        String router = (uri.endsWith(".jar") ? uri.substring(0, uri.length() - 4) : uri) + "_HTTPRouter.war";
        for (Iterator i = ear.getDeploymentDescriptor().getModules().iterator(); i.hasNext();) {
            if (((Module) i.next()).getUri().equals(router)) {
                return router;
            }
        }
        return null;
    }

    private static Element read(ModuleFile mf, String name) throws Exception {
        InputStream in;
        try {
            in = mf.getFile(name).getInputStream();
        } catch (FileNotFoundException e) {
            return null;
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            return factory.newDocumentBuilder().parse(in).getDocumentElement();
        } finally {
            in.close();
        }
    }
}
