package com.ibm.wsmm.grm.comm;

import com.ibm.ws.xd.placement.interfaces.UtilityFunction;

import java.io.Serializable;

/** Adapter to add Serializable interface to UtilityFunction to reach
  * into jms Message. */

public interface UtilityFunctionSerializable
  extends Serializable, UtilityFunction {

  //
  // No additional methods are added to UtilityFunction; 
  // extending UtilityFunction and Serializable is
  // just enough to allow jms to pass this across a network.
  //

} // interface UtilityFunctionSerializable
