// Stand-in for the application server's channel framework failure: ChainNotInboundException.
package com.ibm.wsspi.channel.framework.exception;

public class ChainNotInboundException extends Exception {
    public ChainNotInboundException(String message) {
        super(message);
    }
}
