// Stand-in for the application server's high-availability group member callback: activation, membership and messages.
package com.ibm.wsspi.hamanager;

public interface HAGroupCallback {
    void memberMayActivate(GroupName groupName);

    void memberMayActivateCancelled(GroupName groupName);

    /** This member is the active one of the group (its policy activates one of N). */
    void memberIsActivated(GroupName groupName, AsynchOperationComplete done, Object token);

    void memberDeactivate(GroupName groupName, AsynchOperationComplete done, Object token);

    void membershipChanged(GroupName groupName, GroupMemberId[] members);

    boolean isAlive(GroupName groupName);

    void onMessage(GroupMemberId from, byte[] message);
}
