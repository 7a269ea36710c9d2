/*
 * Keeps a set of gateways and, separately, each gateway's latest dispatch rate in one slot of a
 * Summer, so the sum over all gateways can be read. The gateway set and the rates are not linked,
 * and both may be filled in any order.
 */
package com.ibm.wsmm.common;

import com.ibm.wsmm.grm.GatewayData;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.log.LoggerFactory;
import com.ibm.wsmm.util.Summer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Gateways and per-gateway dispatch rates, summed over all gateways.
 */
public class
ProtFqModParms
{
   private final Set<GatewayData> gateways = new HashSet<GatewayData>();
   /**
    * Maps a gateway id to its slot index in dlgDspRateSummer, so each id owns exactly one slot.
    */
   private final HashMap<String, Integer> gwidToSumidx = new HashMap<String, Integer>();
   private final Summer dlgDspRateSummer = new Summer();
   private final Logger logger;

   public
   ProtFqModParms(LoggerFactory mylf)
   {
      logger = mylf.register(getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
   }

   public void setDlgDspRate(String gwid, double rate)
   {
      Integer idx = gwidToSumidx.get(gwid);
      // On an id's first rate, a new slot comes from expand and is recorded; later calls for that
      // id overwrite the same slot instead of adding another.
      if (idx == null) {
         idx = dlgDspRateSummer.expand();
         gwidToSumidx.put(gwid, idx);
         if (logger.isDebugEnabled()) logger.debug("Expanded for " + gwid);
      }
      dlgDspRateSummer.set(idx.intValue(), rate);
      if (logger.isDebugEnabled()) logger.debug("Index=" + gwidToSumidx + ", summer=" + dlgDspRateSummer.dump());
   }

   public double getSumDlgDspRate()
   {
      return dlgDspRateSummer.getSum();
   }

   public boolean
   addGateway(GatewayData gw)
   {
      // Returns false when an equal GatewayData is already held, leaving the set unchanged.
      return gateways.add(gw);
   }

   public Set<GatewayData>
   getGateways()
   {
      // The live set is returned, so changes made by callers alter this object's gateways.
      return gateways;
   }

   public String
   toString()
   {
      StringBuffer buf = new StringBuffer();
      buf.append("{gateways: ");
      buf.append(gateways.toString());
      buf.append(", index: ");
      buf.append(gwidToSumidx.toString());
      buf.append(", summer: ");
      buf.append(dlgDspRateSummer.dump());
      buf.append("}");
      return buf.toString();
   }
}
