// Stand-in for the application server's "document changed by someone else since it was read" failure.
package com.ibm.websphere.management.exception;

public class DocumentChangedException extends RepositoryException {
    public DocumentChangedException(String uri) { super(uri); }
}
