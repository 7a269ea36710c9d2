package com.ibm.apc.controller;

/*
 * Stuff that can be queried for things that would otherwise be defined externally by the Environment.
 */
public interface APCConstraintProvider
{
    void refresh();
    
    String getName();
    
    void unhook();
    
    /**
     * Both methods take two names and return a float score rather than a boolean, so callers get a
     * graded answer.
     */
    float canVMxCollocateOnPMWithVMy(String tacA, String tacB);
    float canVMxRunAboveY(String tacA, String tacB);
}
