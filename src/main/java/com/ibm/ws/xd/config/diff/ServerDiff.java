package com.ibm.ws.xd.config.diff;

/**
 * The differences found in one configuration file of one server (a dynamic cluster member). Two
 * ServerDiffs are equal when they are of the same file type and name the same server on the same node,
 * so ConfigDiffUtils collects all differences of one member file in one ServerDiff.
 */
public abstract class ServerDiff extends EMFDiff {

    private String serverName;

    private String nodeName;

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    /** Adds, for this diff only, an element name and the attribute that identifies such elements. */
    public void putServerKeyattributeName(String elementName, String attributeName) {
        addedKeyattributeNames.put(elementName, attributeName);
    }

    public boolean equals(Object obj) {
        // Exact class match rather than instanceof, so a ServerFileDiff and a VariablesFileDiff
        // for the same server are never equal.
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        ServerDiff other = (ServerDiff) obj;
        // The diff list and added key names are ignored; only these identity fields count.
        return same(serverName, other.serverName) && same(nodeName, other.nodeName);
    }

    public int hashCode() {
        // Uses the same fields as equals; a null name adds 0.
        return getClass().hashCode() + (serverName == null ? 0 : serverName.hashCode()) + (nodeName == null ? 0 : nodeName.hashCode());
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
