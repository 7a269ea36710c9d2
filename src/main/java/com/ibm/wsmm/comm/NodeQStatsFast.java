/*
 * Serializable snapshot of node queue statistics, copied from either NodeQStats or NodeQStatsNew
 * and tagged with two generation numbers. The constructors without a high generation pass 0 for
 * it. Scalar fields are copied by value. Subclass stats from NodeQStats are converted through
 * ServerResponseOrErrorStats.fromGradeStats, while those from NodeQStatsNew are taken as they are.
 * toString builds a multi-line dump of the fields.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.rqm.NodeQStats;
import com.ibm.wsmm.rqm.NodeQStatsNew;
import com.ibm.wsmm.rqm.ServerResponseOrErrorStats;

import java.io.Serializable;
import java.io.StringWriter;

/** This class encapsulates the output of NodeQStats or NodeQStatsNew.
 * It's a simple message whose fields we just autopopulate.
 *
 */
public class NodeQStatsFast implements Serializable {
   private static final long serialVersionUID = 8235716794921165556L;

   /**
    * The high generation of this instance.
    */
   public int slowHighGeneration;

   /**
    * The generation of this instance.
    */
   public int slowGeneration;

   public float cpuPct;

   public long nodeTime;

   public long beginTime;

   public long endTime;

   public long hwm1Time = 0;

   public long hwm2Time = 0;

   public ServerResponseOrErrorStats subclassStatses[][];

   public NodeQStatsFast(int  g,  NodeQStats s) {
      // Delegates with slowHighGeneration fixed at 0.
      this(       0, g, s);
   }

   public NodeQStatsFast(int shg, int  g,  NodeQStats s) {
      slowHighGeneration = shg;
      slowGeneration = g;
      
      cpuPct = s.cpuPct;
      nodeTime = s.nodeTime;
      beginTime = s.beginTime;
      endTime = s.endTime;
      hwm1Time = s.hwm1Time;
      hwm2Time = s.hwm2Time;

      // The old-style stats have a different element type, so they are converted into a
      // ServerResponseOrErrorStats[][].
      this.subclassStatses = ServerResponseOrErrorStats.fromGradeStats(s.subclassStatses);
   }

   public NodeQStatsFast(int shg, int  g, NodeQStatsNew s) {
      slowHighGeneration = shg;
      slowGeneration = g;

      cpuPct = s.cpuPct;
      nodeTime = s.nodeTime;
      beginTime = s.beginTime;
      endTime = s.endTime;
      hwm1Time = s.hwm1Time;
      hwm2Time = s.hwm2Time;

      // The array is shared by reference, so later changes to the source's array show up in this
      // snapshot.
      this.subclassStatses = s.subclassStatses;
   }

   public NodeQStatsFast(int genrtn, NodeQStatsNew s) {
      this(0, genrtn, s);
   }

   public String toString() {
      NodeQStatsFast s = this;

      // 600 is only the initial buffer capacity; the writer grows as needed.
      StringWriter sw = new StringWriter(600);
      sw.write("{NodeQStatsFast:");

      sw.write(" shigen=" + s.slowHighGeneration);
      sw.write(" sgen=" + s.slowGeneration);

      sw.write(" cpu=" + s.cpuPct);
      sw.write(" nodeTime=" + s.nodeTime);

      sw.write("\n begin = " + WsmmUtils.fmtTime(s.beginTime));
      sw.write("\n end   = " + WsmmUtils.fmtTime(s.endTime));
      sw.write("\n hwm1Time = " + WsmmUtils.fmtTime(s.hwm1Time));
      sw.write("\n hwm2Time   = " + WsmmUtils.fmtTime(s.hwm2Time));

      // A null stats array is written as a marker instead of causing a NullPointerException in the
      // loop.
      if (subclassStatses == null) {
         sw.write("\n subclassStatses=null!");
      } else {
         // Writes one line per outer index, labelled as server i, with that row formatted by
         // WsmmUtils.fmt.
         for (int i = 0; i < s.subclassStatses.length; i++) {
            sw.write("\n for server " + i + ": ");
            sw.write("subcl stats = " + WsmmUtils.fmt(s.subclassStatses[i]));
         }
      }

      sw.write("}");

      return sw.toString();
   }
}
