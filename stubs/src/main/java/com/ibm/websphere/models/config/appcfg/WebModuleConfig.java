// Stand-in for the application server's appcfg config model: web module config.
package com.ibm.websphere.models.config.appcfg;

import com.ibm.websphere.models.config.appdeployment.DeployedObjectConfig;
import com.ibm.websphere.models.config.applicationserver.webcontainer.SessionManager;

public class WebModuleConfig extends DeployedObjectConfig {
    public SessionManager getSessionManagement() { return (SessionManager) get("sessionManagement"); }
}
