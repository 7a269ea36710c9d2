/*
 * Subscribes through the adapter's CommAdapter when constructed and forwards each arriving object,
 * cast to PlacementStatsMessage, to the client. The subject is "placement/" plus the constellation
 * id, which is the same subject PlacementStatsSenderOld posts to. shutdown unsubscribes the same
 * subscriber object from that subject.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.comm.CommAdapter;
import com.ibm.wsmm.comm.CommSubscriber;
import com.ibm.wsmm.comm.CommSubscriberPlain;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;

public class PlacementStatsReceiverOld implements PlacementStatsReceiver
{
  private final PlacementStatsReceiver.Client client;
  private final String bigName;
  WsmmConfigBase cfgBase;
  private final CommAdapter commAdapter;
  private final String subject;
  CommSubscriber sub;
  
  public void shutdown()
  {
    commAdapter.unsubscribe(subject, sub);
  }
  
  public PlacementStatsReceiverOld(WsmmAdapter adapter, WsmmConfigBase cfgBase, PlacementStatsReceiver.Client client, String rqmId)
  {
    this.cfgBase = cfgBase;
    this.client = client;
    

    bigName = ("PlacementStatsReceiver(" + rqmId + ")");
    commAdapter = cfgBase.getAdapter().getCommAdapter();
    subject = ("placement/" + cfgBase.getAdapter().getConstellationId());
    
    sub = new CommSubscriberPlain()
    {
      public void consume(String subject_, long mark, String replySubject, Object message)
      {
        // An object of any other type raises ClassCastException here, before the client is called.
        PlacementStatsMessage t = (PlacementStatsMessage)message;
        PlacementStatsReceiverOld.this.client.consumePlacementStats(t);
      }
    };
    commAdapter.subscribe(subject, null, sub);
  }
}
