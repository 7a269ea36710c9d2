// Stand-in for the application server's middleware application config model factory.
package com.ibm.websphere.models.config.middlewareapp;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class MiddlewareappFactory extends ConfigFactory {
    public static final MiddlewareappFactory eINSTANCE = new MiddlewareappFactory();
}
