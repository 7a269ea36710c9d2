/*
 * Checked exception that extends Exception directly rather than CommandException, and is built
 * with no message or cause.
 */
package com.ibm.ws.xd.config.dc.exception;

public class DynamicClusterManagerInitializationException extends Exception {

    public DynamicClusterManagerInitializationException() {
        super();
    }
}
