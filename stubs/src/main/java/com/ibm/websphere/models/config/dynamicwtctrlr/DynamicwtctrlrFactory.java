// Stand-in for the application server's dynamic weight controller config model factory.
package com.ibm.websphere.models.config.dynamicwtctrlr;

import com.ibm.websphere.models.config.base.ConfigFactory;

/**
 * No create methods in this stub, unlike the server's model factory.
 */
public class DynamicwtctrlrFactory extends ConfigFactory {
    public static final DynamicwtctrlrFactory eINSTANCE = new DynamicwtctrlrFactory();
}
