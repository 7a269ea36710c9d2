// Stand-in for the application server's core group bridge config model: a bridge interface (a server bridging its core group).
package com.ibm.websphere.models.config.coregroupbridgeservice;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class BridgeInterface extends ConfigObject {
    public String getNode() { return (String) get("node"); }
    public void setNode(String value) { set("node", value); }
    public String getServer() { return (String) get("server"); }
    public void setServer(String value) { set("server", value); }
    public String getChain() { return (String) get("chain"); }
    public void setChain(String value) { set("chain", value); }
    public EList getProperties() { return list("properties"); }
}
