// Stand-in for the application server's trace component: one java.util.logging logger per registered name.
package com.ibm.ejs.ras;

import java.util.logging.Level;
import java.util.logging.Logger;

public class TraceComponent {
    private final String name;
    private final String group;
    private final String bundleName;
    final Logger logger;

    TraceComponent(String name, String group, String bundleName) {
        this.name = name;
        this.group = group;
        this.bundleName = bundleName;
        // Only the name picks the logger, so the group, which the server's trace settings can
        // name, enables nothing here.
        this.logger = Logger.getLogger(name);
    }

    public String getName() { return name; }
    public String getGroup() { return group; }
    public String getResourceBundleName() { return bundleName; }

    public boolean isEntryEnabled() { return logger.isLoggable(Level.FINER); }
    public boolean isDebugEnabled() { return logger.isLoggable(Level.FINEST); }
    public boolean isDetailEnabled() { return logger.isLoggable(Level.FINEST); }
    public boolean isEventEnabled() { return logger.isLoggable(Level.FINE); }
    public boolean isErrorEnabled() { return logger.isLoggable(Level.SEVERE); }
    public boolean isWarningEnabled() { return logger.isLoggable(Level.WARNING); }
    public boolean isInfoEnabled() { return logger.isLoggable(Level.INFO); }
}
