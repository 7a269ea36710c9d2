// Stand-in for the J2EE archive model: a web module of an EAR.
package com.ibm.etools.commonarchive;

import org.eclipse.jst.j2ee.application.WebModule;
import org.eclipse.jst.j2ee.commonarchivecore.internal.ModuleFile;

public class WebModuleRef extends ModuleRef {
    public WebModuleRef(WebModule module, ModuleFile moduleFile) {
        super(module, moduleFile);
    }
}
