// Stand-in for the application server's record of one changed configuration document.
package com.ibm.websphere.management.repository;

public class ConfigChangeNotifier {
    public static final int ADD = 0;
    public static final int DELETE = 1;
    public static final int MODIFY = 2;

    private final String uri;
    private final int changeType;

    public ConfigChangeNotifier(String uri, int changeType) {
        this.uri = uri;
        this.changeType = changeType;
    }

    /** The document URI relative to the config root, e.g. cells/c1/nodes/n1/servers/s1/server.xml */
    public String getUri() {
        return uri;
    }

    /** ADD, DELETE or MODIFY */
    public int getChangeType() {
        return changeType;
    }

    public String toString() {
        return (changeType == ADD ? "add " : changeType == DELETE ? "delete " : "modify ") + uri;
    }
}
