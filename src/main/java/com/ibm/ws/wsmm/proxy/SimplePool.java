package com.ibm.ws.wsmm.proxy;

import java.util.ArrayList;

/**
 * Simple concrete implementation of {@link ObjectManager}.
 *
 * Access to the pool is synchronized; new objects are made
 * by the producer when the pool is empty.
 *
 * <b>There is no safety check that the object being released actually
 * came from this pool.</b>
 */
public class SimplePool<T> implements ObjectManager<T> {

  public SimplePool(Producer<T> producer, IntProducer limit) {
    this.producer = producer;
    this.limit = limit;
  }

  /**
   * Takes the most recently released object if one is pooled; otherwise makes a new one outside
   * the lock so a slow producer does not block other callers.
   */
  public T get() {
    synchronized (this) {
      int pos = pool.size();
      if (pos > 0) {
        T o = pool.remove(pos-1);
        return o;
      }
    }
    return producer.make();
  }

  /**
   * Keeps the object only while the pool is below the current limit; otherwise it is dropped. A
   * limit of zero or less means nothing is kept.
   */
  public synchronized void release(T o) {
    if (pool.size() < limit.getInt()) {
      pool.add(o);
    }
  }

  private Producer<T> producer;
  private ArrayList<T> pool = new ArrayList<T>(10);
  private IntProducer limit;
}
