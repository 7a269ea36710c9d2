package com.ibm.wsmm.grm.optimizer;

/**
 * The exception is thrown when calculating an optimal allocation using 
 * bad parameters. 
 */
public class OptimizerExceptionBadParameters extends OptimizerException {
    /**
     * Constructor
     */
    public OptimizerExceptionBadParameters() {
        super();
    }
    /**
     * Constructor
     * @param msg String
     */
    public OptimizerExceptionBadParameters(String msg) {
        // The message names the mismatch or the first invalid class found.
        super(msg);
    }
}
