/*
 * Maintains the sum of a growable set of double inputs in an array-backed complete binary tree:
 * inputs are leaves starting at idxInput0, each inner node holds the sum of its two children, and
 * heap[1] holds the total. set updates one leaf and recomputes only its ancestors. expand adds an
 * input, doubling the array and re-placing the existing leaves when the leaf row is full.
 */
package com.ibm.wsmm.util;

import java.io.StringWriter;

public class Summer {
	private int size = 0;
	private int lgsz = -1;
	private int sizeThresh = -1;
	private static final double[] array0 = { 0.0 };
	private double[] heap = array0;
	private int idxInput0 = 0;

	/**
	 * Returns the new input's index. Example: the first call sets ii0=1 with an array of 2 slots;
	 * the second call sets ii0=2 with 4 slots and copies input 0 from old slot 1 to slot 2. The
	 * copy runs before size++, so set's bound check still uses the old size.
	 */
	public int expand() {
		if (size > sizeThresh) {
			lgsz = lgsz + 1;
			sizeThresh = (size > 0 ? 2 * sizeThresh + 1 : 0);
			int oldII0 = idxInput0;
			idxInput0 = size > 0 ? idxInput0 * 2 : 1;
			double[] oldHeap = heap;
			heap = new double[2 * heap.length];
			for (int i = 0; i < size; i++) {
				set(i, oldHeap[oldII0 + i]);
			}
		}
		return size++;
	}

	public int getSize() {
		return size;
	}

	public void set(int input, double newVal) {
		if (input < 0 || input >= size) {
			throw new IllegalArgumentException("Summer asked to increment "
					+ "input " + input + " but size=" + size);
		}
		int idx = idxInput0 + input;
		heap[idx] = newVal;
		while (idx > 1) {
			final int parent = idx / 2;
			// idx^1 is the sibling leaf or node, so the parent becomes the sum of the pair.
			heap[parent] = heap[idx] + heap[idx ^ 1];
			idx = parent;
		}
	}

	public double getSum() {
		return (size == 0 ? 0.0 : heap[1]);
	}

	public String dump() {
		StringWriter sw = new StringWriter();
		sw.write("{size=" + size + ", lgsz=" + lgsz + ", thresh=" + sizeThresh
				+ ", ii0=" + idxInput0 + ", heap=[");
		for (int i = 1; heap != null && i < heap.length; i++) {
			if (i > 1) {
				sw.write(", ");
			}
			sw.write(Double.toString(heap[i]));
		}
		sw.write("]}");
		return sw.toString();
	}

	public String dumpInputs() {
		StringWriter sw = new StringWriter();
		sw.write("[");
		for (int i = idxInput0, j = idxInput0 + size; i < j; i++) {
			if (i > idxInput0) {
				sw.write(", ");
			}
			sw.write(Double.toString(heap[i]));
		}
		sw.write("]");
		return sw.toString();
	}
}
