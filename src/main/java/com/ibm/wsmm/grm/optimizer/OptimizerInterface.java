package com.ibm.wsmm.grm.optimizer;

import com.ibm.wsmm.grm.OptimizerCriterion;
import com.ibm.wsmm.grm.model.ClassModel;
import com.ibm.wsmm.grm.parsers.GRMConfig;

/**
 * Optimizer that allocates servers to request classes.
 */
public interface OptimizerInterface {

   /**
    * Sets the optimizer criterion.
    * @param optimizerCriterion OptimizerCriterion
    */
   public abstract void setOptimizerCriterion(OptimizerCriterion optimizerCriterion);

   /**
    * Tells whether the utility functions are concave; if not,
    * the optimizer may only find a suboptimal solution.
    *
    * @param isConvex boolean
    */
   public abstract void setIsConvex(boolean isConvex);

   /**
    * Sets up the request packer; if null,
    * isPlacementConstrained will be set false.
    */
   public abstract void setIsPlacementConstrained(RequestPacker packer);

   /**
    * Computes the optimal allocation of classes
    * to servers in a capacity-constrained system.
    * @param p for parameters
    * @param t total capacity to allocate
    * @param C array of classes
    * @param numAllocatableClasses number of allocatable classes at the front of C
    * @param mustBeBounded to bound allocations by the classes' maxM
    * @return integer array of assignments in the same order that they appear in C
    * @throws OptimizerException if bad parameters/insufficient capacity
    */
   public abstract int[] getOptimalAllocation(GRMConfig p, float t, ClassModel[] C, int numAllocatableClasses, boolean mustBeBounded) throws OptimizerException;

   /**
    * Returns a String describing the state of the optimizer.
    * @return String
    */
   public abstract String getReport();

   /**
    * Calculates and returns the optimal allocation without the capacity limit.
    * @param p for parameters
    * @param checkLargestFlows to bound allocations by the classes' maxM
    * @return integer array of assignments in the same order that they appear in C
    */
   public abstract int[] getUnboundedOptimalAlloc(GRMConfig p, boolean checkLargestFlows);

   /**
    * Returns a String describing the state of the unbounded optimization.
    * @return String
    */
   public abstract String getUnboundedReport();

   /**
    * Returns the vector of allocations for all classes.
    * @return int[]
    */
   public abstract int[] getOptimalAlloc();
}
