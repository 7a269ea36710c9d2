package com.ibm.ws.xd.heapdetect;

/**
	 * This interface is defined to provide a mechanism to be notified of Heap
	 * utilization changes as detected by the heap availability thread.
	 */
	public interface HeapUsageListener {
		/**
		 * Receives the used heap, including reserved amounts.
		 */
		public void heapUsageNotification(long heapUsed);
	}
