/*
 * Serializable carrier for one constellation's module results, posted by ModuleResultsSenderImpl
 * and handed to ModuleResultsReceiver.Client on arrival. Every field is a final public reference
 * set once by the constructor, and toString renders them all on one line.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.comm.UtilityFunctionSerializable;

import java.io.Serializable;
import java.io.StringWriter;

/** This class encapsulates module results in a simple
* message whose fields we just autopopulate.
*
* One ModuleResultsMessage carries the results for the
* modules of ONE constellation.
*/
public class ModuleResultsMessage implements Serializable
{
   /**
    * A fixed serialVersionUID keeps sender and receiver able to deserialize each other's messages
    * while the field layout is unchanged.
    */
   private static final long serialVersionUID = -3582722854559550760L;

   public final String constellation;

   public final String[] fqModuleNames;

   public final UtilityFunctionSerializable[] utilityFns;

   public final float[] speedReqs;

   public final String[] xdServerNodes;

   public final String[] xdServerNames;

   public final float[] serverThickness;

   public ModuleResultsMessage(String constellation,
      String[] fqModuleNames, UtilityFunctionSerializable[] utilityFns,
      float[] speedReqs, String[] xdServerNodes, String[] xdServerNames,
      float[] serverThickness)
   {
      this.constellation = constellation;
      // Arrays are stored by reference, not copied, so a caller who changes an array after
      // construction changes the message too.
      this.fqModuleNames = fqModuleNames;
      this.utilityFns = utilityFns;
      this.speedReqs = speedReqs;
      this.xdServerNodes = xdServerNodes;
      this.xdServerNames = xdServerNames;
      this.serverThickness = serverThickness;
   }

   public String toString()
   {
      // Labels are abbreviated (spdrqs, nodes, svrs, thkns), and each array goes through
      // WsmmUtils.fmt.
      final StringWriter sw = new StringWriter();
      sw.write("{ModuleResultsMessage:");

      sw.write(" constellation=" + constellation);
      sw.write(", fqModuleNames=" + WsmmUtils.fmt(fqModuleNames));
      sw.write(", utilityFns="+ WsmmUtils.fmt(utilityFns));
      sw.write(", spdrqs=" + WsmmUtils.fmt(speedReqs));
      sw.write(", nodes=" + WsmmUtils.fmt(xdServerNodes));
      sw.write(", svrs=" + WsmmUtils.fmt(xdServerNames));
      sw.write(", thkns=" + WsmmUtils.fmt(serverThickness));
      sw.write("}");

      return sw.toString();
   }
}
