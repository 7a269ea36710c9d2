// Stand-in for the application server's archive model (repackaged for this product): a class of an archive.
package com.ibm.ws.xd.etools.java;

import java.io.File;
import java.net.URLClassLoader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class JavaClass {
    private final String name;
    private final File classes;

    public JavaClass(String name, File classes) {
        this.name = name;
        this.classes = classes;
    }

    /** The public methods of the class, loaded from the archive directory. */
    public List<Method> getPublicMethods() {
        List<Method> methods = new ArrayList<Method>();
        try (URLClassLoader loader = new URLClassLoader(new URL[] {classes.toURI().toURL()}, JavaClass.class.getClassLoader())) {
            for (java.lang.reflect.Method m : loader.loadClass(name).getMethods()) {
                methods.add(new Method(m.getName()));
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot load " + name + " from " + classes, e);
        }
        return methods;
    }
}
