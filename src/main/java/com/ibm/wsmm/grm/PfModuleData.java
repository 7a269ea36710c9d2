/*
 * Gathers the class models of one protocol family and module and turns their dispatch statistics
 * into a square matrix of message-per-dialog ratios. Callers register classes with addClass, whose
 * position becomes the row and column index, then call prepare once per admin cycle. The ratio
 * getters read the arrays and index maps that prepare fills, so they must not be called before it.
 * Each new ratio mixes a persisted or configured starting value, the rate observed at the class's
 * gateway, and the previous cycle's value, and is written back to the class model for the next
 * cycle. Rows for classes that do not initiate dialogs always read zero.
 */
package com.ibm.wsmm.grm;

import com.ibm.wsmm.common.FlowID;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.model.ClassModel;
import com.ibm.wsmm.grm.model.ClassObs;
import com.ibm.wsmm.grm.model.DlgDspRateCalculator;
import com.ibm.wsmm.grm.model.RatioCalculator;
import com.ibm.wsmm.grm.model.RatioMatrixByColumn;
import com.ibm.wsmm.grm.model.RatioMatrixByRow;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PfModuleData implements RatioMatrixByRow, RatioMatrixByColumn 
{
  public final String protFam;
  public final String fqModName;
  
  public ArrayList<ClassModel> classModels = new ArrayList<ClassModel>();
  public ArrayList<FlowID> flowIDs = new ArrayList<FlowID>();
  public DialogMaxRateCalculator rateCalculator = null;
  public ArrayList<RatioCalculator> ratioCalc = new ArrayList<RatioCalculator>();
  /**
   * Counts addClass calls, so it equals the size of the three parallel lists.
   */
  public int count = 0; 

  public float [] dlgRates;
  
  private Map<String,Integer> rowIndex = new HashMap<String, Integer>();
  /**
   * Maps gateway name to class name to position; a repeated gateway and class pair keeps the last
   * position.
   */
  private Map<String,Map<String, Integer>> flowIndex = new HashMap<String, Map<String,Integer>>();
  private double [] diagonal;
  private double [] offDiagonal;
  
  boolean useServerStats;
  
  private final GRMConfig GRMConf;
  private final Logger logger;
  
  // 0 <= blendingFactor <= 1
  private double blendingFactor; 


  /**
   * The configured bad time and half-life are later used as divisors of elapsed times.
   */
  public PfModuleData(String protFam, String modName, GRMConfig grmC, Logger l)
  {
    this.protFam = protFam;
    this.fqModName = modName;
    GRMConf = grmC;
    msgDlgRatioBadTime = grmC.getMsgDlgRatioBadTime();
    initialRatioDecayhalfLife = grmC.getInitialMsgDlgRatioHalfLife();
    logger = l;
  }
  
  /**
   * Appends to the model, calculator and flow-ID lists together, so index i names the same class
   * in all three.
   */
  public void addClass(ClassModel model, RatioCalculator ratioCalc)
  {
    classModels.add(model);
    this.ratioCalc.add(ratioCalc);
    flowIDs.add(model.getObs().flowId);
    count++;
  }
  
  private double msgDlgRatioBadTime;
  private double initialRatioDecayhalfLife;

  public void prepare(long adminCycleStart, long goodnessRecoveryDelay, 
                      Set<GatewayData> allGdSet, double dialogDspRate,
                      PfModuleRatioData ratioPersist)
  {
    // Server-side ratio calculators are consulted only for SIP, and only when the config does not
    // take SIP ratios from the ODR.
    useServerStats = "SIP".equals(protFam) && !GRMConf.getSipRatiosFromOdr();
    int numberOfClasses = classModels.size();
    double goodnessFigure;
    if (dialogDspRate < 1.0e-5) 
    {
      // nothing active: blending keeps the previous ratios
      goodnessFigure = 0.0;
    }
    else
    {
      goodnessFigure = 1.0;
      for (GatewayData gd : allGdSet) 
        goodnessFigure *= gd.getGoodnessFigure();
    }
    
    double badness = 1.0 - goodnessFigure;
    long dT = Math.max(adminCycleStart - goodnessRecoveryDelay, 0);
    // This is the share kept from the previous cycle. Badness 0.5 with dT equal to two bad times
    // gives 0.25, and a dT of zero gives 1 for any badness, so no new data is mixed in.
    blendingFactor = Math.pow(badness, dT / msgDlgRatioBadTime);
    
    if (logger.isDebugEnabled()) 
      logger.debug("Proxy-based ratio prep: pf=" + protFam + ", mod=" + fqModName +
                   ", dlgDspRate=" + dialogDspRate + 
                   ", badness=" + badness + ", dt=" + dT + ", blend=" + blendingFactor);
    
    // Reallocated on every call, so ratios from earlier cycles survive only in the class models.
    diagonal = new double[numberOfClasses];
    offDiagonal = new double[numberOfClasses];
    
    for (int i = 0; i < numberOfClasses; i++) 
    {
      ClassModel classModel = classModels.get(i);
      ClassObs obs = classModel.getObs();
      Integer I = new Integer(i);
      rowIndex.put(classModel.getName(), I);
      String gatewayName = obs.getGatewayName();
      String className = classModel.getObs().getClassName();
      
      Map<String,Integer> cmap = flowIndex.get(gatewayName);
      if (cmap == null) flowIndex.put(gatewayName, cmap = new HashMap<String,Integer>());

      cmap.put(className, I);
      
      String actualModName = obs.getFqModuleName();
      // A mismatch is only logged; the class is still processed.
      if (!fqModName.equals(actualModName))
        logger.error("WCORE_GENLERR",
                     new Object[] { null, 
                                    WsmmUtils.fmt(new Exception("Can not happen: fqModName=" + fqModName + 
                                                                " but flow " + i + " has fqmn=" + 
                                                                actualModName)) });
      updateProxyBasedRatio(adminCycleStart, i, obs.getGatewayData(), classModel, obs, dialogDspRate, 
                            ratioPersist);
    }
  }

  /**
   * Computes row i's diagonal and off-diagonal ratios from the dialog-dispatch calculator that the
   * class's gateway keeps for this class name. The results are stored both in this object's arrays
   * and in the class model.
   */
  private void updateProxyBasedRatio(long adminCycleStart, int i, GatewayData gd, 
                                     ClassModel model, ClassObs obs, double dialogDspRate, 
                                     PfModuleRatioData ratioPersist)
  {
    String dlgClassName = obs.getClassName();
    int index = WsmmUtils.indexOf_SA(gd.classNames, dlgClassName);
    DlgDspRateCalculator calc = gd.dlgDspRateCal[index];
    
    double dlgDspRate = calc.getDlgDspRate();
    double msgDspRate = calc.getMsgDspRate();
    double dlgInitMsgDspRate = calc.getDlgInitMsgDspRate();
    
    // only outside-initiated dialogs use off-diagonal ratio
    boolean maybeOffDiagonal = !model.isDialogInitiator();
    
    // defaults for no-persistence data
    double defaultDiag = 1.0;
    double defaultOther = GRMConf.getInitialMsgDlgRatio();
    double diagonal1, diagonal2, offdiagl1, offdiagl2;

    // Starting values come from persisted data only when it holds this class name; otherwise the
    // diagonal starts at 1 and the off-diagonal at the configured initial ratio.
    if (ratioPersist == null)
    {
      diagonal1 = defaultDiag;
      offdiagl1 = defaultOther;
    }
    else
    {
      // check for names - results might otherwise be completely bogus
      int index1 = ratioPersist.getIndex(dlgClassName);
      if (index1 >= 0)
      {
        diagonal1 = ratioPersist.getDiagonal(index1);
        offdiagl1 = ratioPersist.getOffDiagonal(index1);
      }
      else
      {
        diagonal1 = defaultDiag;
        offdiagl1 = defaultOther;
      }
    }

    // Fresh estimates are computed only while the module's dialog dispatch rate is above the
    // threshold; otherwise the starting values are reused.
    if (dialogDspRate > 1.0e-5)
    {
      if (dlgDspRate > 1.0e-8)
      {
        // Gives initial messages per dialog at this class, e.g. 12 per second over 4 dialogs per
        // second gives 3.
        diagonal2 = dlgInitMsgDspRate / dlgDspRate;
      }
      else diagonal2 = diagonal1;
      
      // Divides by the module-wide dialog rate, not the class's own: 20 messages, 12 initial and a
      // module rate of 4 give (20-12)/4 = 2.
      if (maybeOffDiagonal)
      {
        // rate of non-initial messages per dialog, clamped at zero
        offdiagl2 = Math.max(msgDspRate - dlgInitMsgDspRate, 0.0) / dialogDspRate;
      }
      else offdiagl2 = 0.0;
    }
    else
    {
      diagonal2 = diagonal1;
      offdiagl2 = maybeOffDiagonal ? offdiagl1 : 0.0;
    }
    
    // weight of the initial ratios halves every initialRatioDecayhalfLife
    long dT0 = Math.max(adminCycleStart - model.getFirstStatsTime(), 0);
    double wq0 = dT0 / initialRatioDecayhalfLife;
    // Two elapsed half-lives give wt0 = 0.25, so the mix below is a quarter starting value and
    // three quarters observed.
    double wt0 = Math.pow(2, -wq0);
    
    double diagonal0 = diagonal1 * wt0 + diagonal2 * (1 - wt0);
    double offdiagl0 = (maybeOffDiagonal ? offdiagl1 : 0.0) * wt0 +
                         offdiagl2 * (1 - wt0);
    
    // Blends toward the value stored in the model on the previous cycle, weighted by
    // blendingFactor.
    diagonal[i] = (1.0 - blendingFactor) * diagonal0 + blendingFactor * model.getPrevDiagonalRatio();
    offDiagonal[i] = (1.0 - blendingFactor) * offdiagl0 + blendingFactor * model.getPrevOffDiagonalRatio();
    
    if (logger.isDebugEnabled()) 
      logger.debug("Proxy-based ratio estimation: module=" + fqModName +
                   ", pf=" + protFam + ", pos=" + i + ", gw=" + obs.getGatewayName() +
                   ", class=" + dlgClassName + ", dlgDspRate=" + dlgDspRate +
                   ", msgDspRate=" + msgDspRate + 
                   ", dlgInitMsgDspRate=" + dlgInitMsgDspRate +
                   ", diagonal2=" + diagonal2 + ", offdiagl2=" + offdiagl2 +
                   ", dt0=" + dT0 + ", wt0=" + wt0 +
                   ", diagonal1=" + diagonal0 + ", offdiagl1=" + offdiagl0 + 
                   ", diagonal=" + diagonal[i] +  ", offdiagl=" + offDiagonal[i]);
    
    // Written back so the next cycle's blend and PfModuleRatioData.set see these values.
    model.setPrevDiagonalRatio(diagonal[i]);
    model.setPrevOffDiagonalratio(offDiagonal[i]);
  }
  

  /**
   * The column getters return the shared lists themselves, whatever the argument, so every row has
   * the same columns in registration order.
   */
  public List<FlowID> getColumnIDs() {
    return flowIDs;
  }
  
  public List<FlowID> getColumnIDs(ClassModel model) {
    return flowIDs;
  }
  
  public List<ClassModel> getColumns(ClassModel model) {
    return classModels;
  }
  
  public List<ClassModel> getRows(int index, FlowID flowID) {
    return classModels;
  }

  /**
   * Resolves the row through flowIndex and throws for an unknown gateway or class; a non-initiator
   * row yields zero.
   */
  public float getDiagonal(String gatewayName, String className) {
    Map<String,Integer> cmap = flowIndex.get(gatewayName);
    if (cmap == null) throw new IllegalArgumentException("Gateway " + gatewayName + " not known!");
    Integer i = cmap.get(className);
    if (i == null) throw new IllegalArgumentException("Class " + className +
                                                      " not seen for gateway " + gatewayName + "!");
    ClassModel model = classModels.get(i.intValue());
    if (!model.isDialogInitiator()) return 0.0f;
    return innerGetRatio(i.intValue(), i.intValue(), model.getObs().flowId, model);
  }
  
  /**
   * The row comes from the FlowID's gateway and class names, and the column from the position
   * index.
   */
  public float getRatio(FlowID id, int index) {
    Map<String,Integer> map = flowIndex.get(id.gatewayName);
    if (map == null) throw new IllegalArgumentException("Gateway " + id.gatewayName + " not found!");
    Integer I = map.get(id.className);
    if (I == null) throw new IllegalArgumentException("Row " + id + " not found!");
    ClassModel model = classModels.get(I.intValue());
    if (!model.isDialogInitiator()) return 0.0f;
    ClassModel other = classModels.get(index);
    FlowID otherID = other.getObs().flowId;
    return innerGetRatio(I.intValue(), index, otherID, other);
  }
  
  /**
   * The def flow ID is passed on only to the server-side calculator.
   */
  public float getRatio(int row, int col, FlowID def) {
    ClassModel model = classModels.get(row);
    if (!model.isDialogInitiator()) return 0.0f;
    ClassModel other = classModels.get(col);
    return innerGetRatio(row, col, def, other);
  }
  
  /**
   * A valid server-side calculator for the row overrides the proxy-based arrays. Otherwise the
   * diagonal is per row, a column that itself initiates dialogs gets zero, and other columns read
   * offDiagonal[col] whatever the row.
   */
  private float innerGetRatio(int row, int col, FlowID def, ClassModel other) 
  {
    if (useServerStats) 
    {
      RatioCalculator calc = ratioCalc.get(row);
      if (calc.valid()) return calc.getRatio(def);
    }
    if (col == row) return (float) diagonal[row];
    if (other.isDialogInitiator()) return 0.0f;
    return (float) offDiagonal[col];
  }
}
