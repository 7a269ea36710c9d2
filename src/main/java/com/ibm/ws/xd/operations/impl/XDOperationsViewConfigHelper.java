package com.ibm.ws.xd.operations.impl;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.exception.RepositoryException;
import com.ibm.websphere.models.config.properties.Property;
import com.ibm.websphere.models.config.topology.cell.Cell;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.xd.admin.utils.ConfigUtils;

import java.io.IOException;

/** Settings of the operations views and actions, read from the custom properties of this process's cell. */
public class XDOperationsViewConfigHelper {
    /** "true" (any case): a server's maintenance-mode change synchronizes only the server's node, not every active node. */
    public static final String MM_SERVER_NODE_ONLY_SYNCH = "servermm.sync.nodeonly";

    /** The value of the cell custom property of that name, or null when the cell has none (or cannot be read). */
    public static String getConfigProperty(String key) {
        try {
            // The cell document is looked up again on every call, so a change to the cell's
            // properties shows without a restart.
            Cell cell = (Cell) ConfigUtils.getTopLevelWCCMObject("cells/" + AdminServiceFactory.getAdminService().getCellName() + "/cell.xml");
            for (Object each : cell.getProperties()) {
                // The first property with an equal name wins, and names compare case-sensitively.
                // The key must not be null when the cell has properties.
                if (key.equals(((Property) each).getName())) {
                    return ((Property) each).getValue();
                }
            }
        } catch (RepositoryException | IOException e) {
            // Only repository and I/O failures are logged and answered with null. Other exceptions
            // reach the caller.
            FFDCFilter.processException(e, XDOperationsViewConfigHelper.class.getName() + ".getConfigProperty", "1");
        }
        return null;
    }
}
