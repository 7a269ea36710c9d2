// Stand-in for the application server's core group bridge config model: an overlay end point of another cell.
package com.ibm.websphere.models.config.coregroupbridgeservice;

import com.ibm.websphere.models.config.base.ConfigObject;

public class OverlayEndpoint extends ConfigObject {
    public String getHost() { return (String) get("host"); }
    public void setHost(String value) { set("host", value); }
    public int getPort() { return (Integer) get("port"); }
    public void setPort(int value) { set("port", value); }
}
