package com.ibm.wsmm.grm.optimizer;

import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.util.BinaryHeap;

/**
 * Collection to store flow averages implemented as a heap.
 */
public class FlowCollectionHeap implements FlowCollection {
	
	/**
	 * Heap structure for the flow values. This heap stores ElementFlow
	 * instances, ordered by the flow value with the smallest at the
	 * root of the heap.
	 */
	public BinaryHeap heap;
	
	/**
	 * Constructor.
	 *
	 * @param logger logger passed to the heap.
	 */
	public FlowCollectionHeap(Logger logger) {
		this.heap = new BinaryHeap(new ElementFlow(Float.NEGATIVE_INFINITY, -1), logger);
	}

 	/**
	 * Add a flow category with value to the heap.
	 *
	 * @param flowId flow category.
	 * @param value flow value.
	 */
	public void addFlow(int flowId, float value) {
		ElementFlow flow = new ElementFlow(value, flowId);
		heap.insert(flow);
	}

	/**
	 * Return the flow category with the smallest current flow value.
	 *
	 * @return flow category.
	 */
	public int getMinFlowId() {
		return getMinElement().flowId;
	}

	/**
	 * Remove the flow category with the smallest current flow value.
	 */
	public void removeMinFlow() {
		heap.deleteMin();		
	}

	/**
	 * Update the smallest current flow value.
	 *
	 * @param value the new flow value.
	 */
	public void updateMinFlow(float value) {
		// The root is read before deleteMin so the same instance can be put back with a new value;
		// changing its value while it sits in the heap would break the heap order.
		ElementFlow element = getMinElement();
		heap.deleteMin();
		element.setValue(value);
		heap.insert(element);		
	}

	/**
	 * True if collection is empty.
	 *
	 * @return true if heap is empty.
	 */
	public boolean isEmpty() {
		return heap.isEmpty();
	}

	/**
	 * Return the element with the smallest current flow value.
	 *
	 * @return the minimum element.
	 */
	private ElementFlow getMinElement() {
		return (ElementFlow) heap.minimum();
	}

	/**
	 * A heap element holding a flow id and its flow value.
	 */
	 public static class ElementFlow implements BinaryHeap.Element {
		
		/** Flow value. */
		protected float value;
	    
		/** Flow id. */
		protected int flowId;

		/** Heap index */
		protected int heapIndex;
	    
		/**
		 * Constructor.
		 *
		 * @param value the flow value.
		 * @param flowId the flow category.
		 */
		public ElementFlow(float value, int flowId) {
			this.value = value;
			this.flowId = flowId;
		}

		/**
		 * Compare two ElementFlow elements.
		 *
		 * @param o the element to be compared.
		 * @return a negative integer, zero, or a positive integer as this
		 * element is less than, equal to, or greater than the specified
		 * element.
		 */    
		public int compareTo(Object o) {
			// Float.compareTo is a total order: NaN sorts above every other value and -0.0 below
			// 0.0, so a NaN flow never becomes the minimum.
			return new Float(value).compareTo(Float.valueOf(((ElementFlow)o).value));
		}

		/**
		 * Sets the index in the heap for the element.
		 *
		 * @param heap the element belongs to.
		 * @param heapIndex the element's index in the heap.
		 */
		public void setHeapIndex(BinaryHeap heap, int heapIndex) {
			// The heap argument is ignored, so an element keeps only one index and should belong
			// to a single heap at a time.
			this.heapIndex = heapIndex;
		}

		/**
		 * Returns the index in the heap for the element.
		 *
		 * @param heap the element belongs to.
		 * @return index the element's index in the heap.
		 */
		public int getHeapIndex(BinaryHeap heap) {
			return this.heapIndex;
		}
		
		/**
		 * Set a new flow value.
		 *
		 * @param value the new flow value.
		 */
		public void setValue(float value) {
			this.value = value;
		}
	    
		/**
		 * Produces a String representation of this instance.
		 *
		 * @return a String representing this instance.
		 */
		@Override
		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append("value=" + value); sb.append("; ");
			sb.append("flowId=" + flowId); sb.append("; ");
			sb.append("heapIndex=" + heapIndex);
			return sb.toString();
		}
	}

}
