/*
 * Holds three counts reported through APCTaskProgressInfo: outstanding changes, tasks and outbound
 * notifications. The counts are set once in the constructor and only read afterward.
 */
package com.ibm.apc.xd.changes.tasks;

import com.ibm.apc.changes.tasks.APCTaskProgressInfo;

public class APCXDTaskProgressInfo implements APCTaskProgressInfo {
   /**
    * This static nested class exists simply to remove ambiguity from the
    * constructor args of the APCTaskProgressInfo.
    */
   static class OutstandingChangeCount {
      int value;

      public OutstandingChangeCount(final int value) {
         this.value = value;
      }
   }

   /**
    * Like OutstandingChangeCount, each wrapper gives one count its own parameter type, so swapping
    * two counts in a constructor call fails to compile.
    */
   static class OutstandingTaskCount {
      int value;

      public OutstandingTaskCount(final int value) {
         this.value = value;
      }
   }

   static class OutstandingOutboundNotificationCount {
      int value;

      public OutstandingOutboundNotificationCount(final int value) {
         this.value = value;
      }
   }

   /**
    * The zero initializers are overwritten by the constructor, which assigns all three.
    */
   private int outstandingChangeCount = 0, outstandingOutboundNotificationCount = 0, outstandingTaskCount;

   /**
    * Each wrapper is dereferenced, so a null wrapper throws NullPointerException; the counts are
    * copied unchecked, negative values included.
    */
   public APCXDTaskProgressInfo(final OutstandingChangeCount outstandingChangeCount, final OutstandingTaskCount outstandingTaskCount,
         final OutstandingOutboundNotificationCount outstandingOutboundNotificationCount) {
      this.outstandingChangeCount = outstandingChangeCount.value;
      this.outstandingTaskCount = outstandingTaskCount.value;
      this.outstandingOutboundNotificationCount = outstandingOutboundNotificationCount.value;
   }

   public int getOutstandingChangeCount() {
      return outstandingChangeCount;
   }

   public int getOutstandingOutboundNotificationCount() {
      return outstandingOutboundNotificationCount;
   }

   public int getOutstandingTaskCount() {
      return outstandingTaskCount;
   }

}
