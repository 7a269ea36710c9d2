package com.ibm.apc.changes.preceder;

import com.ibm.apc.changes.APCChange;
import com.ibm.apc.helpers.GenericsHelpers;

import java.util.Collection;
import java.util.Collections;

/**
 *
 *  Implementation for the Preceding mix in
 */
public abstract class APCPrecedingImpl implements APCPreceding {

  // ------------------------------------------------------------
  // Changes that must be decided before this one can be.
  // ------------------------------------------------------------
  private final Collection<APCChange> preceders   = GenericsHelpers.newHashSet();

  // ------------------------------------------------------------
  // Preceders moved off the preceding list after being denied.
  // ------------------------------------------------------------
  private final Collection<APCChange> deniedPreceders = GenericsHelpers.newHashSet();


  // ------------------------------------------------------------
  // Preceders moved off the preceding list after being permitted.
  // ------------------------------------------------------------
  private final Collection<APCChange> permittedPreceders = GenericsHelpers.newHashSet();

  protected APCPrecedingImpl() {}


  /**
   * {@inheritDoc}
   */
  public Collection<APCChange> getPrecederListForTracing(){
    synchronized (preceders){
        // The view is live and unsynchronized: iterating it later is not covered by this lock.
        return Collections.unmodifiableCollection(preceders);
    }
  }

  /**
   * {@inheritDoc}
   */
  public boolean addToMustBePrecededBy(final APCChange preceder){
    synchronized (preceders){
      return preceders.add(preceder);
    }
  }

  /**
   * {@inheritDoc}
   */
  public void emptyPrecededByList(){
    synchronized (preceders){
      preceders.clear();
    }
  }

  /**
   * {@inheritDoc}
   */
  public boolean removeFromMustBePrecededBy(final APCChange preceder){
    synchronized (preceders){
      return preceders.remove(preceder);
    }
  }

  /**
   * {@inheritDoc}
   */
  public int getMustBePrecededBySize() {
    // Counts only preceders still undecided and, as a side effect, moves decided ones out of the
    // preceding list.
    int i;
    synchronized (preceders){
      i = 0;
      Collection<APCChange> permitted = GenericsHelpers.newHashSet();
      Collection<APCChange> denied = GenericsHelpers.newHashSet();

      // Decided preceders are collected first and moved afterwards, because removing from the set
      // while iterating it would fail.
      for (final APCChange ac : preceders){
        if(ac.getPermissionHelper().isPermissionGranted()){
          permitted.add(ac);
        }else if (ac.getPermissionHelper().isPermissionDenied()){
          denied.add(ac);
        }else{
          //implied to be still waiting...
          i++;
        }
      }
      for (final APCChange ac : permitted){
        // The move is called on this object with the preceder as argument, so it acts on this
        // object's own lists.
        moveFromMustBePrecededByToPermitted(ac);
      }
      for (final APCChange ac : denied){
        moveFromMustBePrecededByToDenied(ac);
      }
    }
    return i;
  }

  /**
   * {@inheritDoc}
   */
  public boolean moveFromMustBePrecededByToDenied(APCChange preceder)   {
    synchronized ((preceders)){
      // Only a preceder actually present is transferred; a missing one returns false and leaves
      // the denied set unchanged.
      boolean rc = preceders.remove(preceder);
      if(rc) {
          deniedPreceders.add(preceder);
      }
      return rc;
    }
  }

  /**
   * {@inheritDoc}
   */
  public boolean moveFromMustBePrecededByToPermitted(APCChange preceder){
    synchronized ((preceders)){
      boolean rc = preceders.remove(preceder);
      if(rc){
          permittedPreceders.add(preceder);
      }
      return rc;
    }
  }

}
