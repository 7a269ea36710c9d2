// Stand-in for the application server's process config model: thread pool.
package com.ibm.websphere.models.config.process;

import com.ibm.websphere.models.config.base.ConfigObject;

/**
 * Sizes and timeout are ints, isGrowable a boolean, per ProcessPackage.
 */
public class ThreadPool extends ConfigObject {
    public int getMinimumSize() { return (Integer) get("minimumSize"); }
    public int getMaximumSize() { return (Integer) get("maximumSize"); }
    public void setMinimumSize(int value) { set("minimumSize", value); }
    public void setMaximumSize(int value) { set("maximumSize", value); }
    public void setInactivityTimeout(int value) { set("inactivityTimeout", value); }
    public void setIsGrowable(boolean value) { set("isGrowable", value); }
}
