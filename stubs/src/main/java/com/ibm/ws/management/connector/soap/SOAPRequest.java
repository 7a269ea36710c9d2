// Stand-in for the application server's SOAP connector request: the HTTP request that carries a SOAP envelope.
package com.ibm.ws.management.connector.soap;

import com.sun.net.httpserver.HttpExchange;
import java.io.InputStream;

public class SOAPRequest {
    private final HttpExchange exchange;

    SOAPRequest(HttpExchange exchange) { this.exchange = exchange; }

    public InputStream getInputStream() { return exchange.getRequestBody(); }

    /** The Content-Length, or -1 when the request does not give it. */
    public int getContentLength() {
        String length = exchange.getRequestHeaders().getFirst("Content-Length");
        return length == null ? -1 : Integer.parseInt(length.trim());
    }

    public String getContentType() { return exchange.getRequestHeaders().getFirst("Content-Type"); }

    public String getURI() { return exchange.getRequestURI().toString(); }
}
