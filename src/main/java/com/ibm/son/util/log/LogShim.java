/*
 * Forwards to a java.util.logging Logger: debug logs at FINE, so it appears only where that level
 * is enabled; severe logs at SEVERE.
 */
package com.ibm.son.util.log;

import java.util.logging.Logger;

/** A class's log: debug and severe messages. */
public class LogShim
{
    private final Logger logger;

    public LogShim(Logger logger)
    {
        this.logger = logger;
    }

    public void debug(String message)
    {
        logger.fine(message);
    }

    public void severe(String message)
    {
        logger.severe(message);
    }
}
