// Stand-in for the application server's archive model (repackaged for this product): an EJB module archive.
package com.ibm.ws.xd.etools.commonarchive;

import com.ibm.ws.xd.etools.j2ee.ejb.EJBJar;
import java.io.File;

public class EJBJarFile extends Archive {
    public EJBJarFile(File directory, String uri) {
        super(directory, uri);
    }

    /** The EJB descriptor, META-INF/ejb-jar.xml; the bean classes are those of this archive. */
    public EJBJar getDeploymentDescriptor() { return new EJBJar(read("META-INF/ejb-jar.xml"), directory); }
}
