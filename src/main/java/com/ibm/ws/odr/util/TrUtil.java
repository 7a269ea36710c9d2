package com.ibm.ws.odr.util;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.ffdc.FFDCFilter;

/**
 * Trace helpers of the ODR: one trace group for its classes, and failures reported with first-failure data capture.
 */
public class TrUtil {
    public static TraceComponent register(Class c) {
        // Every class registered here shares the "ODR" group, so one trace spec covers them all.
        return Tr.register(c, "ODR");
    }

    public static void warning(Throwable t, Object caller, String what, TraceComponent tc) {
        // The exception is first captured for first-failure data capture with the caller's class
        // as source, then logged in one line. error does the same at error level.
        FFDCFilter.processException(t, caller.getClass().getName(), what, caller);
        Tr.warning(tc, what + ": " + t);
    }

    public static void error(Throwable t, Object caller, String what, TraceComponent tc) {
        FFDCFilter.processException(t, caller.getClass().getName(), what, caller);
        Tr.error(tc, what + ": " + t);
    }
}
