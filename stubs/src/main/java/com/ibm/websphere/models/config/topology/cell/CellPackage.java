// Stand-in for the application server's topology cell config model package (namespace http:///topology.cell.ecore).
package com.ibm.websphere.models.config.topology.cell;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.properties.PropertiesPackage;
import org.eclipse.emf.ecore.EClass;

public class CellPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///topology.cell.ecore";
    public static final CellPackage eINSTANCE = new CellPackage();

    private CellPackage() {
        super("topology.cell", eNS_URI, CellFactory.eINSTANCE);
        EClass cell = type(Cell.class);
        attribute(cell, "name", STRING, false);
        contain(cell, "properties", PropertiesPackage.eINSTANCE.type("Property"), true);
    }
}
