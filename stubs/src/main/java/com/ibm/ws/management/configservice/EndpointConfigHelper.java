// Stand-in for the application server's end point helper: a port free on the node (no end point of the node's
// serverindex.xml uses it), the given port or the next free one above it.
package com.ibm.ws.management.configservice;

import com.ibm.ws.sm.workspace.RepositoryContext;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

public class EndpointConfigHelper {
    public static int adjustPort(RepositoryContext nodeContext, int port, List excludedPorts) throws Exception {
        Set<Object> used = new HashSet<>();
        if (excludedPorts != null) {
            used.addAll(excludedPorts);
        }
        if (nodeContext.isAvailable("serverindex.xml")) {
            for (Iterator<EObject> i = nodeContext.getResourceSet().getResource(URI.createURI("serverindex.xml"), true).getAllContents(); i.hasNext();) {
                EObject object = i.next();
                if (object.eClass().getName().equals("EndPoint")) {
                    used.add(object.eGet(object.eClass().getEStructuralFeature("port")));
                }
            }
        }
        while (used.contains(port)) {
            port++;
        }
        return port;
    }
}
