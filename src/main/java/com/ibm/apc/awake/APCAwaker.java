/*
 * Holds a set of awakees to notify and a switch that suspends awake notifications.
 */
package com.ibm.apc.awake;

public interface APCAwaker {

    public void addAwakee(APCAwakee newAwakee);

    public void removeAwakee(APCAwakee toRemoveAwakee);
    
    public void removeAllAwakees();
    
    public void inhibitAwake();
    
    public void permitAwake();
}
