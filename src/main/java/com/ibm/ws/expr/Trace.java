/*
 * Sends the expression package's debug, entry and exit trace through one TraceComponent registered
 * under LanguageImpl's class, so all of it is switched on and off together.
 */
package com.ibm.ws.expr;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;

/**
 * Trace of the expression language, written through the server trace.
 */
class Trace {

    private static final TraceComponent tc = Tr.register(LanguageImpl.class);

    /**
     * Lets callers skip building costly messages when debug trace is off.
     */
    static boolean debug() {
        return tc.isDebugEnabled();
    }

    static void debug(String msg) {
        Tr.debug(tc, msg);
    }

    static void enter(String method) {
        Tr.entry(tc, method);
    }

    static void enter(String method, String data) {
        Tr.entry(tc, method, data);
    }

    static void exit(String method) {
        Tr.exit(tc, method);
    }

    static void exit(String method, String data) {
        Tr.exit(tc, method, data);
    }
}
