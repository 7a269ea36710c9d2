// Stand-in for the application server's topology cell config model: cell.
package com.ibm.websphere.models.config.topology.cell;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class Cell extends ConfigObject {
    public EList getProperties() { return list("properties"); }
}
