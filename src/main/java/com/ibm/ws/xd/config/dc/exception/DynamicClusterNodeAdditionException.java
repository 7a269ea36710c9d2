/*
 * DynamicClusterConfigException subtype whose only constructor passes its message string to the
 * base.
 */
package com.ibm.ws.xd.config.dc.exception;

public class DynamicClusterNodeAdditionException extends DynamicClusterConfigException {

    public DynamicClusterNodeAdditionException(String string) {
        super(string);
    }

}
