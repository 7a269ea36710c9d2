/*
 * Builds a task explanation for each data center stop/start change held by an APCXDChangesNeeded
 * and logs each one at INFO. populateExplanations walks the changes and calls createExplanation
 * for each. createExplanation decodes the change's pretext into a message key through
 * APCXDPretextDecode, takes a severity from getTaskSeverity, and attaches a task target object
 * naming the dynamic cluster in the current cell. The explanation is stored back on the change
 * itself, so callers read it from the change after populateExplanations returns.
 */
package com.ibm.apc.xd.changes.tasks;

import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.msgformatter.APCMsgFormatter;
import com.ibm.apc.placemap.changes.pretext.Pretext;
import com.ibm.apc.xd.changes.changes.APCXDChangeDC;
import com.ibm.apc.xd.changes.constants.APCXDChangesConstants;
import com.ibm.apc.xd.changes.needed.APCXDChangesNeeded;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.taskmanagement.task.TargetObjectMonitor;
import com.ibm.ws.taskmanagement.task.TaskFactory;
import com.ibm.ws.taskmanagement.util.TaskHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Examine the APCXDChangesNeeded object and attach explanation information in
 * the form of an APCXDTaskExplanation object.
 */
public class APCXDExplainificator {
   /** full class name */
   private static final String fullClassName =
         APCXDExplainificator.class.getName();

   /** class name */
   private static final String className = null;

   /** logger */
   private static final Logger logger =
         Logger.getLogger(fullClassName, APCXDChangesConstants.RESOURCE_BUNDLE_NAME);

   /** changesNeeded object */
   private final APCXDChangesNeeded xdChangesNeeded;

   /** human readable APC name */
   private final String humanReadableAPCName;

   /**
    * Created once per instance from the shared environment; here it only formats the reason code
    * for the INFO log line.
    */
   private final APCMsgFormatter msgFormatter;

   /**
    * Constructor
    */
   public APCXDExplainificator(final APCXDChangesNeeded changesNeededParm,
         final String humanReadableAPCNameParm) {
      xdChangesNeeded = changesNeededParm;
      humanReadableAPCName = humanReadableAPCNameParm;
      msgFormatter = APCEnvironmentHolder.getEnvironment().createAPCMsgFormatter();
   }

   /**
    * Replaces the task explanation on each change returned by getDCStopsStarts; an empty
    * collection logs nothing beyond trace entry and exit.
    */
   public void populateExplanations() {

      final boolean trace = logger.isLoggable(Level.FINER);
      if (trace
            && logger.isLoggable(Level.FINER))
         logger.entering(className, "populateExplanations");
      final Collection<APCXDChangeDC> dcStops = xdChangesNeeded.getDCStopsStarts();

      for (final Iterator<APCXDChangeDC> it = dcStops.iterator(); it.hasNext();) {
         final APCXDChangeDC changeToDC = it.next();

         changeToDC.setTaskExplanation(createExplanation(changeToDC));
         final APCXDTaskExplanation taskExplanation =
               changeToDC.getTaskExplanation();
         final String reasonCode = taskExplanation.getReasonCode();
         final Collection messageArguments = taskExplanation.getArguments();

         // The formatted reason code becomes the log pattern, and the explanation's arguments
         // (here just the cluster name) fill its placeholders through the logger's parameter
         // array.
         if (logger.isLoggable(Level.INFO))
            logger.log(Level.INFO, msgFormatter.formatMessage(reasonCode),
                  messageArguments.toArray());

      }

      if (trace && logger.isLoggable(Level.FINER))
         logger.exiting(className, "populateExplanations");

   }

   /**
    * The reason code is the decoded pretext key with an "Aut" suffix when the change is not
    * supervised, e.g. NEW_IDLE on an unsupervised change yields PC_ChangePerfAut; the one message
    * argument is the cluster name.
    */
   private APCXDTaskExplanation createExplanation(final APCXDChangeDC changeToDC) {
      final Pretext pretext = changeToDC.getPretext();
      final String unqualifiedClusterName =
            changeToDC.getClusterReprested().getClusterName();
      final String rCode =
            new APCXDPretextDecode(pretext, unqualifiedClusterName).getMessageKey(changeToDC.getPermissionHelper().isSupervised());

      final String clusterName = changeToDC.getClusterReprested().getClusterName();
      final APCXDTaskExplanation taskExplanation =
            new APCXDTaskExplanation(rCode, getTaskSeverity(pretext.getPretext()), clusterName);

      final TargetObjectMonitor targetObjectMonitor =
            TaskHelper.createDynamicClusterConfigurationTargetMonitor();

      // Builds the path cells/<cell>/dynamicclusters/<cluster>/, e.g. cluster c1 in cell cellA
      // gives cells/cellA/dynamicclusters/c1/, trailing slash included.
      final StringBuffer targetObjectIdentifier = new StringBuffer("cells/");
      targetObjectIdentifier.append(AdminServiceFactory.getAdminService().getCellName());
      targetObjectIdentifier.append("/dynamicclusters/");
      targetObjectIdentifier.append(clusterName);
      targetObjectIdentifier.append("/");

      // The target object gets the same severity as the explanation, recomputed from the raw
      // pretext name.
      taskExplanation.setTargetObject(TaskFactory.createTaskTargetObject(targetObjectIdentifier.toString(),
            getTaskSeverity(pretext.getPretext()), new TargetObjectMonitor[] { targetObjectMonitor }));

      return taskExplanation;
   }

   /**
    * Severity is 70 for MIN_NODES, LAZY_START and MIN_OVERALL, 60 for COLLOCATION_RESTRICTIONS and
    * LID_CAPACITY, and 50 for every other name including unknown ones; a null name throws
    * NullPointerException from equals.
    */
   public static byte getTaskSeverity(final String pretextName) {
      byte severity;

      if (pretextName.equals("COLLOCATION_RESTRICTIONS")) {
         severity = 60;
      } else if (pretextName.equals("ALLOCATION_RESTRICTIONS")) {
         severity = 50;
      } else if (pretextName.equals("LID_CAPACITY")) {
         severity = 60;
      } else if (pretextName.equals("NEW_IDLE")) {
         severity = 50;
      } else if (pretextName.equals("MAX_NODES")) {
         severity = 50;
      } else if (pretextName.equals("MAX_OVERALL")) {
         severity = 50;
      } else if (pretextName.equals("MAX_ABOVE")) {
         severity = 50;
      } else if (pretextName.equals("MIN_NODES")) {
         severity = 70;
      } else if (pretextName.equals("LAZY_START")) {
         severity = 70;
      } else if (pretextName.equals("MIN_OVERALL")) {
         severity = 70;
      } else if (pretextName.equals("PERFORMANCE")) {
         severity = 50;
      } else if (pretextName.equals("SYSTEM")) {
         severity = 50;
      } else {
         severity = 50;
      }

      return severity;
   }

}
