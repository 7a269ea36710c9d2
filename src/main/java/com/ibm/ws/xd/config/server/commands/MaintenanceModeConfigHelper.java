package com.ibm.ws.xd.config.server.commands;

import com.ibm.ws.xd.operations.impl.XDOperationsViewConfigHelper;

import java.util.Properties;

/**
 * Settings of server maintenance-mode changes: the cell custom property of the same name, else the default.
 * servermm.op.timeout: milliseconds to wait for the placement controller's first cycle notice (default 300000);
 * servermm.op.notification.timeout: milliseconds added to the controller's own wait for its next notice (default 60000).
 */
public class MaintenanceModeConfigHelper {
    private static final Properties DEFAULTS = new Properties();
    static {
        // Kept as strings, since the worker parses them with Long.parseLong; 300000 ms is five
        // minutes and 60000 ms one minute.
        DEFAULTS.setProperty("servermm.op.timeout", "300000");
        DEFAULTS.setProperty("servermm.op.notification.timeout", "60000");
    }

    public static String getConfigProperty(String key) {
        String value = XDOperationsViewConfigHelper.getConfigProperty(key);
        // A cell property overrides the default; a key with neither gives null.
        return value != null ? value : DEFAULTS.getProperty(key);
    }
}
