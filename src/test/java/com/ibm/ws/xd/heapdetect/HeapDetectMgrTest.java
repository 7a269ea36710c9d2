/*
 * Checks how heap reservations end up, using the JVM-wide heap-detect manager: granted at once,
 * denied, timed out, left waiting, or granted after a global collection frees space. A registered
 * HeapUsageListener queues every used-heap figure the manager reports. The Reservation subclass
 * counts down a latch when its submission completes, so each step can wait for its outcome. All
 * steps share one manager and one listener, and they must run in this order. The first grant is
 * completed before later reservations are sized against the available heap.
 */
package com.ibm.ws.xd.heapdetect;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** Needs the JVM flags -Xmx below 2g, -agentpath:.../libHeapDetect.so and -Djava.library.path=<its folder>. */
public class HeapDetectMgrTest {

	public static class Reservation extends HeapReservation {
		private final CountDownLatch told = new CountDownLatch(1);

		public Reservation() { // for readExternal
			super(0);
		}

		Reservation(long size) {
			// The cast cannot overflow, because the test first asserts that the maximum heap is
			// below Integer.MAX_VALUE. For example, a maximum of 1,073,741,824 makes max + 1 still
			// fit in an int.
			super((int) size);
		}

		public String getProcessName() {
			return "server1";
		}

		public void submissionIsComplete() {
			told.countDown();
		}

		/**
		 * Returns false if submissionIsComplete was not called within ten seconds, so a lost
		 * completion fails the assertion instead of hanging the test. Once the single count is
		 * down, it returns true at once on every later call.
		 */
		boolean told() throws InterruptedException {
			return told.await(10, TimeUnit.SECONDS);
		}
	}

	@Test
	public void reservationsAreGrantedDeniedTimedOutOrGrantedAfterGlobalGc() throws Exception {
		// Without the native agent the detector is not supported, and every later step would fail
		// for a reason that has nothing to do with reservations.
		assertTrue("agent not loaded", JvmtiGlobalGCDetector.getInstance().isSupported());
		HeapDetectMgr mgr = HeapDetectMgr.getInstance();
		long max = mgr.getMaxHeapInBytes();
		// Guards the int casts in Reservation and the "max + 1" reservation below.
		assertTrue("-Xmx must be below 2g", max < Integer.MAX_VALUE);
		BlockingQueue<Long> notices = new LinkedBlockingQueue<Long>();
		// The lambda receives each reported heap figure and adds it to the queue.
		HeapUsageListener listener = notices::add;
		mgr.addHeapUsageListener(listener);

		Reservation now = new Reservation(1024);
		now.submit(0);
		assertTrue(now.told());
		assertEquals(HeapReservation.STATE_GRANTED, now.getState());
		// Uses a non-blocking poll, so the notice must already be queued when the grant is
		// signalled. Its value must equal the used heap the manager reports afterwards.
		assertEquals(mgr.getUsedHeapInBytes(), (long) notices.poll());
		// Releases the 1024-byte grant, so it does not count against the available-heap figure
		// used later.
		mgr.completeGrantedReservation(now);

		Reservation tooBig = new Reservation(max + 1);
		tooBig.submit(0);
		// A request larger than the whole heap is denied during submit, so its state is checked
		// without waiting on the latch.
		assertEquals(HeapReservation.STATE_DENIED, tooBig.getState());

		// The heap in use never leaves room for a whole heap, so it waits until its timeout.
		Reservation never = new Reservation(max);
		never.submit(50);
		assertTrue(never.told());
		assertEquals(HeapReservation.STATE_TIMED_OUT, never.getState());
		assertEquals("timed out waiting for heap space to become available", never.getException().getMessage());

		// One byte more than the available heap cannot be granted yet, so the reservation stays in
		// its initial state until a collection changes the figure.
		Reservation later = new Reservation(mgr.getAvailableHeapInBytes() + 1);
		later.submit(0);
		assertEquals(HeapReservation.STATE_INITIAL, later.getState());
		// Clearing the queue first means the notice polled below comes from the collection, not
		// from earlier steps.
		notices.clear();
		System.gc();
		assertTrue(later.told());
		assertEquals(HeapReservation.STATE_GRANTED, later.getState());
		assertNotNull(notices.poll(10, TimeUnit.SECONDS));

		// The data arriving with the reservation releases its grant.
		later.setBuffer(new byte[16]);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(later);
		}
		// Round-trips the granted reservation through Java serialization. The copy must equal the
		// original and carry the 16-byte buffer.
		HeapReservation received = (HeapReservation) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals(later, received);
		assertEquals(16, received.getBuffer().length);
		try {
			// Must throw IllegalStateException. Reaching fail means completing the grant
			// succeeded.
			mgr.completeGrantedReservation(later);
			fail("grant still held");
		} catch (IllegalStateException expected) {
		}

		// The detector goes on telling after its last listener left and a new one came.
		mgr.removeHeapUsageListener(listener);
		// Adds the same listener back right after removing it, so the queue again receives
		// figures.
		mgr.addHeapUsageListener(listener);
		notices.clear();
		System.gc();
		assertNotNull(notices.poll(10, TimeUnit.SECONDS));
		mgr.removeHeapUsageListener(listener);
	}
}
