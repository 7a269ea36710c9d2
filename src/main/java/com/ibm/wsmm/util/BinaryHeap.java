/*
 * Keeps Comparable elements in an array-based binary min-heap rooted at slot 1, with a
 * caller-supplied guard in slot 0 that ends upward percolation at the root. Every move of an
 * element is reported through setHeapIndex, so delete, changed and contains find an element's slot
 * by asking it for its index and confirming identity. insert, deleteMin, delete, changed, contains
 * and clear synchronize on a private lock, while minimum, size, isEmpty, findProblem and toString
 * read without it. elements walks a copy of the heap by repeatedly removing its minimum, so it
 * yields elements in ascending order.
 */
package com.ibm.wsmm.util;

import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.log.LoggerFactory;

import java.io.StringWriter;
import java.util.Enumeration;
import java.util.NoSuchElementException;

public class BinaryHeap {
	/**
	 * Slot 0 holds the guard and slots 1..heapSize hold live elements; the children of slot i are
	 * at 2i and 2i+1.
	 */
	private Element[] heapArray;
	private final Object lock = new Object();
	private static final int DEFAULT_SIZE = 1024;
	private Logger logger;
	private int heapSize;
	/**
	 * Set after an OutOfMemoryError in insert, which switches growIfNec from doubling to 10%
	 * growth.
	 */
	boolean memoryIsTight;

	public interface Element extends Comparable {
		void setHeapIndex(BinaryHeap bh, int index);

		int getHeapIndex(BinaryHeap bh);
	}

	/**
	 * The guard must compare no greater than any element ever inserted, because insert's climb has
	 * no index bound and stops only when the element is not smaller than its parent.
	 */
	public BinaryHeap(Element guard, LoggerFactory loggerFactory) {
		logger = loggerFactory.register(getClass(), "WSMM",
				"com.ibm.wsmm.nls.Messages");
		init(guard);
	}

	public BinaryHeap(Element guard, Logger logger) {
		this.logger = logger;
		init(guard);
	}

	private void init(Element guard) {
		heapArray = new Element[DEFAULT_SIZE];
		heapArray[0] = guard;
		heapSize = 0;
		memoryIsTight = false;
	}

	/**
	 * Sized to exactly the guard plus the live elements; only the enumeration uses it, and it only
	 * removes from the copy.
	 */
	private BinaryHeap(BinaryHeap toClone) {
		logger = toClone.logger;
		heapArray = new Element[toClone.heapSize + 1];
		System.arraycopy(toClone.heapArray, 0, heapArray, 0, heapArray.length);
		heapSize = heapArray.length - 1;
		memoryIsTight = false;
	}

	public void insert(Element e) {
		synchronized (lock) {
			// heapSize is raised before growIfNec because growIfNec tests the new size; on
			// OutOfMemoryError the increment is undone and growth becomes more frugal.
			int i = ++heapSize;
			try {
				growIfNec();
			} catch (OutOfMemoryError t) {
				heapSize--;
				memoryIsTight = true;
				throw t;
			}
			// Hole-based sift-up: larger parents shift down into the hole. Example with heap
			// [2,5,7] inserting 1: i=4, 5 moves to slot 4; i=2, 2 moves to slot 2; at i=1 the
			// guard stops the climb and 1 lands in slot 1.
			while (e.compareTo(heapArray[parent(i)]) < 0) {
				heapArray[i] = heapArray[parent(i)];
				heapArray[i].setHeapIndex(this, i);
				i = parent(i);
			}
			heapArray[i] = e;
			e.setHeapIndex(this, i);
			if (logger.isDebugEnabled()) {
				logger.debug("heap[" + i + "] := " + e);
			}
		}
	}

	/**
	 * Reads slot 1 without taking the lock.
	 */
	public final Element minimum() {
		if (isEmpty()) {
			return null;
		}
		return heapArray[1];
	}

	public final Element deleteMin() {
		Element retVal;
		synchronized (lock) {
			if (isEmpty()) {
				retVal = null;
			} else
				retVal = innerDelete(1);
		}
		if (logger.isDebugEnabled())
			logger.debug("deleteMin() => " + retVal);
		return retVal;
	}

	/**
	 * Fills slot i with the last element and then repairs it. When i was itself the last slot, or
	 * the heap is now empty, the removed last element is the one returned. Example with size 3 and
	 * i=1: slot 3 moves to slot 1, size becomes 2, and innerRepair restores order.
	 */
	private final Element innerDelete(int i) {
		if (logger.isDebugEnabled())
			logger.debug("delete(" + i + ")");
		Element ret;
		Element last = heapArray[heapSize];
		heapArray[heapSize--] = null;
		if (isEmpty() || heapSize < i) {
			ret = last;
		} else {
			ret = heapArray[i];
			heapArray[i] = last;
			heapArray[i].setHeapIndex(this, i);
			innerRepair(i);
		}
		return ret;
	}

	/**
	 * The element now at slot i may be too large or too small for its position. It is first
	 * compared with its smaller child, and after one swap heapify carries it further down;
	 * otherwise it is walked up past larger parents.
	 */
	private final void innerRepair(int i) {
		Element x = heapArray[i];
		final int ir = i;
		int c = left(i);
		if (c <= heapSize) {
			if (c < heapSize) {
				final int r = right(i);
				if (heapArray[r].compareTo(heapArray[c]) < 0) {
					c = r;
				}
			}
			if (x.compareTo(heapArray[c]) > 0) {
				heapArray[i] = heapArray[c];
				heapArray[i].setHeapIndex(this, i);
				heapArray[c] = x;
				x.setHeapIndex(this, c);
				heapify(c);
				return;
			}
		}
		for (; (i > 1) && (x.compareTo(heapArray[parent(i)]) < 0); i = parent(i)) {
			// If the element is smaller than its parent, we know the new
			// element needs to percolate up!
			heapArray[i] = heapArray[parent(i)];
			heapArray[i].setHeapIndex(this, i);
		}
		// Writes x back only if it moved; if it did not move, x is still in slot i.
		if (i != ir) {
			heapArray[i] = x;
			x.setHeapIndex(this, i);
		}
	}

	public boolean contains(Element x) {
		synchronized (lock) {
			int idx = x.getHeapIndex(this);
			// An index that is stale or was set for a different element fails the identity check,
			// so only the element actually stored there counts.
			return idx > 0 && heapArray[idx] == x;
		}
	}

	public void delete(Element x) {
		if (logger.isDebugEnabled())
			logger.debug("delete(" + x + ")");
		if (x == null) {
			throw new IllegalArgumentException("Heap asked to delete null!");
		}
		synchronized (lock) {
			// The element's self-reported index must fall within 1..heapSize and point back at the
			// same object; otherwise an IllegalArgumentException is thrown and the heap is left
			// unchanged.
			int xIndex = x.getHeapIndex(this);
			if (xIndex < 1 || xIndex > this.heapSize
					|| x != this.heapArray[xIndex]) {
				throw new IllegalArgumentException(
						"Heap asked to delete element " + x
								+ " but it returns wrong index: " + xIndex
								+ " where we find " + heapArray[xIndex]);
			} else {
				innerDelete(xIndex);
			}
		}
	}

	/**
	 * Call this after an element's ordering changes so that innerRepair can move it up or down to
	 * a valid position.
	 */
	public void changed(Element x) {
		if (logger.isDebugEnabled())
			logger.debug("changed(" + x + ")");
		synchronized (lock) {
			int xIndex = x.getHeapIndex(this);
			if (xIndex < 1 || xIndex > this.heapSize
					|| x != this.heapArray[xIndex]) {
				throw new IllegalArgumentException("Heap notified of change to "
						+ "element " + x + " but it returns wrong index: "
						+ xIndex + " where we find " + heapArray[xIndex]);
			} else {
				innerRepair(xIndex);
			}
		}
	}

	/**
	 * Returns a description of the first child that compares smaller than its parent, or null if
	 * the heap order holds; it does not lock.
	 */
	public final String findProblem() {
		for (int i = 2; i <= heapSize; i++) {
			int pIdx = parent(i);
			if (heapArray[i].compareTo(heapArray[pIdx]) < 0) {
				return "The element (" + heapArray[i] + ") at " + i
						+ " has a smaller value than its parent ("
						+ heapArray[pIdx] + " at " + pIdx + ")";
			}
		}
		return null;
	}

	/**
	 * Hole-based sift-down: the smaller child moves up into the hole until x is no larger than it.
	 * c++ selects the right child because right(i) is left(i)+1.
	 */
	private final void heapify(int i) {
		if (logger.isDebugEnabled())
			logger.debug("heapify(i=" + i + ", size=" + heapSize + ")");
		Element x = heapArray[i];
		final int ir = i;
		for (; (left(i) <= heapSize);) {
			int c = left(i);
			if (c < heapSize) {
				final int r = right(i);
				if (heapArray[r].compareTo(heapArray[c]) < 0) {
					c++;
				}
			}
			// Ties stop the descent, so equal elements are not reordered.
			if (heapArray[c].compareTo(x) < 0) {
				heapArray[i] = heapArray[c];
				heapArray[i].setHeapIndex(this, i);
				i = c;
			} else {
				break;
			}
		}
		if (i != ir) {
			heapArray[i] = x;
			heapArray[i].setHeapIndex(this, i);
		}
	}

	public void clear() {
		synchronized (lock) {
			// Only the live slots are nulled; the array keeps its current length.
			for (; heapSize > 0;)
				heapArray[heapSize--] = null;
		}
	}

	void buildHeap(Element a[]) {
		for (int n = a.length; n > 1; n--) {
			heapify(n);
		}
	}

	/**
	 * The enumeration works on a snapshot taken now, so later changes to this heap do not affect
	 * it.
	 */
	public Enumeration elements() {
		return new BinaryHeapEnumeration(this);
	}

	private class BinaryHeapEnumeration implements Enumeration {

		private BinaryHeap theHeap;

		private BinaryHeapEnumeration(BinaryHeap theHeap) {
			this.theHeap = new BinaryHeap(theHeap);
		}

		public boolean hasMoreElements() {
			return !(theHeap.isEmpty());
		}

		public Object nextElement() {
			if (theHeap.isEmpty()) {
				throw new NoSuchElementException();
			}
			return theHeap.deleteMin();
		}
	}

	public final boolean isEmpty() {
		return heapSize == 0;
	}

	public final int size() {
		return heapSize;
	}

	private static final int parent(int i) {
		return i / 2;
	}

	private static final int left(int i) {
		return 2 * i;
	}

	private static final int right(int i) {
		return 2 * i + 1;
	}

	/**
	 * Renders "{size: tree}", where each inner node prints as "(node left right)"; three elements
	 * a, b, c give "{3: (a b c)}".
	 */
	public String toString() {
		StringWriter sw = new StringWriter();
		sw.write('{');
		sw.write(Integer.toString(heapSize));
		if (heapSize > 0) {
			sw.write(": ");
			writeSub(sw, 1);
		}
		sw.write('}');
		return sw.toString();
	}

	private void writeSub(StringWriter sw, int idx) {
		int lt = left(idx);
		if (lt <= heapSize) {
			sw.write('(');
			sw.write(WsmmUtils.fmt(heapArray[idx]));
			sw.write(' ');
			writeSub(sw, lt);
			if (lt + 1 <= heapSize) {
				sw.write(' ');
				writeSub(sw, lt + 1);
			}
			sw.write(')');
		} else {
			sw.write(WsmmUtils.fmt(heapArray[idx]));
		}
	}

	private void growIfNec() {
		// Grows once the new size reaches the last index, so slot heapSize always exists. Example:
		// the default 1024-slot array grows at heapSize 1023 to 2046 slots; at heapSize 20000 it
		// grows by 10% to 22000.
		if (heapSize + 1 == heapArray.length) {
			Element[] old = heapArray;
			int newsize = memoryIsTight || heapSize > 10000 ? (heapSize * 110 / 100)
					: heapSize * 2;
			heapArray = new Element[newsize];
			System.arraycopy(old, 0, heapArray, 0, old.length);
		}
	}
}
