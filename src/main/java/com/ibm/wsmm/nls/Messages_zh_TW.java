/*
 * Maps message keys to localized message templates through the standard ListResourceBundle
 * mechanism. ResourceBundle.getBundle finds this class from its base name plus the zh_TW locale
 * suffix and creates it with the implicit public no-argument constructor. On the first key lookup,
 * ListResourceBundle calls getContents and copies the key/value rows into a hash map, and later
 * lookups read that map. A key not found here falls through to the parent bundle in the locale
 * chain. Templates keep numbered placeholders such as {0} unfilled, and whoever reads a string
 * must substitute its arguments.
 */
package com.ibm.wsmm.nls;

import java.util.ListResourceBundle;

/**
 * Has no instance fields, so every instance serves the same static table and each bundle object
 * adds only its own lookup map. The class name must remain exactly the base name followed by
 * _zh_TW. The class must also stay public with an accessible no-argument constructor. Otherwise
 * getBundle cannot load it for this locale, and it either picks another candidate bundle or throws
 * MissingResourceException when none exists.
 */
public class Messages_zh_TW extends ListResourceBundle
{
  /**
   * Returns the static table itself, so the same array comes back on every call.
   * ListResourceBundle reads it when it builds its lookup map. Each row needs a String key at
   * index 0 and a non-null value at index 1; otherwise that build throws ClassCastException or
   * NullPointerException. Rows go into the map in array order, so if two rows shared a key, the
   * later row would win.
   */
  public Object[][]
    getContents()
    { return resources; }

  /**
   * Each row pairs a lookup key with a template that opens with an ARFM message code ending in a
   * letter. Row order has no effect on lookup because the rows end up in a hash map. The compiler
   * turns Unicode escapes into characters before parsing, so escaped and literal characters in
   * this table yield identical strings. Values built with String.concat are not compile-time
   * constants, so they are joined during class initialization. The nested chain for Ctl_QsDrp
   * still produces its pieces in source order. Its placeholders run from {0} to {18} out of
   * numeric order, so each value is chosen by argument index, not by where it appears in the text.
   */
  static final private Object[][]
    resources =
    { { "AlRO_HandleFailed"
      , "ARFM2061E: Cell {1} \u7684 AllocReceiver {0} \u5728\u8655\u7406\u6536\u5230\u7684\u8a0a\u606f\u6642\uff0c\u767c\u751f\u975e\u9810\u671f\u7684\u7570\u5e38\u72c0\u6cc1\uff1a{2}"
      }

    , { "AlSO_SendFailed"
      , "ARFM2742E: JMS \u578b ARFM \u5de5\u4f5c\u56e0\u7d20\u9810\u4f30\u8a0a\u606f\u50b3\u9001\u5931\u6557\uff1a{0}"
      }

    , { "AlSO_StartupDied"
      , "ARFM2741E: JMS \u578b ARFM \u5de5\u4f5c\u56e0\u7d20\u9810\u4f30\u8a0a\u606f\u50b3\u9001\u7aef\u7121\u6cd5\u8d77\u59cb\u8a2d\u5b9a\uff1a{0}"
      }

    , { "AlS_SendFailed"
      , "ARFM2721E: ARFM \u5de5\u4f5c\u9810\u4f30\u8a0a\u606f\u50b3\u9001\u5931\u6557\uff1a{0}"
      }

    , { "AlSq_OtherDealloc"
      , "ARFM1983W: {0} \u767c\u73fe\u4f86\u81ea\u90e8\u5206\u5176\u4ed6\u4f86\u6e90\u7684\u89e3\u9664\u914d\u7f6e\uff08numInst={1}\uff0cdesAlloc[i]={2}\uff09\u3002"
      }

    , { "AlSq_RejectAckUnk"
      , "ARFM1981W: {0} \u5ffd\u7565\u4f86\u81ea\u4e0d\u660e\u4f3a\u670d\u5668 {1} \u7684\u914d\u7f6e ack\u3002"
      }

    , { "AlSq_RejectAllocUnk"
      , "ARFM1982W: {0} \u5ffd\u7565\u4e0d\u660e\u4f3a\u670d\u5668 {1} \u7684\u914d\u7f6e\u3002"
      }

    , { "ApRO_HandleFailed"
      , "ARFM2701E: {0} \u5728\u8655\u7406\u6536\u5230\u7684\u8a0a\u606f\u6642\uff0c\u767c\u751f\u975e\u9810\u671f\u7684\u7570\u5e38\u72c0\u6cc1\uff1a{1}"
      }

    , { "Ctl_BadCapMsgA"
      , "ARFM1101E: \u300cARFM \u63a7\u5236\u5668\u300d{0} \u6536\u5230\u5f62\u614b\u7570\u5e38\u7684\u5bb9\u91cf\u8a2d\u5b9a {1}\u3002"
      }

    , { "Ctl_BadRho"
      , "ARFM1110W: {0} \u7684\u300cARFM \u63a7\u5236\u5668\u300d\u767c\u751f\u975e\u9810\u671f\u7684\u5167\u90e8\u5931\u6557\uff1a\u767c\u73fe {1} \u53e2\u96c6\u7684 CPU \u4f7f\u7528\u7387\u5206\u6578\u662f {2}\u3002"
      }

    , { "Ctl_CANotImplemented"
      , "ARFM1112W: \u300cARFM \u63a7\u5236\u5668\u300d\u914d\u7f6e\u70ba\u4f7f\u7528\u5df2\u4f5c\u5ee2\u7684\u529f\u80fd Concurrency Adjuster --- \u5df2\u5ffd\u7565\u3002"
      }

    , { "Ctl_CBNotImplemented"
      , "ARFM1113W: \u300cARFM \u63a7\u5236\u5668\u300d\u914d\u7f6e\u70ba\u4f7f\u7528\u5df2\u4f5c\u5ee2\u7684\u529f\u80fd Concurrency Bounder --- \u5df2\u5ffd\u7565\u3002"
      }

    , { "Ctl_CreateLogFailed"
      , "ARFM1106E: \u300cARFM \u63a7\u5236\u5668\u300d{0} \u8a66\u5716\u5efa\u7acb\u540d\u7a31\u70ba {1} \u7684\u7d71\u8a08\u8cc7\u6599\u65e5\u8a8c\u6a94\uff0c\u7d50\u679c\u5931\u6557\uff1a{2}"
      }

    , { "Ctl_DidntUseAll"
      , "ARFM1102W: \u7576\u6709 {2} \u500b\u5e2d\u6b21\u53ef\u7528\u6642\uff0c\u300cARFM \u63a7\u5236\u5668\u300d{0} \u4e5f\u53ea\u9078\u64c7\u4f7f\u7528 {1} \u500b\u5e2d\u6b21\u3002"
      }

    , { "Ctl_Initted"
      , "ARFM1107I: \u5728\u9019\u90e8\u6a5f\u5668\u4e0a\uff0c{0} \u7684\u300cARFM \u63a7\u5236\u5668\u300d\u5df2\u555f\u52d5\uff1b\u63a7\u5236\u9031\u671f\u9577\u5ea6\u662f {1} \u6beb\u79d2\u3002"
      }

    , { "Ctl_ManyClasses"
      , "ARFM1118E: Cell {0} \u4e2d\u7684 ARFM \u9598\u9053 {1} \u6709\u592a\u591a\u670d\u52d9\u539f\u5247 ({2})\u3002"
      }

    , { "Ctl_NoAlphaForRollup"
      , "ARFM1117W: \u300c\u5de5\u4f5c\u5074\u5beb\u7a0b\u5f0f\u300d\u672a\u63d0\u4f9b\u670d\u52d9\u985e\u5225 {1} \u4f86\u81ea {0} \u9598\u9053\u3001\u9001\u5f80\u90e8\u7f72\u76ee\u6a19 {2} \u4e4b\u8981\u6c42\u7684\u5de5\u4f5c\u56e0\u7d20\u3002"
      }

    , { "Ctl_NoCap"
      , "ARFM1111W: \u7531\u65bc\u5b8c\u5168\u7f3a\u5c11\u5bb9\u91cf\u8cc7\u8a0a\uff0c\u300cARFM \u63a7\u5236\u5668\u300d\u5df2\u8df3\u904e\u4e00\u6b21\u6700\u4f73\u5316\u9031\u671f\u3002"
      }

    , { "Ctl_NoEntryAlpha"
      , "ARFM1115W: \u300c\u5de5\u4f5c\u5074\u5beb\u7a0b\u5f0f\u300d\u672a\u63d0\u4f9b\u670d\u52d9\u985e\u5225 {2} \u7684\u5de5\u4f5c\u56e0\u7d20\u4ee5\u53ca Cell {0} ".concat
        ("\u7684\u9032\u5165\u5c64\u7d1a {1}\uff1b\u4f7f\u7528 1\u3002")
      }

    , { "Ctl_NoEntryKappa"
      , "ARFM1114W: \u300c\u5de5\u4f5c\u5074\u5beb\u7a0b\u5f0f\u300d\u672a\u63d0\u4f9b\u670d\u52d9\u985e\u5225 {2} \u7684\u901f\u5ea6\u56e0\u7d20\u4ee5\u53ca Cell {0} ".concat
        ("\u7684\u9032\u5165\u5c64\u7d1a {1}\uff1b\u4f7f\u7528 1\u3002")
      }

    , { "Ctl_NoKappaForRollup"
      , "ARFM1116W: \u300c\u5de5\u4f5c\u5074\u5beb\u7a0b\u5f0f\u300d\u672a\u63d0\u4f9b\u670d\u52d9\u985e\u5225 {1} \u4f86\u81ea {0} \u9598\u9053\u3001\u9001\u5f80\u90e8\u7f72\u76ee\u6a19 {2} \u4e4b\u8981\u6c42\u7684\u901f\u5ea6\u56e0\u7d20\u3002"
      }

    , { "Ctl_NoRhos"
      , "ARFM1109W: {0} \u7684\u300cARFM \u63a7\u5236\u5668\u300d\u767c\u751f\u975e\u9810\u671f\u7684\u5167\u90e8\u5931\u6557\uff08\u70ba\u4e86\u7522\u751f\u6bcf\u4e00\u53e2\u96c6\u7684 CPU \u4f7f\u7528\u7387\uff09\u3002"
      }

    , { "Ctl_OptFailed"
      , "ARFM1103E: \u300cARFM \u63a7\u5236\u5668\u300d{0} \u5728\u89e3\u6c7a\u6700\u4f73\u5316\uff08\u91dd\u5c0d {1} \u8b8a\u6578\uff09\u6642\uff0c\u767c\u751f\u975e\u9810\u671f\u7684\u7570\u5e38\u72c0\u6cc1\uff1a{2}"
      }

    , { "Ctl_OptFailed1"
      , "ARFM1104E: {0} \u6a21\u578b\u662f {1}"
      }

    , { "Ctl_OptFailed2"
      , "ARFM1105E: {0} \u914d\u7f6e\u662f {1}"
      }

    , { "Ctl_QsDrp"
      , "ARFM1119I: \u5f9e {0} \u5230 {1}\uff0c\u91dd\u5c0d\u6307\u5411 {6} Cell \u4e2d {7} \u53e2\u96c6".concat
        ("\u4e14\u670d\u52d9\u539f\u5247\u70ba {8} \u7684\u8a0a\u606f\uff0c{3} Cell \u7684 {4} \u7bc0\u9ede {5} \u4f3a\u670d\u5668\u4e2d ".concat
                               ("{2} \u901a\u8a0a\u5354\u5b9a\u7cfb\u5217\u7684\u81ea\u4e3b\u8981\u6c42\u6d41\u7a0b\u7ba1\u7406\u9598\u9053\u62d2\u7d55".concat
                                     ("\u8a8d\u53ef {9} \u5247\u8a0a\u606f\uff1b{10} \u5247\u5ef6\u7e8c\u8a0a\u606f\u672a\u88ab\u8a8d\u53ef\uff1b\u6700\u65e9\u50b3\u8f38\u7684\u975e\u5ef6\u7e8c\u8a0a\u606f".concat
                                            ("\u4e2d\u6709 {11} \u5247\u672a\u653e\u5165\u4f47\u5217\uff1a".concat
                                                    ("{12} \u5247\u53d7\u9650\u65bc\u4f47\u5217\u9577\u5ea6\uff0c{13} ".concat
                                                               ("\u5247\u53d7\u5230\u4f5c\u7528\u4e2d\u8a0a\u606f\u7e3d\u6578\u7684\u9650\u5236\uff0c{14} \u5247\u662f\u56e0".concat
                                                                      ("\u70ba\u908f\u8f2f\u5c0d\u8a71\u8a8d\u53ef\u7387\u9650\u5236\uff0c{15} ".concat
                                                                             ("\u5247\u662f\u56e0\u70ba\u8a18\u61b6\u9ad4\u8d85\u8f09\u4fdd\u8b77\uff0c\u800c {16} ")
                                                                             .concat
                                                                             ("\u5247\u662f\u56e0\u70ba\u5176\u4ed6\u76f8\u95dc\u7684\u905e\u9001\u539f\u56e0\uff1b").
                                                                      concat
                                                                      ("{17} \u5247\u91cd\u65b0\u50b3\u8f38\u7684\u975e\u5ef6\u7e8c\u8a0a\u606f\u4e5f\u672a\u653e\u5165\u4f47\u5217\uff1b").
                                                                concat
                                                                ("{18} \u5247\u8a0a\u606f\u5728\u4f47\u5217\u4e2d\u505c\u7559\u4e00\u4e9b\u6642\u9593\u4e4b\u5f8c\u906d\u5230\u62d2\u7d55\u3002")
                                                              )))))))
      }

    , { "Ctl_Stopped"
      , "ARFM1108I: \u5728\u9019\u90e8\u6a5f\u5668\u4e0a\uff0c{0} \u7684\u300cARFM \u63a7\u5236\u5668\u300d\u5df2\u95dc\u6a5f\u3002"
      }

    , { "DPSe_OldQStats"
      , "ARFM1241W: {0} \u9598\u9053\u7684\u901f\u5ea6\u8981\u6c42 smoother \u62d2\u7d55 QStats \u7d50\u5c3e {1}\uff0c\u56e0\u70ba\u5b83\u6bd4 ".concat
          ("smoother \u5148\u524d\u7684 QStats\uff08\u7d50\u675f\u65bc {2}\uff09\u66f4\u820a\u3002")
      }

    , { "DPSe_WrongQStats"
      , "ARFM1242W: \u0041\u0052\u0046\u004d \u9598\u9053 {0} \u7684\u901f\u5ea6\u8981".concat
                               ("\u6c42 smoother \u5728\u7d71\u8a08\u8cc7\u6599\u8a0a\u606f\u7cfb\u5217\u4e2d\u767c\u73fe\u9593\u9699\uff1a".concat
                                  ("\u7d50\u675f\u65bc {2} \u7684\u6642\u6bb5\u5831\u544a\u4e00\u5247\u8a0a\u606f\uff0c\u5f9e".concat
                                         (" {1} 開始的時段報告下一則訊息。")))
      }

    , { "DPWU_NoSpeedFactors"
      , "ARFM1262W: ARFM \u56e0\u907a\u6f0f\u901f\u5ea6\u56e0\u7d20\u800c\u7121\u6cd5\u9810\u4f30\u4f86\u81ea {0} \u9598\u9053\u4e4b\u8981\u6c42\u7684\u8a08\u7b97\u9700\u6c42\u3002"
      }

    , { "DPWU_NoWorkFactors"
      , "ARFM1261W: ARFM \u56e0\u907a\u6f0f\u5de5\u4f5c\u56e0\u7d20\u800c\u7121\u6cd5\u9810\u4f30\u4f86\u81ea {0} \u9598\u9053\u4e4b\u8981\u6c42\u7684\u8a08\u7b97\u9700".concat
          ("求。")
      }

    , { "ESSI_SendFailed"
      , "ARFM2241E: Cell + 節點群組 {0} 的 BB 型 ARFM EvaldStats 訊息傳送失敗：{1}"
      }

    , { "ESSO_SendFailed"
      , "ARFM2262E: Cell + 節點群組 {0} 的 JMS 型 ARFM EvaldStats 訊息傳送失敗：{1}"
      }

    , { "ESSO_StartupDied"
      , "ARFM2261E: Cell + 節點群組 {0} 的 JMS 型 ARFM EvaldStats 訊息傳送端".concat
          ("無法起始設定：{1}")
      }

    , { "FMM_ReadCfgFailed"
      , "ARFM1201E: \u8a66\u5716\u5f9e {0} \u6a94\u8b80\u53d6\u914d\u7f6e\u5931\u6557\uff1a{1}"
      }

    , { "GWD_MultiDT"
      , "ARFM1221E: {0} 的「ARFM \u63a7\u5236\u5668」\u5f9e {1} \u9598\u9053\u53d6".concat
                               ("\u5f97\u8cc7\u6599\uff0c\u6b64\u9598\u9053\u63d0\u53ca\u591a\u500b\u90e8\u7f72\u76ee\u6a19\uff1b".concat
                                  ("{2} \u548c {3} \u662f\u5176\u4e2d\u5169\u500b\u3002")
                              )
      }

    , { "MDSO_SendFailed"
      , "ARFM2342E: ARFM 模式訊息傳送失敗：{0}"
      }

    , { "MDSO_StartupDied"
      , "ARFM2341E: JMS 型 ARFM 模式訊息傳送端無法起始設定：{0}"
      }

    , { "MDS_SendFailed"
      , "ARFM2321E: ARFM 模式訊息傳送失敗：{1}"
      }

    , { "MgP_ClientFailed"
      , "ARFM1082E: JMS MessagePuller {0} 捕捉到用戶端的異常狀況：{1}"
      }

    , { "MgP_RcvFailed"
      , "ARFM1083E: 在接收訊息時，JMS MessagePuller {0} 捕捉到異常狀況：{1}"
      }

    , { "MgP_StartupDied"
      , "ARFM1081E: 發生異常狀況 {1}，JMS MessagePuller {0} 在啟動時當掉"
      }

    , { "NSRO_HandleFailed"
      , "ARFM2381E: {0} 在處理收到的訊息時，發生非預期的異常狀況：{1}"
      }

    , { "NSSO_SendFailed"
      , "ARFM2422E: JMS 型 ARFM NodeQStats 訊息傳送失敗：{0}"
      }

    , { "NSSO_StartupDied"
      , "ARFM2421E: JMS 型 ARFM NodeQStats 訊息傳送端無法起始設定：{0}"
      }

    , { "NSS_SendFailed"
      , "ARFM2401E: ARFM NodeQStats 訊息傳送失敗：{0}"
      }

    , { "Que_FollowAmongInitrs"
      , "ARFM2902E: {1} Cell 的 {0} 服務原則可套用到資料流量，該服務原則受 CPU 超".concat
          (
          "載保護的認可控制拘束，且包括延續及非延續訊息；後者的範例被視為最近的 {2}，而前".concat
            ("者的現行範例是 {3}。")
          )
      }

    , { "Que_InitrAmongFollows"
      , "ARFM2901E: {1} Cell 的 {0} 服務原則可套用到資料流量，該服務原則受 CPU 超".concat
          (
          "載保護的認可控制拘束，且包括延續及非延續訊息；前者的範例被視為最近的 {2}，而後".concat
            ("者的現行範例是 {3}。")
          )
      }

    , { "RQM_BadGoalKind"
      , "ARFM1008E: RQM 收到 ClassLoader {1} 非預期的目標類型 {0}。"
      }

    , { "RQM_CfgIoExn"
      , "ARFM1002E: \u8b80\u53d6\u300cARFM \u9598\u9053\u300d\u914d\u7f6e\u6a94 {0} \u6642\uff0c\u767c\u751f IO \u554f\u984c\uff1a{1}"
      }

    , { "RQM_CfgParseExn"
      , "ARFM1003E: \u5256\u6790\u300cARFM \u9598\u9053\u300d\u914d\u7f6e\u6a94 {0} \u6642\uff0c\u767c\u751f\u554f\u984c\uff1a{1}"
      }

    , { "RQM_GwUp"
      , "ARFM1009I: \u5df2\u8d77\u59cb\u8a2d\u5b9a\u901a\u8a0a\u5354\u5b9a\u7cfb\u5217 {0} ".concat
                               ("\u548c\u76ee\u6a19 {1} \u7684\u300cARFM \u9598\u9053\u300d\u3002")
      }

    , { "RQM_LogStatsCreateFailed"
      , "ARFM1005E: \u300cARFM \u9598\u9053\u300d\u7121\u6cd5\u5efa\u7acb\u7d71\u8a08\u8cc7\u6599\u65e5\u8a8c\u6a94 {0}\uff1a{1}"
      }

    , { "RQM_NqsWrongCell"
      , "ARFM1007E: \u5df2\u8981\u6c42 Cell {0} \u4e2d ID \u70ba {1} \u7684\u300cARFM \u9598\u9053\u300d\u7522\u751f Cell {2} \u4e2d\u7bc0\u9ede {3} \u7684 NodeQStats\u3002"
      }

    , { "RQM_StatsReporterDied"
      , "ARFM1006E: \u7531\u65bc\u5931\u6557 {1}\uff0c\u9020\u6210\u300cARFM \u9598\u9053\u300d{0} \u7684\u7d71\u8a08\u8cc7\u6599\u7522\u751f\u7a0b\u5e8f\u7d42\u6b62\u3002"
      }

    , { "RQM_UnkLocalHost"
      , "ARFM1001E: java.net.InetAddress.getLocalHost().getHostName() 擲出 UnknownHostException: {0}"
      }

    , { "RQM_WeightForUnkQueue"
      , "ARFM1004E: \u300cARFM \u9598\u9053\u300d{0} \u6536\u5230\u4e0d\u660e\u670d\u52d9\u985e\u5225 ({1}) \u7684\u79fb\u51fa\u4f47\u5217\u52a0\u6b0a\u3002"
      }

    , { "SSS_SendFailed"
      , "ARFM2881E: ARFM ServerStats 訊息傳送失敗：{0}"
      }

    , { "StSO_SendFailed"
      , "ARFM2582E: Cell + 節點群組 {0}、ODR {1} 的 JMS 型 ARFM QStats 訊息傳送失敗".concat
          ("：{2}")
      }

    , { "StSO_StartupDied"
      , "ARFM2581E: Cell + 節點群組 {0}、ODR {1} 的 JMS 型 ARFM QStats 訊息傳送".concat
          ("端無法起始設定：{2}")
      }

    , { "TC_ArfmSensorFired"
      , "ARFM2845E: {0} ARFM 緊急感應器發動。"
      }

    , { "TC_ArfmSensorUnfired"
      , "ARFM2848I: {0} ARFM 緊急感應器取消發動。"
      }

    , { "TC_AsyncPmiDelaySensorFired"
      , "ARFM2846E: {0} 已發動 {1} 節點的非同步 PMI 緊急感應器。"
      }

    , { "TC_AsyncPmiDelaySensorUnfired"
      , "ARFM2849I: {0} 已取消發動 {1} 節點的非同步 PMI 緊急感應器。"
      }

    , { "TC_AsyncPmiHighUtilSensorFired"
      , "ARFM2847E: {0} 已發動 {1} 節點的高 CPU 使用率感應器。"
      }

    , { "TC_AsyncPmiHighUtilSensorUnfired"
      , "ARFM2850I: {0} 已取消發動 {1} 節點的高 CPU 使用率感應器。"
      }

    , { "TC_EmergencyThrottleToEmergencyUnthrottle"
      , "ARFM2843I: {0} EMERGENCY_THROTTLE 至 EMERGENCY_UNTHROTTLE 轉換"
      }

    , { "TC_EmergencyUnthrottleToEmergencyThrottle"
      , "ARFM2842I: {0} EMERGENCY_UNTHROTTLE 至 EMERGENCY_THROTTLE 轉換"
      }

    , { "TC_EmergencyUnthrottleToNormal"
      , "ARFM2844I: {0} EMERGENCY_UNTHROTTLE 至 NORMAL 轉換"
      }

    , { "TC_NormalToEmergencyThrottle"
      , "ARFM2841I: {0} NORMAL 至 EMERGENCY_THROTTLE 轉換"
      }

    , { "WCORE_GENLERR"
      , "ARFM4999E: ARFM 中發生非預期的情況；資料是 {0}，異常狀況 (如果有的話) 是".concat
            (" {1}。")
      }

    , { "WCORE_GENLWRN"
      , "ARFM4998W: ARFM 中發生可疑的情況；資料是 {0}，異常狀況 (如果有的話) 是".concat
            (" {1}。")
      }

    , { "WRSI_SendFailed"
      , "ARFM2801E: Cell + 節點群組 {0} 的 JMS 型 ARFM 結果訊息傳送失敗：{1}"
      }

    , { "WRSO_SendFailed"
      , "ARFM2822E: 在 Cell + 節點群組 {0} 中，JMS 型 ARFM 結果訊息傳送至 ARFM ".concat
                               ("\u9598\u9053 {1} \u5931\u6557\uff1a{2}")
      }

    , { "WRSO_StartupDied"
      , "ARFM2821E: Cell + 節點群組 {0} 的 JMS 型 ARFM 結果訊息傳送端無法起始設定：{1}"
      }

    , { "WtRO_HandleFailed"
      , "ARFM2623E: 在 Cell + 節點群組 {1} 中，在處理收到的訊息時，{0} 發生非預期的異常狀況：{2}"
      }

    , { "WtRO_RejectUnkMsg"
      , "ARFM2622W: 在 Cell + 節點群組 {1} 中，{0} 收到非預期的 JMS 訊息類型：{2}"
      }

    , { "WtRO_RejectUnkObj"
      , "ARFM2621W: 在 Cell + 節點群組 {1} 中，{0} 收到非預期的物件類型：{2}"
      }

    , { "WtSO_SendFailed"
      , "ARFM2664E: 在 Cell + 節點群組 {0} 中，JMS 型 ARFM 加權訊息傳送至 ARFM ".concat
          ("\u9598\u9053 {1} \u5931\u6557\uff1a{2}")
      }

    , { "WtSO_SendJmsFailed"
      , "ARFM2663E: 在 Cell + 節點群組 {0} 中，JMS 型 ARFM 加權訊息傳送至 ARFM ".concat
          ("\u9598\u9053 {1} \u6642\u767c\u751f JMS \u5931\u6557\uff1a{2}")
      }

    , { "WtSO_SetArgsLengths"
      , "ARFM2662E: 提供給 ARFM 加權訊息傳送端的引數不一致：w.length={0}，classNames.size={1}"
      }

    , { "WtSO_StartupDied"
      , "ARFM2661E: Cell + 節點群組 {0} 的 JMS 型 ARFM 加權訊息傳送端無法起始設定：{1}"
      }

    };
}
