/*
 * Callback that receives the used heap size, in bytes, after each detected garbage collection.
 */
package com.ibm.ws.xd.heapdetect;

public interface GCListener {
  public void gcCompletion(long heapUsed);
}
