// Stand-in for the application server's console: builds item beans from the elements of extensions.
package com.ibm.ws.console.core.selector;

import com.ibm.wsspi.IConfigurationElement;
import com.ibm.wsspi.IExtension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.apache.commons.beanutils.BeanUtils;

class Items {
    /** Appends one bean of the class per element of the extensions to list (created when null). */
    static ArrayList add(IExtension[] extensions, ArrayList list, Class<?> type) {
        if (list == null) list = new ArrayList();
        if (extensions == null) return list;
        try {
            for (IExtension ext : extensions) {
                for (IConfigurationElement e : ext.getConfigurationElements()) {
                    Map<String, String> values = new HashMap<String, String>();
                    for (String name : e.getAttributeNames()) values.put(name, e.getAttributeValue(name));
                    Object item = type.getDeclaredConstructor().newInstance();
                    BeanUtils.populate(item, values);
                    list.add(item);
                }
            }
        } catch (Exception ex) {
            throw new IllegalStateException("console extension " + type.getName(), ex);
        }
        return list;
    }
}
