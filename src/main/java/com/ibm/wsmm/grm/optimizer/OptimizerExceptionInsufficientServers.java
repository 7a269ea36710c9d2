package com.ibm.wsmm.grm.optimizer;

/**
 * Thrown when the allocation found uses more servers than there are to allocate; it carries that
 * allocation.
 */
public class OptimizerExceptionInsufficientServers extends OptimizerException {

    private int[] allocation;

    public OptimizerExceptionInsufficientServers(String msg) {
        super(msg);
    }

    public void setAllocation(int[] allocation) {
        this.allocation = allocation;
    }

    public String getMessage() {
        // The allocation array is added to the message only once setAllocation has stored a
        // non-null one; otherwise the base text stands.
        return super.getMessage() + (allocation == null ? "" : ", allocation=" + java.util.Arrays.toString(allocation));
    }
}
