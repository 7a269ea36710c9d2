// Stand-in for the application server's topology cell config model factory.
package com.ibm.websphere.models.config.topology.cell;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class CellFactory extends ConfigFactory {
    public static final CellFactory eINSTANCE = new CellFactory();
}
