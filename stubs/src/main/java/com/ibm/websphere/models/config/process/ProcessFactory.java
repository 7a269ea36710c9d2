// Stand-in for the application server's process config model factory.
package com.ibm.websphere.models.config.process;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class ProcessFactory extends ConfigFactory {
    public static final ProcessFactory eINSTANCE = new ProcessFactory();

    public ThreadPool createThreadPool() { return create(ProcessPackage.eINSTANCE, ThreadPool.class); }
}
