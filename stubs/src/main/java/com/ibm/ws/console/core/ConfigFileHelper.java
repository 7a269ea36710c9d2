// Stand-in for the application server's console configuration helpers: node metadata from the config repository, URL and context-id encoding, session check.
package com.ibm.ws.console.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ConfigFileHelper {
    /**
     * The node-metadata.properties of the node named in a context id such as "cells:c:nodes:n:servers:s", read from
     * the config root named by the system property xd.config.root; empty when the context names no node.
     */
    public static Properties getNodeMetadataProperties(String contextId) {
        Properties props = new Properties();
        String[] parts = contextId == null ? new String[0] : contextId.split(":");
        for (int i = 0; i + 3 < parts.length; i++) {
            if (parts[i].equals("cells") && parts[i + 2].equals("nodes")) {
                File file = new File(System.getProperty("xd.config.root", "."),
                        "cells/" + parts[i + 1] + "/nodes/" + parts[i + 3] + "/node-metadata.properties");
                if (file.isFile()) {
                    try (InputStream in = new FileInputStream(file)) {
                        props.load(in);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }
            }
        }
        return props;
    }

    /** The node properties with the form name the adaptive fields are chosen for. */
    public static Properties getAdditionalAdaptiveProperties(HttpServletRequest request, Properties props, String formName) {
        Properties result = new Properties();
        if (props != null) result.putAll(props);
        if (formName != null) result.setProperty("formName", formName);
        return result;
    }

    /** A config object can be deleted when it is one, that is, when it has a reference id. */
    public static boolean isDeleteable(String refId) {
        return refId != null && refId.length() > 0;
    }

    /** A session is valid once a user logged in to it. */
    public static boolean isSessionValid(HttpServletRequest request) {
        HttpSession session = request.getSession(false);
        return session != null && session.getAttribute("user") != null;
    }

    /** "cells/c/nodes/n" becomes the context id "cells:c:nodes:n". */
    public static String encodeContextUri(String uri) {
        return uri == null ? null : uri.replace('/', ':');
    }

    public static String urlEncode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
