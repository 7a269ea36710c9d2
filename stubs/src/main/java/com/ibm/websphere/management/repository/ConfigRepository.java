// Stand-in for the application server's configuration repository: documents named by URIs relative to the config
// root, and listeners told of each change.
package com.ibm.websphere.management.repository;

import com.ibm.websphere.management.exception.RepositoryException;

public interface ConfigRepository {
    /** The document with its content, or null if there is none. */
    DocumentContentSource extract(String uri) throws RepositoryException;

    /** The URIs of the documents (type 1), folders (type 2) or both (type 3) under uri, down to depth levels. */
    String[] listResourceNames(String uri, int type, int depth);

    void create(DocumentContentSource source) throws RepositoryException;

    void modify(DocumentContentSource source) throws RepositoryException;

    void delete(Document document) throws RepositoryException;

    /** Deletes the documents at those URIs. */
    default void delete(String[] uris) throws RepositoryException {
        for (String uri : uris) {
            delete(new Document(uri));
        }
    }

    void addListener(ConfigRepositoryListener listener);

    void removeListener(ConfigRepositoryListener listener);

    /** The configuration documents of the repository's scope. */
    com.ibm.ws.runtime.service.ConfigRoot getConfigRoot();

    /** The repository's settings: was.repository.root, its config root directory. */
    default java.util.Properties getConfig() {
        java.util.Properties config = new java.util.Properties();
        config.setProperty("was.repository.root", new java.io.File(getConfigRoot().getConfigRootPath()).getPath());
        return config;
    }
}
