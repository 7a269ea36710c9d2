// Stand-in for the application server's security service: whether global security is on, and the SSL settings of an
// SSL configuration alias (this process has one: the com.ibm.ssl.* system properties).
package com.ibm.ws.security.service;

import com.ibm.ws.security.core.SecurityContext;
import java.util.Properties;

public class SecurityService {
    public boolean isSecurityEnabled() { return SecurityContext.isSecurityEnabled(); }

    /** The SSL settings (com.ibm.ssl.keyStore, ...), or null when this process has no key store set. */
    public Properties getSecureSocketLayer(String alias) {
        if (System.getProperty("com.ibm.ssl.keyStore") == null) {
            return null;
        }
        Properties settings = new Properties();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("com.ibm.ssl.")) {
                settings.setProperty(name, System.getProperty(name));
            }
        }
        return settings;
    }
}
