// Stand-in for the application server's application placement controller config model (apcservice.xml), a service of the cell.
package com.ibm.websphere.models.config.appplacement;

import com.ibm.websphere.models.config.process.Service;

public class AppPlacementController extends Service {
    public int getApprovalTimeOut() { return (Integer) get("approvalTimeOut"); }
    public void setApprovalTimeOut(int value) { set("approvalTimeOut", value); }
    public int getServerOperationTimeOut() { return (Integer) get("serverOperationTimeOut"); }
    public void setServerOperationTimeOut(int value) { set("serverOperationTimeOut", value); }
    public int getMinTimeBetweenPlacementChange() { return (Integer) get("minTimeBetweenPlacementChange"); }
    public void setMinTimeBetweenPlacementChange(int value) { set("minTimeBetweenPlacementChange", value); }
    public int getMinTimeBetweenPlacementChangeUnits() { return (Integer) get("minTimeBetweenPlacementChangeUnits"); }
    public void setMinTimeBetweenPlacementChangeUnits(int value) { set("minTimeBetweenPlacementChangeUnits", value); }
}
