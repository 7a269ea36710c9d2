package com.ibm.ws.xd.heapdetect;

import com.ibm.ws.xd.util.XDTimerTask;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This class is a singleton; it can be accessed via getInstance().
 */
public class HeapDetectMgr implements GCListener {
	private static HeapDetectMgr instance = null;

	/**
	 * Lazy singleton; a checked constructor failure is wrapped in RuntimeException, and a failed
	 * build leaves instance null so the next call retries.
	 */
	public synchronized static HeapDetectMgr getInstance() {
		if (instance == null)
			try {
				instance = new HeapDetectMgr();
			} catch (RuntimeException re) {
				throw re;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		return instance;
	}

	// The overall amount of heap memory available to the JVM
	private final long maxHeap;

	// What the JVM currently thinks.
	private final static Runtime runtime = Runtime.getRuntime();
	/**
	 * Refreshed only in the constructor and in gcCompletion, so between collections these figures
	 * can be stale.
	 */
	private long actualAvailableHeap; // = runtime.freeMemory();
	private long actualUsedHeap; // = runtime.totalMemory() - actualAvailableHeap

	// Heap accounted to reservations on top of what the JVM reports.
	private long requestedHeap; // = 0
	/**
	 * Sum of the sizes in grantedReservations; requestedHeap likewise tracks
	 * requestedReservations.
	 */
	private long grantedHeap; // = 0 
	
	// What the JVM thinks, in terms of GC policy
	private final boolean gcOptimizeThroughputFromJvm;
	/**
	 * Zero under a Metronome VM, -1500 when optimizing for throughput, otherwise 60000.
	 */
	private final long explicitGcPeriodMSFromJvm;

	private final List<HeapUsageListener> listenerList = new ArrayList<HeapUsageListener>();

	private final static HeapUsageListener[] NO_LISTENERS = new HeapUsageListener[0];
	/**
	 * Copy of listenerList, rebuilt on each change, so notifyOfHeapUsageChange can walk it without
	 * taking the lock.
	 */
	private HeapUsageListener[] listeners = NO_LISTENERS;

	// Heap requests that cannot be immediately granted are queued
	// in this list.
	private final List<HeapReservation> requestedReservations = new ArrayList<HeapReservation>();

	// Grants are tracked to detect grant expirations and to
	// calculate available memory.
	private final Set<HeapReservation> grantedReservations = new HashSet<HeapReservation>();

	public long getMaxMemory() {
		return maxHeap;
	}

	public long getMaxHeapInBytes() {
		return maxHeap;
	}

	public long getMaxHeap() {
		return maxHeap;
	}

	public long getAvailableHeapInBytes() {
		// Waiting requests count against availability too, so a small new request cannot jump
		// ahead of queued ones in submit. Example: 100 free, 30 granted, 50 requested leaves 20.
		return actualAvailableHeap - grantedHeap - requestedHeap;
	}

	public long getActualAvailableHeapInBytes() {
		return actualAvailableHeap;
	}

	public long getUsedHeapInBytes() {
		// Mirror of getAvailableHeapInBytes: reservations count as used before the JVM actually
		// sees the memory.
		return actualUsedHeap + grantedHeap + requestedHeap;
	}

	public long getActualUsedHeapInBytes() {
		return actualUsedHeap;
	}

	public boolean getGcOptimizeThroughputFromJvm() {
		return gcOptimizeThroughputFromJvm;
	}

	public long getExplicitGcPeriodMSFromJvm() {
		return explicitGcPeriodMSFromJvm;
	}

	public synchronized void addHeapUsageListener(HeapUsageListener listener) {
		listenerList.add(listener);
		listeners = listenerList.toArray(NO_LISTENERS);
		// The GC callback is registered only when the first listener arrives.
		if (listeners.length == 1)
			addGCListener(this);
	}

	public synchronized void removeHeapUsageListener(HeapUsageListener listener) {
		listenerList.remove(listener);
		listeners = listenerList.toArray(NO_LISTENERS);
		// Deregisters from GC events once the last listener leaves.
		if (listeners.length == 0)
			removeGCListener(this);
	}

	public void addGCListener(GCListener listener) {
		if (TR.dbg()) TR.dbg("adding GCListener " + listener);
		// isSupported throws IllegalStateException when the native layer is in the error state.
		if (jvmtiGlobalGCDetector.isSupported())
			jvmtiGlobalGCDetector.addListener(listener);
		else
			if (TR.dbg()) TR.dbg("GCListener " + listener + " not added");
	}

	public void removeGCListener(GCListener listener) {
		if (jvmtiGlobalGCDetector.isSupported())
			jvmtiGlobalGCDetector.removeListener(listener);
		else
			if (TR.dbg()) TR.dbg("GCListener " + listener + " not removed");
	}

	/*
	 * Called after each global GC with the heap currently in use; refreshes
	 * the heap figures, grants waiting reservations and notifies listeners.
	 */
	public void gcCompletion(long heapUsed) {
		// Runs on the detector thread without this object's lock while submit and timeout change
		// the same fields.
		actualAvailableHeap = runtime.freeMemory();
		actualUsedHeap = heapUsed; 
		
		if (TR.dbg()) {
			// Debug trace only; example: 300 MB used of a 1 GB maxHeap gives 29%.
			long percent = heapUsed * 100 / maxHeap;
			TR.dbg("MOP: used=" + heapUsed + " bytes (" + percent + "%)");
		}

		// Process the request list.  One object may be granted
		// (forwarded to the grantedReservations list), or many
		// objects may be granted, or none may be granted.
		processRequestedReservations();

		// Pass core data to all registered listeners.
		notifyOfHeapUsageChange();
	}

	private static JvmtiGlobalGCDetector jvmtiGlobalGCDetector;

	protected class HeapReservationTask extends XDTimerTask implements Runnable {
		private final HeapReservation hr;

		public HeapReservationTask(HeapReservation hr) {
			super("HeapReservation");
			this.hr = hr;
			setRunner(this);
		}
		public void run() {
			timeout(hr);
		}
	}

	/**
	 * A reservation ends in one of three ways: denied if larger than maxHeap, granted now if it
	 * fits, or queued. A granted or denied one gets submissionIsComplete here, a queued one when
	 * it is granted or times out. A positive timeout schedules a task for every outcome,
	 * including a denial, whose task finds nothing to remove.
	 */
	public synchronized void submit(HeapReservation hr, long timeout) {

		// The object cannot be moved onto the heap if it is larger than the maximum
		// heap size for the given process, regardless of instantaneous heap 
		// availability.
		if (hr.getSizeInBytes() > getMaxHeapInBytes()) {
			hr.setState(HeapReservation.STATE_DENIED);
			hr.setException(new Exception("sizeRequested=" + hr.getSizeInBytes() + " > maxHeap=" + getMaxHeapInBytes()));
			hr.submissionIsComplete();
			if (TR.dbg()) TR.dbg("HeapDetect: action=reject, " + hr);
			return; // reject

		} else if (getAvailableHeapInBytes() >= hr.getSizeInBytes()) {
			// Grant the request immediately.  This submission is complete.
			grantedReservations.add(hr);
			// Counted as granted at once, before the caller fills the memory.
			grantedHeap += hr.getSizeInBytes();
			hr.setState(HeapReservation.STATE_GRANTED);
			hr.submissionIsComplete();
		} else {
			// Defer the request.
			requestedReservations.add(hr);
			requestedHeap += hr.getSizeInBytes();
		}

		if (TR.dbg()) TR.dbg("HeapDetect: submission: " + hr);
		notifyOfHeapUsageChange();
		if (timeout > 0) {
			HeapReservationTask task = new HeapReservationTask(hr);
			// The task runs timeout(hr) even after a grant, so a grant that was never completed
			// also expires.
			task.schedule(timeout);
		}
	}

	public synchronized void timeout(HeapReservation hr) {
		Exception timeoutException = null;
		// Equality is by id, so a deserialized copy removes the original entry.
		if (requestedReservations.remove(hr)) {
			// This corresponds to a timeout waiting for a grant.
			requestedHeap -= hr.getSizeInBytes();
			timeoutException = new Exception("timed out waiting for heap space to become available");
		} else if (grantedReservations.remove(hr)) {
			// This corresponds to a timeout waiting for a replication.
			grantedHeap -= hr.getSizeInBytes();
			timeoutException = new Exception("timed out waiting for replication to occur");
		}
		if (timeoutException != null) {
			// This object has timed out, let the submitter know.
			hr.setException(timeoutException);
			hr.setState(HeapReservation.STATE_TIMED_OUT);
			// A failing callback is logged so the accounting and notification still proceed.
			try {
				hr.submissionIsComplete();
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
			if (TR.dbg()) TR.dbg("HeapDetect: action=timeout, " + hr);
			notifyOfHeapUsageChange();
		}
	}

	private synchronized void processRequestedReservations() {
		// Check the reservations in-order, granting as many as possible.
		for (Iterator<HeapReservation> i = requestedReservations.iterator(); i.hasNext();) {
			HeapReservation hr = i.next();
			int sizeRequested = hr.getSizeInBytes();
			// Strict FIFO: the first request that does not fit blocks all later ones, even smaller
			// ones. This check uses maxHeap, not freeMemory as submit does.
			if (actualUsedHeap + grantedHeap + sizeRequested > maxHeap)
				break;
			i.remove();
			requestedHeap -= sizeRequested;
			hr.setState(HeapReservation.STATE_GRANTED);
			grantedReservations.add(hr);
			grantedHeap += sizeRequested;
			hr.submissionIsComplete();
			if (TR.dbg()) TR.dbg("HeapDetect: action=grant, " + hr);
		}
	}

	/**
	 * Remove a heap reservation from the granted list, thus updating the internal
	 * heap usage data to reflect the cessation of utilization of the amount specified
	 * in the grant.
	 * @param hr
	 */
	public synchronized void completeGrantedReservation(HeapReservation hr) {
		// A grant that already timed out is gone, so completing it throws.
		if (!grantedReservations.remove(hr))
			throw new IllegalStateException("heap reservation was not found in the granted list; perhaps it expired: " + hr);
		grantedHeap -= hr.getSizeInBytes();
		if (TR.dbg()) TR.dbg("HeapDetect: action=complete, " + hr);
	}

	private void notifyOfHeapUsageChange() {
		if (TR.dbg()) TR.dbg("HeapChange: used=" + actualUsedHeap + ", granted=" + grantedHeap + ", requested=" + requestedHeap);
		for (HeapUsageListener l : listeners)
			l.heapUsageNotification(getUsedHeapInBytes());
	}

	/**
	 * Builds the detector first, so a native library or JVMTI failure aborts construction.
	 */
	private HeapDetectMgr() throws Exception {
		// Obtain the JVMTI GC detector, loading its native library.
		jvmtiGlobalGCDetector = JvmtiGlobalGCDetector.getInstance();

		maxHeap = calcMaxHeap();
		actualAvailableHeap = runtime.freeMemory();
		actualUsedHeap = runtime.totalMemory() - actualAvailableHeap;
		requestedHeap = 0;
		grantedHeap = 0;
		
		String javaVersion = System.getProperty("java.fullversion");
		if (TR.dbg()) TR.dbg("HeapDetectMgr - ver=" + javaVersion);
		String vendor = System.getProperty("java.vm.vendor");
		// Vendor-specific VM arguments are read only on an IBM VM.
		boolean ibmVM = vendor == null ? false : vendor.equals("IBM Corporation");
		boolean etronome = javaVersion == null ? false : javaVersion.contains("etronome");

		// Metronome VMs never count as throughput-optimized; otherwise -Xgcpolicy decides below.
		boolean gcOpThroughput = etronome ? false : true;
		String[] vmArgs = null;
		
		if (ibmVM)
			try {
				Method m = Class.forName("com.ibm.oti.vm.VM").getMethod("getVMArgs");
				vmArgs = (String[]) m.invoke(null);
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		if (vmArgs != null) {
			if (TR.dbg()) TR.dbg("VM args are " + Arrays.toString(vmArgs));
			// default
			String gcPolicy = "optthruput";
			for (String arg : vmArgs) {
				if (arg.startsWith("-Xgcpolicy")) {
					// Skips the separator after the option name, e.g. "-Xgcpolicy:gencon" gives
					// "gencon". The last such argument wins.
					gcPolicy = arg.substring("-Xgcpolicy".length() + 1);
				}
			}
			if (TR.dbg()) TR.dbg("From parsing command line args: policy=" + gcPolicy);
			if (gcPolicy.equals("gencon") || gcPolicy.equals("optavgpause")) {
				gcOpThroughput = false;
			}
		}
		// Metronome, then throughput, then the 60 s period for the other policies.
		long explicitGcPeriodMS = etronome ? 0 : gcOpThroughput ? -1500 : 60 * 1000;
		gcOptimizeThroughputFromJvm = gcOpThroughput;
		explicitGcPeriodMSFromJvm = explicitGcPeriodMS;
		if (TR.dbg()) TR.dbg("gcOptimizeThroughputFromJvm =" + gcOptimizeThroughputFromJvm + ", explicitGcPeriodMSFromJvm=" + explicitGcPeriodMSFromJvm);
	}


	private long calcMaxHeap() {

		// Unlike the constructor, this throws NullPointerException if the vendor property is
		// absent.
		boolean ibmVM = System.getProperty("java.vm.vendor").equals("IBM Corporation");
		String[] vmArgs = null;
		
		if (ibmVM)
			try {
				Method m = Class.forName("com.ibm.oti.vm.VM").getMethod("getVMArgs");
				vmArgs = (String[]) m.invoke(null);
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}

		long maxHeap = 0;

		if (vmArgs != null) {
			if (TR.dbg()) TR.dbg("VM args are " + Arrays.toString(vmArgs));
			for (String arg : vmArgs)
				if (arg.startsWith("-Xmx")) {
					// The last -Xmx argument wins; an unparsable value throws
					// NumberFormatException out of the constructor.
					maxHeap = decodeNumArg(arg.substring(4));
					if (TR.dbg()) TR.dbg("maxHeap from -Xmx: " + maxHeap);
				}
		}

		// Fall back to the runtime's maximum, then to 256M.
		if (maxHeap <= 0) {
			maxHeap = Runtime.getRuntime().maxMemory();

			if (TR.dbg()) TR.dbg("maxHeap from Runtime.getRuntime().maxMemory() is " + maxHeap);

			if (maxHeap <= 0) {
				// 268435456 bytes.
				maxHeap = 1024 * 1024 * 256L;
				if (TR.dbg()) TR.dbg("maxHeap default set to " + maxHeap);
			}
		}

		if (TR.dbg()) TR.dbg("maxHeap is: " + maxHeap);

		return maxHeap;
	}

	private long decodeNumArg(String arg) {
		long multiplier = 1;
		if (arg.endsWith("k") || arg.endsWith("K")) {
			multiplier = 1024;
			arg = arg.substring(0, arg.length() - 1);
		} else if (arg.endsWith("m") || arg.endsWith("M")) {
			multiplier = 1024 * 1024;
			arg = arg.substring(0, arg.length() - 1);
		} else if (arg.endsWith("g") || arg.endsWith("G")) {
			// 1073741824 still fits in an int, but a value like "2g" relies on the multiplication
			// being done in long on line 361.
			multiplier = 1024 * 1024 * 1024;
			arg = arg.substring(0, arg.length() - 1);
		}
		// Example: "512m" gives 536870912; only the last character is checked as a suffix.
		return multiplier * Long.parseLong(arg);
	}
}
