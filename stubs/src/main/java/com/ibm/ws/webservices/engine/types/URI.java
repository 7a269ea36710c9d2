// Stand-in for the application server's web services URI type; only its parse failure is used here.
package com.ibm.ws.webservices.engine.types;

public class URI {
    /** A text that is not a valid URI. */
    public static class MalformedURIException extends Exception {
        public MalformedURIException(String message) {
            super(message);
        }
    }
}
