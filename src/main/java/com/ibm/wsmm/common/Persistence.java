package com.ibm.wsmm.common;

/**
 * A generic interface for saving data to persistent storage.
 */
public interface Persistence<T> {
   /**
    * Whether you may put more data
    */
   public boolean getIsWritable();
   /**
    * Get the second-from most recent object of the given type
    */
   public T get(T discriminatorObject);
   /**
    * @return true if successful
    */
   public boolean put(T saveObject);
}
