/*
 * Heap element whose compareTo always returns -1; it ignores heap index updates and throws if
 * asked for its index.
 */
package com.ibm.wsmm.rqm;

import com.ibm.wsmm.util.BinaryHeap;

class MinQ implements BinaryHeap.Element {
    public int compareTo(Object arg0) {
	return -1;
    }
    public void setHeapIndex(BinaryHeap heap, int i) {
    }
    public int getHeapIndex(BinaryHeap heap) {
	throw new IllegalArgumentException(
	    "This method should never be called!");
    }
}
