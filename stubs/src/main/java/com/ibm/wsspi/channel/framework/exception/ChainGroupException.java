// Stand-in for the application server's channel framework failure: ChainGroupException.
package com.ibm.wsspi.channel.framework.exception;

public class ChainGroupException extends Exception {
    public ChainGroupException(String message) {
        super(message);
    }
}
