/*
 * Message-only subtype of DynamicClusterConfigException that callers can catch apart from its
 * sibling exceptions.
 */
package com.ibm.ws.xd.config.dc.exception;

public class ClusterNameAlreadyExistsException extends DynamicClusterConfigException {

    public ClusterNameAlreadyExistsException(String string) {
        super(string);
    }
}
