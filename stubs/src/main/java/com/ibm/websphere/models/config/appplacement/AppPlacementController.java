// Stand-in for the application server's application placement controller config model (apcservice.xml), a service of the cell.
package com.ibm.websphere.models.config.appplacement;

import com.ibm.websphere.models.config.process.Service;

public class AppPlacementController extends Service {
    public int getApprovalTimeOut() { return (Integer) get("approvalTimeOut"); }
    public int getServerOperationTimeOut() { return (Integer) get("serverOperationTimeOut"); }
    public int getMinTimeBetweenPlacementChange() { return (Integer) get("minTimeBetweenPlacementChange"); }
    public int getMinTimeBetweenPlacementChangeUnits() { return (Integer) get("minTimeBetweenPlacementChangeUnits"); }
}
