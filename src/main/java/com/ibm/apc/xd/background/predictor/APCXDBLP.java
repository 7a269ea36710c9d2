/*
 * Declares lookups of background load by node, VM or PM name, for one name or an array of names,
 * plus an unhook release call.
 */
package com.ibm.apc.xd.background.predictor;

public interface APCXDBLP
{
  public float predictNodeBackground(String nodeName);

  public float[] predictNodeBackground(String[] nodeNames);

  public float predictVMBackground(String vmName);

  public float[] predictVMBackground(String[] vmNames);

  public float predictPMBackground(String pmName);

  public float[] predictPMBackground(String[] pmNames);

  void unhook();
}
