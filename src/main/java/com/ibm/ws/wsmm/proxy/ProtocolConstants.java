package com.ibm.ws.wsmm.proxy;

/**
 * Constants related to the various protocols we care about.
 */
public class ProtocolConstants {
  /**
   * Protocol names as plain strings; compare them with equals.
   */
  public static final String
      JMS = "JMS",
      IIOP = "IIOP",
      HTTP = "HTTP",
      SIP = "SIP";
}
