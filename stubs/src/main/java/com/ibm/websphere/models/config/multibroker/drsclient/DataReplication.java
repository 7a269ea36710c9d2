// Stand-in for the application server's data replication client config model: data replication settings.
package com.ibm.websphere.models.config.multibroker.drsclient;

import com.ibm.websphere.models.config.base.ConfigObject;

public class DataReplication extends ConfigObject {
}
