// Stand-in for the application server's customprocessexec config model factory.
package com.ibm.websphere.models.config.customprocessexec;

import com.ibm.websphere.models.config.base.ConfigFactory;

/**
 * No create methods in this stub, unlike the server's model factory.
 */
public class CustomprocessexecFactory extends ConfigFactory {
    public static final CustomprocessexecFactory eINSTANCE = new CustomprocessexecFactory();
}
