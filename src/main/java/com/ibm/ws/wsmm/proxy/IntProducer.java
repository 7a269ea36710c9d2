/*
 * Supplies an int value on demand through one method.
 */
package com.ibm.ws.wsmm.proxy;

public interface IntProducer {
  public int getInt();
}
