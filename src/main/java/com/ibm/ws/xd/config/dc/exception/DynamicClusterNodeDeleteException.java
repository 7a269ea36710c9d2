/*
 * Message-only DynamicClusterConfigException subtype, so catching the base class also catches it.
 */
package com.ibm.ws.xd.config.dc.exception;

public class DynamicClusterNodeDeleteException extends DynamicClusterConfigException {

    public DynamicClusterNodeDeleteException(String string) {
        super(string);
    }
}
