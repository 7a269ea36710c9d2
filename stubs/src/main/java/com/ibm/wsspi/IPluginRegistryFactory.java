// Stand-in for the application server's console plug-in registry: the extensions are read once from every
// plugin.xml on the class path (<plugin><extension point="id"><element attr="value"/>...</extension></plugin>).
package com.ibm.wsspi;

import com.ibm.ws.console.core.selector.ConfigurationElementSelector;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class IPluginRegistryFactory {
    private static IPluginRegistry registry;

    public static synchronized IPluginRegistry getPluginRegistry() {
        if (registry == null) registry = new Registry(read());
        return registry;
    }

    private static Map<String, List<IExtension>> read() {
        Map<String, List<IExtension>> points = new LinkedHashMap<String, List<IExtension>>();
        try {
            Enumeration<URL> urls = IPluginRegistryFactory.class.getClassLoader().getResources("plugin.xml");
            while (urls.hasMoreElements()) {
                NodeList exts = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(urls.nextElement().toString()).getElementsByTagName("extension");
                for (int i = 0; i < exts.getLength(); i++) {
                    Element ext = (Element) exts.item(i);
                    List<IConfigurationElement> elements = new ArrayList<IConfigurationElement>();
                    for (Node n = ext.getFirstChild(); n != null; n = n.getNextSibling())
                        if (n instanceof Element) elements.add(element((Element) n));
                    IConfigurationElement[] array = elements.toArray(new IConfigurationElement[0]);
                    points.computeIfAbsent(ext.getAttribute("point"), k -> new ArrayList<IExtension>()).add(() -> array);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("plugin.xml", e);
        }
        return points;
    }

    private static IConfigurationElement element(Element e) {
        Map<String, String> attributes = new LinkedHashMap<String, String>();
        NamedNodeMap map = e.getAttributes();
        for (int i = 0; i < map.getLength(); i++) attributes.put(map.item(i).getNodeName(), map.item(i).getNodeValue());
        return new IConfigurationElement() {
            public String getAttributeValue(String name) { return attributes.get(name); }
            public String[] getAttributeNames() { return attributes.keySet().toArray(new String[0]); }
        };
    }

    private static class Registry implements IPluginRegistry {
        private final Map<String, List<IExtension>> points;

        Registry(Map<String, List<IExtension>> points) { this.points = points; }

        public IExtension[] getExtensions(String pointId, ConfigurationElementSelector selector) {
            List<IExtension> result = new ArrayList<IExtension>();
            for (IExtension ext : points.getOrDefault(pointId, new ArrayList<IExtension>()))
                if (selector == null || selector.select(ext)) result.add(ext);
            return result.toArray(new IExtension[0]);
        }
    }
}
