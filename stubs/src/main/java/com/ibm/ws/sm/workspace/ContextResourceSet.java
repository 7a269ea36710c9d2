// Stand-in for the application server's context resource set: documents named relative to a repository context.
package com.ibm.ws.sm.workspace;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ExtensibleURIConverterImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/** A relative document URI ("rules.xml") names that document of the context; it is read (after its copy into the workspace) and written through the workspace. */
public class ContextResourceSet extends ResourceSetImpl {
    private final RepositoryContext context;

    public ContextResourceSet(RepositoryContext context) {
        this.context = context;
        setResourceFactoryRegistry(context.getWorkSpace().getResourceFactoryRegistry());
        setURIConverter(new ExtensibleURIConverterImpl() {
            @Override
            public InputStream createInputStream(URI uri, Map<?, ?> options) throws IOException {
                if (uri.isRelative()) {
                    try {
                        context.extract(uri.trimFragment().toString(), false); // a document read is copied into the workspace
                    } catch (WorkSpaceException e) {
                        throw new IOException(e);
                    }
                }
                return uri.isRelative() ? new FileInputStream(context.getWorkSpace().readFile(path(uri))) : super.createInputStream(uri, options);
            }

            @Override
            public OutputStream createOutputStream(URI uri, Map<?, ?> options) throws IOException {
                return uri.isRelative() ? new FileOutputStream(context.getWorkSpace().writeFile(path(uri))) : super.createOutputStream(uri, options);
            }

            @Override
            public boolean exists(URI uri, Map<?, ?> options) {
                return uri.isRelative() ? context.getWorkSpace().readFile(path(uri)).isFile() : super.exists(uri, options);
            }

            @Override
            public void delete(URI uri, Map<?, ?> options) throws IOException {
                if (uri.isRelative()) {
                    context.getWorkSpace().delete(path(uri));
                } else {
                    super.delete(uri, options);
                }
            }
        });
    }

    public RepositoryContext getContext() { return context; }

    /** The workspace holds one copy of a document: a document already loaded here is handed back, not read again. */
    @Override
    public Resource createResource(URI uri, String contentType) {
        for (Iterator<Resource> i = getResources().iterator(); i.hasNext();) {
            Resource known = i.next();
            if (known.getURI().equals(uri)) {
                if (known.isLoaded() && !known.getContents().isEmpty()) {
                    return known;
                }
                i.remove();
            }
        }
        return super.createResource(uri, contentType);
    }

    /** Writes the documents changed in memory since they were read or saved. */
    void saveModified() throws IOException {
        for (Resource resource : getResources()) {
            if (resource.isModified() && resource.getURI().isRelative()) {
                resource.save(null);
            }
        }
    }

    private String path(URI uri) { return context.documentPath(uri.trimFragment().toString()); }
}
