// Stand-in for the application server's proxy config model: plugin config policy.
package com.ibm.websphere.models.config.proxy;

import com.ibm.websphere.models.config.base.ConfigObject;

public class PluginConfigPolicy extends ConfigObject {
    public String getPluginConfigChangeScript() { return (String) get("pluginConfigChangeScript"); }
    public PluginGenerationScopeKind getPluginGenConfigScope() { return (PluginGenerationScopeKind) get("pluginGenConfigScope"); }
}
