package com.ibm.apc.changes.constants;

/**
 * Various constants for APCChanges objects.
 */
public class APCChangesConstants {

  /**
   * Null means the class logger is created without a resource bundle, so messages are logged as
   * given.
   */
  public static final String RESOURCE_BUNDLE_NAME = null;
}
