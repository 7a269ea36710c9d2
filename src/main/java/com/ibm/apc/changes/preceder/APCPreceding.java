package com.ibm.apc.changes.preceder;

import com.ibm.apc.changes.APCChange;

import java.util.Collection;

/**
 *
 *         Interface for an object that has a list of other objects in the
 *         Autonomic Change Environment that need to be decided, or
 *         executed before this change can be done.
 */
public interface APCPreceding {

  /**
   * Access how many changes would also have to be executed before this change
   * can be executed.
   *
   * @return the number of preceding changes this change is waiting for.
   */
  public int getMustBePrecededBySize();

  /**
   * Empty the list of changes that must be executed or decided before this one
   * can be.
   */
  public void emptyPrecededByList();

  /**
   * Get a list of changes that must be executed or decided before this one is.
   * Convenience method for tracing.
   *
   * @return the preceding changes
   */
  public Collection<APCChange> getPrecederListForTracing();

  /**
   * Remove an Autonomic change from the list that mustBePrecededBy
   *
   * @param preceder the apc change that will be removed
   * @return true if it was on the list in the first place
   */
  public boolean removeFromMustBePrecededBy(APCChange preceder);

  /**
   * Add an Autonomic change to the preceder list
   *
   * @param preceder the apc change that must be executed or decided before we can run
   * @return true if added to the set of preceders, false if already there
   */
  public boolean addToMustBePrecededBy(APCChange preceder);


  /**
   * Move a change from the preceding list to the list of denied preceders.
   *
   * @param change the preceding change that was denied.
   * @return true if it was on the preceding list in the first place, and was transferred.
   */
  public boolean moveFromMustBePrecededByToDenied(APCChange change);


  /**
   * Move a change from the preceding list to the list of permitted preceders.
   *
   * @param change the preceding change that was permitted.
   * @return true if it was on the preceding list in the first place, and was transferred.
   */
  public boolean moveFromMustBePrecededByToPermitted(APCChange change);
}
