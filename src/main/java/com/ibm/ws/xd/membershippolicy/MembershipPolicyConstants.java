package com.ibm.ws.xd.membershippolicy;

/**
 * Marks the membership policy components.
 */
public interface MembershipPolicyConstants {
}
