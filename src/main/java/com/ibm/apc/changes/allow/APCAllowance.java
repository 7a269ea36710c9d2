package com.ibm.apc.changes.allow;

import com.ibm.apc.changes.APCChange;
import com.ibm.apc.vv.mapper.APCVVMap;
import com.ibm.apc.xd.mapper.APCXDMap;

import java.util.Collection;

public interface APCAllowance {

    /**
     * Ordered from most to least permissive; only YES lets the change go ahead unconditionally,
     * the others grade how strongly it is held back.
     */
    public enum APCAllowed {
        YES,
        PREFERABLY_NO,
        DEFINITELY_NO,
        NEVER
    }

    /**
     * @param ix Change we are asking about
     * @param straw List of changes that have already been allowed
     * @return Whether this mode change currently allowed.
     */
    public APCAllowed isAllowed(APCChange ix,
                                APCVVMap vvMap,
                                APCXDMap xdMap,
                                Collection<APCChange> straw);

    /**
     * Name of this allowance rule, for messages and logs.
     */
    public String getName();
}
