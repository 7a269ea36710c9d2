// Stand-in for the application server's configuration repository failure.
package com.ibm.websphere.management.exception;

public class RepositoryException extends AdminException {
    public RepositoryException(String message) {
        super(message);
    }

    public RepositoryException(Throwable cause) {
        super(cause);
    }
}
