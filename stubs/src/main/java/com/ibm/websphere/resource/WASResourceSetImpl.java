// Stand-in for the application server's resource set: config documents of every kind load as config model XMI.
package com.ibm.websphere.resource;

import com.ibm.websphere.models.config.base.ConfigResource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

public class WASResourceSetImpl extends ResourceSetImpl {
    public WASResourceSetImpl() {
        getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", ConfigResource.Factory.INSTANCE);
    }
}
