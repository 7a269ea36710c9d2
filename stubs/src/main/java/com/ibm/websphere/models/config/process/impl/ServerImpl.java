// Stand-in for the application server's process config model: the implementation class of server, which config
// documents load as.
package com.ibm.websphere.models.config.process.impl;

import com.ibm.websphere.models.config.process.Server;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.ws.sm.workspace.ContextResourceSet;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class ServerImpl extends Server {
    /** serverType is derived: the type of the server's entry in its node's serverindex.xml. */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        if (eClass().getEStructuralFeature(featureID).getName().equals("serverType")) {
            return serverType();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    private String serverType() {
        Resource resource = eResource();
        try {
            Resource index = resource.getResourceSet() instanceof ContextResourceSet
                    ? ((ContextResourceSet) resource.getResourceSet()).getContext().getParent().getResourceSet()
                            .getResource(URI.createURI("serverindex.xml"), true)
                    : resource.getResourceSet().getResource(resource.getURI().trimSegments(3).appendSegment("serverindex.xml"), true);
            for (Object entry : ((ServerIndex) index.getContents().get(0)).getServerEntries()) {
                if (((ServerEntry) entry).getServerName().equals(getName())) {
                    return ((ServerEntry) entry).getServerType();
                }
            }
        } catch (RuntimeException e) {
            // not in a document, or no serverindex.xml beside it
        }
        return null;
    }
}
