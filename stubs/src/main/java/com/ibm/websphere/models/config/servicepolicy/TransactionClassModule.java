// Stand-in for the application server's service policy config model: a module of a transaction class, its work
// factor and URIs.
package com.ibm.websphere.models.config.servicepolicy;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class TransactionClassModule extends ConfigObject {
    public String getId() { return (String) get("id"); }
    public float getWorkFactor() { return (Float) get("workFactor"); }
    public EList getURIs() { return list("URIs"); }
}
