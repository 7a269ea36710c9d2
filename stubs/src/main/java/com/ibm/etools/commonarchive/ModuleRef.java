// Stand-in for the J2EE archive model: a module of an EAR and its archive.
package com.ibm.etools.commonarchive;

import org.eclipse.jst.j2ee.application.Module;
import org.eclipse.jst.j2ee.commonarchivecore.internal.ModuleFile;

public class ModuleRef {
    private final Module module;
    private final ModuleFile moduleFile;

    public ModuleRef(Module module, ModuleFile moduleFile) {
        this.module = module;
        this.moduleFile = moduleFile;
    }

    public Module getModule() { return module; }
    public ModuleFile getModuleFile() { return moduleFile; }
    public String getUri() { return module.getUri(); }
}
