// Stand-in for the application server's console plug-in registry.
package com.ibm.wsspi;

import com.ibm.ws.console.core.selector.ConfigurationElementSelector;

public interface IPluginRegistry {
    /** The extensions of the point that the selector accepts, in the order they were read. */
    IExtension[] getExtensions(String extensionPointId, ConfigurationElementSelector selector);
}
