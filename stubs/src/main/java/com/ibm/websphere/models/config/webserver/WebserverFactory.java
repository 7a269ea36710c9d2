// Stand-in for the application server's webserver config model factory.
package com.ibm.websphere.models.config.webserver;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class WebserverFactory extends ConfigFactory {
    public static final WebserverFactory eINSTANCE = new WebserverFactory();
}
