package com.ibm.wsmm.log;

/**
 * The tracing half of a wsmm logger: debug text and method entry/exit.
 */
public interface DebugLogger {

    /**
     * Callers check this before building debug text, so the string work is skipped when tracing is
     * off.
     */
    boolean isDebugEnabled();

    boolean isEntryEnabled();

    void debug(String msg);

    void debug(String msg, Object arg);

    void entry(String msg);

    void entry(String msg, Object arg);

    void exit(String msg);

    void exit(String msg, Object arg);
}
