// Stand-in for the application server's install logging: one java.util.logging logger per class.
package com.ibm.ws.install.configmanager.logging;

import java.util.logging.Logger;

public class LoggerFactory {
    public static Logger createLogger(Class<?> c) { return Logger.getLogger(c.getName()); }
}
