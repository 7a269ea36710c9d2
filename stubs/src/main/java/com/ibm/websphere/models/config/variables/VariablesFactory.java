// Stand-in for the application server's variables config model factory.
package com.ibm.websphere.models.config.variables;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class VariablesFactory extends ConfigFactory {
    public static final VariablesFactory eINSTANCE = new VariablesFactory();
}
