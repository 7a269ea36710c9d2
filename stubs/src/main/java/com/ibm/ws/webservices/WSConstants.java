// Stand-in for the application server's web services constants: where a module keeps its web services descriptor.
package com.ibm.ws.webservices;

public class WSConstants {
    /** Descriptor of a web module. */
    public static final String WSKEY_WSWEBSERVER_XMLFILE = "WEB-INF/webservices.xml";
    /** Descriptor of an EJB module. */
    public static final String WSKEY_WSSERVER_XMLFILE = "META-INF/webservices.xml";
}
