// Stand-in for the Java model of the J2EE tools: a class of an archive, read through a class loader on its directory.
package org.eclipse.jem.java;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

public class JavaClass {
    private final String name;
    private final File classes;

    public JavaClass(String name, File classes) {
        this.name = name;
        this.classes = classes;
    }

    /** The public methods of the class and of its supertypes. */
    public Method[] listMethodExtended() throws Exception {
        try (URLClassLoader loader = new URLClassLoader(new URL[] { classes.toURI().toURL() }, getClass().getClassLoader())) {
            java.lang.reflect.Method[] methods = Class.forName(name, false, loader).getMethods();
            Method[] result = new Method[methods.length];
            for (int i = 0; i < methods.length; i++)
                result[i] = new Method(methods[i].getName());
            return result;
        }
    }
}
