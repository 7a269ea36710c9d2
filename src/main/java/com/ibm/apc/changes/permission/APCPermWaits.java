package com.ibm.apc.changes.permission;

import com.ibm.apc.changes.APCChange;
import com.ibm.apc.changes.APCTaskID;

import java.util.Collection;

/**
 * Represents all of the waiting entries and certain information about them.
 */
public interface APCPermWaits {

  /**
   * Callers hold this lock while they send requests, so grants, denials and expiries are not
   * applied in between.
   */
  public void acquireSendLock();

  public void releaseSendLock();

  /**
   * Adds a task to the list.
   * @param taskID
   * @param chg
   */
  public void addTask(APCTaskID taskID, APCChange chg);

  /**
   * Returns the changes that were waiting for the task, or null if none were.
   */
  public Collection<APCChange> permissionGranted(APCTaskID taskID);

  /**
   * cdIxCd is passed along when the denied task is closed.
   */
  public Collection<APCChange> permissionDenied(APCTaskID taskID, byte cdIxCd);
}
