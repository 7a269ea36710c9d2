// Stand-in for the application server's admin client exception for a connector type it does not know.
package com.ibm.websphere.management.exception;

public class InvalidAdminClientTypeException extends ConnectorException {
    public InvalidAdminClientTypeException(String message) { super(message); }
}
