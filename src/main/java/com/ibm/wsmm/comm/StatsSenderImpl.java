/*
 * Publishes queue statistics on a topic derived from the comm level, with this gateway's id as
 * subtopic. When splitting is on, each QStats goes out as a fast message, and a slow message is
 * posted first only when the last one sent does not match. Every fast message carries the
 * generation pair of its slow message. lastSlow is the only mutable state, and it is used only
 * inside the synchronized sendStats.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.comm.StatsSender;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.rqm.QStats;

public class StatsSenderImpl implements StatsSender {
  final private WsmmConfigBase cfgBase;
  final private CommAdapter commAdapter;
  final private String topicF;
  final private String subtopic;
  final private String topicS;
  final private Logger logger;
  final private boolean split;

  /**
   * Null until the first slow post succeeds; if a post throws, it keeps its previous value.
   */
  private QStatsSlow lastSlow = null;

  public StatsSenderImpl(String constellationId, WsmmConfigBase cfgBase) {
    this.cfgBase = cfgBase;
    logger = cfgBase.getAdapter().getLoggerFactory().register(this.getClass(),
        "WSMM", "com.ibm.wsmm.nls.Messages");
    commAdapter = cfgBase.getAdapter().getCommAdapter();

    // Level 6 gives cell-scoped topics, e.g. cell "c1" gives "qstats/6/c1", or "Fqstats/6/c1" and
    // "Sqstats/6/c1" when split. Other levels use "qstats/<constellation id>" unsplit, so topicS
    // stays null.
    int tdl = cfgBase.getCommLevel();
    if (tdl == 6) {
      this.split = cfgBase.getShouldSplitStats();
      String cell = cfgBase.getAdapter().getCellName();
      String t = "qstats/" + tdl + "/" + cell;
      if (split) {
        topicF = "F" + t;
        topicS = "S" + t;
      } else {
        topicF = t;
        topicS = null;
      }
    } else {
      split = false;
      topicF = "qstats/" + cfgBase.getAdapter().getConstellationId();
      topicS = null;
    }
    subtopic = cfgBase.getGatewayId();
    logger.debug("StatsSender started on " + topicF + " & " + topicS + " / " + subtopic);
  }

  public void shutdown() {
  }

  public synchronized void sendStats(QStats stats) {
    try {
      if (split) {
        if (lastSlow != null && lastSlow.matches(stats)) {
          // Re-use the same S message
          if (logger.isDebugEnabled())
            logger.debug("Re-used slow " + lastSlow);

        } else {
          // The pair is the high and low 32 bits of endTime: 0x0000000500000007 gives 5 and 7. If
          // the previous slow message had the same pair but did not match, the low half becomes 8.
          int ehgen = (int) (stats.endTime >> 32);
          int elgen = (int) (stats.endTime % 0x100000000L);
          if (lastSlow != null && ehgen == lastSlow.highGeneration && elgen == lastSlow.generation) {
            // Bump the generation so the new slow message is distinguishable
            elgen++;
          }
          QStatsSlow stS = new QStatsSlow(ehgen, elgen, stats);
          commAdapter.doPostSubtopic(this.topicS, subtopic, stS);
          lastSlow = stS;
          if (logger.isDebugEnabled())
            logger.debug("Posted new slow " + stS);
        }
        // lastSlow is now either the matching message or the one just posted.
        QStatsFast stF = new QStatsFast(lastSlow.highGeneration, lastSlow.generation, stats);
        boolean notChatty = !logger.isDebugEnabled();
        commAdapter.doPostSubtopic(this.topicF, subtopic, stF, notChatty);
        if (!notChatty)
          logger.debug("Posted split " + stats);

      } else {
        commAdapter.doPostSubtopic(this.topicF, subtopic, null, stats);
      }
      logger.debug("StatsSender published on: " + topicF + "/" + subtopic);

    } catch (Exception e) {
      logger.error("StSO_SendFailed", new Object[] { this.cfgBase.getAdapter().getConstellationId(), stats.proxyId,
          WsmmUtils.fmt(e) });
    }

  }
}
