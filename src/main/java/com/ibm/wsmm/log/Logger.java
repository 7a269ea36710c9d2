package com.ibm.wsmm.log;

/**
 * A wsmm logger. Messages of info, warning and error are keys of the logger's message bundle; the
 * argument, an Object[] or a single object, fills the message's {n} places.
 */
public interface Logger extends DebugLogger {

    void info(String msg);

    /**
     * An Object[] fills {0}, {1} and so on; any other single object fills {0} only.
     */
    void info(String msg, Object arg);

    void warning(String msg);

    void warning(String msg, Object arg);

    void error(String msg);

    void error(String msg, Object arg);

    /** Hands a caught throwable to first-failure data capture. */
    void ffFilter(Throwable th, String sourceId, String probeId, Object callerThis, Object[] objectArray);
}
