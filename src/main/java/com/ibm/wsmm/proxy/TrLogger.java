/*
 * Adapts the Logger interface to WebSphere's Tr trace facility, bound to one TraceComponent
 * supplied at construction. Each level method forwards its message, and an optional single
 * argument, to the matching Tr call on that component. The two enablement checks let callers skip
 * building messages when tracing is off. ffFilter bypasses the component and hands a caught
 * throwable to first-failure data capture.
 */
package com.ibm.wsmm.proxy;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.wsmm.log.Logger;

public class TrLogger
        implements Logger {

    /**
     * Every Tr call and enablement check goes through this component, so this logger follows that
     * component's trace settings.
     */
    private final TraceComponent tc;

    public TrLogger(TraceComponent tc) {
        this.tc = tc;
    }

    /**
     * Reflects the component's trace state at call time, so callers can test it before building
     * costly debug text.
     */
    public boolean isDebugEnabled() {
        return tc.isDebugEnabled();
    }

    public boolean isEntryEnabled() {
        return tc.isEntryEnabled();
    }

    public void debug(String msg) {
        Tr.debug(tc, msg);
    }

    /**
     * The one-argument overloads pass arg through to Tr unchanged as the message's single insert.
     */
    public void debug(String msg,
                      Object arg) {
        Tr.debug(tc, msg, arg);
    }

    public void info(String msg) {
        Tr.info(tc, msg);
    }

    public void info(String msg,
                     Object arg) {
        Tr.info(tc, msg, arg);
    }

    public void warning(String msg) {
        Tr.warning(tc, msg);
    }

    public void warning(String msg,
                        Object arg) {
        Tr.warning(tc, msg, arg);
    }

    public void error(String msg) {
        Tr.error(tc, msg);
    }

    public void error(String msg,
                      Object arg) {
        Tr.error(tc, msg, arg);
    }

    public void entry(String msg) {
        Tr.entry(tc, msg);
    }

    public void entry(String msg,
                      Object arg) {
        Tr.entry(tc, msg, arg);
    }

    public void exit(String msg) {
        Tr.exit(tc, msg);
    }

    public void exit(String msg,
                     Object arg) {
        Tr.exit(tc, msg, arg);
    }

    /**
     * Does not use tc; sourceId and probeId identify the catch site and objectArray carries extra
     * data for the capture.
     */
    public void ffFilter(Throwable th, String sourceId,
                         String probeId, Object callerThis, Object[] objectArray) {
        FFDCFilter.processException(th, sourceId, probeId, callerThis, objectArray);
    }

}
