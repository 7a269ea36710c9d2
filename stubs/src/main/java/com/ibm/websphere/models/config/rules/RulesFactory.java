// Stand-in for the application server's rules config model factory.
package com.ibm.websphere.models.config.rules;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class RulesFactory extends ConfigFactory {
    public static final RulesFactory eINSTANCE = new RulesFactory();

    public Rules createRules() { return create(RulesPackage.eINSTANCE, Rules.class); }
}
