// Stand-in for the application server's replication domain config model: a replication domain (multibroker.xml).
package com.ibm.websphere.models.config.multibroker;

import com.ibm.websphere.models.config.base.ConfigObject;
import com.ibm.websphere.models.config.multibroker.drsclient.DataReplication;
import org.eclipse.emf.common.util.EList;

public class MultibrokerDomain extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public void setName(String value) { set("name", value); }
    public EList getEntries() { return list("entries"); }
    public void setDefaultDataReplicationSettings(DataReplication value) { set("defaultDataReplicationSettings", value); }
}
