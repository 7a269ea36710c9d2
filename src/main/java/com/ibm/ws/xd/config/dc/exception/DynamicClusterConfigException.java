/*
 * Base of the message-carrying exceptions in this package: a CommandException that takes a
 * message, a cause, or both, and passes each to the superclass unchanged.
 */
package com.ibm.ws.xd.config.dc.exception;

import com.ibm.websphere.management.cmdframework.CommandException;

public class DynamicClusterConfigException extends CommandException {

    public DynamicClusterConfigException(String message) {
        super(message);
    }

    public DynamicClusterConfigException(Throwable throwable, String message) {
        super(throwable, message);
    }

    public DynamicClusterConfigException(Throwable throwable) {
        super(throwable);
    }

}
