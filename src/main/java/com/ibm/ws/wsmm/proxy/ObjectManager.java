package com.ibm.ws.wsmm.proxy;

/**
 * Hands out objects and takes them back when their user is done with them.
 */
public interface ObjectManager<T> {
  public T get();

  /**
   * NoPool does nothing here, so callers cannot rely on release having any effect.
   */
  public void release(T o);
}
