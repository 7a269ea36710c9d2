// Stand-in for the application server's applicationserver config model: application server.
package com.ibm.websphere.models.config.applicationserver;

import com.ibm.websphere.models.config.process.Component;

public class ApplicationServer extends Component {
    /** The object's id in its document (xmi:id), or null when it is in none. */
    public String getId() { return eResource() == null ? null : eResource().getURIFragment(this); }
}
