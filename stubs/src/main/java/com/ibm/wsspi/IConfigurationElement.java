// Stand-in for the application server's console plug-in registry: one element of an extension.
package com.ibm.wsspi;

public interface IConfigurationElement {
    String getAttributeValue(String name);

    String[] getAttributeNames();
}
