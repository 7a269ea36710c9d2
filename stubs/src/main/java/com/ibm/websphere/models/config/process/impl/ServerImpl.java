// Stand-in for the application server's process config model: the implementation class of server, which config
// documents load as.
package com.ibm.websphere.models.config.process.impl;

import com.ibm.websphere.models.config.process.Server;

public class ServerImpl extends Server {
}
