package com.ibm.ws.xd.appeditionmgr;

/**
 * The servers of one rollout batch, each rolled out by its own ProcessServer thread: each marks itself complete, and
 * flags failed steps or exceptions, while the rollout waits for the whole batch.
 */
public class WaitForBatchCompletion {
	private int pending;
	private boolean failures;
	private boolean exceptions;

	/**
	 * waitForCompletion returns after this many markComplete calls; with zero it returns at once.
	 */
	public WaitForBatchCompletion(int servers) {
		pending = servers;
	}

	public synchronized void markComplete() {
		pending--;
		notifyAll();
	}

	public synchronized void setFailures(boolean failures) {
		this.failures = failures;
	}

	public synchronized void setExceptions(boolean exceptions) {
		this.exceptions = exceptions;
	}

	public synchronized boolean hasFailures() {
		return failures;
	}

	public synchronized boolean hasExceptions() {
		return exceptions;
	}

	/** Waits until every server of the batch is complete. */
	public synchronized void waitForCompletion() throws InterruptedException {
		// A loop, since a wakeup may be spurious or come before the last server is complete.
		while (pending > 0) {
			wait();
		}
	}
}
