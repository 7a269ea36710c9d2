// Stand-in for the application server's admin notification listener id: names a listener registered with a connector.
package com.ibm.ws.management.event;

public class ListenerIdentifier implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
}
