// Stand-in for the application server's applicationserver webcontainer config model factory.
package com.ibm.websphere.models.config.applicationserver.webcontainer;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class WebcontainerFactory extends ConfigFactory {
    public static final WebcontainerFactory eINSTANCE = new WebcontainerFactory();
}
