package com.ibm.wsmm.common;

/**
 * Defines certain behavior-inciting values used only by the "core" WSMM
 * distribution.
 */
public class WsmmCoreConstants {
   /**
    * The behavior-inciting value is that equality implies that the class is
    * (from a queueing models perspective) "best-effort", and should therefore
    * only be given infinite utility in a fixed point iteration when there
    * are no better entitlements available.
    */
   public static final int BEST_EFFORT_CLASS_RTT_TARGET = 60000;
   /**
    * Works together with BEST_EFFORT_CLASS_RTT_TARGET to mark a best-effort class.
    */
   public static final int BEST_EFFORT_CLASS_IMPORTANCE = 100;
}
