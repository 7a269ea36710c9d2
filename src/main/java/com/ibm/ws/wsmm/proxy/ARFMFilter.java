package com.ibm.ws.wsmm.proxy;

/**
 * A gateway filter whose counters the WsmmProxyMBean dumps.
 */
public interface ARFMFilter {
  /**
   * Returns this filter's counters as text for the dump.
   */
  public String showCounts();
}
