package com.ibm.wsmm.grm;

import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.model.ClassModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable snapshot of the per-module diagonal and off-diagonal ratios,
 * looked up by class name.
 */
public class PfModuleRatioData implements Serializable
{
  private static final long serialVersionUID = -4816798637349355360L;
  
  // parallel vectors
  private double [] diagonal = null;
  private double [] offDiagonal = null;
  private String [] classNames = null;
  private transient Map<String,Integer> classToIndex = null;

  public void set(PfModuleData modData)
  {
    int size = modData.classModels.size();
    classToIndex = null;
    // Arrays are reused when the class count is unchanged; all slots are overwritten below.
    if (classNames == null || classNames.length != size)
    {
      diagonal = new double[size];
      offDiagonal = new double[size];
      classNames = new String[size];
    }
    
    for (int i = 0; i < size; i++)
    {
      ClassModel classModel = modData.classModels.get(i);
      diagonal[i] = classModel.getPrevDiagonalRatio();
      offDiagonal[i] = classModel.getPrevOffDiagonalRatio();
      classNames[i] = classModel.getObs().getClassName();
    }
  }
  
  public int getIndex(String className)
  {
    if (classToIndex == null)
    {
      // Built lazily because the map is transient and is null after deserialization; it is
      // cleared on each set and rebuilt on the next lookup.
      classToIndex = new HashMap<String, Integer>(classNames.length);
      // On duplicate class names the last position wins.
      for (int i = 0; i < classNames.length; i++) classToIndex.put(classNames[i], i);
    }
    
    Integer index = classToIndex.get(className); // == null for no-match
    return index != null ? index : -1;
  }
  
  public double getDiagonal(int i) { return diagonal[i]; }
  public double getOffDiagonal(int i) { return offDiagonal[i]; }
  
  public String toString()
  {
    return "{classes=" + WsmmUtils.fmt(classNames) + ", diagonal=" + WsmmUtils.fmt(diagonal) +
           ", offDiag=" + WsmmUtils.fmt(offDiagonal) + "}";
  }
}
