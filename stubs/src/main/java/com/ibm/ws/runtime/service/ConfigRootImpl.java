// Stand-in for the application server's config root: scope directories under the config root directory
// (cells/<cell>, .../applications/<app>, .../clusters/<cluster>, .../nodes/<node>, .../servers/<server>), documents
// loaded as config model XMI.
package com.ibm.ws.runtime.service;

import com.ibm.websphere.models.config.base.ConfigResource;
import java.io.File;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * Maps a scope to a directory under root/cells, adding the cell when set, then applications,
 * clusters, nodes or nodes/servers by the stored names, and loads documents there through one
 * shared EMF resource set.
 */
public class ConfigRootImpl implements ConfigRoot {
    private final File root;
    private final String[] values = new String[5];
    private final ResourceSet resourceSet = new ResourceSetImpl();

    public ConfigRootImpl(File root, String cell, String node, String server) {
        this.root = root;
        values[CELL] = cell;
        values[NODE] = node;
        values[SERVER] = server;
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", ConfigResource.Factory.INSTANCE);
    }

    public File getRoot() {
        return root;
    }

    public String getConfigRootPath() {
        return root.getPath() + File.separator;
    }

    public void setValue(int scope, String value) {
        values[scope] = value;
    }

    public String getAbsolutePath(int scope, String path) {
        File dir = new File(root, "cells"); // a repository of no cell sees every cell's documents
        if (values[CELL] != null) {
            dir = new File(dir, values[CELL]);
        }
        if (scope == DEPLOYMENT) {
            dir = new File(new File(dir, "applications"), values[DEPLOYMENT]);
        } else if (scope == CLUSTER) {
            dir = new File(new File(dir, "clusters"), values[CLUSTER]);
        } else if (scope == NODE || scope == SERVER) {
            dir = new File(new File(dir, "nodes"), values[NODE]);
            if (scope == SERVER) {
                dir = new File(new File(dir, "servers"), values[SERVER]);
            }
        }
        return path == null || path.length() == 0 ? dir.getPath() : new File(dir, path).getPath();
    }

    public Resource getResource(int scope, String path) throws Exception {
        return getResourceAbsolute(getAbsolutePath(scope, path));
    }

    /** The loaded document at that absolute file path. */
    public Resource getResourceAbsolute(String path) throws Exception {
        File file = new File(path);
        if (!file.isFile()) {
            throw new java.io.FileNotFoundException(path);
        }
        return resourceSet.getResource(URI.createFileURI(file.getAbsolutePath()), true);
    }
}
