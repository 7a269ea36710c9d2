package com.ibm.son.util;

import java.util.logging.Logger;

/** The overlay's log for messages that belong to no peer (settings, panics). */
public class SonLog
{
    /**
     * A single shared logger. Its handlers come from the java.util.logging configuration.
     */
    private static final Logger LOG = Logger.getLogger("com.ibm.son");

    public static void severe(String message)
    {
        LOG.severe(message);
    }
}
