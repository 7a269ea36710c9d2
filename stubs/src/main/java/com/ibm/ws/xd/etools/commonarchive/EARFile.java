// Stand-in for the application server's archive model (repackaged for this product): an enterprise application read
// from its expanded directory (META-INF/application.xml, each module in the directory named by its URI).
package com.ibm.ws.xd.etools.commonarchive;

import com.ibm.ws.xd.etools.application.Application;
import com.ibm.ws.xd.etools.application.Module;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EARFile extends Archive {
    public EARFile(File directory, String uri) {
        super(directory, uri);
    }

    public Application getDeploymentDescriptor() {
        return new Application(read("META-INF/application.xml"));
    }

    /** The module archives, in descriptor order: a WARFile for a web module, an EJBJarFile for an EJB module. */
    public List getModuleFiles() {
        List files = new ArrayList();
        for (Object each : getDeploymentDescriptor().getModules()) {
            Module module = (Module) each;
            File dir = new File(directory, module.getUri());
            files.add(module.isWebModule() ? new WARFile(dir, module.getUri())
                    : module.isEjbModule() ? new EJBJarFile(dir, module.getUri()) : new Archive(dir, module.getUri()));
        }
        return files;
    }

    public List getWARFiles() { return filesOf(WARFile.class); }
    public List getEJBJarFiles() { return filesOf(EJBJarFile.class); }

    private List filesOf(Class type) {
        List files = new ArrayList();
        for (Object file : getModuleFiles()) {
            if (type.isInstance(file)) {
                files.add(file);
            }
        }
        return files;
    }
}
