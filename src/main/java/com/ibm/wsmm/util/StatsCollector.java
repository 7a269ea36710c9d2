package com.ibm.wsmm.util;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A collection that new elements are always added to; once it holds
 * {@code size} elements, each new one overwrites the oldest. The current set
 * can be walked with {@link #iterator()}.
 */
public class StatsCollector<E> implements Iterable<E> {

	private ArrayList<E> elements = null;
	private final int size;
	private int latest = -1;

	public StatsCollector(int size) {
		this.size = size;
	}

	/**
	 * Ring buffer: latest wraps to 0 at size, and slots are overwritten once the list is full.
	 */
	public void add(E e) {
		if (elements == null) {
			elements = new ArrayList<E>(size);
		}
		latest++;
		if (latest >= size) {
			latest = 0;
		}
		if (elements.size() == size) {
			elements.set(latest, e);
		} else {
			elements.add(e);
		}
	}

	public E getLatest() {
		if (latest == -1)
			return null;
		return elements.get(latest);
	}

	/**
	 * Visits in slot order, not insertion order; throws NullPointerException before the first add.
	 */
	public Iterator<E> iterator() {
		return elements.iterator();
	}
	
	/**
	 * True until the first add; the list is created lazily.
	 */
	public boolean isEmpty() {
		return elements == null;
	}

}
