// Stand-in for the application server's console plug-in registry: one contribution to an extension point.
package com.ibm.wsspi;

public interface IExtension {
    IConfigurationElement[] getConfigurationElements();
}
