// Stand-in for the application server's variables config model: variable map.
package com.ibm.websphere.models.config.variables;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class VariableMap extends ConfigObject {
    public EList getEntries() { return list("entries"); }
}
