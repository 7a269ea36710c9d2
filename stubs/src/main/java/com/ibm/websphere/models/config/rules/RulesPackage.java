// Stand-in for the application server's rules config model package (namespace http:///rules.ecore).
package com.ibm.websphere.models.config.rules;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.workclass.WorkClassPackage;
import org.eclipse.emf.ecore.EClass;

public class RulesPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///rules.ecore";
    public static final RulesPackage eINSTANCE = new RulesPackage();

    private RulesPackage() {
        super("rules", eNS_URI, RulesFactory.eINSTANCE);
        EClass rules = type(Rules.class);
        attribute(rules, "name", STRING);
        attribute(rules, "matchAction", STRING);
        contain(rules, "matchRules", WorkClassPackage.eINSTANCE.type("MatchRule"), true);
    }

    public RulesFactory getRulesFactory() { return RulesFactory.eINSTANCE; }
}
