// Stand-in for the application server's core group config model: a one-of-N policy.
package com.ibm.websphere.models.config.coregroup;


public class OneOfNPolicy extends Policy {
    public boolean isFailback() { return (Boolean) get("failback"); }
    public void setFailback(boolean value) { set("failback", value); }
    public boolean isPreferredOnly() { return (Boolean) get("preferredOnly"); }
    public void setPreferredOnly(boolean value) { set("preferredOnly", value); }
}
