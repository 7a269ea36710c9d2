// Stand-in for the application server's WSDL locator of a module: a WSDL file of the module and the files it imports,
// which are read from the module through its load strategy (or from their URL when absolute).
package com.ibm.ws.webservices.client;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import javax.wsdl.xml.WSDLLocator;
import org.eclipse.jst.j2ee.commonarchivecore.internal.strategy.LoadStrategy;
import org.xml.sax.InputSource;

public class ModuleWSDLLocator implements WSDLLocator {
    private final String uri;
    private final LoadStrategy loadStrategy;
    private final List<InputStream> streams = new ArrayList<InputStream>();
    private String latestImportURI;

    /** uri: the WSDL file's path in the module; in: its content. */
    public ModuleWSDLLocator(String uri, InputStream in, LoadStrategy loadStrategy) {
        this.uri = uri.replace(File.separatorChar, '/');
        this.loadStrategy = loadStrategy;
        streams.add(in);
    }

    public InputSource getBaseInputSource() {
        return source(uri, streams.get(0));
    }

    public String getBaseURI() { return uri; }

    /** The import, resolved against the importing file; null when it cannot be read. */
    public InputSource getImportInputSource(String parentLocation, String importLocation) {
        try {
            URI location = URI.create(parentLocation == null ? uri : parentLocation).resolve(importLocation);
            InputStream in = location.isAbsolute() ? location.toURL().openStream()
                    : new FileInputStream(new File(loadStrategy.getDirectory(), location.getPath()));
            streams.add(in);
            latestImportURI = location.toString();
            return source(latestImportURI, in);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    public String getLatestImportURI() { return latestImportURI; }

    public void close() {
        for (InputStream in : streams) {
            try {
                in.close();
            } catch (IOException e) {
                // nothing more to release
            }
        }
    }

    private static InputSource source(String systemId, InputStream in) {
        InputSource source = new InputSource(in);
        source.setSystemId(systemId);
        return source;
    }
}
