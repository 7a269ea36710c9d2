// Stand-in for the application server's repository factory.
package com.ibm.ws.runtime.service;

import java.io.File;

public class RepositoryFactory {
    /** The repository over the config root directory, seen from that cell/node/server scope (node, server may be null). */
    public static Repository createRepository(String configRoot, String cell, String node, String server) {
        return new RepositoryImpl(new File(configRoot), cell, node, server);
    }
}
