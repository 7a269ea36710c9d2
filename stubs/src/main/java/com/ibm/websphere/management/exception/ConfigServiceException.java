// Stand-in for the application server's config service exception.
package com.ibm.websphere.management.exception;

public class ConfigServiceException extends AdminException {
    public ConfigServiceException(String message) { super(message); }

    public ConfigServiceException(Throwable cause) { super(cause); }

    public ConfigServiceException(Throwable cause, String message) { super(cause, message); }
}
