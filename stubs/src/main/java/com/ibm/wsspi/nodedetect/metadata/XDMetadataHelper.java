// Stand-in for the application server's node metadata helper of the extension: the extension's version on a node.
package com.ibm.wsspi.nodedetect.metadata;

import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.metadata.ManagedObjectMetadataAccessor;
import com.ibm.websphere.management.metadata.ManagedObjectMetadataHelper;

public class XDMetadataHelper extends ManagedObjectMetadataHelper {
    public static final String XD_PRODUCT_VERSION = "com.ibm.websphere.xdProductVersion";

    public XDMetadataHelper(ManagedObjectMetadataAccessor accessor) { super(accessor); }

    public String getXDProductVersion(String nodeName) throws AdminException { return value(nodeName, XD_PRODUCT_VERSION); }

    /** The first number of the extension's version ("6" for 6.1.0.0). */
    public String getNodeMajorVersion(String nodeName) throws AdminException { return getXDProductVersion(nodeName).split("\\.")[0]; }
}
