/*
 * Posts placement statistics through the adapter's CommAdapter. The subject is "placement/" plus
 * the constellation id, the one PlacementStatsReceiverOld subscribes to. A failed post is logged
 * and not thrown, and shutdown closes posting on that subject.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.comm.CommAdapter;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.Logger;

public class PlacementStatsSenderOld
  implements PlacementStatsSender
{
  private final WsmmConfigBase cfgBase;
  private final Logger logger;
  private final CommAdapter commAdapter;
  private final String subject;
  
  public PlacementStatsSenderOld(WsmmConfigBase cfgBase)
  {
    this.cfgBase = cfgBase;
    WsmmAdapter adapter = cfgBase.getAdapter();
    logger = adapter.getLoggerFactory().register(getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
    commAdapter = adapter.getCommAdapter();
    subject = ("placement/" + cfgBase.getAdapter().getConstellationId());
  }
  
  /**
   * Synchronized, so calls from several threads post one at a time.
   */
  public synchronized void sendPlacementStats(PlacementStatsMessage pStats)
  {
    try {
      commAdapter.doPost(subject, null, pStats);
    } catch (Exception e) {
      // The log entry names the subject and the formatted exception. The message is not retried.
      logger.error("WCORE_GENLERR", new Object[] { subject, WsmmUtils.fmt(e) });
    }
  }
  
  public void shutdown()
  {
    commAdapter.closePost(subject);
  }
}
