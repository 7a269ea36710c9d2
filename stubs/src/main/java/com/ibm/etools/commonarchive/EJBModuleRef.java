// Stand-in for the J2EE archive model: an EJB module of an EAR, its descriptor (META-INF/ejb-jar.xml) and bindings
// (META-INF/ibm-ejb-jar-bnd.xmi).
package com.ibm.etools.commonarchive;

import com.ibm.ejs.models.base.bindings.ejbbnd.EJBJarBinding;
import java.io.File;
import org.eclipse.jst.j2ee.application.Module;
import org.eclipse.jst.j2ee.commonarchivecore.internal.ModuleFile;
import org.eclipse.jst.j2ee.ejb.EJBJar;

public class EJBModuleRef extends ModuleRef {
    private final File directory;

    public EJBModuleRef(Module module, File directory) {
        super(module, new ModuleFile(directory, module.getUri()));
        this.directory = directory;
    }

    public EJBJar getEJBJar() throws Exception {
        return new EJBJar(EARFile.descriptor(directory), directory);
    }

    public EJBJarBinding getEJBJarBinding() throws Exception {
        File bnd = new File(directory, "META-INF/ibm-ejb-jar-bnd.xmi");
        return new EJBJarBinding(bnd.isFile() ? EARFile.read(bnd) : null, EARFile.descriptor(directory));
    }
}
