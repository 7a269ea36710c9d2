// Stand-in for the application server's appcfg config model factory.
package com.ibm.websphere.models.config.appcfg;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class AppcfgFactory extends ConfigFactory {
    public static final AppcfgFactory eINSTANCE = new AppcfgFactory();
}
