// Stand-in for the application server's repository metadata factory.
package com.ibm.ws.sm.workspace.metadata;

public class RepositoryMetaDataFactory {
    private static final RepositoryMetaData metaData = new RepositoryMetaData();

    public static RepositoryMetaData getRepositoryMetaData() { return metaData; }
}
