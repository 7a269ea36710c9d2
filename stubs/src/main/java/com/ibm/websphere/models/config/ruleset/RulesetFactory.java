// Stand-in for the application server's ruleset config model factory.
package com.ibm.websphere.models.config.ruleset;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class RulesetFactory extends ConfigFactory {
    public static final RulesetFactory eINSTANCE = new RulesetFactory();

    public Ruleset createRuleset() { return create(RulesetPackage.eINSTANCE, Ruleset.class); }
    public Rule createRule() { return create(RulesetPackage.eINSTANCE, Rule.class); }
    public Action createAction() { return create(RulesetPackage.eINSTANCE, Action.class); }
}
