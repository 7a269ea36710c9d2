// Stand-in for the application server's console: picks the extensions contributed for one context type.
package com.ibm.ws.console.core.selector;

import com.ibm.wsspi.IConfigurationElement;
import com.ibm.wsspi.IExtension;

public class ConfigurationElementSelector {
    private final String contextType;

    public ConfigurationElementSelector(String contextType, String extensionPoint) {
        this.contextType = contextType;
    }

    /** An extension is kept unless one of its elements names another context type. */
    public boolean select(IExtension extension) {
        for (IConfigurationElement e : extension.getConfigurationElements()) {
            String context = e.getAttributeValue("context");
            if (context != null && !context.equals(contextType)) return false;
        }
        return true;
    }
}
