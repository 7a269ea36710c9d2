// Stand-in for the application server's ruleset config model package.
package com.ibm.websphere.models.config.ruleset;

import com.ibm.websphere.models.config.base.ConfigPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcorePackage;

public class RulesetPackage extends ConfigPackage {
    public static final String eNS_URI = "http://www.ibm.com/websphere/appserver/schemas/6.0/ruleset.xmi";
    public static final RulesetPackage eINSTANCE = new RulesetPackage();

    private RulesetPackage() {
        super("ruleset", eNS_URI, RulesetFactory.eINSTANCE);
        EClass action = type(Action.class);
        attribute(action, "name", STRING);
        attribute(action, "type", STRING);
        attribute(action, "value", STRING);
        attribute(action, "continue", EcorePackage.Literals.EBOOLEAN_OBJECT);
        EClass rule = type(Rule.class);
        attribute(rule, "name", STRING);
        attribute(rule, "priority", EcorePackage.Literals.EINTEGER_OBJECT);
        attribute(rule, "expression", STRING);
        contain(rule, "actions", action, true);
        EClass ruleset = type(Ruleset.class);
        attribute(ruleset, "name", STRING);
        attribute(ruleset, "type", STRING);
        attribute(ruleset, "defaultContinue", EcorePackage.Literals.EBOOLEAN_OBJECT);
        contain(ruleset, "rules", rule, true);
        contain(ruleset, "defaultActions", action, true);
    }

    public RulesetFactory getRulesetFactory() { return RulesetFactory.eINSTANCE; }
}
