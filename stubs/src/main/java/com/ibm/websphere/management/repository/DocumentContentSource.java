// Stand-in for the application server's configuration document with its content.
package com.ibm.websphere.management.repository;

import java.io.InputStream;

/**
 * Pairs a document name with a replaceable content stream.
 */
public class DocumentContentSource {
    private final Document document;
    private InputStream source;

    public DocumentContentSource(Document document, InputStream source) {
        this.document = document;
        this.source = source;
    }

    public Document getDocument() {
        return document;
    }

    public InputStream getSource() {
        return source;
    }

    public void setSource(InputStream source) {
        this.source = source;
    }
}
