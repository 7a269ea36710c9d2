// Stand-in for the application server's processexec config model factory.
package com.ibm.websphere.models.config.processexec;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class ProcessexecFactory extends ConfigFactory {
    public static final ProcessexecFactory eINSTANCE = new ProcessexecFactory();
}
