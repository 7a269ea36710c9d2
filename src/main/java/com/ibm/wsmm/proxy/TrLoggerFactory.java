/*
 * Builds TrLogger instances by registering a TraceComponent with Tr under a name and group, plus a
 * message bundle for full loggers. The Class overloads register under the fully qualified class
 * name. The debug variants register with a null bundle and return the same TrLogger type as a
 * DebugLogger.
 */
package com.ibm.wsmm.proxy;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.wsmm.log.DebugLogger;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.log.LoggerFactory;

public class TrLoggerFactory
        implements LoggerFactory {

    public Logger register(String name,
                           String group,
                           String messageBundle) {
        // Nothing is cached here; each call registers and wraps anew, so repeated calls yield
        // distinct TrLogger objects.
        TraceComponent tc = Tr.register(name, group, messageBundle);
        return new TrLogger(tc);
    }

    public Logger register(Class resourceClass,
                           String group,
                           String messageBundle) {
        return register(resourceClass.getName(), group, messageBundle);
    }

    public DebugLogger registerDebug(String name,
                                     String group) {
        // The null bundle means no message bundle is named for this component.
        TraceComponent tc = Tr.register(name, group, null);
        return new TrLogger(tc);
    }

    public DebugLogger registerDebug(Class resourceClass,
                                     String group) {
        return registerDebug(resourceClass.getName(), group);
    }

}
