package com.ibm.ws.config.middlewaredescriptor.exceptions;

import com.ibm.ejs.ras.TraceNLS;

/**
 * Base of the middleware descriptor errors. Each subclass builds its message from the middlewareDescNLS bundle.
 */
public class MiddlewareDescriptorException extends Exception {

    protected static final TraceNLS nls = TraceNLS.getTraceNLS("com.ibm.ws.config.middlewaredescriptor.exceptions.middlewareDescNLS");

    public MiddlewareDescriptorException() {
    }

    /**
     * Neither constructor passes a message to Exception, so each subclass overrides getMessage to
     * build its text from the nls bundle.
     */
    public MiddlewareDescriptorException(Throwable cause) {
        super(cause);
    }
}
