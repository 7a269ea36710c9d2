// Stand-in for the application server's HA manager service config model: the HA manager service of a server (hamanagerservice.xml).
package com.ibm.websphere.models.config.hamanagerservice;

import com.ibm.websphere.models.config.process.Service;
import com.ibm.websphere.models.config.process.ThreadPool;

/**
 * Setters only here, unlike the server's model, which has getters too.
 */
public class HAManagerService extends Service {
    public void setActivateEnabled(boolean value) { set("activateEnabled", value); }
    public void setCoreGroupName(String value) { set("coreGroupName", value); }
    public void setIsAlivePeriodSec(int value) { set("isAlivePeriodSec", value); }
    public void setTransportBufferSize(int value) { set("transportBufferSize", value); }
    public void setThreadPool(ThreadPool value) { set("threadPool", value); }
}
