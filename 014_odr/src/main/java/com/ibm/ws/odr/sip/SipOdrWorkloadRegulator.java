package com.ibm.ws.odr.sip;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.odr.util.TrUtil;

/**
 * Regulates the SIP workload that this on-demand router forwards; initialised before the SIP filters are registered.
 */
public class SipOdrWorkloadRegulator {
    private static final TraceComponent tc = TrUtil.register(SipOdrWorkloadRegulator.class);
    private static final SipOdrWorkloadRegulator instance = new SipOdrWorkloadRegulator();

    private boolean initialized;

    public static SipOdrWorkloadRegulator getInstance() {
        return instance;
    }

    public synchronized void init() {
        if (!initialized) {
            initialized = true;
            if (tc.isDebugEnabled()) Tr.debug(tc, "SIP workload regulator initialized");
        }
    }
}
