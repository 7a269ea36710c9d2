// Stand-in for the application server's application deployment exception: a failure wrapping its cause.
package com.ibm.websphere.management.application.client;

public class AppDeploymentException extends Exception {
    private final Throwable embedded;

    public AppDeploymentException(String message, Throwable embedded) {
        super(message, embedded);
        this.embedded = embedded;
    }

    public Throwable getEmbeddedEx() { return embedded; }
}
