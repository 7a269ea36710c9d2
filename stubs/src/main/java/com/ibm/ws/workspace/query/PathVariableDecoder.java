// Stand-in for the application server's path variable decoder: ${NAME} replaced by the variable's value in the
// variables.xml of the context or of a context above it (the nearest wins); an unknown variable stays as it is.
package com.ibm.ws.workspace.query;

import com.ibm.websphere.models.config.base.ConfigResource;
import com.ibm.ws.sm.workspace.RepositoryContext;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

public class PathVariableDecoder {
    private static final Pattern VARIABLE = Pattern.compile("\\$\\{([^}]+)\\}");

    public static String decodePath(RepositoryContext context, String path) {
        Matcher m = VARIABLE.matcher(path);
        StringBuffer decoded = new StringBuffer();
        while (m.find()) {
            String value = value(context, m.group(1));
            m.appendReplacement(decoded, Matcher.quoteReplacement(value == null ? m.group() : value));
        }
        m.appendTail(decoded);
        return decoded.toString();
    }

    private static String value(RepositoryContext context, String name) {
        for (RepositoryContext c = context; c != null; c = c.getParent()) {
            if (c.isAvailable("variables.xml")) {
                for (java.util.Iterator<EObject> i = c.getResourceSet().getResource(URI.createURI("variables.xml"), true).getAllContents(); i.hasNext();) {
                    EObject entry = i.next();
                    if (name.equals(ConfigResource.attribute(entry, "symbolicName"))) {
                        return (String) ConfigResource.attribute(entry, "value");
                    }
                }
            }
        }
        return null;
    }
}
