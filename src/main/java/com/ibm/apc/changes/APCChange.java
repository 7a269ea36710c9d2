/*
 * A change that can be ordered against others, carries a permission helper and a timeout, and gets
 * a hook with its final result.
 */
package com.ibm.apc.changes;

import com.ibm.apc.changes.permission.types.APCPerm;
import com.ibm.apc.changes.preceder.APCPreceding;

public interface APCChange extends APCPreceding {

    public void setPermissionHelper(APCPerm permissionHelper);
    public APCPerm getPermissionHelper();

    public void setChangeTimeoutMS(long changeTimeoutMS);
    public long getChangeTimeoutMS();
    
    public void doActionsAfterCompletion(APCChangeRet result);
}
