package com.ibm.apc.controller.gate;

/**
 * An interface for how the multi-endpoint Gate instances talk to each other
 * without regard to whether using remote procedure calls or local calls.
 *
 */
public interface APCGateInteractor extends Comparable {

    /**
     * This method should call the <code>unlock</code> handler.  If the method
     * returns true, then this API should continue to renew its hold on the remote
     * gate  until a later call to {@link #doOneOpenCall()}.
     * @return true if you still hold the unlocked gate; false if you can't.
     */
    public boolean doOneUnlockCall();

    /**
     * This method should call the  <code>open</code> handler.  If the method returns
     * true, then this API should continue to renew its hold on the remote
     * gate  until a later call to {@link #doOneCloseCall()}.
     * @return true if you still hold the open gate; false if you can't.
     */
    public boolean doOneOpenCall();

    /**
     * This method should call the  <code>close</code> handler.
     * @return true if all goes well; false if you can't.
     */
    public boolean doOneCloseCall();
    
    
    /**
     * Get the short name of this object.
     * @return The short name of the interactor.
     */
    public String getShortName();

}
