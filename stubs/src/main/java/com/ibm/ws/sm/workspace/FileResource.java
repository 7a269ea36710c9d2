// Stand-in for the application server's workspace documents that are not config documents (a server's php.ini,
// httpd.conf...): they load and save as they are.
package com.ibm.ws.sm.workspace;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;

public class FileResource extends ResourceImpl {
    private byte[] content = new byte[0];

    public FileResource(URI uri) { super(uri); }

    @Override
    protected void doLoad(InputStream in, Map<?, ?> options) throws IOException { content = in.readAllBytes(); }

    @Override
    protected void doSave(OutputStream out, Map<?, ?> options) throws IOException { out.write(content); }

    /** Creates FileResources; the workspace uses it for the documents that are neither .xml nor .xmi. */
    public static class Factory extends ResourceFactoryImpl {
        @Override
        public Resource createResource(URI uri) { return new FileResource(uri); }
    }
}
