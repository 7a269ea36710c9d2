/*
 * Supplies the zh_TW-locale texts for the Messages bundle in this package through the
 * java.util.ListResourceBundle contract. ResourceBundle.getBundle picks this class by its locale
 * suffix when the requested locale is zh_TW. On first lookup the library calls getContents once
 * and copies the key/text rows into its own map. Later lookups by key go to that map. Any key not
 * listed falls back through the parent bundles that getBundle chains in, if any exist, and
 * MissingResourceException is thrown when none of them has it.
 */
package com.ibm.wsmm.proxy.nls;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own beyond the static table, so every instance serves the same texts. The
 * only behaviour it adds to ListResourceBundle is getContents. Key lookup, the parent fallback and
 * getKeys all come from the superclass. This works only because each row is a two-element array
 * holding a String key and a non-null value. A null key or value makes ListResourceBundle throw
 * NullPointerException when it loads the table.
 */
public class Messages_zh_TW extends ListResourceBundle {
  /**
   * Each row pairs a lookup key with its text. Every key appears only once; a repeated key would
   * silently replace the earlier row in the library's map. Each text starts with an ASCII message
   * ID, such as ARFM0263W, that ends in I, W or E. Numbered {n} placeholders in the
   * java.text.MessageFormat style mark where the caller's arguments go. The index names the
   * argument position, not the order of appearance. RqSt_NoODC uses only {2}, so its text is
   * filled from the third argument, and MCT_TwoCenters needs six arguments, {0} through {5}. Long
   * texts are split with + across lines, but these are constant expressions, so each value is
   * still a single string constant.
   */
  private static final Object[][] resources =
  {
    {"BPFA_BigXss",
     "ARFM0263W: Cell {2} \u4e2d {1} \u7bc0\u9ede\u4e0a\u7684 {0} \u4f3a\u670d\u5668"+
     "\u70ba\u4e86\u57f7\u884c\u8a18\u61b6\u9ad4\u8d85\u8f09\u4fdd\u8b77 ({3} \u9805"+
     "\u6e2c\u8a66\uff0c{4} \u9805\u901a\u904e) \u800c\u80fd\u5920\u8a8d\u53ef\u7684"+
     "\u8a0a\u606f\u81ea\u4e3b\u8981\u6c42\u6d41\u7a0b\u7ba1\u7406\u7d71\u8a08"+
     "\u8cc7\u6599\uff0c\u6e1b\u5c11\u4e86\u4fc2\u6578 {5}\u3002"},
    {"BPFA_SvcViol",
     "ARFM0261E: Cell {0} \u4e2d\u7684\u670d\u52d9\u539f\u5247 {1} "+
     "\u56e0 {2} \u800c\u906d\u53d7\u56b4\u91cd\u9055\u898f\u3002"},
    {"BPFA_TaskSubmitExn",
     "ARFM0262E: \u7576\u5c07\u73fe\u884c\u670d\u52d9\u539f\u5247\u9055\u898f"+
     "\u4f5c\u696d\u6e05\u55ae\u9001\u51fa\u4f5c\u696d\u7ba1\u7406\u54e1\u6642\uff0c"+
     "Cell {0} \u7684 ARFM \u63a7\u5236\u5668\u767c\u751f\u975e\u9810\u671f\u7684"+
     "\u7570\u5e38\u72c0\u6cc1\u3002"},
    {"ENI_NoCell",
     "ARFM0201E: \u5728 ODC \u6a39\u72c0\u7d50\u69cb\u4e2d\u627e\u4e0d\u5230 "+
     "ODR Cell\uff08\u540d\u7a31\u70ba {0}\uff09\u3002"},
    {"ENI_PropFail",
     "ARFM0202E: \u5f9e Cell {0} \u4e2d\u63d0\u53d6 external.nodes \u5167\u5bb9"+
     "\u6642\uff0c\u767c\u751f\u975e\u9810\u671f\u7684\u300cODC \u7570\u5e38"+
     "\u72c0\u6cc1\u300d\uff1a{1}\u3002"},
    {"ENI_SyntaxErr",
     "ARFM0203E: {0} Cell \u7684 external.placement \u81ea\u8a02"+
     "\u5167\u5bb9\uff08\u503c\u662f \"{1}\"\uff09\u8a9e\u6cd5\u932f\u8aa4\uff1a{2}\u3002"},
    {"MCT_TwoCenters",
     "ARFM0282E: \u5728\u5169\u500b\u76f8\u9023\u7684 Cell \u4e2d\u90fd\u6709"+
     "\u96a8\u9700\u61c9\u8b8a\u8def\u7531\u5668\uff1a\u4e00\u500b"+
     "\u8def\u7531\u5668\u662f {0} Cell {1} \u7bc0\u9ede"+
     "\u4e0a\u7684"+
     " {2} \u4f3a\u670d\u5668\uff0c\u53e6\u4e00\u500b\u8def\u7531\u5668\u662f"+
     " {3} Cell {4} \u7bc0\u9ede\u4e0a\u7684 {5} "+
     "\u4f3a\u670d\u5668\u3002"},
    {"MCT_UnkODR",
     "ARFM0281E: \u7576\u8a66\u5716\u91dd\u5c0d {0} Cell"+
     " {1} \u7bc0\u9ede\u4e0a\u7684 {2} \u4f3a\u670d\u5668"+
     "\u4f86\u8b80\u53d6\u540d\u7a31\u70ba ODR \u7684\u300c\u96a8\u9700\u61c9"+
     "\u8b8a\u914d\u7f6e\u300d\u5167\u5bb9\u6642\uff0c\u767c\u751f\u975e\u9810\u671f"+
     "\u7684\u7570\u5e38\u72c0\u6cc1\uff1a{3}\u3002"},
    {"NSW_ConsFailed",
     "ARFM0142E: \u4e0d\u6703\u7522\u751f\u5099\u63f4"+
     " NodeQStats\uff0c\u56e0\u70ba\u767c\u751f\u975e\u9810\u671f\u7684\u7570"+
     "\u5e38\u72c0\u6cc1\uff1a{0}\u3002"},
    {"NSW_ListNodesFailed",
     "ARFM0141E: \u975e\u9810\u671f\u7684 ODC \u7570\u5e38\u72c0\u6cc1\uff1a{0}\u3002"},
    {"NUI_NoUtil",
     "ARFM0101W: {0} \u7bc0\u9ede\u672a\u5831\u544a\u524d {1} "+
     "\u79d2\u5167\u7684 CPU \u4f7f\u7528\u7387\u3002"},
    {"RQF_Init",
     "ARFM0004I: \u5df2\u8d77\u59cb\u8a2d\u5b9a\u300cARFM HTTP \u904e\u6ffe\u5668\u300d"+
     "\u3002"},
    {"RQF_NoMapReqFilt",
     "ARFM0001E: \u672a\u914d\u7f6e MapRequestFilter"+
     "\uff08\u8981\u6c42\u74b0\u5883\u5b9a\u7fa9\u662f {0}\uff09\u3002"},
    {"RQF_OvlRC",
     "ARFM0008I: \u7531\u65bc\u8d85\u8f09\uff0c\u5c07\u5229\u7528\u56de\u61c9\u78bc"+
     " {0} \u4f86\u62d2\u7d55 HTTP \u8a0a\u606f\u3002"},
    {"RQF_RQMConsFailed",
     "ARFM0005E: \u5c0d\u65bc Cell {3} \u4e2d\u7684\u90e8\u7f72\u76ee\u6a19 "+
     "{2}\uff0c\u5728\u5efa\u69cb ReqQMgr \u4f86\u8655\u7406 {1} "+
     "\u8981\u6c42\u6642\uff0cARFM \u904e\u6ffe\u5668\u906d\u53d7\u975e\u9810\u671f"+
     "\u7684\u7570\u5e38\u72c0\u6cc1 {0}\u3002"},
    {"RQF_RQMConsFailedBefore",
     "ARFM0006E: ARFM \u904e\u6ffe\u5668\u5148\u524d\u5728\u5efa\u69cb "+
     "ReqQMgr \u4f86\u8655\u7406\u5148\u524d\u7684\u8981\u6c42\u6642\uff0c\u906d"+
     "\u53d7\u975e\u9810\u671f\u7684\u7570\u5e38\u72c0\u6cc1\uff0c\u73fe\u5728\uff0c"+
     "\u5c0d\u65bc Cell {2} \u4e2d\u7684\u90e8\u7f72\u76ee\u6a19 {1}\uff0c"+
     "\u5c07\u9806\u5229\u901a\u904e\u800c\u4e0d\u5ef6\u9072 {0} \u8981\u6c42"+
     "\u3002"},
    {"RQF_Read0",
     "ARFM0003E: \u4e0d\u80fd\u767c\u751f\u3002"},
    {"RQF_UnkLocalHost",
     "ARFM0002E: java.net.InetAddress.getLocalHost().getHostName() "+
     "\u64f2\u51fa UnknownHostException: {0}"},
    {"RSP_NoId",
     "ARFM0021E: {0} \u56de\u61c9\u672a\u9644\u52a0 ARFM ID\u3002"},
    {"RSP_NullRqm",
     "ARFM0022E: {0} \u56de\u61c9\u9644\u52a0\u7a7a\u503c ReqQMgr\u3002"},
    {"RdCp_Failed",
     "ARFM0241E: ARFM \u5728\u8b80\u53d6 Cell {0} \u7684 ODC \u6a39\u72c0\u7d50"+
     "\u69cb\u6642\u906d\u53d7\u975e\u9810\u671f\u7684\u554f\u984c\uff1a{1}"},
    {"RqSt_LBExn",
     "ARFM0121E: \u7570\u5e38\u72c0\u6cc1\u9020\u6210\u8981\u6c42\u74b0\u5883\u5b9a"+
     "\u7fa9 {0} \u7684\u8ca0\u8f09\u5e73\u8861\u4e2d\u6b62\uff0c\u5c6c\u6027 "+
     "{1}\uff1a{2}\u3002"},
    {"RqSt_NoODC",
     "ARFM0123E: ARFM \u7121\u6cd5\u53d6\u5f97 ODCHelper\uff1a{2}\u3002"},
    {"RqSt_ResumeFailed",
     "ARFM0122E: \u74b0\u5883\u5b9a\u7fa9 {0} \u56de\u5fa9\u5931\u6557\uff0c"+
     "\u5c6c\u6027 {1}\uff1a{2}\u3002"},
    {"SIP_RQF_Init",
     "ARFM0007I: \u5df2\u8d77\u59cb\u8a2d\u5b9a\u300cARFM SIP \u904e\u6ffe\u5668\u300d"+
     "\u3002"},
    {"SIP_RQF_OvlRCs",
     "ARFM0009I: \u7531\u65bc\u8d85\u8f09\uff0c\u5c07\u5229\u7528\u56de\u61c9\u78bc"+
     " {0} \u4f86\u62d2\u7d55 SIP/TCP \u8a0a\u606f\uff0c\u4e26\u5c07\u5229\u7528"+
     "\u78bc {1} \u4f86\u62d2\u7d55 SIP/UDP \u8a0a\u606f\u3002"},
    {"TT1_err",
     "ARFM0501E: {0} \u53c3\u6578\u932f\u8aa4"},
    {"WFLT_GENLERR",
     "ARFM0999E: ARFM \u4e2d\u767c\u751f\u975e\u9810\u671f\u7684\u60c5\u6cc1\uff1b"+
     "\u8cc7\u6599\u662f {0}\uff0c\u7570\u5e38\u72c0\u6cc1 (\u5982\u679c\u6709\u7684"+
     "\u8a71) \u662f {1}\u3002"},
    {"WFLT_GENLWRN",
     "ARFM0998W: ARFM \u4e2d\u767c\u751f\u53ef\u7591\u7684\u60c5\u6cc1\uff1b"+
     "\u8cc7\u6599\u662f {0}\uff0c\u7570\u5e38\u72c0\u6cc1 (\u5982\u679c\u6709\u7684"+
     "\u8a71) \u662f {1}\u3002"},
    {"WOM_BadOS",
     "ARFM0045W: ARFM \u4e0d\u78ba\u5b9a\u662f\u5426\u57f7\u884c\u6307\u5411 {0} "+
     "\u7bc0\u9ede\u4e4b\u8cc7\u6599\u6d41\u91cf\u7684\u8d85\u8f09\u4fdd\u8b77\u548c"+
     "\u4f47\u5217\u4f5c\u696d\uff0c\u56e0\u70ba\u5b83\u7684\u4f5c\u696d\u7cfb\u7d71"+
     " \u0028"+
     "{1}\u0029 \u4e0d\u7b26\u5408\u9810\u671f\u3002"},
    {"WOM_BuildFailed",
     "ARFM0041E: \u975e\u9810\u671f\u7684 Throwable \u9020\u6210"+
     "\u5206\u985e\u539f\u5247\u7de8\u8b6f\u4e2d\u6b62\uff1b{0}"},
    {"WOM_GroupLacksNodes",
     "ARFM0047E: \u96a8\u9700\u61c9\u8b8a\u914d\u7f6e\u6a39\u72c0\u7d50\u69cb"+
     "\u5305\u542b\u90e8\u7f72\u5728\u4e0d\u542b\u4efb\u4f55\u7bc0\u9ede\u4e4b\u7bc0"+
     "\u9ede\u7fa4\u7d44\uff08\u540d\u7a31\u70ba {1}\uff09\u4e2d\u7684\u53e2"+
     "\u96c6\uff08\u540d\u7a31\u70ba {0}\uff09\u3002"},
    {"WOM_MapFailed",
     "ARFM0042E: \u975e\u9810\u671f\u7684\u7570\u5e38\u72c0\u6cc1\u9020\u6210"+
     "\u8981\u6c42\u5206\u985e\u4e2d\u6b62\uff1buriNode={0}\uff0c"+
     "context={1}\uff0cexn={2}"},
    {"WOM_ModuleLacksClusters",
     "ARFM0046E: \u96a8\u9700\u61c9\u8b8a\u914d\u7f6e\u6a39\u72c0\u7d50"+
     "\u69cb\u5305\u542b\u540d\u7a31\u70ba {0} \u4e14\u6c92\u76f8\u95dc\u53e2"+
     "\u96c6\u7684\u6a21\u7d44\u3002"},
    {"WOM_ServerLacksNode",
     "ARFM0043E: ODC \u6a39\u72c0\u7d50\u69cb\u6c92\u6709 {2} \u4f3a"+
     "\u670d\u5668\u7684\u7bc0\u9ede\uff0c\u9019\u500b\u4f3a\u670d\u5668"+
     "\u662f Web \u6a21\u7d44 {1} \u7684\u90e8\u7f72\u76ee\u6a19\uff0c"+
     "\u6b64\u6a21\u7d44\u8655\u7406 {0} \u683c\u5f0f\u7684 URI\u3002"},
    {"WOM_WebModuleNotDeployed",
     "ARFM0044E: ODC \u6a39\u72c0\u7d50\u69cb\u6c92\u6709 Web \u6a21\u7d44 "+
     "{1} \u7684\u90e8\u7f72\u76ee\u6a19\uff0c\u6b64\u6a21\u7d44\u8655\u7406"+
     " {0} \u683c\u5f0f\u7684 URI\u3002"},
    {"WSV_disabled",
     "ARFM0063I: ARFM \u914d\u7f6e\u5df2\u505c\u7528 ARFM \u904e\u6ffe\u5668"+
     "\u3002"},
    {"WSV_getFmsFailed",
     "ARFM0061W: \u67e5\u95b1 FilterManagerService "+
     "\u6642\uff0c\u767c\u751f\u975e\u9810\u671f\u7684\u7570\u5e38\u72c0\u6cc1\uff1a"+
     "{0}"},
    {"WSV_noFMS",
     "ARFM0062I: \u56e0\u70ba\u9019\u4e0d\u662f ODR \u7a0b\u5e8f\uff0c\u5df2\u505c\u7528 "+
     "ARFM \u9598\u9053\u3002"},
    {"WTR_BadOdcExn",
     "ARFM0099E: \u5728 Cell {2} \u7684 {1} \u7bc0\u9ede\u4e0a\u6aa2\u67e5"+
     " {0} \u4f3a\u670d\u5668\u6642\uff0c\u767c\u751f\u975e\u9810\u671f\u7684"+
     " ODCException\uff1a{3}"},
    {"WTR_CloseSubscrFailed",
     "ARFM0168E: \u8a66\u5716\u505c\u6b62\u8a02\u95b1 Cell {0}"+
     " \u4e2d {1} \u7bc0\u9ede\u7684 WebSphere Business Grid Balancer "+
     "\u72c0\u614b\u5931\u6557\uff1a{2}\u3002"},
    {"WTR_ExcessBkgnd",
     "ARFM0161E: \u5728\u9593\u9694\u7d50\u5c3e {2}\uff0cCell {0} "+
     "\u4e2d\u4e4b {1} \u7bc0\u9ede\u7684\u80cc\u666f CPU \u8ca0\u8377\u91cf"+
     "\u70ba {3}%\uff0c\u8d85\u51fa\u914d\u7f6e\u7684\u9650\u5236\u503c "+
     "{4}\u3002"},
    {"WTR_FindBbFailed",
     "ARFM0164E: \u8a66\u5716\u5c0b\u627e\u540d\u7a31\u70ba {0} "+
     "\u7684 BulletinBoard \u6642\u5931\u6557\uff1a{1}\u3002"},
    {"WTR_FindBbScopeFailed",
     "ARFM0166E: \u67e5\u95b1\u540d\u7a31\u70ba {0} \u4e4b Cell "+
     "\u7684\u9060\u7aef BulletinBoardScope \u5931\u6557\uff1a{1}\u3002"},
    {"WTR_FindTreeFailed",
     "ARFM0081E: \u7121\u6cd5\u53d6\u5f97 ODC \u6a39\u72c0\u7d50\u69cb\uff1a"+
     "{0}"},
    {"WTR_FoundNoBb",
     "ARFM0165E: \u67e5\u95b1\u540d\u7a31\u70ba {0} \u7684 BulletinBoard "+
     "\u6642\uff0c\u50b3\u56de\u7a7a\u503c\uff01"},
    {"WTR_InitFailed",
     "ARFM0171E: \u5167\u90e8\u8d77\u59cb\u5931\u6557\uff1a{0}\u3002"},
    {"WTR_MultiBalancerState",
     "ARFM0162E: \u627e\u5230 Cell {0} \u4e2d\u4e4b {1} \u7bc0\u9ede\u7684"+
     "\u591a\u500b Balancer \u72c0\u614b\uff0c\u4e00\u500b\u662f\u4f86\u81ea {2}"+
     "\uff0c\u53e6\u4e00\u500b\u662f\u4f86\u81ea {3}\uff1b\u6b63\u5728\u4f7f\u7528"+
     "\u7b2c\u4e00\u500b ({4})\u3002"},
    {"WTR_NoBBF",
     "ARFM0163E: \u5728\u555f\u52d5\u6642\uff0c\u7121\u6cd5\u53d6\u5f97 "+
     "BulletinBoardFactory\u3002"},
    {"WTR_NoBbScope",
     "ARFM0170W: \u56e0\u5148\u524d\u7684\u4e00\u4e9b\u5931\u6557\uff0c"+
     "\u7121\u6cd5\u8ffd\u8e64 "+
     "Cell {0} \u4e2d\u4e4b {1} \u7bc0\u9ede\u7684 WebSphere Business Grid "+
     "Balancer \u72c0\u614b\u3002"},
    {"WTR_NoCell",
     "ARFM0082E: \u5728 ODC \u6a39\u72c0\u7d50\u69cb\u4e2d\u627e\u4e0d\u5230 Cell"+
     " {0}\u3002"},
    {"WTR_NoNodeMon",
     "ARFM0169E: \u5167\u90e8\u4e0d\u4e00\u81f4\uff0c\u9019\u662f\u6709\u95dc Cell"+
     " {0} \u7684 {1} \u7bc0\u9ede\u3002"},
    {"WTR_NodeAlarmFailed",
     "ARFM0097E: \u7531\u65bc {2} \u5931\u6557\uff0cCell {0} \u4e2d\u4e4b {1}"+
     " \u7bc0\u9ede\u7684\u5099\u63f4 stat \u6b63\u5f0f\u4f5c\u696d\u7a0b\u5e8f"+
     "\u7570\u5e38\u7d42\u6b62\u3002"},
    {"WTR_NullCpuListnr",
     "ARFM0173W: \u5167\u90e8\u5931\u6557\uff08Cell={0}\u3001\u7bc0\u9ede={1}\u3001"+
     "toNotify={2}\uff09\u3002"},
    {"WTR_ReadClusterCpuFailed",
     "ARFM0096E: \u8b80\u53d6 Cell {0} \u4e2d\u4e4b"+
     " {1} \u53e2\u96c6\u7684 CPU \u4f7f\u7528\u7387\u6642\uff0c\u300cARFM "+
     "\u63a7\u5236\u5668\u300d\u906d\u53d7\u975e\u9810\u671f\u7684\u7570\u5e38"+
     "\u72c0\u6cc1\uff1a{2}\u3002"},
    {"WTR_StaticClusterInGroupedNode",
     "ARFM0100W: \u9810\u4f30 Cell {0} \u7684\u904b\u7b97\u6548\u80fd"+
     "\u6642\uff0c\u5ffd\u7565"+
     " {1} \u7bc0\u9ede\u4e0a\u7684 {2} \u53e2\u96c6\u3002"},
    {"WTR_SubscribeFailed",
     "ARFM0167E: \u8a66\u5716\u8a02\u95b1 Cell {0} \u4e2d\u4e4b {1}"+
     " \u7bc0\u9ede\u7684 WebSphere Business Grid Balancer \u72c0\u614b"+
     "\u5931\u6557\uff1a{2}\u3002"},
    {"WTR_SvrClusterFail",
     "ARFM0172E: \u5167\u90e8\u5931\u6557\uff0c\u9019\u662f\u6709\u95dc Cell {0} "+
     "\u4e2d\u4e4b {1} \u7bc0\u9ede\u4e0a\u7684 {2} \u4f3a\u670d\u5668\uff1a{3}"+
     "\u3002"},
    {"WTR_SvrUnkClust",
     "ARFM0085E: \u5728\u9396\u5b9a\u300cODC \u6a39\u72c0\u7d50\u69cb\u300d"+
     "\u4f86\u52a0\u4ee5\u8b80\u53d6\u6642\uff0c\u300cODC \u6a39\u72c0"+
     "\u7d50\u69cb\u300d\u767c\u751f\u8b8a\u66f4\uff1a\u5728 Cell {0} "+
     "\u4e2d\uff0c\u4f3a\u670d\u5668 {1} \u6709\u5148\u524d\u7684\u4e0d"+
     "\u660e\u53e2\u96c6 {2}\u3002"}
  };
  
  /**
   * Returns the shared static table itself rather than a copy, so it must be treated as read-only.
   * A change to any row would alter the texts seen by this bundle and by any other code holding
   * the array. The superclass reads the result only once per bundle instance, when it builds its
   * lookup map. Later changes would therefore reach that instance's key lookups only if they were
   * made before that first load.
   */
  public Object[][] getContents() {
    return resources;
  }
}
