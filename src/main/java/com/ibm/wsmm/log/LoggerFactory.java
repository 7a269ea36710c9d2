package com.ibm.wsmm.log;

/**
 * Makes loggers by name (or class) within a group, with the message bundle their keys live in.
 */
public interface LoggerFactory {

    Logger register(String name, String group, String messageBundle);

    Logger register(Class resourceClass, String group, String messageBundle);

    /**
     * No bundle is given here; only info, warning and error messages are keys.
     */
    DebugLogger registerDebug(String name, String group);

    DebugLogger registerDebug(Class resourceClass, String group);
}
