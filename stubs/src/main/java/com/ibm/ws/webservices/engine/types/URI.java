// Stand-in for the application server's web services URI type: a parsed URI and its path.
package com.ibm.ws.webservices.engine.types;

public class URI {
    /** A text that is not a valid URI. */
    public static class MalformedURIException extends Exception {
        public MalformedURIException(String message) {
            super(message);
        }
    }

    private final String path;

    public URI(String text) throws MalformedURIException {
        try {
            path = new java.net.URI(text).getPath();
        } catch (java.net.URISyntaxException e) {
            throw new MalformedURIException(e.getMessage());
        }
    }

    public String getPath() { return path; }
}
