// Stand-in for the application server's grid class rules config model factory.
package com.ibm.websphere.models.config.gridclassrules;

import com.ibm.websphere.models.config.base.ConfigFactory;

/**
 * No create methods in this stub, unlike the server's model factory.
 */
public class GridclassrulesFactory extends ConfigFactory {
    public static final GridclassrulesFactory eINSTANCE = new GridclassrulesFactory();
}
