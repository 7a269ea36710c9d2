// Stand-in for the application server's ODC event type: node types, edge types and property descriptors are event types.
package com.ibm.wsspi.odc;

public interface ODCEventType {
    String getName();
}
