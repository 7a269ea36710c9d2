// Stand-in for the application server's applicationserver webcontainer config model: web container.
package com.ibm.websphere.models.config.applicationserver.webcontainer;

import com.ibm.websphere.models.config.process.Component;
import org.eclipse.emf.common.util.EList;

public class WebContainer extends Component {
    public EList getTransports() { return list("transports"); }
}
