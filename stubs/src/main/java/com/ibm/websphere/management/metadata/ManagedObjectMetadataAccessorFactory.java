// Stand-in for the application server's metadata accessor factory: the accessor of cell "local.cell" (without
// properties, this process's cell) of the config root
// (system property xd.config.root, else was.repository.root).
package com.ibm.websphere.management.metadata;

import com.ibm.websphere.management.exception.AdminException;
import java.io.File;
import java.util.Properties;

public class ManagedObjectMetadataAccessorFactory {
    public static ManagedObjectMetadataAccessor createAccessor(Properties properties) throws AdminException {
        String root = System.getProperty("xd.config.root", System.getProperty("was.repository.root"));
        String cell = properties != null ? properties.getProperty("local.cell")
                : com.ibm.websphere.management.AdminServiceFactory.getAdminService().getCellName(); // null: this process's cell
        if (root == null || cell == null) {
            throw new AdminException("no config root or cell for the node metadata");
        }
        return new ManagedObjectMetadataAccessor(new File(root, "cells/" + cell));
    }
}
