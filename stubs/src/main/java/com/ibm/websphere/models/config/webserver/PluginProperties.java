// Stand-in for the application server's webserver config model: plugin properties.
package com.ibm.websphere.models.config.webserver;

import com.ibm.websphere.models.config.base.ConfigObject;

public class PluginProperties extends ConfigObject {
    public String getRemoteConfigFilename() { return (String) get("remoteConfigFilename"); }
}
