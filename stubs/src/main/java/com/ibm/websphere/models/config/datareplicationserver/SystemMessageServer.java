// Stand-in for the application server's data replication server config model: the replication message broker component of a server.
package com.ibm.websphere.models.config.datareplicationserver;

import com.ibm.websphere.models.config.process.Component;

public class SystemMessageServer extends Component {
    public String getBrokerName() { return (String) get("brokerName"); }
    public void setBrokerName(String value) { set("brokerName", value); }
    public String getDomainName() { return (String) get("domainName"); }
    public void setDomainName(String value) { set("domainName", value); }
    /**
     * Only a setter here, unlike the server's model, which also has isEnable.
     */
    public void setEnable(boolean value) { set("enable", value); }
}
