package com.ibm.ws.vm.runtime;

import com.ibm.venture.vmshimactivitypublisher.messaging.PMState;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

abstract public class PM extends Entity {
    /**
     * A null resource bundle name means messages are logged without localisation.
     */
    protected final static Logger fsLog = Logger.getLogger(PM.class.getName(), null);

    protected String fPMId = null;

    /**
     * @param pmName must not be null, is used as a key
     */
    public PM(String pmName) {
        fPMId = pmName;
    }

    synchronized public String getPMId() {
        return fPMId;
    }

    abstract public String getPMDisplayName();

    /**
     * Host server initial CPU speed at OBJECT creation in Ghz
     * */
    abstract public float getCPUSpeed();

    /**
     * Get current configured processor speed
     */
    abstract public float getCurrentCpuSpeed();

    /**
     * Get initial Potential CPU speed in Ghz
     */
    abstract public float getPotentialCpuSpeed();

    abstract public long getMemSize();

    abstract public double getCpuUtil();

    abstract public long getMemUsage();

    abstract public PMState.PMStatus getStatus();

    abstract public String getStatusString();

    synchronized public ContainerId getMyID() {
        // A new id object is built on every call, so callers must compare by value, not identity.
        return new ContainerId(fPMId, getPMDisplayName());
    }

    abstract public boolean isReal();

    /**
     * Not synchronized; values come from abstract getters, so consistency across keys depends on
     * the subclass.
     */
    public Map<String, Object> getDataAsMap() {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("PMID", getPMId());
        data.put("PMName", getPMDisplayName());
        data.put("CPUSpeed", getCPUSpeed());
        data.put("MemSize", getMemSize());
        data.put("Status", getStatusString());
        return data;
    }

}
