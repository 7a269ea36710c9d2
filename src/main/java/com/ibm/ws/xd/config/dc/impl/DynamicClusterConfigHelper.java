package com.ibm.ws.xd.config.dc.impl;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.exception.RepositoryException;
import com.ibm.websphere.management.repository.ConfigRepository;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;
import com.ibm.websphere.management.repository.DocumentContentSource;
import com.ibm.websphere.resource.WASResourceSetImpl;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 *
 * A set of common utility routines used by collaborators.
 *
 */
public class DynamicClusterConfigHelper {

    /**
     * Registers tracing for this class, in the same way as the other helper
     * classes.
     */
    private static final TraceComponent tc = Tr.register(DynamicClusterConfigHelper.class, null, null);

    public DynamicClusterConfigHelper() {
        super();
    }

    /**
     * Given cell, node, and server names, constructs a server.xml URI
     *
     * @param cell
     *            name
     * @param nodeName
     * @param serverName
     * @return the server URI
     */
    protected static String getServerURI(String cell, String nodeName, String serverName) {
        StringBuffer sb = new StringBuffer();
        // For example, cell "c1", node "n1" and server "s1" give
        // "cells/c1/nodes/n1/servers/s1/server.xml".
        sb.append("cells/");
        sb.append(cell);
        sb.append("/nodes/");
        sb.append(nodeName);
        sb.append("/servers/");
        sb.append(serverName);
        sb.append("/server.xml");
        return sb.toString();
    }

    /**
     * Given a string and a match pattern, search the string for the match.
     *
     * @param string
     * @param match
     * @return the matching substring
     */
    protected static String getMatch(String string, String match) {
        String name = null;
        // The pattern is compiled on every call; only the first match is returned, and null is
        // returned when there is none.
        Matcher matcher = Pattern.compile(match).matcher(string);
        if (matcher.find()) {
            name = matcher.group();
        }
        return name;
    }

    /**
     *
     * @param dcName
     * @return the dcKey
     */
    protected static String constructDCKey(String dcName) {
        // Wraps the name in slashes, so "dc1" gives "/dc1/".
        StringBuffer buf = new StringBuffer("/");
        buf.append(dcName).append("/");
        return buf.toString();
    }

    /**
     * @param contentSource
     * @return get the top-level EMF object from the contentSource parameter.
     * @throws RepositoryException
     * @throws IOException
     */
    public static Object getTopLevelWCCMObject(DocumentContentSource contentSource) throws RepositoryException, IOException {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getTopLevelWCCMObject", new Object[] { contentSource });
        }

        if (contentSource == null) {
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "getTopLevelWCCMObject - supplied DocumentContentSource==null", null);
            }
            return null;
        }

        Object topLevelObject = null;
        // Each call builds a new resource set, so objects loaded here are not shared with other
        // calls.
        ResourceSet resourceSet = new WASResourceSetImpl();

        // create the resource corresponding to a valid object of the repository
        Resource resource = resourceSet.createResource(URI.createFileURI(contentSource.getDocument().getURI()));

        // Load the content of the document into the resource.
        resource.load(contentSource.getSource(), new HashMap());

        // resource is a modeled object for the documents
        List objects = resource.getContents(); // see javadoc:"EList of type EObject"

        // An empty document gives null rather than an exception.
        if (objects.size() < 1) {
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "getTopLevelWCCMObject - no objects found", topLevelObject);
            }
            return topLevelObject;
        }

        // The first element of the array is the top-level object.
        topLevelObject = resource.getContents().get(0);

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getTopLevelWCCMObject", topLevelObject);
        }
        return topLevelObject;
    }

    /**
     * @param documentURI
     * @return get the top-level EMF object from the config site
     * @throws RepositoryException
     * @throws IOException
     */
    public static Object getTopLevelWCCMObject(String documentURI) throws RepositoryException, IOException {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getTopLevelWCCMObject", new Object[] { documentURI });
        }
        ConfigRepository repository = ConfigRepositoryFactory.getConfigRepository();
        Object topLevelObject = null;
        // Note that this path and the null content path below differ: only the first traces exit.
        if (repository == null) {
            Tr.debug(tc, "Could not find repository");
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "getTopLevelWCCMObject", topLevelObject);
            }
            return topLevelObject;
        }
        DocumentContentSource contentSource = repository.extract(documentURI);

        if (contentSource == null) {
            return null;
        }

        ResourceSet resourceSet = new WASResourceSetImpl();

        // create the resource corresponding to a valid object of the repository
        Resource resource = resourceSet.createResource(URI.createFileURI("config/" + documentURI));

        // Load the content of the document into the resource.
        resource.load(contentSource.getSource(), new HashMap());

        // resource is a modeled object for the documents
        List objects = resource.getContents(); // see javadoc:"EList of type EObject"

        if (objects.size() < 1) {
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "getTopLevelWCCMObject - no objects found", topLevelObject);
            }
            return topLevelObject;
        }

        // The first element of the array is the top-level object.
        topLevelObject = resource.getContents().get(0);

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getTopLevelWCCMObject", topLevelObject);
        }
        return topLevelObject;
    }
}
