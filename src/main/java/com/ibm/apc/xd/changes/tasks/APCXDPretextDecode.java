package com.ibm.apc.xd.changes.tasks;

import com.ibm.apc.placemap.changes.pretext.Pretext;
import com.ibm.apc.xd.changes.constants.APCXDChangesConstants;
import com.ibm.apc.xd.lazystart.APCXDLSController;
import com.ibm.apc.xd.lazystart.factory.APCXDLSControllerFactory;
import com.ibm.apc.xd.mapper.monitor.APCXDMapManagerImpl;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Turns a pretext name into a message key, a severity and a cross-DC flag. All three are computed
 * once in the constructor.
 */
public class APCXDPretextDecode {
   /** full class name */
   private static final String fullClassName =
         APCXDPretextDecode.class.getName();

   /** class name */
   private static final String className = null;

   /** logger */
   private static final Logger logger =
         Logger.getLogger(fullClassName, APCXDChangesConstants.RESOURCE_BUNDLE_NAME);

   /** pretextVal to base this object on */
   private String pretextString;

   /** generic messageKey to act as a starter for messageKey string */
   private String messageKey;

   /** the severity based on pretext value */
   private byte severity = 0;

   /**
    * indicates if current decode is denoting a cross data center Pretext
    */
   private boolean isCrossDCPretext;

   /** cluster name used for the lazy start check */
   private String _clusterName;

   /** set messageKey to be this const if the pretext has no explanation */
   private static final String PC_NO_EXPLANATION = "PC_NO_EXPLANATION";

   /**
    * Constructor
    */
   public APCXDPretextDecode(Pretext pretextValParm, String
         clusterNameParm) {
      // The pretext must be non-null, because getPretext() is called on it straight away.
      this(pretextValParm.getPretext(), clusterNameParm);
   }

   /**
    * Constructor
    */
   public APCXDPretextDecode(String pretextValParm, String
         clusterNameParm) {
      final boolean trace = logger.isLoggable(Level.FINER);
      if (trace && logger.isLoggable(Level.FINER))
         logger.entering(className, "constructor", new Object[] {
               pretextValParm, clusterNameParm });

      this.pretextString = pretextValParm;
      this._clusterName = clusterNameParm;
      // decode() sets all three result fields, so the getters are valid as soon as the constructor
      // returns.
      decode();
   }

   /**
    * Access method for severity
    */
   public byte getSeverity() {
      return severity;
   }

   /**
    * Getter method for isCrossDCPretext
    * 
    * @return true if current decode is denoting a cross data center Pretext and
    *         false otherwise.
    */
   public boolean isCrossDCPretext() {
      return isCrossDCPretext;
   }

   /**
    * Access method for the generated messageKey
    * 
    * @param supervised
    *           true if the messageKey generated should reflect the supervised
    *           substring else false
    * @return the messageKey
    */
   public String getMessageKey(boolean supervised) {
      // if the pretext value is not known then do not modify the
      // messageKey nor return the supervised info any other string than the base
      // string
      if (messageKey.equals(PC_NO_EXPLANATION)) {
         // Forcing supervised to true keeps "PC_NO_EXPLANATION" from ever becoming
         // "PC_NO_EXPLANATIONAut".
         supervised = true;
      }

      return messageKey + ((supervised) ? "" : "Aut");
   }

   /**
    * Helper to decode the pretext value and set messageKey and severity values
    * in this object
    */
   private void decode() {
      final boolean trace = logger.isLoggable(Level.FINER);
      if (trace && logger.isLoggable(Level.FINER))
         logger.entering(className, "decode", new Object[] { pretextString });

      // The order of the equals checks does not matter, since the names are distinct. A null
      // pretextString throws NullPointerException.
      if (pretextString.equals("COLLOCATION_RESTRICTIONS")) {
         messageKey = "PC_ChangeIsolation";
         severity = 60;
         isCrossDCPretext = true;
      } else if (pretextString.equals("ALLOCATION_RESTRICTIONS")) {
         messageKey = "PC_ChangeAllocation";
         severity = 50;
         isCrossDCPretext = false;
      } else if (pretextString.equals("LID_CAPACITY")) {
         messageKey = "PC_ChangeNodeMemory";
         severity = 60;
         isCrossDCPretext = true;
      } else if (pretextString.equals("NEW_IDLE")) {
         messageKey = "PC_ChangePerf";
         severity = 50;
         isCrossDCPretext = true;
      } else if (pretextString.equals("MAX_NODES")) {
         messageKey = "PC_ChangeMinMaxPolicy";
         severity = 50;
         isCrossDCPretext = false;
      } else if (pretextString.equals("MAX_OVERALL")) {
         messageKey = "PC_ChangeMinMaxPolicy";
         severity = 50;
         isCrossDCPretext = true;
      } else if (pretextString.equals("MAX_ABOVE")) {
         messageKey = "PC_ChangeMaxAbove";
         severity = 50;
         isCrossDCPretext = true;
      } else if (pretextString.equals("MIN_NODES")) {

         // MIN_NODES and MIN_OVERALL are reported as lazy start only if lazy start is in use and
         // active for this cluster. Otherwise the min/max policy key is used. Both helpers are
         // unhooked after the check on either path.
         APCXDMapManagerImpl mapManager = APCXDMapManagerImpl.getInstance();
         APCXDLSController lsController =
               APCXDLSControllerFactory.getLSController(mapManager);

         if (lsController.isAnythingLazyStart()
               && lsController.isLazyStartManagedAndActivated(_clusterName)) {
            messageKey = "PC_ChangeLazyStart";
            // pretextString is rewritten to LAZY_START, so the exit trace shows the effective
            // reason. Severity stays 70 either way.
            pretextString = "LAZY_START";
         } else {
            messageKey = "PC_ChangeMinMaxPolicy";
         }
         mapManager.unhook();
         lsController.unhook();

         // MIN_NODES and MIN_OVERALL differ only in the cross-DC flag, which is false for
         // MIN_NODES and true for MIN_OVERALL.
         severity = 70;
         isCrossDCPretext = false;
      } else if (pretextString.equals("MIN_OVERALL")) {
         APCXDMapManagerImpl mapManager = APCXDMapManagerImpl.getInstance();
         APCXDLSController lsController =
               APCXDLSControllerFactory.getLSController(mapManager);

         if (lsController.isAnythingLazyStart()
               && lsController.isLazyStartManagedAndActivated(_clusterName)) {
            messageKey = "PC_ChangeLazyStart";
            pretextString = "LAZY_START";
         } else {
            messageKey = "PC_ChangeMinMaxPolicy";
         }
         mapManager.unhook();
         lsController.unhook();

         severity = 70;
         isCrossDCPretext = true;
      } else if (pretextString.equals("LAZY_START")) {
         messageKey = "PC_ChangeLazyStart";
         severity = 70;
         isCrossDCPretext = false;
      } else if (pretextString.equals("IDLE_STOP")) {
         messageKey = "PC_ChangeIdleStop";
         severity = 70;
         isCrossDCPretext = false;
      } else if (pretextString.equals("PERFORMANCE")) {
         messageKey = "PC_ChangePerf";
         severity = 50;
         isCrossDCPretext = true;
      } else if (pretextString.equals("SYSTEM")) {
         messageKey = "PC_ChangePerf";
         severity = 50;
         isCrossDCPretext = true;
      } else {
         // Any pretext not listed here falls back to the no-explanation key with severity 50 and
         // no cross-DC flag.
         messageKey = PC_NO_EXPLANATION;
         severity = 50;
         isCrossDCPretext = false;
      }

      if (trace && logger.isLoggable(Level.FINER))
         logger.exiting(className, "decode", new Object[] { pretextString,
               _clusterName, messageKey, Byte.valueOf(severity),
               Boolean.valueOf(isCrossDCPretext) });
   }

}
