// Stand-in for the application server's PMI error: a stats group or instance could not be made.
package com.ibm.wsspi.pmi.factory;

public class StatsFactoryException extends Exception {
    public StatsFactoryException(String message) { super(message); }

    public StatsFactoryException(String message, Throwable cause) { super(message, cause); }
}
