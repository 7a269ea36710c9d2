// Stand-in for the application server's ODC schema: the set of node types.
package com.ibm.wsspi.odc;

public interface ODCSchema {
    ODCNodeType getNodeType(String name);

    ODCNodeType[] getNodeTypes();
}
