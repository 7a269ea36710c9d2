// Stand-in for the application server's replication domain config model: a data replication domain.
package com.ibm.websphere.models.config.multibroker;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class DataReplicationDomain extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public void setName(String value) { set("name", value); }
    public EList getEntries() { return list("entries"); }
}
