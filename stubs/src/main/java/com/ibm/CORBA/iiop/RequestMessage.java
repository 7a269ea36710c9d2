// Stand-in for the application server's ORB request message: one IIOP request, by its operation.
package com.ibm.CORBA.iiop;

public class RequestMessage {
    private final String operation;

    public RequestMessage(String operation) { this.operation = operation; }

    public String getOperation() { return operation; }

    public String toString() { return "RequestMessage{" + operation + "}"; }
}
