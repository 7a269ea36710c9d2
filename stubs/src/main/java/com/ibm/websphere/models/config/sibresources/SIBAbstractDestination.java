// Stand-in for the application server's service integration bus config model: a destination of a bus
// (buses/<bus>/sib-destinations.xml).
package com.ibm.websphere.models.config.sibresources;

import com.ibm.websphere.models.config.base.ConfigObject;

public class SIBAbstractDestination extends ConfigObject {
    public String getIdentifier() { return (String) get("identifier"); }
}
