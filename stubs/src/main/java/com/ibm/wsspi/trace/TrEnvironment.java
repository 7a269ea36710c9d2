// Stand-in for the application server's trace SPI: what the host provides to a trace manager.
package com.ibm.wsspi.trace;

import java.io.File;
import java.util.function.Function;
import java.util.function.Predicate;

public interface TrEnvironment {
    boolean enableOutput();

    File getLogDirectory();

    void configure(TrManager mgr) throws Exception;

    void reportException(Exception ex);

    boolean isDebugEnabled();

    void debug(String message);

    /** Turns the condition text of a trace spec into a test on the traced object; null if the scope takes none. */
    Function<String, Predicate<Object>> getBooleanExpressionFactory(String scopePath);
}
