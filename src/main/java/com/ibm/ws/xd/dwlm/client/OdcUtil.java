package com.ibm.ws.xd.dwlm.client;

import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.xd.XDODCHelper;

/** Names in the target tree that all editions of an application share. */
public class OdcUtil {
    /** The application's name without edition: its root property, else its name. */
    public static String getAppRoot(ODCNode app) throws ODCException {
        String root = (String) app.getProperty(XDODCHelper.getXdInstance().appRoot);
        return root != null ? root : app.getName();
    }

    /** The root of the module's application, the same for the module in every edition. */
    public static String getModRoot(ODCNode module) throws ODCException {
        // A module's parent is its application node.
        return getAppRoot(module.getParent());
    }

    /** The web module of this router's generic application, through which generic server clusters are reached. */
    public static ODCNode getMyGenericWebModuleNode() throws ODCException {
        XDODCHelper odc = XDODCHelper.getXdInstance();
        // The generic application is named "<node>/<server>/GenericApplication" after this router.
        // If it is absent, the result is null.
        ODCNode app = TargetTree.getMyCell().getChild(odc.application,
            TargetTree.getMyNode().getName() + "/" + TargetTree.getMyServer().getName() + "/GenericApplication");
        return app == null ? null : app.getChild(odc.webModule);
    }
}
