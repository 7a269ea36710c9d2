/*
 * Implements APCChangesNeeded as a no-op: the constructor ignores its maps and pretexts, compute,
 * logging and permission sending do nothing, and every query reports that no changes exist.
 */
package com.ibm.apc.changes.needed;

import com.ibm.apc.changes.APCChange;
import com.ibm.apc.changes.APCChangesNeeded;
import com.ibm.apc.changes.permission.APCPermWaits;
import com.ibm.apc.helpers.exceptions.APCException;
import com.ibm.apc.placemap.PlaceMap;
import com.ibm.apc.placemap.changes.pretexts.Pretexts;

import java.util.Collection;
import java.util.Collections;

/**
 * This does nothing.
 */
public class APCChangesNeededFake implements APCChangesNeeded {
  private static final String fullClassName = APCChangesNeededFake.class.getName();
  /**
   * Keeps the text after the last dot of the full name; if there is no dot, lastIndexOf gives -1
   * and the whole name is kept.
   */
  private static final String shortClassName =
    fullClassName.substring(fullClassName.lastIndexOf('.') + 1);

  public APCChangesNeededFake(PlaceMap currentMap, PlaceMap targetMap, Pretexts pretexts) {
  }

  public boolean anyChangesAtAllRequired() {
    return false;
  }

  public void compute() throws APCException {
  }

  public Collection<APCChange> getAllChanges() {
    // Returns the shared immutable empty set, so callers cannot add to it.
    return Collections.emptySet();
  }

  public int howManyChangesTotal() {
    return 0;
  }

  public void logRecommendedChanges() {
  }

  /**
   * No tasks are added to the waiter, because there are no changes to send.
   */
  public void sendOffForPermission(APCPermWaits waiter) {
  }

  @Override
  public String toString() {
    return "{" + shortClassName + "}";
  }
}
