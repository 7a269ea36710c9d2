// Stand-in for the application server's EJB container config model factory.
package com.ibm.websphere.models.config.applicationserver.ejbcontainer;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class EjbcontainerFactory extends ConfigFactory {
    public static final EjbcontainerFactory eINSTANCE = new EjbcontainerFactory();
}
