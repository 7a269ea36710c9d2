// Stand-in for the application server's deployed object: an application or module running in this server.
package com.ibm.ws.runtime.deploy;

import org.eclipse.jst.j2ee.commonarchivecore.internal.ModuleFile;

public interface DeployedObject {
    String getName();

    ModuleFile getModuleFile();
}
