// Stand-in for the application server's archive model (repackaged for this product): an archive cannot be opened.
package com.ibm.ws.xd.etools.archive.exception;

public class OpenFailureException extends Exception {
    public OpenFailureException(String message) {
        super(message);
    }
}
