// Stand-in for the application server's proxy config model: proxy settings.
package com.ibm.websphere.models.config.proxy;

import com.ibm.websphere.models.config.process.Component;
import org.eclipse.emf.common.util.EList;

public class ProxySettings extends Component {
    public EList getTrustedIntermediaryAddresses() { return list("trustedIntermediaryAddresses"); }
    public PluginConfigPolicy getPluginConfigPolicy() { return (PluginConfigPolicy) get("pluginConfigPolicy"); }
}
