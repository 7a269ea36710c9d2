// Stand-in for the application server's HTTP connection: serves one request (an exchange of the JDK's HTTP server).
package com.ibm.ws.http;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;

public abstract class HttpConnection {
    protected HttpExchange exchange;

    /** Reads the request and writes the response. */
    protected abstract void handleRequest() throws HttpException, IOException;

    void serve(HttpExchange request) throws IOException {
        exchange = request;
        try {
            handleRequest();
        } catch (HttpException e) {
            exchange.sendResponseHeaders(e.getStatus(), -1);
        } finally {
            exchange.close();
        }
    }
}
