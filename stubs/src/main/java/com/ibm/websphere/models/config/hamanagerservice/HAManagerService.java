// Stand-in for the application server's HA manager service config model: the HA manager service of a server (hamanagerservice.xml).
package com.ibm.websphere.models.config.hamanagerservice;

import com.ibm.websphere.models.config.process.Service;
import com.ibm.websphere.models.config.process.ThreadPool;

public class HAManagerService extends Service {
    public boolean isActivateEnabled() { return (Boolean) get("activateEnabled"); }
    public void setActivateEnabled(boolean value) { set("activateEnabled", value); }
    public String getCoreGroupName() { return (String) get("coreGroupName"); }
    public void setCoreGroupName(String value) { set("coreGroupName", value); }
    public int getIsAlivePeriodSec() { return (Integer) get("isAlivePeriodSec"); }
    public void setIsAlivePeriodSec(int value) { set("isAlivePeriodSec", value); }
    public int getTransportBufferSize() { return (Integer) get("transportBufferSize"); }
    public void setTransportBufferSize(int value) { set("transportBufferSize", value); }
    public ThreadPool getThreadPool() { return (ThreadPool) get("threadPool"); }
    public void setThreadPool(ThreadPool value) { set("threadPool", value); }
}
