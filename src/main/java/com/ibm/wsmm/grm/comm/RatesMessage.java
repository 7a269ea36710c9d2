/*
 * Serializable rate report from one gateway, where classNames[i] pairs with rates[i]. toString
 * renders it as {RatesMsg gw=..., classes=..., rates=...} using WsmmUtils.fmt for the arrays.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.common.WsmmUtils;

import java.io.Serializable;
import java.io.StringWriter;

public class RatesMessage
  implements Serializable
{
  public final String gatewayId;
  public final String[] classNames;
  public final double[] rates;
  
  public RatesMessage(String gatewayId, String[] classNames, double[] rates)
  {
    this.gatewayId = gatewayId;
    this.classNames = classNames;
    this.rates = rates;
  }
  
  public String toString()
  {
    StringWriter sr = new StringWriter();
    
    sr.write("{RatesMsg");
    sr.write(" gw=");
    sr.write(gatewayId);
    sr.write(", classes=" + WsmmUtils.fmt(classNames));
    sr.write(", rates=" + WsmmUtils.fmt(rates));
    sr.write("}");
    
    return sr.toString();
  }
}
