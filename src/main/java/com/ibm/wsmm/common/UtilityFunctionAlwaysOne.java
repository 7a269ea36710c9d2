/*
 * Utility function that reports utility 1 for every allocation while requiring no allocation.
 */
package com.ibm.wsmm.common;

import com.ibm.wsmm.grm.comm.UtilityFunctionSerializable;

public class UtilityFunctionAlwaysOne implements UtilityFunctionSerializable {
   private static final long serialVersionUID = 640270043875325630L;


   /**
    * Allocation, its derivative and the maximum allocation are all 0, and the demand factor is 1,
    * whatever the argument.
    */
   public float getAllocation(float utility) { return 0.0F; }
   public float getAllocationDerivative(float utility) { return 0.0F; }
   public float getMaxAllocation() { return 0.0F; }
   public float getUtility(float allocation) { return 1.0F; }
   public float getDemandFactor() { return 1.0F; }
   public String verboseToString() { return toString(); }
   public String toString() { return "{UtilityFunctionAlwaysOne}"; }
}
