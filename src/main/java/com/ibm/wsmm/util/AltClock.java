/*
 * Derives wall-clock milliseconds from System.nanoTime plus an offset that is resynchronized with
 * currentTimeMillis at most once a second.
 */
package com.ibm.wsmm.util;

public class AltClock {
	private static long firstBad = Long.MIN_VALUE;
	private static long adj = 0l;

	public static long currentTimeMillis() {
		long n = System.nanoTime();
		if (n >= firstBad) {
			// The first call always lands here because firstBad starts at Long.MIN_VALUE; later
			// calls recompute the offset only after a full second of nanoTime has passed, so
			// wall-clock jumps show up within about a second.
			adj = System.currentTimeMillis() - n / 1000000;
			firstBad = n + 1000000000l;
		}
		return adj + n / 1000000;
	}
}
