/*
 * Supplies values of type T on demand through one method.
 */
package com.ibm.ws.wsmm.proxy;

public interface Producer<T> {
  public T make();
}
