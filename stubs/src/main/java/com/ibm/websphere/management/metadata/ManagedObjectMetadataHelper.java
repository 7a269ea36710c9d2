// Stand-in for the application server's metadata helper: named node metadata values (base product version, platform).
package com.ibm.websphere.management.metadata;

import com.ibm.websphere.management.exception.AdminException;

public class ManagedObjectMetadataHelper {
    public static final String BASE_PRODUCT_VERSION = "com.ibm.websphere.baseProductVersion";
    public static final String NODE_OS = "com.ibm.websphere.nodeOperatingSystem";

    protected final ManagedObjectMetadataAccessor accessor;

    public ManagedObjectMetadataHelper(ManagedObjectMetadataAccessor accessor) { this.accessor = accessor; }

    /** The metadata value, an AdminException when the node does not report it. */
    protected String value(String nodeName, String key) throws AdminException {
        String value = accessor.getMetadataProperties(nodeName).getProperty(key);
        if (value == null) {
            throw new AdminException("node " + nodeName + " reports no " + key);
        }
        return value;
    }

    public String getNodeBaseProductVersion(String nodeName) throws AdminException { return value(nodeName, BASE_PRODUCT_VERSION); }

    /** The first number of the node's base product version ("6" for 6.1.0.0). */
    public String getNodeMajorVersion(String nodeName) throws AdminException { return getNodeBaseProductVersion(nodeName).split("\\.")[0]; }

    public String getNodeMinorVersion(String nodeName) throws AdminException { return versionPart(nodeName, 1); }

    public String getNodeUpdateVersion(String nodeName) throws AdminException { return versionPart(nodeName, 2); }

    public String getNodeServiceVersion(String nodeName) throws AdminException { return versionPart(nodeName, 3); }

    /** A number of the node's base product version (0 when the version has fewer). */
    private String versionPart(String nodeName, int index) throws AdminException {
        String[] parts = getNodeBaseProductVersion(nodeName).split("\\.");
        return index < parts.length ? parts[index] : "0";
    }

    public boolean isNodeZOS(String nodeName) throws AdminException { return "os390".equalsIgnoreCase(value(nodeName, NODE_OS)); }
}
