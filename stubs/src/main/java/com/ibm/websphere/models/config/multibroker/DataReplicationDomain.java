// Stand-in for the application server's replication domain config model: a data replication domain.
package com.ibm.websphere.models.config.multibroker;

import com.ibm.websphere.models.config.base.ConfigObject;

public class DataReplicationDomain extends ConfigObject {
    public String getName() { return (String) get("name"); }
}
