// Stand-in for the application server's embedded messaging resources config model factory.
package com.ibm.ejs.models.base.resources.jms.internalmessaging;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class InternalmessagingFactory extends ConfigFactory {
    public static final InternalmessagingFactory eINSTANCE = new InternalmessagingFactory();
}
