/*
 * Supplies the English texts for ARFM log and error messages as a resource bundle. Each key names
 * one message, and its value is a pattern whose numbered placeholders, such as {0}, the caller
 * fills in. The static table is handed to ListResourceBundle through getContents. The base class
 * calls getContents when it first needs a lookup, then answers getString or getObject by key from
 * what it built. Every text opens with an ARFM code ending in E, W or I, and the wording follows
 * that split between failures, warnings and status reports.
 */
package com.ibm.wsmm.nls;

import java.util.ListResourceBundle;

/**
 * The _en suffix lets ResourceBundle.getBundle pick this class when the base name ends in Messages
 * and the requested locale is English. The locale search also falls back to it for variants such
 * as en_US that have no bundle of their own. getBundle creates the bundle by reflection, so the
 * class must stay public with a public no-argument constructor, which here is the implicit default
 * one.
 */
public class Messages_en extends ListResourceBundle
{
  /**
   * Implementation of ListResourceBundle.getContents()
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the one static array itself rather than a copy, so every call and the base class
    // share the same rows, and callers must treat it as read-only. The rows appear in ascending
    // key order only for reading. The lookup built from them is keyed by string, so reordering
    // rows changes nothing.
    return resources;
  }

  /**
   * Each row pairs a key with its text, and ListResourceBundle throws NullPointerException while
   * building its lookup if either is null. Placeholder numbers pick argument positions, not the
   * order in which they appear. Ctl_ManyClasses reads {2}, then {1}, then {0}, so the arguments
   * ("c1", "gw", 40) give "Too many service policies (40) from ARFM gateway gw in cell c1". In
   * MessageFormat patterns two apostrophes stand for one, which is why DPSe_OldQStats writes
   * smoother''s. A single apostrophe there would start quoted text and print the later {2}
   * literally.
   */
  private static final Object[][] resources =
  {
    {"AlRO_HandleFailed", "ARFM2061E: AllocReceiver {0} for cell {1} suffered unexpected exception handling received message: {2}"},
    {"AlSO_SendFailed", "ARFM2742E: JMS-based send of an ARFM work factor estimates message failed: {0}"},
    {"AlSO_StartupDied", "ARFM2741E: A JMS-based ARFM work factor estimates message sender failed to initialize: {0}"},
    {"AlS_SendFailed", "ARFM2721E: Send of an ARFM work estimates message failed: {0}"},
    {"AlSq_OtherDealloc", "ARFM1983W: {0} noted deallocation from some other source (numInst={1}, desAlloc[i]={2})."},
    {"AlSq_RejectAckUnk", "ARFM1981W: {0} ignoring allocation ack from unknown server {1}."},
    {"AlSq_RejectAllocUnk", "ARFM1982W: {0} ignoring allocation for unknown server {1}."},
    {"ApRO_HandleFailed", "ARFM2701E: {0} suffered unexpected exception handling received message: {1}"},
    {"Ctl_BadCapMsgA", "ARFM1101E: The ARFM Controller {0} received a malformed capacity setting {1}."},
    {"Ctl_BadRho", "ARFM1110W: The ARFM Controller for {0} suffered an unexpected internal failure: the CPU utilization fraction for cluster {1} was found to be {2}."},
    {"Ctl_CANotImplemented", "ARFM1112W: The ARFM Controller was configured to use the obsolete functionality known as the Concurrency Adjuster --- ignored."},
    {"Ctl_CBNotImplemented", "ARFM1113W: The ARFM Controller was configured to use the obsolete functionality known as the Concurrency Bounder --- ignored."},
    {"Ctl_CreateLogFailed", "ARFM1106E: ARFM Controller {0} tried to create statistics log file named {1} but failed: {2}"},
    {"Ctl_DidntUseAll", "ARFM1102W: The ARFM Controller {0} chose to use only {1} seats when {2} were available."},
    {"Ctl_Initted", "ARFM1107I: The ARFM Controller for {0} has been activated on this machine; control cycle length is {1} milliseconds."},
    {"Ctl_ManyClasses", "ARFM1118E: Too many service policies ({2}) from ARFM gateway {1} in cell {0}"},
    {"Ctl_NoAlphaForRollup", "ARFM1117W: The Work Profiler supplied no work factor for the requests of service class {1} coming through gateway {0} to deployment target {2}."},
    {"Ctl_NoCap", "ARFM1111W: The ARFM Controller skipped an optimization cycle due to complete lack of capacity information."},
    {"Ctl_NoEntryAlpha", "ARFM1115W: The Work Profiler supplied no work factor for service class {2} and the entry tier {1} in cell {0}; using 1."},
    {"Ctl_NoEntryKappa", "ARFM1114W: The Work Profiler supplied no speed factor for service class {2} and the entry tier {1} in cell {0}; using 1."},
    {"Ctl_NoKappaForRollup", "ARFM1116W: The Work Profiler supplied no speed factor for the requests of service class {1} coming through gateway {0} to deployment target {2}."},
    {"Ctl_NoRhos", "ARFM1109W: The ARFM Controller for {0} suffered an unexpected internal failure (to produce CPU utilizations per cluster)."},
    {"Ctl_OptFailed", "ARFM1103E: The ARFM Controller {0} suffered an unexpected exception while solving the optimization (which was for {1} variables): {2}"},
    {"Ctl_OptFailed1", "ARFM1104E: Model {0} was {1}"},
    {"Ctl_OptFailed2", "ARFM1105E: Allocation {0} was {1}"},
    {"Ctl_QsDrp", "ARFM1119I: From {0} to {1} the autonomic request flow management gateway for the {2} protocol family in the {5} server on the {4} node in the {3} cell for messages destined for the {7} cluster in the {6} cell and having service policy {8} refused admission to {9} messages; {10} follow-up messages were not admitted; {11} of the first received transmissions of non-follow-up messages were not enqueued: {12} due to the limit on queue length, {13} due to the limit on the total number of active messages, {14} due to the logical dialog admission rate limit, {15} due to memory overload protection, and {16} due to other routing-related reasons; {17} retransmitted non-follow-up messages were also not enqueued; {18} messages were refused after spending some time in a queue."},
    {"Ctl_Stopped", "ARFM1108I: The ARFM Controller for {0} has been shutdown on this machine."},
    {"DPSe_OldQStats", "ARFM1241W: Speed request smoother for gateway {0} rejected QStats ending {1} because that is older than the smoother''s previous QStats (which ended at {2})."},
    {"DPSe_WrongQStats", "ARFM1242W: The speed request smoother for ARFM gateway {0} saw a gap in the series of statistics messages: one message reported on a period of time ending at {2} and the next message reported on a period of time beginning at {1}."},
    {"DPWU_NoSpeedFactors", "ARFM1262W: ARFM is unable to estimate the computational demands of the requests that arrive through gateway {0} due to missing speed factors."},
    {"DPWU_NoWorkFactors", "ARFM1261W: ARFM is unable to estimate the computational demands of the requests that arrive through gateway {0} due to missing work factors."},
    {"ESSI_SendFailed", "ARFM2241E: BB-based send of an ARFM EvaldStats message for cell + Node Group {0} failed: {1}"},
    {"ESSO_SendFailed", "ARFM2262E: JMS-based send of an ARFM EvaldStats message for cell + Node Group {0} failed: {1}"},
    {"ESSO_StartupDied", "ARFM2261E: The JMS-based ARFM EvaldStats message sender for cell + Node Group {0} failed to initialize: {1}"},
    {"FMM_ReadCfgFailed", "ARFM1201E: Attempt to read config from file {0} failed: {1}"},
    {"GWD_MultiDT", "ARFM1221E: ARFM Controller for {0} got data from gateway {1} that mentions more than one deployment target; {2} and {3} are two of them."},
    {"MDSO_SendFailed", "ARFM2342E: Send of an ARFM mode message failed: {0}"},
    {"MDSO_StartupDied", "ARFM2341E: A JMS-based ARFM mode message sender failed to initialize: {0}"},
    {"MDS_SendFailed", "ARFM2321E: Send of an ARFM mode message failed: {1}"},
    {"MgP_ClientFailed", "ARFM1082E: JMS MessagePuller {0} caught exception from client: {1}"},
    {"MgP_RcvFailed", "ARFM1083E: JMS MessagePuller {0} caught exception while receiving a message: {1}"},
    {"MgP_StartupDied", "ARFM1081E: JMS MessagePuller {0} died at startup due to exception {1}"},
    {"NSRO_HandleFailed", "ARFM2381E: {0} suffered unexpected exception handling received message: {1}"},
    {"NSSO_SendFailed", "ARFM2422E: JMS-based send of an ARFM NodeQStats message failed: {0}"},
    {"NSSO_StartupDied", "ARFM2421E: A JMS-based ARFM NodeQStats message sender failed to initialize: {0}"},
    {"NSS_SendFailed", "ARFM2401E: Send of an ARFM NodeQStats message failed: {0}"},
    {"Que_FollowAmongInitrs", "ARFM2902E: The {0} service policy of the {1} cell applies to traffic that is subject to admission control for CPU overload protection and includes both follow-up and non-follow-up messages; an example of the latter was seen as recently as {2} and a current example of the former is {3}."},
    {"Que_InitrAmongFollows", "ARFM2901E: The {0} service policy of the {1} cell applies to traffic that is subject to admission control for CPU overload protection and includes both follow-up and non-follow-up messages; an example of the former was seen as recently as {2} and a current example of the latter is {3}."},
    {"RQM_BadGoalKind", "ARFM1008E: RQM given unexpected goal kind {0} from ClassLoader {1}."},
    {"RQM_CfgIoExn", "ARFM1002E: IO problem reading ARFM Gateway config file {0}: {1}"},
    {"RQM_CfgParseExn", "ARFM1003E: Problem parsing ARFM Gateway config file {0}: {1}"},
    {"RQM_GwUp", "ARFM1009I: The ARFM Gateway for protocol family {0} and target {1} has been initialized."},
    {"RQM_LogStatsCreateFailed", "ARFM1005E: An ARFM Gateway failed to create a statistics log file named {0}: {1}"},
    {"RQM_NqsWrongCell", "ARFM1007E: The ARFM Gateway with ID {1} in cell {0} was asked to produce NodeQStats for node {3} in cell {2}."},
    {"RQM_StatsReporterDied", "ARFM1006E: The statistics generating process in ARFM Gateway {0} terminated due to failure {1}."},
    {"RQM_UnkLocalHost", "ARFM1001E: java.net.InetAddress.getLocalHost().getHostName() threw UnknownHostException: {0}"},
    {"RQM_WeightForUnkQueue", "ARFM1004E: The ARFM Gateway {0} received a dequeuing weight for an unknown service class ({1})."},
    {"SSS_SendFailed", "ARFM2881E: Send of an ARFM ServerStats message failed: {0}"},
    {"StSO_SendFailed", "ARFM2582E: JMS-based send of an ARFM QStats message for cell + NodeGroup {0}, ODR {1}, failed: {2}"},
    {"StSO_StartupDied", "ARFM2581E: The JMS-based ARFM QStats message sender for cell + NodeGroup {0}, ODR {1}, failed to initialize: {2}"},
    {"TC_ArfmSensorFired", "ARFM2845E: {0} ARFM emergency sensor fired."},
    {"TC_ArfmSensorUnfired", "ARFM2848I: {0} ARFM emergency sensor unfired."},
    {"TC_AsyncPmiDelaySensorFired", "ARFM2846E: {0} Async PMI emergency sensor fired for node {1}."},
    {"TC_AsyncPmiDelaySensorUnfired", "ARFM2849I: {0} Async PMI emergency sensor unfired for node {1}."},
    {"TC_AsyncPmiHighUtilSensorFired", "ARFM2847E: {0} High CPU utilization sensor fired for node {1}."},
    {"TC_AsyncPmiHighUtilSensorUnfired", "ARFM2850I: {0} High CPU utilization sensor unfired for node {1}."},
    {"TC_EmergencyThrottleToEmergencyUnthrottle", "ARFM2843I: {0} EMERGENCY_THROTTLE to EMERGENCY_UNTHROTTLE transition"},
    {"TC_EmergencyUnthrottleToEmergencyThrottle", "ARFM2842I: {0} EMERGENCY_UNTHROTTLE to EMERGENCY_THROTTLE transition"},
    {"TC_EmergencyUnthrottleToNormal", "ARFM2844I: {0} EMERGENCY_UNTHROTTLE to NORMAL transition"},
    {"TC_NormalToEmergencyThrottle", "ARFM2841I: {0} NORMAL to EMERGENCY_THROTTLE transition"},
    {"WCORE_GENLERR", "ARFM4999E: Something unexpected happened in ARFM; data is {0}, and the exception (if any) is {1}."},
    {"WCORE_GENLWRN", "ARFM4998W: Something suspicious happened in ARFM; data is {0}, and the exception (if any) is {1}."},
    {"WRSI_SendFailed", "ARFM2801E: JMS-based send of an ARFM results message for cell + Node Group {0} failed: {1}"},
    {"WRSO_SendFailed", "ARFM2822E: JMS-based send of an ARFM results message in cell + NodeGroup {0} to ARFM gateway {1} failed: {2}"},
    {"WRSO_StartupDied", "ARFM2821E: The JMS-based ARFM results message sender for cell + nodegroup {0} failed to initialize: {1}"},
    {"WtRO_HandleFailed", "ARFM2623E: {0}, in cell + Node Group {1}, suffered unexpected exception handling received message: {2}"},
    {"WtRO_RejectUnkMsg", "ARFM2622W: {0}, in cell + Node Group {1}, received unexpected type of JMS message: {2}"},
    {"WtRO_RejectUnkObj", "ARFM2621W: {0}, in cell + Node Group {1}, received unexpected type of object: {2}"},
    {"WtSO_SendFailed", "ARFM2664E: JMS-based send of an ARFM weights message in cell + NodeGroup {0} to ARFM gateway {1} failed: {2}"},
    {"WtSO_SendJmsFailed", "ARFM2663E: JMS-based send of an ARFM weights message in cell + NodeGroup {0} to ARFM gateway {1} suffered a JMS failure: {2}"},
    {"WtSO_SetArgsLengths", "ARFM2662E: The ARFM weights message sender was given inconsistent args: w.length={0}, classNames.size={1}"},
    {"WtSO_StartupDied", "ARFM2661E: The JMS-based ARFM weights message sender for cell + nodegroup {0} failed to initialize: {1}"}
  };
}
