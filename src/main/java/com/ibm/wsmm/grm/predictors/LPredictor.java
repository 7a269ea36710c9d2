/*
 * Predicts a class's arrival rate as the observed arrival rate minus the drop rate from one
 * StatsData sample, floored at zero. Each train overwrites the last value, and gatewayData is used
 * only by toString.
 */
package com.ibm.wsmm.grm.predictors;

import com.ibm.wsmm.grm.GatewayData;
import com.ibm.wsmm.grm.model.StatsData;

public class LPredictor {

  private GatewayData gatewayData = null;
  private String className;
  
  private float predictedLambda;
  
  public LPredictor(GatewayData gd, String string) {
    this.gatewayData = gd;
    this.className = string;
  }

  public void train(StatsData d) {
    // Predicted arrival rate is the average observed arrival rate
    // minus the average observed dropped rate
    predictedLambda = d.getArrivalRate() - d.getDropRate();

    // More drops than arrivals, such as 5 arriving and 7 dropped, gives -2, which is clamped to 0
    // so no negative rate is reported.
    if (predictedLambda < 0) {
      predictedLambda = 0;
    }
  }

  public float getPredLambda() {
    return predictedLambda;
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    int lastDot = getClass().getName().lastIndexOf(".");
    sb.append(getClass().getName().substring(lastDot + 1) +
              ": ");
    
    String nl = "\n";
    
    sb.append("className=" + className);
    sb.append(", predictedLambda=" + predictedLambda);
    sb.append(", gatewayData=" + gatewayData);

    sb.append(nl);
    
    return sb.toString();
  }
}
