// Stand-in for the application server's archive model (repackaged for this product): an enterprise bean.
package com.ibm.ws.xd.etools.j2ee.ejb;

import com.ibm.ws.xd.etools.java.JavaClass;
import java.io.File;

public class EnterpriseBean {
    private final String name;
    private final String remoteInterface;
    private final File classes;

    public EnterpriseBean(String name, String remoteInterface, File classes) {
        this.name = name;
        this.remoteInterface = remoteInterface;
        this.classes = classes;
    }

    public String getName() { return name; }

    /** The remote interface, or null for a bean without one. */
    public JavaClass getRemoteInterface() { return remoteInterface == null ? null : new JavaClass(remoteInterface, classes); }
}
