// Stand-in for the application server's health policy config model: a member a health class applies to.
package com.ibm.websphere.models.config.healthpolicy;

import com.ibm.websphere.models.config.base.ConfigObject;

public class TargetMembership extends ConfigObject {
    /** 1 server ("server:!:node"), 2 cluster, 3 dynamic cluster, 4 cell, 6 generic server cluster. */
    public int getType() { return (Integer) get("type"); }
    public String getMemberString() { return (String) get("memberString"); }
}
