// Stand-in for the application server's replication domain config model: a broker of a replication domain.
package com.ibm.websphere.models.config.multibroker;

import com.ibm.websphere.models.config.base.ConfigObject;
import com.ibm.websphere.models.config.ipc.EndPoint;

public class MultiBrokerRoutingEntry extends ConfigObject {
    public String getBrokerName() { return (String) get("brokerName"); }
    public void setBrokerName(String value) { set("brokerName", value); }
    public EndPoint getClientEndPoint() { return (EndPoint) get("clientEndPoint"); }
    public void setClientEndPoint(EndPoint value) { set("clientEndPoint", value); }
    public EndPoint getBrokerEndPoint() { return (EndPoint) get("brokerEndPoint"); }
    public void setBrokerEndPoint(EndPoint value) { set("brokerEndPoint", value); }
}
