package com.ibm.ws.odc.xd.bb;

import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.wsgroup.nd.odc.ODCGroup;

/**
 * The target tree as the processes of the cell share it over the bulletin board: the ODC group of the tree.
 */
public class XDBBTree {

    /**
     * Starts sharing the target tree once a standby deployment manager has become active. A group that is already
     * shared, or disabled, stays as it is.
     */
    public static void standbyStart() {
        try {
            ODCGroup.getInstance(TargetTree.getTree()).start();
        } catch (Exception e) {
            // Any failure to start the group is only recorded through FFDC and goes no further, so
            // the caller's standby takeover carries on.
            FFDCFilter.processException(e, XDBBTree.class.getName() + ".standbyStart", "20");
        }
    }
}
