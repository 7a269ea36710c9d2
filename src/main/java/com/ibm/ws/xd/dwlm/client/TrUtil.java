package com.ibm.ws.xd.dwlm.client;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;

/** Trace helpers of the router's workload-management client: one trace group, failures as in the router. */
public class TrUtil extends com.ibm.ws.odr.util.TrUtil {
    public static TraceComponent register(Class c) {
        // Every class registered here shares the "DWLMClient" trace group.
        return Tr.register(c, "DWLMClient");
    }
}
