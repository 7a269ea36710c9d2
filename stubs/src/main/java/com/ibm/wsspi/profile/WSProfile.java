// Stand-in for the application server's profile API: profiles are read from the registry file named by the system
// property profile.registry, a properties file with lines <name>.path = <profile dir> and
// <name>.template = <template dir>.
package com.ibm.wsspi.profile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class WSProfile {
    public static File getProfileLocation(String name) throws WSProfileException { return lookup(name, "path"); }

    public static File getProfileTemplateLocation(String name) throws WSProfileException { return lookup(name, "template"); }

    private static File lookup(String name, String attribute) throws WSProfileException {
        String registry = System.getProperty("profile.registry");
        if (registry == null) throw new WSProfileException("no profile registry: system property profile.registry is not set");
        Properties profiles = new Properties();
        try (InputStream in = new FileInputStream(registry)) {
            profiles.load(in);
        } catch (IOException e) {
            throw new WSProfileException("cannot read profile registry " + registry, e);
        }
        String value = profiles.getProperty(name + "." + attribute);
        if (value == null) throw new WSProfileException("profile " + name + " has no " + attribute + " in " + registry);
        return new File(value);
    }
}
