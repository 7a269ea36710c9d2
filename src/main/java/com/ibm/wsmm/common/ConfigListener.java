/*
 * Receives configuration callbacks: nodes and servers added to or removed from a cell, and a
 * per-node flag saying whether that node is expected to be down.
 */
package com.ibm.wsmm.common;

public interface ConfigListener
{
    public abstract void addNode(String cellName, String nodeName);
    public abstract void removeNode(String cellName, String nodeName);
    public abstract void addServer(String cellName, String nodeName,
                                   String serverName, String serverType);
    public abstract void removeServer(String cellName, String nodeName,
                                      String serverName);
    public abstract void noteExpectedDown(String cellName, String nodeName, boolean down);
}
