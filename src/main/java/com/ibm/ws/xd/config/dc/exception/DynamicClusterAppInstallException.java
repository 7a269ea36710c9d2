/*
 * Message-only DynamicClusterConfigException subtype, so command code can catch this case
 * separately.
 */
package com.ibm.ws.xd.config.dc.exception;

public class DynamicClusterAppInstallException extends DynamicClusterConfigException {

    public DynamicClusterAppInstallException(String string) {
        super(string);
    }

}
