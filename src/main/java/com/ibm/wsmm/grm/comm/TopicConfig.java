/*
 * Builds topic names from fixed templates by filling the "<grmId>" and "<rqmId>" tokens. munge1
 * fills only "<grmId>". munge2 fills "<grmId>" first, then fills "<rqmId>" with the given gateway
 * id, or with "+" when that id is null. Most methods use the adapter's constellation id as the grm
 * id. setWeightsTopic and moduleResultsTopic use the grm id the caller passes.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;

public class TopicConfig
{
  public static String txMapTopic(WsmmConfigBase cfgBase)
  {
    return munge1(cfgBase.getAdapter().getConstellationId(), "<grmId>/ConfigMgr/TxMap");
  }
  
  public static String ratesTopic(WsmmConfigBase cfgBase) {
    return munge2(cfgBase.getAdapter().getConstellationId(), cfgBase.getGatewayId(), "<grmId>/ConfigMgr/<rqmId>/rates");
  }
  
  public static String qStatsTopic(WsmmConfigBase cfgBase) {
    return munge2(cfgBase.getAdapter().getConstellationId(), cfgBase.getGatewayId(), "<grmId>/<rqmId>/x/qstats");
  }
  
  public static String nqStatsTopic(WsmmConfigBase cfgBase) {
    return munge2(cfgBase.getAdapter().getConstellationId(), cfgBase.getGatewayId(), "<grmId>/<rqmId>/x/nqstats");
  }
  
  public static String instAllocTopic(WsmmConfigBase cfgBase) {
    return munge2(cfgBase.getAdapter().getConstellationId(), cfgBase.getGatewayId(), "<grmId>/ConfigMgr/<rqmId>/alloc");
  }
  
  public static String deallocAckTopic(WsmmConfigBase cfgBase) {
    return munge2(cfgBase.getAdapter().getConstellationId(), cfgBase.getGatewayId(), "<grmId>/<rqmId>/ConfigMgr/ack");
  }
  
  /**
   * The grm id comes from the caller instead of the adapter's constellation id, so a topic under
   * another constellation id can be named.
   */
  public static String setWeightsTopic(String grmId, WsmmConfigBase cfgBase) {
    return munge2(grmId, cfgBase.getGatewayId(), "<grmId>/ConfigMgr/<rqmId>/Ctl");
  }
  
  public static String moduleResultsTopic(String grmId, WsmmConfigBase cfgBase) {
    return munge2(grmId, cfgBase.getGatewayId(), "<grmId>/ConfigMgr/<rqmId>/ModRes");
  }
  
  public static String alphaTopic(WsmmConfigBase cfgBase) {
    return munge1(cfgBase.getAdapter().getConstellationId(), "<grmId>/Profiler/Alpha");
  }
  
  public static String modeTopic(WsmmConfigBase cfgBase) {
    return munge1(cfgBase.getAdapter().getConstellationId(), "<grmId>/ModeMgr/Ctl");
  }
  
  public static String eStatsTopic(WsmmConfigBase cfgBase) {
    return munge1(cfgBase.getAdapter().getConstellationId(), "<grmId>/estats");
  }
  
  public static String resultsTopic(WsmmConfigBase cfgBase) {
    return munge1(cfgBase.getAdapter().getConstellationId(), "<grmId>/results");
  }
  
  public static String capacityTopic(WsmmConfigBase cfgBase) {
    return munge1(cfgBase.getAdapter().getConstellationId(), "<grmId>/WS-Event/pacing");
  }
  
  public static String loadTopic(WsmmConfigBase cfgBase) {
    return munge1(cfgBase.getAdapter().getConstellationId(), "<grmId>/ConfigMgr/Loads");
  }
  
  /**
   * Every template in this class starts with "<grmId>", which this step fills in.
   */
  public static String munge1(String grmId, String templ) {
    return WsmmUtils.replace(templ, "<grmId>", grmId);
  }
  
  /**
   * For example, grm id "C1" with gateway "gw1" turns "<grmId>/<rqmId>/x/qstats" into
   * "C1/gw1/x/qstats". With a null gateway the result is "C1/+/x/qstats".
   */
  public static String munge2(String grmId, String gatewayId, String templ) {
    String templ_ = munge1(grmId, templ);
    if (gatewayId != null) {
      return WsmmUtils.replace(templ_, "<rqmId>", gatewayId);
    }
    return WsmmUtils.replace(templ_, "<rqmId>", "+");
  }
}
