// Stand-in for the application server's "no such configuration document" failure.
package com.ibm.websphere.management.exception;

public class DocumentNotFoundException extends RepositoryException {
    public DocumentNotFoundException(String uri) {
        super(uri);
    }
}
