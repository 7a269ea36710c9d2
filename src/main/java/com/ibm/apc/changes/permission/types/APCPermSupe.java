package com.ibm.apc.changes.permission.types;

import com.ibm.apc.changes.APCChange;

/**
 *
 *  Permission object for originally supervised changes
 *
 */
public class APCPermSupe extends APCPerm {
  public APCPermSupe(APCChange change) {
    // Supervised permissions start undecided in WAITING until a user decides.
    super(change, APCPermFlavour.SUPERVISED, APCPerm.APCP.WAITING);
  }
}
