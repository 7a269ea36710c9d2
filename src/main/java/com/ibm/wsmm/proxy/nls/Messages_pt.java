/*
 * Supplies the ARFM log and error message texts for the Portuguese locale through the standard
 * ResourceBundle lookup, keyed by short strings such as "WTR_NoCell". ResourceBundle.getBundle
 * finds this class by its name suffix. It calls getContents once to fill its own key map and then
 * answers getString or getObject calls from that map. Each value begins with an ARFM message ID
 * and may carry numbered placeholders that the caller fills in afterwards. The bundle itself only
 * stores the pattern text and does no formatting.
 */
package com.ibm.wsmm.proxy.nls;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means the whole catalogue is the array returned by getContents. No
 * handleGetObject or getKeys is written here because the superclass derives both from that array.
 * Under the standard bundle search, this class is the parent of Messages_pt_BR when the locale is
 * pt_BR. It is used directly for plain pt, or for any other pt variant that has no class of its
 * own with the matching suffix.
 */
public class Messages_pt extends ListResourceBundle {
   /**
    * Returns the shared static table itself rather than a copy. ListResourceBundle reads it on the
    * first lookup and builds its own map, treating the first element of each row as the key and
    * the second as the value. If two rows shared a key, the later row would overwrite the earlier
    * one in that map, and every key in this table is distinct. Keys must be Strings, because the
    * superclass casts each first element to String when it builds the map.
    */
   public Object[][] getContents() {
      return resources;
   }

   /**
    * Each row is {key, pattern}. Placeholders are numbered by argument position, not by order of
    * appearance. "BPFA_SvcViol" prints {1} before {0}, so a caller passing ("cellA", "policyB", t)
    * gets "Service policy policyB in cell cellA ...". Some patterns skip indices: "RqSt_NoODC"
    * reads only {2}, and with MessageFormat fewer than three arguments would leave "{2}" printed
    * literally. Rows such as "RQF_Init" have no placeholders at all. The values here use English
    * wording, with the same message IDs as the matching pt_BR rows.
    */
   private static final Object[][] resources = {
      {"BPFA_BigXss", "ARFM0263W: The autonomic request flow management statistics for messages admissible to server {0} on node {1} in cell {2} for the sake of memory overload protection ({3} tests, {4} passes) were reduced by a factor of {5}."},
      {"BPFA_SvcViol", "ARFM0261E: Service policy {1} in cell {0} has suffered a serious violation since {2}."},
      {"BPFA_TaskSubmitExn", "ARFM0262E: The ARFM Controller for cell {0} suffered an unexpected exception when submitting its current list of service policy violation tasks to the task manager."},
      {"ENI_NoCell", "ARFM0201E: Did not find the ODR cell (named {0}) in the ODC tree."},
      {"ENI_PropFail", "ARFM0202E: Unexpected ODC Exception fetching external.nodes property from cell {0}: {1}."},
      {"ENI_SyntaxErr", "ARFM0203E: Syntax error in external.placement custom property (value is \"{1}\") of the {0} cell: {2}."},
      {"MCT_TwoCenters", "ARFM0282E: There are on-demand routers in two connected cells: one router is server {2} on node {1} in cell {0} and another is server {5} on node {4} in cell {3}."},
      {"MCT_UnkODR", "ARFM0281E: An unexpected exception arose when trying to read the On-Demand Configuration property named ODR for the server {2} on the node {1} in the cell {0}: {3}."},
      {"NSW_ConsFailed", "ARFM0142E: Backstop NodeQStats production will not happen because of unexpected exception: {0}."},
      {"NSW_ListNodesFailed", "ARFM0141E: Unexpected ODC Exception: {0}."},
      {"NUI_NoUtil", "ARFM0101W: Node {0} did not report CPU utilization within the last {1} seconds."},
      {"RQF_Init", "ARFM0004I: ARFM HTTP Filters initialized."},
      {"RQF_NoMapReqFilt", "ARFM0001E: MapRequestFilter not configured (request context was {0})."},
      {"RQF_OvlRC", "ARFM0008I: Response code {0} will be used to reject HTTP messages due to overload."},
      {"RQF_RQMConsFailed", "ARFM0005E: The ARFM Filter suffered unexpected exception {0} constructing a ReqQMgr to handle request {1} for deployment target {2} in cell {3}."},
      {"RQF_RQMConsFailedBefore", "ARFM0006E: The ARFM Filter previously suffered some unexpected exception while constructing a ReqQMgr to handle a previous request, and will now pass without delay request {0} for deployment target {1} in cell {2}."},
      {"RQF_Read0", "ARFM0003E: Cannot happen."},
      {"RQF_UnkLocalHost", "ARFM0002E: java.net.InetAddress.getLocalHost().getHostName() threw UnknownHostException: {0}"},
      {"RSP_NoId", "ARFM0021E: No ARFM ID attached to response {0}."},
      {"RSP_NullRqm", "ARFM0022E: Null ReqQMgr attached to response {0}."},
      {"RdCp_Failed", "ARFM0241E: ARFM suffered unexpected problem reading the ODC tree for cell {0}: {1}"},
      {"RqSt_LBExn", "ARFM0121E: Exception aborted load balancing of request context {0}, with attributes {1}: {2}."},
      {"RqSt_NoODC", "ARFM0123E: ARFM failed to get an ODCHelper: {2}."},
      {"RqSt_ResumeFailed", "ARFM0122E: Resume failed for context {0}, with attributes {1}: {2}."},
      {"SIP_RQF_Init", "ARFM0007I: ARFM SIP Filters initialized."},
      {"SIP_RQF_OvlRCs", "ARFM0009I: Response code {0} will be used to reject SIP/TCP messages, and code {1} will be used to reject SIP/UDP messages, due to overload."},
      {"TT1_err", "ARFM0501E: Error with one parm, {0}"},
      {"WFLT_GENLERR", "ARFM0999E: Something unexpected happened in ARFM; data is {0}, and the exception (if any) is {1}."},
      {"WFLT_GENLWRN", "ARFM0998W: Something suspicious happened in ARFM; data is {0}, and the exception (if any) is {1}."},
      {"WOM_BadOS", "ARFM0045W: ARFM is unsure whether to do overload protection and queuing for traffic destined to node {0} because its operating system ({1}) is unexpected."},
      {"WOM_BuildFailed", "ARFM0041E: unexpected Throwable aborted compilation of classification policy; {0}"},
      {"WOM_GroupLacksNodes", "ARFM0047E: The on-demand configuration tree contains a cluster (named {0}) that is deployed to a node group (named {1}) that contains no nodes."},
      {"WOM_MapFailed", "ARFM0042E: unexpected exception aborted request classification; uriNode={0}, context={1}, exn={2}"},
      {"WOM_ModuleLacksClusters", "ARFM0046E: The on-demand configuration tree contains a module, named {0}, that has no associated clusters."},
      {"WOM_ServerLacksNode", "ARFM0043E: The ODC tree has no Node for Server {2}, which is the deployment target for the Web Module {1}, which handles URIs of the form {0}."},
      {"WOM_WebModuleNotDeployed", "ARFM0044E: The ODC tree has no deployment target for Web Module {1}, which handles URIs of the form {0}."},
      {"WSV_disabled", "ARFM0063I: ARFM filters are disabled by ARFM configuration."},
      {"WSV_getFmsFailed", "ARFM0061W: Unexpected exception arose when looking up the FilterManagerService: {0}"},
      {"WSV_noFMS", "ARFM0062I: ARFM Gateway disabled because this is not an ODR process."},
      {"WTR_BadOdcExn", "ARFM0099E: Unexpected ODCException while examining server {0} on node {1} in cell {2}: {3}"},
      {"WTR_CloseSubscrFailed", "ARFM0168E: An attempt to close subscription to WebSphere Business Grid Balancer state for node {1} in cell {0} failed: {2}."},
      {"WTR_ExcessBkgnd", "ARFM0161E: For the interval ending {2}, node {1} in cell {0} had a background CPU load of {3} percent, which exceeds the configured limit of {4}."},
      {"WTR_FindBbFailed", "ARFM0164E: Attempt to find BulletinBoard named {0} failed: {1}."},
      {"WTR_FindBbScopeFailed", "ARFM0166E: Lookup of remote BulletinBoardScope for cell named {0} failed: {1}."},
      {"WTR_FindTreeFailed", "ARFM0081E: Failed to get ODC Tree: {0}"},
      {"WTR_FoundNoBb", "ARFM0165E: Lookup of BulletinBoard named {0} returned null!"},
      {"WTR_InitFailed", "ARFM0171E: Internal initialization failure: {0}."},
      {"WTR_MultiBalancerState", "ARFM0162E: Found multiple Balancer states for node {1} in cell {0}, one from {2} and another from {3}; using the first ({4})."},
      {"WTR_NoBBF", "ARFM0163E: Unable to obtain BulletinBoardFactory at startup."},
      {"WTR_NoBbScope", "ARFM0170W: Unable to track WebSphere Business Grid Balancer state for node {1} in cell {0} due to some earlier failure."},
      {"WTR_NoCell", "ARFM0082E: Failed to find cell {0} in the ODC Tree."},
      {"WTR_NoNodeMon", "ARFM0169E: Internal inconsistency, concerning node {1} of cell {0}."},
      {"WTR_NodeAlarmFailed", "ARFM0097E: Backstop stat production process for node {1} in cell {0} terminated unexpectedly due to failure {2}."},
      {"WTR_NullCpuListnr", "ARFM0173W: Internal failure (cell={0}, node={1}, toNotify={2})."},
      {"WTR_ReadClusterCpuFailed", "ARFM0096E: While reading the CPU utilizations for clusters {1} in cell {0}, the ARFM Controller suffered an unexpected exception: {2}."},
      {"WTR_StaticClusterInGroupedNode", "ARFM0100W: Ignoring cluster {2} on node {1} while estimating computing power of cell {0}."},
      {"WTR_SubscribeFailed", "ARFM0167E: An attempt to subscribe WebSphere Business Grid Balancer state for node {1} in cell {0} failed: {2}."},
      {"WTR_SvrClusterFail", "ARFM0172E: Internal failure regarding server {2} on node {1} in cell {0}: {3}."},
      {"WTR_SvrUnkClust", "ARFM0085E: ODC Tree changed while locked for read: in cell {0}, server {1} has previously unknown cluster {2}."},
   };
}
