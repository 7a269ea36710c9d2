/*
 * Callback told when a change starts and when it finishes, with its result.
 */
package com.ibm.apc.changes;

public interface APCChangeCallback {

    public void changeUnderway(APCChange apcChange);

    public void changeComplete(APCChange apcChange, APCChangeRet ret);
}
