// Stand-in for the application server's workspace constants: the folder that holds the config workspaces.
package com.ibm.ws.sm.workspace.impl;

import java.io.File;

public class WorkSpaceConstant {
    /** System property websphere.workspace.root, else the wstemp folder of the profile (user.install.root, else server.root). */
    public static final String WORKSPACE_PATH_NAME = System.getProperty("websphere.workspace.root",
            System.getProperty("user.install.root", System.getProperty("server.root", ".")) + File.separator + "wstemp");
}
