// Stand-in for the application server's operations (runtime status) helper: the scope types a status provider has.
package com.ibm.wsspi.xd.operations;

public class OperationsHelper {
    public static final String SCOPE_TYPE_CELL = "cell";
    public static final String SCOPE_TYPE_NODE = "node";
    public static final String SCOPE_TYPE_SERVER = "server";
}
