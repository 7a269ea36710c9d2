// Stand-in for the application server's EJB container config model (a component of the application server in
// server.xml; its services hold the message listener service).
package com.ibm.websphere.models.config.applicationserver.ejbcontainer;

import com.ibm.websphere.models.config.process.Component;

public class EJBContainer extends Component {
}
