/*
 * Predicts a class's service time as the average observed service time without timeouts from the
 * latest StatsData sample. Each train overwrites the previous value, and gatewayData is used only
 * by toString.
 */
package com.ibm.wsmm.grm.predictors;

import com.ibm.wsmm.grm.GatewayData;
import com.ibm.wsmm.grm.model.StatsData;

public class SPredictor {

  private GatewayData gatewayData = null;
  private String className;
  
  private float predictedServiceTime;
    
  public SPredictor(GatewayData gd, String string) {
    this.gatewayData = gd;
    this.className = string;
  }
  
  public boolean train(StatsData d) {
    // Predicted service time is the average observed service time
    predictedServiceTime = d.getServTimeAverageSansTimeouts();
    
    // No outcome is checked, so this is always true.
    return true;
  }

  public float getPredServTime() {
    return predictedServiceTime;
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    int lastDot = getClass().getName().lastIndexOf(".");
    sb.append(getClass().getName().substring(lastDot + 1) +
              ": ");
    
    String nl = "\n";
    
    sb.append("className=" + className);
    sb.append(", predictedServiceTime=" + predictedServiceTime);
    sb.append(", gatewayData=" + gatewayData);

    sb.append(nl);
    
    return sb.toString();
  }

}
