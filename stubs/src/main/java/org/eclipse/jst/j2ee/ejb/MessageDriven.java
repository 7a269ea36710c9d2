// Stand-in for the J2EE EJB model: a message-driven bean.
package org.eclipse.jst.j2ee.ejb;

import java.io.File;
import org.w3c.dom.Element;

public class MessageDriven extends EnterpriseBean {
    MessageDriven(Element bean, File moduleDir) {
        super(bean, moduleDir);
    }

    public boolean isMessageDriven() { return true; }
}
