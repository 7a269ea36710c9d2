package com.ibm.ws.xd.heapdetect;

import com.ibm.ws.xd.util.XDPlatformHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * Detects global GC completion through a native JVMTI layer and forwards
 * the heap usage to registered {@link GCListener}s.
 * <p>
 * Instances of this class have three states:  <em>supported</em>,
 * <em>not supported</em>, and <em>error</em>.  The <em>supported</em> state
 * indicates that GC notifications will be delivered to listeners.  The
 * <em>not supported</em> state indicates that the '-agentlib:HeapDetect'
 * argument is missing from the command line, and the <em>error</em> state is
 * indicative of a setup error; in this case the initialization of the native
 * layer failed for some other reason.
 */
public class JvmtiGlobalGCDetector extends Thread {
	private static final String PREFIX = "jvmti: JvmtiGlobalGCDetector ";
	
	// Do this as early as reasonably possible!
	static {
		// The native methods need the library loaded before the singleton below calls init().
		if (XDPlatformHelper.isZOS64())
			System.loadLibrary("HeapDetect64");
		else
			System.loadLibrary("HeapDetect");
	}

	// Singleton support.
	private final static JvmtiGlobalGCDetector instance = new JvmtiGlobalGCDetector();

	public static JvmtiGlobalGCDetector getInstance() {
		return instance;
	}

	private final Set<GCListener> listenerSet = new HashSet<GCListener>();
	private final static GCListener[] NO_LISTENERS = new GCListener[0];
	private GCListener[] listeners = NO_LISTENERS;
	private boolean started = false;

	private final Runtime runtime = Runtime.getRuntime();

	private JvmtiGlobalGCDetector() {
		// Initialize the native layer; status 0 means GC detection is available.
		int rc = init();
		if (rc == 0) {
			setDaemon(true);
			// Only set up as a daemon thread when the native layer is usable.
			setPriority(MAX_PRIORITY);
		}
	}

	// Public info
	/**
	 * <p>
	 * A public method to indicate whether or not GC detection via JVMTI is supported
	 * in the current JVM runtime.
	 * </p>
	 * @return true if GC detection via JVMTI is supported in the current JVM runtime.
	 * @throws IllegalStateException if this instance is in the error state.
	 */
	public boolean isSupported() {
		boolean supported = stateCheck(true);
		if (TR.dbg())
			TR.dbg(PREFIX + "supported=" + supported);
		return supported;
	}

	/**
	 * <p>
	 * A public method to add the specified GCListener to the delivery list.
	 * </p>
	 * @param listener the listener to be added.
	 * @throws IllegalStateException if this instance is in the error state.
	 */
	public synchronized void addListener(GCListener listener) {
		stateCheck(); // must not be in error state
		if (listenerSet.add(listener)) {
			listeners = listenerSet.toArray(NO_LISTENERS);
			if (TR.dbg())
				TR.dbg(PREFIX + "added listener " + listener);
			startIt();
		}
	}

	/**<p>
	 * A public method to remove the specified GCListener from the delivery list.
	 * </p>
	 * @param listener the listener to be removed.
	 * @throws IllegalStateException if this instance is in the error state.
	 */
	public synchronized void removeListener(GCListener listener) {
		stateCheck(); // must not be in error state
		if (listenerSet.remove(listener)) {
			listeners = listenerSet.toArray(NO_LISTENERS);
			if (TR.dbg())
				TR.dbg(PREFIX + "removed listener " + listener);
			if (listenerSet.isEmpty())
				stopIt();
		}
	}

	// ================================================================================
	// ====================================================================== Start / Stop
	// ================================================================================
	
	// Private control methods
	private void startIt() {
		if (!started) {
			started = true;
			// A Thread can be started only once: after stopIt it goes on waiting and delivers to no listener.
			if (getState() == State.NEW)
				start();
			if (TR.dbg())
				TR.dbg(PREFIX + "started");
		} else {
			if (TR.dbg())
				TR.dbg(PREFIX + "already started");
		}
	}

	private void stopIt() {
		if (started) {
			if (TR.dbg())
				TR.dbg(PREFIX + "stopping");
			started = false;
		} else {
			if (TR.dbg())
				TR.dbg(PREFIX + "already stopped");
		}
	}

	// Ensure that the instance is usable; this method must only be called
	// from a public method made by an external entity
	private void stateCheck() {
		stateCheck(false);
	}

	private boolean stateCheck(boolean returnStatus) {
		// Status 0 means supported and 1 means the agent is missing; any other value is an error.
		int state = instance.init();
		switch (state) {
		case 0:
			return true;

		case 1:
			// GC detection via JVMTI is not supported; the option
			// to load the JVMTI library was not specified.
			if (TR.dbg())
				TR.dbg(PREFIX + "'-agentlib:HeapDetect' argument is missing from the java command line");
			return false;

		default:
			throw new IllegalStateException("XD HeapDetect initialization failure (status=" + state + ").  Check stderr for more information.");
		}
	}

	/**
	 * Run method; loops for the life of the VM.  Each pass waits until the native layer
	 * detects a GC completion event in the VM; if the event contains no estimate
	 * of the total used heap, the used heap is taken from the Runtime instead.
	 */
	public void run() {
		try {
			if (TR.dbg()) {
				TR.dbg(PREFIX + "is running");
			}

			while (true) {
				// Blocks in native code; a negative result means no estimate was given.
				long heapUsed = waitForGCCompletion();
				if (heapUsed < 0)
					heapUsed = runtime.totalMemory() - runtime.freeMemory();

				if (TR.dbg()) TR.dbg(PREFIX + "gcCompletion: heapUsed=" + heapUsed);

				// Reads the snapshot array, so listener changes never disturb this iteration.
				for (GCListener listener : listeners) {
					try {
						listener.gcCompletion(heapUsed);
					} catch (Exception e) {
						if (TR.err()) {
							TR.err(PREFIX + "failed to notify of GC completion");
							e.printStackTrace(System.out);
						}
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace(System.out);
		} finally {
			if (TR.dbg())
				TR.dbg(PREFIX + "terminated");
		}
	}

	// ================================================================================
	// ========================================================= Methods used or exposed
	// ================================================================================
	
	// Methods used or exposed by the run() method ...
	public native int init();

	public native long waitForGCCompletion();
}
