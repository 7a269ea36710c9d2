// Stand-in for the application server's application management utilities: where applications live in the config tree.
package com.ibm.ws.management.application;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.metadata.RepositoryContextType;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import java.util.Hashtable;

public class AppUtils {
    /**
     * The name of an application's folder under applications/ ("app.ear"); puts the cell of this process into the
     * parameters as "cell.name" when they name none.
     */
    public static String getAppBinDirName(Hashtable cfgParms, String appName) {
        if (cfgParms != null && !cfgParms.containsKey("cell.name") && AdminServiceFactory.getAdminService() != null
                && AdminServiceFactory.getAdminService().getCellName() != null) {
            cfgParms.put("cell.name", AdminServiceFactory.getAdminService().getCellName());
        }
        return appName.endsWith(".ear") ? appName : appName + ".ear";
    }

    public static RepositoryContextType getContextType(String name) {
        return RepositoryMetaDataFactory.getRepositoryMetaData().getContextType(name);
    }

    /** The contexts of that type: the children of parent, or all in the workspace when parent is null. */
    public static Object[] getContextArray(String type, RepositoryContext parent, WorkSpace workSpace) throws WorkSpaceException {
        return (parent == null ? workSpace.findContext(getContextType(type)) : parent.getChildren(getContextType(type))).toArray();
    }

    /**
     * The context of that name among the contexts (whose parent has the name parentName, when given), or null; a miss is
     * reported on the standard error when report is set.
     */
    public static RepositoryContext getContextFromArray(Object[] contexts, String name, String parentName, boolean report) {
        for (Object each : contexts) {
            RepositoryContext context = (RepositoryContext) each;
            if (context.getName().equals(name) && (parentName == null || context.getParent().getName().equals(parentName))) {
                return context;
            }
        }
        if (report) {
            System.err.println("no context " + name + (parentName == null ? "" : " under " + parentName));
        }
        return null;
    }
}
