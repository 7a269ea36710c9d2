// Stand-in for the application server's J2EE resources config model factory.
package com.ibm.ejs.models.base.resources;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class ResourcesFactory extends ConfigFactory {
    public static final ResourcesFactory eINSTANCE = new ResourcesFactory();
}
