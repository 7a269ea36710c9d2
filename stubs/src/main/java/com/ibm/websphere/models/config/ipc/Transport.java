// Stand-in for the application server's ipc config model: transport.
package com.ibm.websphere.models.config.ipc;

import com.ibm.websphere.models.config.base.ConfigObject;

public class Transport extends ConfigObject {
    public boolean isSslEnabled() { return (Boolean) get("sslEnabled"); }
    public void setSslEnabled(boolean value) { set("sslEnabled", value); }
    public EndPoint getAddress() { return (EndPoint) get("address"); }
}
