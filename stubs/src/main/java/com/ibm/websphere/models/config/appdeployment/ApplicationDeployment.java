// Stand-in for the application server's appdeployment config model: application deployment.
package com.ibm.websphere.models.config.appdeployment;

import org.eclipse.emf.common.util.EList;

/**
 * Reads binaries URL, copy flags, modules and properties by name.
 */
public class ApplicationDeployment extends DeployedObject {
    public String getBinariesURL() { return (String) get("binariesURL"); }
    public boolean isUseMetadataFromBinaries() { return (Boolean) get("useMetadataFromBinaries"); }
    public boolean isZeroEarCopy() { return (Boolean) get("zeroEarCopy"); }
    public boolean isZeroBinaryCopy() { return (Boolean) get("zeroBinaryCopy"); }
    public EList getModules() { return list("modules"); }
    public EList getProperties() { return list("properties"); }
}
