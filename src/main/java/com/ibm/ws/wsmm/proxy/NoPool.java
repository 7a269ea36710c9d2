package com.ibm.ws.wsmm.proxy;

/**
 * An {@link ObjectManager} that keeps nothing: every get() makes a new object.
 */
public class NoPool<T> implements ObjectManager<T> {

  public NoPool(Producer<T> producer) {
    this.producer = producer;
  }

  public T get() {
    return producer.make();
  }

  /**
   * Objects are never reused, so a released object is simply dropped.
   */
  public void release(T o) {
  }

  private final Producer<T> producer;
}
