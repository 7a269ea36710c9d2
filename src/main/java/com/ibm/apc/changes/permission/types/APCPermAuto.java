/*
 * Creates an automatic-flavour permission for a change that starts out waiting.
 */
package com.ibm.apc.changes.permission.types;

import com.ibm.apc.changes.APCChange;

/**
 *
 *  Permission object for autonomous changes
 */
public class APCPermAuto extends APCPerm {
  public APCPermAuto(APCChange change) {
    super(change, APCPermFlavour.AUTOMATIC,APCP.WAITING);
  }
}
