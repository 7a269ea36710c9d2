/*
 * Holds one explanation for a task: a reason code used as the message key, a severity, string
 * arguments and an optional task target object. createTaskMessage formats the reason code with the
 * stored arguments followed by a node group name and a cluster name. It wraps that text, the
 * parameters and the formatter's message file class in a TaskMessage.
 */
package com.ibm.apc.xd.changes.tasks;

import com.ibm.apc.environment.APCEnvironmentHolder;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.msgformatter.APCMsgFormatter;
import com.ibm.ws.taskmanagement.task.TaskFactory;
import com.ibm.ws.taskmanagement.task.TaskMessage;
import com.ibm.ws.taskmanagement.task.TaskTargetObject;

import java.util.Collection;

/**
 * Represents a simple explanation for a task. Minimal values re: a reasonCode
 * and a severity are required. Targets can also be specified.
 */
public class APCXDTaskExplanation {
   /**
    * shortClassName is the text after the last dot, e.g. APCXDTaskExplanation, and it prefixes the
    * toString output.
    */
   private static final String
         fullClassName = APCXDTaskExplanation.class.getName(), shortClassName =
               fullClassName.substring(fullClassName.lastIndexOf('.') + 1);

   private final String reasonCode;

   /**
    * getArguments returns this list itself, so callers that add to it change the parameters later
    * used by createTaskMessage.
    */
   private final Collection<String> arguments = GenericsHelpers.newArrayList();

   private final byte severity;

   /**
    * Stays null until setTargetObject is called.
    */
   private TaskTargetObject targetObject = null;

   /** for formatting of messaging */
   private final APCMsgFormatter msgFormatter;

   public APCXDTaskExplanation(String reasonCode, byte severity, String... arguments) {
      this.reasonCode = reasonCode;
      this.severity = severity;
      msgFormatter = APCEnvironmentHolder.getEnvironment().createAPCMsgFormatter();
      for (String argument : arguments) {
         this.arguments.add(argument);
      }
   }

   public Collection<String> getArguments() {
      return arguments;
   }

   public String getReasonCode() {
      return reasonCode;
   }

   public byte getSeverity() {
      return severity;
   }

   public void setTargetObject(TaskTargetObject targetObject) {
      this.targetObject = targetObject;
   }

   public TaskTargetObject getTargetObjects() {
      return targetObject;
   }

   /**
    * Creates a task message using the reasonCode and arguments for this task
    * explanation. Also pass NodeGroupName and clusterName to add to the task
    * arguments
    */
   public TaskMessage createTaskMessage(String nodeGroupName, String clusterName){

      String formattedMessage;

      // Holds two slots beyond the stored arguments; with the one cluster-name argument set by
      // APCXDExplainificator, the parameters become that argument, nodeGroupName, clusterName.
      String formattedMessageParms[] = new String[this.getArguments().size() + 2];
      int parmCount = 0;
      for (String argument: getArguments()){
         formattedMessageParms[parmCount++] = argument;
      }
      formattedMessageParms[parmCount++] = nodeGroupName;
      formattedMessageParms[parmCount++] = clusterName;

      formattedMessage = msgFormatter.formatMessage(this.getReasonCode(),
            formattedMessageParms);

      return TaskFactory.createTaskMessage(this.getReasonCode(), formattedMessageParms, formattedMessage,
            msgFormatter.getMsgFileClass());
   }

   @Override
   public String toString() {

      // Omits arguments and target, e.g. {APCXDTaskExplanation
      // reasonCode=PC_ChangePerf,severity=50}.
      StringBuilder sb = new StringBuilder("{");
      sb.append(shortClassName).append(" ");
      sb.append("reasonCode=").append(reasonCode).append(",");
      sb.append("severity=").append(severity);
      sb.append("}");
      return sb.toString();
   }

}
