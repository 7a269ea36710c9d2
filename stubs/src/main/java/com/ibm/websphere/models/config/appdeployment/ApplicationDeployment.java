// Stand-in for the application server's appdeployment config model: application deployment.
package com.ibm.websphere.models.config.appdeployment;

import org.eclipse.emf.common.util.EList;

public class ApplicationDeployment extends DeployedObject {
    public String getBinariesURL() { return (String) get("binariesURL"); }
    public void setBinariesURL(String value) { set("binariesURL", value); }
    public boolean isUseMetadataFromBinaries() { return (Boolean) get("useMetadataFromBinaries"); }
    public void setUseMetadataFromBinaries(boolean value) { set("useMetadataFromBinaries", value); }
    public boolean isZeroEarCopy() { return (Boolean) get("zeroEarCopy"); }
    public void setZeroEarCopy(boolean value) { set("zeroEarCopy", value); }
    public boolean isZeroBinaryCopy() { return (Boolean) get("zeroBinaryCopy"); }
    public void setZeroBinaryCopy(boolean value) { set("zeroBinaryCopy", value); }
    public EList getModules() { return list("modules"); }
    public EList getProperties() { return list("properties"); }
}
