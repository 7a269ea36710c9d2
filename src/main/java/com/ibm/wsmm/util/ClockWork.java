/*
 * Benchmarks the JVM clock and sleep calls and prints the results to standard output. doAll pauses
 * five seconds and then runs four steps in order: it times batches of System.currentTimeMillis
 * calls, times batches of AltClock.currentTimeMillis calls, measures how far AltClock differs from
 * the system clock after random sleeps, and tabulates when short sleeps start and end. The sleep
 * profile uses waitForPhase to begin each sleep at a chosen last digit of the millisecond clock,
 * and the shared fails counters stop it from waiting on phases that keep being missed.
 */
package com.ibm.wsmm.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Random;

// This utility class is used to benchmark the various
// time services.
//
public class ClockWork {

	/**
	 * Calls per trial and number of trials for the System.currentTimeMillis benchmark; the second
	 * pair gives the same for AltClock.
	 */
	public static final int nCTM = 400000, nnCTM = 30;
	public static final int nACTM = 200000, nnACTM = 30;
	/**
	 * Largest sleep request in milliseconds; the sleep table has one row for each request from 1
	 * to this value.
	 */
	public static final int maxSleep = 20;

	public static void doAll() throws InterruptedException {
		Thread.sleep(5000);
		profileCTM();
		profileAltCTM();
		evaluateAltCTM();
		profileSleep();
	}

	public static void profileCTM() {
		long min = Long.MAX_VALUE;
		long max = Long.MIN_VALUE;
		for (int count = 0; count < nnCTM; count++) {
			long t1 = System.currentTimeMillis();
			long now = 0;
			for (int i = 0; i < nCTM; i++) {
				now = System.currentTimeMillis();
			}
			// The last reading minus the first gives the elapsed milliseconds for the whole batch
			// of calls.
			long dur = now - t1;
			min = Math.min(min, dur);
			max = Math.max(max, dur);
		}
		System.out.println("In " + nnCTM + " trials, " + nCTM
				+ " invocations of System.cTM took between " + min + " and "
				+ max + " ms.");
	}

	public static void profileAltCTM() {
		long min = Long.MAX_VALUE;
		long max = Long.MIN_VALUE;
		for (int count = 0; count < nnACTM; count++) {
			long t1 = System.currentTimeMillis();
			long now = 0;
			for (int i = 0; i < nACTM; i++) {
				now = AltClock.currentTimeMillis();
			}
			long t2 = System.currentTimeMillis();
			long dur = t2 - t1;
			min = Math.min(min, dur);
			max = Math.max(max, dur);
		}
		System.out.println("In " + nnCTM + " trials, " + nACTM
				+ " invocations of AltClock.cTM took between " + min + " and "
				+ max + " ms.");
	}

	public static void evaluateAltCTM() {
		Random rand = new Random();
		long min = Long.MAX_VALUE;
		long max = Long.MIN_VALUE;
		for (int i = 0; i < nnCTM; i++) {
			int amt = 1 + rand.nextInt(1000);
			try {
				Thread.sleep(amt);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// A positive difference means AltClock is behind the system clock.
			long diff = System.currentTimeMillis()
					- AltClock.currentTimeMillis();
			min = Math.min(min, diff);
			max = Math.max(max, diff);
		}
		System.out.println("In " + nnCTM
				+ " trials, AltClock err was between " + min + " and " + max
				+ " ms.");
	}

	public static class SleepRecord {
		long start;
		long stop;
		int phase;
		int asked;

		/**
		 * Spreads indexes over the table: phase is the last digit of idx and asked is 1 to
		 * maxSleep. Example idx 13: phase 3, asked 1+(1%20)=2 ms.
		 */
		public SleepRecord(int idx) {
			this.phase = idx % 10;
			this.asked = 1 + ((idx / 10) % maxSleep);
		}

		public String toString(long t0) {
			// Prints start and stop as four-digit offsets from t0, such as "0123:0125".
			return f2.format(start - t0) + ":" + f2.format(stop - t0);
		}
	}

	public static final DecimalFormat f1 = new DecimalFormat("00");
	public static final DecimalFormat f2 = new DecimalFormat("0000");
	public static final SimpleDateFormat df1 = new SimpleDateFormat(
			"HH:mm:ss.SSS");

	public static void profileSleep() {
		// What is the granularity of sleep?
		// Times are reported relative to the whole second before the start.
		// When do the calls start, and when do the threads wake up?
		SleepRecord[][] srs = new SleepRecord[10][maxSleep];
		long time0 = System.currentTimeMillis();
		// Rounds down to the whole second, so every printed offset is measured from that second.
		time0 = (time0 / 1000l) * 1000l;
		try {
			for (int i = 0, j = 200; i < j; i++) {

				SleepRecord sr = new SleepRecord(13 * i);
				sr.start = waitForPhase(sr.phase);
				// waitForPhase returns -1 when it gives up on a phase, and that sample is skipped.
				if (sr.start <= 0) {
					continue;
				}
				Thread.sleep(sr.asked);
				sr.stop = System.currentTimeMillis();
				// A later record for the same phase and request overwrites an earlier one.
				srs[sr.phase][sr.asked - 1] = sr;
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		System.out.println("Sleep Profile, started at " + time0 + " = "
				+ df1.format(time0));
		System.out.print("   ");
		for (int phase = 0; phase < 10; phase++) {
			System.out.print("     " + phase + "    ");
		}
		System.out.println();
		for (int ask = 1; ask <= maxSleep; ask++) {
			System.out.print(f1.format(ask) + ":");
			for (int phase = 0; phase < 10; phase++) {
				SleepRecord sr = srs[phase][ask - 1];
				if (sr != null) {
					System.out.print(" " + sr.toString(time0));
				} else {
					System.out.print("   ----   ");
				}
			}
			System.out.println();
		}
	}

	public static int[] fails = new int[10];

	/**
	 * Waits until the last digit of the millisecond clock equals phaze and returns that time, or
	 * returns -1. fails counts consecutive timeouts per phase, and after 3 of them the phase is
	 * refused at once until a wait for it succeeds.
	 */
	public static long waitForPhase(int phaze) {
		long now = System.currentTimeMillis();
		final int ph = (int) (now % 10l);
		if (phaze == ph) {
			return now;
		}
		if (fails[phaze] >= 3) {
			return -1;
		}
		// Example: phaze 3 with the clock ending in 7 gives (3+10-7)%10 = 6 ms to sleep.
		int mustWait = (phaze + 10 - ph) % 10;
		try {
			Thread.sleep(mustWait);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		now = System.currentTimeMillis();
		long t0 = now;
		// Spins after the sleep because the sleep can miss the target digit, and gives up after
		// 200 ms of spinning.
		while (now % 10 != phaze) {
			if (now - t0 > 200) {
				fails[phaze]++;
				return -1;
			}
			now = System.currentTimeMillis();
		}
		fails[phaze] = 0;
		return now;
	}

	public static void main(String[] args) throws InterruptedException {
		doAll();
	}
}
