/*
 * Supplies the English text for ARFM log and error messages as a java.util.ListResourceBundle,
 * keyed by short symbolic names such as WTR_NoCell or RQF_Init. ResourceBundle.getBundle picks
 * this class for English locales because of the _en suffix on the class name, then reads its table
 * through getContents. Each text begins with an ARFM message identifier and carries numbered
 * placeholders such as {0}. The class holds no state beyond one constant table and needs no
 * particular call order.
 */
package com.ibm.wsmm.proxy.nls;

import java.util.ListResourceBundle;

/**
 * ListResourceBundle does the lookup work. On first use it reads the pairs returned by getContents
 * into its own map, and later getString or getObject calls are answered from that map by key. A
 * key missing here is looked up in the parent bundle, and if no bundle in the chain has it, a
 * MissingResourceException is thrown.
 */
public class Messages_en extends ListResourceBundle {
    /**
     * The base class expects an array of two-element rows whose first element is a String key. A
     * row with a null key or null value makes loading fail with a NullPointerException.
     */
    public Object[][] getContents() {
        // Hands back the same static array on every call, not a copy, so anything written into it
        // changes the shared table.
        return resources;
    }

    /**
     * Each row pairs a key with its English text, and the Spanish bundle repeats the same ARFM
     * identifier for that key. Placeholders are numbered by argument position, not by where they
     * appear in the sentence. For example, in ENI_SyntaxErr the quoted value is {1} even though it
     * comes before the cell name {0}, and the escaped \" yields literal quote marks around it. A
     * new key needs a row here and a matching row, with the same identifier and indexes, in each
     * other locale's table.
     */
    private static final Object[][] resources =
    {
    {"NUI_NoUtil",
         "ARFM0101W: Node {0} did not report CPU utilization within the last {1} seconds."},
    {"WTR_BadOdcExn",
         "ARFM0099E: Unexpected ODCException while examining server {0} on node {1} in cell {2}: {3}"},
    {"ENI_NoCell", 
         "ARFM0201E: Did not find the ODR cell (named {0}) in the ODC tree."},
    {"ENI_PropFail",
         "ARFM0202E: Unexpected ODC Exception fetching external.nodes property from cell {0}: {1}."},
    {"ENI_SyntaxErr",
         "ARFM0203E: Syntax error in external.placement custom property (value is \"{1}\") of the {0} cell: {2}."},
    {"WTR_FindTreeFailed",
         "ARFM0081E: Failed to get ODC Tree: {0}"},
    {"WTR_NoCell",
         "ARFM0082E: Failed to find cell {0} in the ODC Tree."},
    {"WTR_SvrUnkClust",
   "ARFM0085E: ODC Tree changed while locked for read: in cell {0}, server {1} has previously unknown cluster {2}."},
    {"WTR_ReadClusterCpuFailed",
    "ARFM0096E: While reading the CPU utilizations for clusters {1} in cell {0}, the ARFM Controller suffered an unexpected exception: {2}."},
    {"WTR_NodeAlarmFailed",
    "ARFM0097E: Backstop stat production process for node {1} in cell {0} terminated unexpectedly due to failure {2}."},
    {"WTR_StaticClusterInGroupedNode",
    "ARFM0100W: Ignoring cluster {2} on node {1} while estimating computing power of cell {0}."},
     {"NSW_ConsFailed",
    "ARFM0142E: Backstop NodeQStats production will not happen because of unexpected exception: {0}."},
    {"NSW_ListNodesFailed",
    "ARFM0141E: Unexpected ODC Exception: {0}."},
   {"RQF_NoMapReqFilt",
    "ARFM0001E: MapRequestFilter not configured (request context was {0})."},
    {"RQF_UnkLocalHost",
   "ARFM0002E: java.net.InetAddress.getLocalHost().getHostName() threw UnknownHostException: {0}"},
    {"RQF_Read0",
         "ARFM0003E: Cannot happen."},
    {"RQF_Init",
    "ARFM0004I: ARFM HTTP Filters initialized."},
    {"SIP_RQF_Init",
    "ARFM0007I: ARFM SIP Filters initialized."},
    {"RQF_OvlRC",
    "ARFM0008I: Response code {0} will be used to reject HTTP messages due to overload."},
    {"SIP_RQF_OvlRCs",
    "ARFM0009I: Response code {0} will be used to reject SIP/TCP messages, and code {1} will be used to reject SIP/UDP messages, due to overload."},
    {"RSP_NoId",
    "ARFM0021E: No ARFM ID attached to response {0}."},
    {"RSP_NullRqm",
    "ARFM0022E: Null ReqQMgr attached to response {0}."},
    {"RQF_RQMConsFailed",
    "ARFM0005E: The ARFM Filter suffered unexpected exception {0} constructing a ReqQMgr to handle request {1} for deployment target {2} in cell {3}."},
    {"RdCp_Failed",
    "ARFM0241E: ARFM suffered unexpected problem reading the ODC tree for cell {0}: {1}"},
    {"WTR_NullCpuListnr",
    "ARFM0173W: Internal failure (cell={0}, node={1}, toNotify={2})."},
 {"BPFA_BigXss",
         "ARFM0263W: The autonomic request flow management statistics for messages admissible to server {0} on node {1} in cell {2} for the sake of memory overload protection ({3} tests, {4} passes) were reduced by a factor of {5}."}, 
 {"BPFA_SvcViol" ,
         "ARFM0261E: Service policy {1} in cell {0} has suffered a serious violation since {2}."},
   {"WTR_InitFailed",
         "ARFM0171E: Internal initialization failure: {0}."},
   {"WTR_SvrClusterFail",
         "ARFM0172E: Internal failure regarding server {2} on node {1} in cell {0}: {3}."},
   {"WTR_NoNodeMon",
         "ARFM0169E: Internal inconsistency, concerning node {1} of cell {0}."},
 {"WTR_NoBbScope",
         "ARFM0170W: Unable to track WebSphere Business Grid Balancer state for node {1} in cell {0} due to some earlier failure."},
   {"WTR_SubscribeFailed",
         "ARFM0167E: An attempt to subscribe WebSphere Business Grid Balancer state for node {1} in cell {0} failed: {2}."},
   {"WTR_FindBbScopeFailed",
         "ARFM0166E: Lookup of remote BulletinBoardScope for cell named {0} failed: {1}."},
   {"WTR_FoundNoBb",
         "ARFM0165E: Lookup of BulletinBoard named {0} returned null!"},
   {"WTR_FindBbFailed",
         "ARFM0164E: Attempt to find BulletinBoard named {0} failed: {1}."},
 {"WTR_NoBBF",
         "ARFM0163E: Unable to obtain BulletinBoardFactory at startup."},
   {"WTR_MultiBalancerState",
         "ARFM0162E: Found multiple Balancer states for node {1} in cell {0}, one from {2} and another from {3}; using the first ({4})."},
   {"WTR_ExcessBkgnd",
         "ARFM0161E: For the interval ending {2}, node {1} in cell {0} had a background CPU load of {3} percent, which exceeds the configured limit of {4}."},
   {"WTR_CloseSubscrFailed",
         "ARFM0168E: An attempt to close subscription to WebSphere Business Grid Balancer state for node {1} in cell {0} failed: {2}."},
    {"RQF_RQMConsFailedBefore",
    "ARFM0006E: The ARFM Filter previously suffered some unexpected exception while constructing a ReqQMgr to handle a previous request, and will now pass without delay request {0} for deployment target {1} in cell {2}."},
    {"BPFA_TaskSubmitExn",
    "ARFM0262E: The ARFM Controller for cell {0} suffered an unexpected exception when submitting its current list of service policy violation tasks to the task manager."},
    {"WOM_WebModuleNotDeployed",
         "ARFM0044E: The ODC tree has no deployment target for Web Module {1}, which handles URIs of the form {0}."},
 {"WOM_GroupLacksNodes",
         "ARFM0047E: The on-demand configuration tree contains a cluster (named {0}) that is deployed to a node group (named {1}) that contains no nodes."},
   {"WOM_ServerLacksNode",
         "ARFM0043E: The ODC tree has no Node for Server {2}, which is the deployment target for the Web Module {1}, which handles URIs of the form {0}."},
 {"WOM_ModuleLacksClusters",
         "ARFM0046E: The on-demand configuration tree contains a module, named {0}, that has no associated clusters."},
  {"WOM_MapFailed",
         "ARFM0042E: unexpected exception aborted request classification; uriNode={0}, context={1}, exn={2}"},
  {"WOM_BadOS",
         "ARFM0045W: ARFM is unsure whether to do overload protection and queuing for traffic destined to node {0} because its operating system ({1}) is unexpected."},
 {"WOM_BuildFailed",
         "ARFM0041E: unexpected Throwable aborted compilation of classification policy; {0}"},
 {"WSV_noFMS",
         "ARFM0062I: ARFM Gateway disabled because this is not an ODR process."},
   {"WSV_getFmsFailed",
         "ARFM0061W: Unexpected exception arose when looking up the FilterManagerService: {0}"},
    {"WSV_disabled",
        "ARFM0063I: ARFM filters are disabled by ARFM configuration."},
    {"WFLT_GENLWRN",
    "ARFM0998W: Something suspicious happened in ARFM; data is {0}, and the exception (if any) is {1}."},
    {"WFLT_GENLERR",
     "ARFM0999E: Something unexpected happened in ARFM; data is {0}, and the exception (if any) is {1}."},
    {"TT1_err",
    "ARFM0501E: Error with one parm, {0}"},
    {"MCT_TwoCenters",
    "ARFM0282E: There are on-demand routers in two connected cells: one router is server {2} on node {1} in cell {0} and another is server {5} on node {4} in cell {3}."},
    {"MCT_UnkODR",
    "ARFM0281E: An unexpected exception arose when trying to read the On-Demand Configuration property named ODR for the server {2} on the node {1} in the cell {0}: {3}."},
    {"RqSt_LBExn",
    "ARFM0121E: Exception aborted load balancing of request context {0}, with attributes {1}: {2}."},
    {"RqSt_NoODC",
    "ARFM0123E: ARFM failed to get an ODCHelper: {2}."},
    {"RqSt_ResumeFailed",
    "ARFM0122E: Resume failed for context {0}, with attributes {1}: {2}."},
    };
}
