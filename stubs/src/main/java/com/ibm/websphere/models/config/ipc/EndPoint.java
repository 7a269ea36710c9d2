// Stand-in for the application server's ipc config model: end point.
package com.ibm.websphere.models.config.ipc;

import com.ibm.websphere.models.config.base.ConfigObject;

public class EndPoint extends ConfigObject {
    public String getHost() { return (String) get("host"); }
    public void setHost(String value) { set("host", value); }
    public int getPort() { return (Integer) get("port"); }
    public void setPort(int value) { set("port", value); }
}
