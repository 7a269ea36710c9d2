// Stand-in for the application server's SOAP connector connection: an HTTP connection that carries one SOAP call.
package com.ibm.ws.management.connector.soap;

import com.ibm.ws.http.HttpConnection;

public abstract class SOAPConnection extends HttpConnection {
    public SOAPRequest getSOAPRequest() { return new SOAPRequest(exchange); }

    public SOAPResponse getSOAPResponse() { return new SOAPResponse(exchange); }
}
