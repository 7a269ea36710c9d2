package com.ibm.wsmm.grm.optimizer;

/**
 * Collection to store flow averages.
 */
public interface FlowCollection {
	
	/**
	 * Add a flow category with value to the collection.
	 *
	 * @param flowId flow category.
	 * @param value flow value.
	 */
	void addFlow(int flowId, float value);

	/**
	 * Return the flow category with the smallest current flow value.
	 *
	 * @return flow category.
	 */
	int getMinFlowId();

	/**
	 * Remove the flow category with the smallest current flow value.
	 */
	void removeMinFlow();

	/**
	 * Update the smallest current flow value.
	 *
	 * @param value the new flow value.
	 */
    void updateMinFlow(float value);

	/**
	 * True if collection is empty.
	 *
	 * @return true if collection is empty.
	 */
	boolean isEmpty();

}
