// Stand-in for the application server's failure to read or write a configuration document.
package com.ibm.websphere.management.exception;

public class DocumentIOException extends RepositoryException {
    public DocumentIOException(Throwable cause) {
        super(cause);
    }
}
