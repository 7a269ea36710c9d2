// Stand-in for the application server's J2C resources config model factory.
package com.ibm.ejs.models.base.resources.j2c;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class J2cFactory extends ConfigFactory {
    public static final J2cFactory eINSTANCE = new J2cFactory();
}
