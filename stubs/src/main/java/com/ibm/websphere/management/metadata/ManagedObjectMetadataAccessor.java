// Stand-in for the application server's managed object metadata: the properties each node reports about its
// installation, kept in cells/<cell>/nodes/<node>/node-metadata.properties under the config root.
package com.ibm.websphere.management.metadata;

import com.ibm.websphere.management.exception.AdminException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ManagedObjectMetadataAccessor {
    private final File cellDir;

    public ManagedObjectMetadataAccessor(File cellDir) { this.cellDir = cellDir; }

    /** The node's metadata; an AdminException when the node has none. */
    public Properties getMetadataProperties(String nodeName) throws AdminException {
        File file = new File(cellDir, "nodes/" + nodeName + "/node-metadata.properties");
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException e) {
            throw new AdminException(e, "no metadata for node " + nodeName);
        }
        return properties;
    }
}
