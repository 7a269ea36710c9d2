// Stand-in for the application server's SOAP connector response: writes a SOAP response envelope as the HTTP answer.
package com.ibm.ws.management.connector.soap;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.rpc.Response;
import org.apache.soap.rpc.SOAPContext;

public class SOAPResponse {
    public static final int SC_OK = 200;
    public static final int SC_INTERNAL_SERVER_ERROR = 500;

    private final HttpExchange exchange;

    SOAPResponse(HttpExchange exchange) { this.exchange = exchange; }

    public void writeSOAPResponse(Response response, SOAPContext context, SOAPMappingRegistry smr, int status) throws IOException {
        StringWriter envelope = new StringWriter();
        response.buildEnvelope().marshall(envelope, smr, context);
        byte[] body = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }
}
