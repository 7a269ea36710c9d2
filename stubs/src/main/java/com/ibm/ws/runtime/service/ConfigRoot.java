// Stand-in for the application server's config root: the configuration documents of one cell/node/server scope.
package com.ibm.ws.runtime.service;

import org.eclipse.emf.ecore.resource.Resource;

public interface ConfigRoot {
    int CELL = 0;
    int DEPLOYMENT = 1;
    int CLUSTER = 2;
    int NODE = 3;
    int SERVER = 4;

    /** The loaded document at path under the scope's directory. */
    Resource getResource(int scope, String path) throws Exception;

    /** Names the application (DEPLOYMENT, e.g. "app.ear") or cluster (CLUSTER) the scope stands for. */
    void setValue(int scope, String value);

    /** The absolute file path of path under the scope's directory. */
    String getAbsolutePath(int scope, String path);

    /** The config root directory, ending with a separator. */
    String getConfigRootPath();
}
