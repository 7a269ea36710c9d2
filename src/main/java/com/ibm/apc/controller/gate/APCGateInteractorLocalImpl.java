package com.ibm.apc.controller.gate;

/**
 * A local implementation of the {@link APCGateInteractor} interface along with methods that can be called directly
 * by the service implementation.  Note that all instances of this class that are used by the same client need to be for
 * the same gate name if you are to have any hope of being effective.
 *
 */
public class APCGateInteractorLocalImpl extends APCGateInteractorAbstract implements APCGateInteractor {
    
    
    /**
     * The gate ID passed with every call to the local gate; every local interactor used by one
     * client should carry the same ID.
     */
    private final String myGateNetworkID;
    private final APCGateServer localGate;
    
    /**
     * The client builds this with its own prefixed gate ID.
     */
    public APCGateInteractorLocalImpl(final String myGateNetworkID, final APCGateServer localGate) {
        super();
        this.myGateNetworkID = myGateNetworkID;
        this.localGate = localGate;
    }
    
    /*
     * (non-Javadoc)
     * @see com.ibm.apc.controller.gate.APCGateInteractor#doOneCloseCall()
     */
    public boolean doOneCloseCall() {
        // The close path calls the gate's close-and-lock method for this network ID.
        return this.localGate.closeLockMultiAPCGate(this.myGateNetworkID);
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.apc.controller.gate.APCGateInteractor#doOneOpenCall()
     */
    public boolean doOneOpenCall() {
        return this.localGate.openMultiAPCGate(this.myGateNetworkID);
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.apc.controller.gate.APCGateInteractor#doOneUnlockCall()
     */
    public boolean doOneUnlockCall() {
        return this.localGate.unlockMultiAPCGate(this.myGateNetworkID);
    }
    
    
    /*
     * (non-Javadoc)
     * @see com.ibm.apc.controller.gate.APCGateInteractor#getShortName()
     */
    public String getShortName() {
        // A constant name, so every local interactor compares equal to every other in sorting and
        // shows the same name in logs and thread names.
        return "__LOCAL__GATE__";
    }

}
