// Stand-in for the application server's middleware descriptor config model: the descriptors of a middleware server
// type, one per version.
package com.ibm.websphere.models.config.middlewaredescriptors;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class MiddlewareDescriptor extends ConfigObject {
    public EList getVersionDescriptors() { return list("versionDescriptors"); }
}
