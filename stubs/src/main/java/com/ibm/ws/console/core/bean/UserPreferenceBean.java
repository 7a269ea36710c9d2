// Stand-in for the application server's console: the user's preferences held in the session under "prefsBean", keyed "node/name".
package com.ibm.ws.console.core.bean;

import java.util.Properties;

public class UserPreferenceBean {
    private final Properties properties = new Properties();

    public String getProperty(String entry, String defaultValue) {
        return properties.getProperty(entry, defaultValue);
    }

    public String getProperty(String node, String name, String defaultValue) {
        return getProperty(node + "/" + name, defaultValue);
    }

    public void setProperty(String node, String name, String value) {
        properties.setProperty(node + "/" + name, value);
    }
}
