// Stand-in for the application server's install logging helpers.
package com.ibm.ws.install.configmanager.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogUtils {
    public static void logException(Logger logger, Exception e) { logger.log(Level.SEVERE, e.toString(), e); }
}
