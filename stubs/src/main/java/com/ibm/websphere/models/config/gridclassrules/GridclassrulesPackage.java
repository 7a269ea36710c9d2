// Stand-in for the application server's grid class rules config model package.
package com.ibm.websphere.models.config.gridclassrules;

import com.ibm.websphere.models.config.base.ConfigPackage;
import org.eclipse.emf.ecore.EClass;

public class GridclassrulesPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///gridclassrules.ecore";
    public static final GridclassrulesPackage eINSTANCE = new GridclassrulesPackage();

    private GridclassrulesPackage() {
        super("gridclassrules", eNS_URI, GridclassrulesFactory.eINSTANCE);
        EClass rules = type(GridClassRules.class);
        EClass rule = type(GridMatchRule.class);
        attribute(rules, "matchAction", STRING);
        contain(rules, "matchRules", rule, true);
        attribute(rule, "matchExpression", STRING);
        attribute(rule, "matchAction", STRING);
        attribute(rule, "priority", INT);
    }
}
