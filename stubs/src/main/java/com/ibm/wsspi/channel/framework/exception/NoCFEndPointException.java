// Stand-in for the application server's channel framework failure: NoCFEndPointException.
package com.ibm.wsspi.channel.framework.exception;

public class NoCFEndPointException extends Exception {
    public NoCFEndPointException(String message) {
        super(message);
    }
}
