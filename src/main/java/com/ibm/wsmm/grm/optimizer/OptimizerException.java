package com.ibm.wsmm.grm.optimizer;

/**
 * Superclass for optimizer exceptions.
 */
public abstract class OptimizerException extends java.lang.Exception {
    /**
     * Constructor
     */
    public OptimizerException() {
        super();
    }
    /**
     * Constructor
     * @param msg String
     */
    public OptimizerException(String msg) {
        // The message becomes the exception's detail message.
        super(msg);
    }
}
