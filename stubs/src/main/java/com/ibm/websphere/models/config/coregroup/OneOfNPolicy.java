// Stand-in for the application server's core group config model: a one-of-N policy.
package com.ibm.websphere.models.config.coregroup;


public class OneOfNPolicy extends Policy {
    public void setFailback(boolean value) { set("failback", value); }
    public void setPreferredOnly(boolean value) { set("preferredOnly", value); }
}
