// Stand-in for the application server's web container config model: an HTTP transport of a web container.
package com.ibm.websphere.models.config.applicationserver.webcontainer;

import com.ibm.websphere.models.config.ipc.Transport;

public class HTTPTransport extends Transport {
}
