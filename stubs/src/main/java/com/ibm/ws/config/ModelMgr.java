// Stand-in for the application server's config model manager: makes the config model packages known.
package com.ibm.ws.config;

import com.ibm.websphere.models.config.base.ConfigPackage;

public class ModelMgr {
    /** Registers the config model packages (for any process mode). */
    public static void initialize(String mode) {
        ConfigPackage.registerAll();
    }
}
