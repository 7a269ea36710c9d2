/*
 * Serves each HTTP request on the proxy transport by creating a new XDSOAPConnector and handing it
 * this connection.
 */
package com.ibm.ws.xd.admin.hadmgr.jmxproxy;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.http.HttpException;
import com.ibm.ws.management.connector.soap.SOAPConnection;

import java.io.IOException;

public class JMXProxyConnection extends SOAPConnection {

    private static TraceComponent tc = Tr.register(JMXProxyConnection.class,"hadmgr",null);

    // Connection handler
    protected void handleRequest() throws HttpException, IOException {
        if (tc.isEntryEnabled()) Tr.entry(tc, "handleRequest");

        // A new connector for each request means that no connector state carries over between
        // requests.
        XDSOAPConnector sc = new XDSOAPConnector();
        sc.service(this);

        if (tc.isEntryEnabled()) Tr.exit(tc, "handleRequest");
    }     
}
