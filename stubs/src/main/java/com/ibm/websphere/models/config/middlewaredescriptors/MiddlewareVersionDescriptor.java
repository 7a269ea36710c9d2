// Stand-in for the application server's middleware descriptor config model: the properties of one version.
package com.ibm.websphere.models.config.middlewaredescriptors;

import com.ibm.websphere.models.config.base.ConfigObject;
import com.ibm.websphere.models.config.descriptiveproperties.DescriptivePropertyGroup;

public class MiddlewareVersionDescriptor extends ConfigObject {
    public String getVersion() { return (String) get("version"); }
    public DescriptivePropertyGroup getVersionDescriptor() { return (DescriptivePropertyGroup) get("versionDescriptor"); }
}
