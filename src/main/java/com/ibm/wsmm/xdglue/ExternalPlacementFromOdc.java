/*
 * Builds placement information for a cell by reading the placement spec string from the cell's
 * node property. When the node is missing, the property read fails, or the value is null, it logs
 * where appropriate and returns an empty ExternalPlacementInfo for the cell.
 */
package com.ibm.wsmm.xdglue;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.wsmm.common.FullPathName;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCPropertyDescriptor;

public class ExternalPlacementFromOdc {

    private static final TraceComponent tc = Tr.register(ExternalPlacementFromOdc.class, "WSMM", "com.ibm.wsmm.proxy.nls.Messages");

    public static ExternalPlacementInfo fetch(
        ODCHelper odcH,
        ODCPropertyDescriptor placementPD,
        ODCNode cellNode,
        String cellName) {
        FullPathName.ofCell(cellName);
        if (cellNode == null) {
            Tr.error(tc, "ENI_NoCell", cellName);
            return new ExternalPlacementInfo(cellName);
        }
        String epString = null;
        try {
            // The property value is cast to String, so the descriptor must name a string-valued
            // property.
            epString = (String) cellNode.getProperty(placementPD);
        } catch (ODCException e) {
            Tr.error(tc, "ENI_PropFail", new Object[] { cellName, WsmmUtils.fmt(e)});
        }
        if (epString == null) {
            return new ExternalPlacementInfo(cellName);
        }
        return new ExternalPlacementInfo(cellName, epString);
    }
}
