// Stand-in for the application server's configuration document name: a URI relative to the config root.
package com.ibm.websphere.management.repository;

public class Document {
    private final String uri;

    public Document(String uri) {
        this.uri = uri;
    }

    public String getURI() {
        return uri;
    }

    public String toString() {
        return uri;
    }
}
