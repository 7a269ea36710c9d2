// Stand-in for the application server's ODC tree: a typed graph of nodes changed in transactions, with listeners.
package com.ibm.wsspi.odc;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Properties;

public interface ODCTree {
    String getName();

    ODCNode getRoot();

    ODCManager getManager();

    /** The node at that path, or null. */
    ODCNode getNode(String nodePath);

    ODCNode getODCNode(String nodePath);

    /** The node at that path; ODCException if there is none. */
    ODCNode findNode(String nodePath) throws ODCException;

    ODCNode[] getAllNodes();

    /** The child of that name and type under parent, created if missing. */
    ODCNode createNode(String nodeName, ODCNodeType nodeType, ODCNode parent) throws ODCException;

    ODCNode createNode(String nodeName, ODCNodeType nodeType, ODCNode parent, boolean local) throws ODCException;

    ODCNode obtainNode(String nodeName, String nodeTypeName, String nodePath, String parentPath) throws ODCException;

    ODCNode obtainNode(String nodeName, String nodeTypeName, String nodePath, String parentPath, Object attachment)
        throws ODCException;

    boolean releaseNode(ODCNode node) throws ODCException;

    boolean releaseNode(ODCNode node, Object attachment) throws ODCException;

    boolean releaseNode(String nodePath, Object attachment) throws ODCException;

    ODCEdge obtainEdge(String parentPath, String childPath) throws ODCException;

    ODCEdge obtainEdge(String parentPath, String childPath, Object attachment) throws ODCException;

    ODCEdge obtainEdge(ODCNode parent, ODCNode child) throws ODCException;

    ODCEdge obtainEdge(ODCNode parent, ODCNode child, Object attachment) throws ODCException;

    boolean releaseEdge(String parentPath, String childPath) throws ODCException;

    boolean releaseEdge(String parentPath, String childPath, Object attachment) throws ODCException;

    boolean releaseEdge(ODCNode parent, ODCNode child) throws ODCException;

    boolean releaseEdge(ODCNode parent, ODCNode child, Object attachment) throws ODCException;

    String makeNodePath(String nodeName, String nodeType, String parentPath) throws ODCException;

    ODCNode refreshNode(ODCNode node);

    void registerNode(ODCNode node, boolean local) throws ODCException;

    void unregisterNode(ODCNode node, boolean local) throws ODCException;

    // transactions
    void beginTransaction(String label);

    void beginTransaction(String label, boolean isLocal);

    void commitTransaction() throws ODCException;

    void commitTransaction(ODCListener eventSource) throws ODCException;

    void rollbackTransaction();

    void performTransaction(ODCTransaction evaluator, Object passback) throws ODCException;

    String getCurrentTransactionName();

    String getLocalTransactionName();

    String getNotifyTransactionName();

    boolean isPerformingRemoteEvents();

    long getGenerationNumber();

    // events and listeners
    void addListener(ODCListener listener);

    void addListener(ODCListener listener, Properties props);

    void removeListener(ODCListener listener);

    void notifyListeners(ODCEvent event) throws ODCException;

    ODCEvent[] getEvents(boolean local);

    void performEvents(String transactionName, ODCEvent[] events) throws ODCException;

    void performEvents(String transactionName, ODCEvent[] events, boolean local) throws ODCException;

    void waitForInitializationCompletion(int millis) throws Exception;

    /** Writes the tree in the ODC XML form. */
    void print(PrintStream out) throws ODCException, IOException;

    void stop();
}
