// Stand-in for the application server's applicationserver config model: application server.
package com.ibm.websphere.models.config.applicationserver;

import com.ibm.websphere.models.config.process.Component;

public class ApplicationServer extends Component {
}
