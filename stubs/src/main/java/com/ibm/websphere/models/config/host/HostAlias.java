// Stand-in for the application server's host config model: host alias.
package com.ibm.websphere.models.config.host;

import com.ibm.websphere.models.config.base.ConfigObject;

public class HostAlias extends ConfigObject {
    public String getHostname() { return (String) get("hostname"); }
    public String getPort() { return (String) get("port"); }
}
