// Stand-in for the application server's variables config model package (namespace http:///variables.ecore).
package com.ibm.websphere.models.config.variables;

import com.ibm.websphere.models.config.base.ConfigPackage;
import org.eclipse.emf.ecore.EClass;

public class VariablesPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///variables.ecore";
    public static final VariablesPackage eINSTANCE = new VariablesPackage();

    private VariablesPackage() {
        super("variables", eNS_URI, VariablesFactory.eINSTANCE);
        EClass variableMap = type(VariableMap.class);
        EClass variableSubstitutionEntry = type(VariableSubstitutionEntry.class);
        contain(variableMap, "entries", variableSubstitutionEntry, true);
        attribute(variableSubstitutionEntry, "symbolicName", STRING, false);
        attribute(variableSubstitutionEntry, "value", STRING, false);
        attribute(variableSubstitutionEntry, "description", STRING, false);
    }
}
