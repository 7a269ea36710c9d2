/*
 * Serializable message holding only a timestamp, which toString formats through WsmmUtils.fmtTime;
 * NoOpSenderImpl posts it to a gateway subtopic.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmUtils;

import java.io.Serializable;

/** A no-op message carrying only a timestamp.
 */
public class NoOpMessage implements Serializable {
   static final long serialVersionUID = 3149040394804035003L;

   public long when;

   public NoOpMessage(long when) {
      this.when = when;
   }

   /** {@inheritDoc} */
   @Override
   public String toString() {
      return WsmmUtils.fmtTime(when);
   }
}
