/*
 * Manual test that registers as a heap usage listener, then allocates 1,024,000-byte arrays every
 * 10 ms until OutOfMemoryError, printing each used-heap notification and the final allocation
 * count.
 */
package com.ibm.ws.xd.heapdetect;

import java.util.ArrayList;
import java.util.Date;

public class Test implements HeapUsageListener {
  
  int nurChunkSize = 10000;
  int tenChunkSize = 50000;
  int numTenChunks = 1000;
  int nurPerTen = 1000;
  
  /**
   * Holds 1000 × 50,000 = 50,000,000 bytes from construction onward, for the object's whole life.
   */
  byte[][] tenChunks = new byte[numTenChunks][tenChunkSize];
  int z;

	private final long maxMemoryInBytes;

	public Test() {
		maxMemoryInBytes = HeapDetectMgr.getInstance().getMaxMemory();
	}

  public void doit() {
		// The first listener added also subscribes the manager to GC completions.
		HeapDetectMgr.getInstance().addHeapUsageListener(this);

		ArrayList<byte[]> xList = new ArrayList<byte[]>();

		int bytes = 100 * 1024 * 10;
		int count = 0;
		try {
			while (true) {
				xList.add(new byte[bytes]);
				++count;
				try {
					Thread.currentThread().sleep(10);
				} catch (Exception e) {
				}
			}
		} catch (OutOfMemoryError e) {
			xList.clear(); // frees the heap that printing needs
			// The long cast keeps the product from overflowing int: 2,100 allocations × 1,024,000
			// = 2,150,400,000 bytes, which is above Integer.MAX_VALUE.
			System.out.println("TEST: out of memory after " + count + " allocs; total size allocated=" + ((long) bytes * count) + " bytes");
		}
    
  }

	static byte[] alloc(int w) {
		byte[] v = new byte[w];
		v[w / 2] = (byte) (w / 2);
		return v;
	}

	void twiddle(byte[] v) {
		int w = v.length;
		z += v[w / 2];
	}

	public static void main(String[] args) {
		new Test().doit();
	}

	public void heapUsageNotification(long heapUsed) {
		int percent = (int) (heapUsed * 100 / maxMemoryInBytes);
		System.out.println("TEST: " + new Date() + ", used=" + heapUsed);
	}
}
