package com.ibm.wsmm.grm.optimizer;

import com.ibm.wsmm.grm.model.ClassModel;

/**
 * Decides, under placement constraints, whether a class
 * can be given another server.
 */
public interface RequestPacker {

    /**
     * Asks whether class TC can be given the occupancy dLambda.
     * @return boolean
     */
    public abstract boolean canPackClass(int TC, float dLambda);
    /**
     * Asks whether another instance of TC can be added.
     * @return boolean
     */
    public abstract boolean canPackClass(int TC);
    /**
     * Adds another instance of TC.
     * @return boolean
     */
    public abstract boolean packIt(int TC);
    /**
     * @return java.lang.String
     */
    public abstract String fmtAllocation();
    
    /** 
     * @return ClassModel[]
     */
    public abstract ClassModel[] getClassModels();
    
    /**
     * Formats the current packer's state.
     * @return String
     */
    public abstract String fmtState();
}
