/*
 * Carries one placement cycle's results as a serializable value: cycle length and completion time,
 * node capacities, cluster demands and members, the placement matrix and the load distribution.
 * The arrays are parallel by index. Node i pairs with entry i of both capacity arrays. Cluster i
 * pairs with entry i of both demand arrays and with row i of the three member arrays. The
 * constructor stores each array as given, except the int placement matrix, which it keeps as
 * memberPlacement and also converts to a boolean matrix. toString renders everything as a
 * multi-line text table and returns an error text instead of throwing.
 */
package com.ibm.wsmm.grm.comm;

import java.io.Serializable;
import java.text.DecimalFormat;

public class PlacementStatsMessage
  implements Serializable
{
  /**
   * A fixed serial version keeps serialized instances readable between builds as long as the field
   * layout is unchanged.
   */
  static final long serialVersionUID = -5965358858270938684L;
  public final long controlCycleLength;
  public final long completionTime;
  
  
  public final String cellName;

  
  public final String[] nodeNames;

  
  public final float[] loadIndependentCapacity;

  
  public final float[] loadDependentCapacity;
  
  
  public final String[] clusterNames;
  
  
  public final float[] loadIndependentDemand;

  
  public final float[] loadDependentDemand;
  
  /**
   * May be null, and then toString prints no members. When set, memberLoadIndependentDemand and
   * nodeNamesForMembers must have the same shape.
   */
  public final String[][] memberNames;  
  public final String[][] nodeNamesForMembers;
  public final float [][] memberLoadIndependentDemand;
  
  
  public final boolean wasChangeNecessary;

  
  /**
   * Derived view of the int matrix: true where the count is greater than zero.
   */
  public final boolean[][] instancePlacement;
  
  
  /**
   * Holds the same int[][] object passed in as instancePlacement. toString prints it in preference
   * to the boolean view.
   */
  public final int[][] memberPlacement;
  
  
  public final float[][] loadDistribution;
  
  
  public final int numberOfChanges;
  
  
  public final boolean wasSolutionExhaustive;
  
  
  public PlacementStatsMessage(long controlCycleLength, long completionTime, 
                               String[] nodeNames, final float[] loadIndependentCapacity, final float[] loadDependentCapacity, 
                               String[] clusterNames, final float[] loadIndependentDemand, final float[] loadDependentDemand,    
                               boolean wasChangeNecessary, 
                               int[][] instancePlacement, 
                               float[][] loadDistribution, 
                               int numberOfchanges, boolean wasSolutionExhaustive, 
                               String [] [] memberNames, String [][] nodeNamesForMembers,
                               String cellName, float [][] memberLoadIndependentDemand)
  {    
    this.controlCycleLength = controlCycleLength;
    this.completionTime = completionTime;
    this.cellName = cellName;
    this.nodeNames = nodeNames;
    this.loadIndependentCapacity = loadIndependentCapacity;
    this.loadDependentCapacity = loadDependentCapacity;
    this.clusterNames = clusterNames;
    this.loadIndependentDemand = loadIndependentDemand;
    this.loadDependentDemand = loadDependentDemand;
    this.wasChangeNecessary = wasChangeNecessary;
    
    // The int matrix is kept by reference. The code below builds a separate boolean matrix from
    // it.
    this.memberPlacement = instancePlacement;
    if (instancePlacement == null)
      this.instancePlacement = (boolean[][])null;
    else if (instancePlacement.length == 0) {
      this.instancePlacement = new boolean[0][0];
    } else {
      // Every row is sized from row 0's length. For example, {{0,2,1},{1,0,0}} becomes
      // {{false,true,true},{true,false,false}}.
      this.instancePlacement = new boolean[instancePlacement.length][instancePlacement[0].length];
      for (int i = 0; i < instancePlacement.length; i++) {
        for (int j = 0; j < instancePlacement[i].length; j++) {
          this.instancePlacement[i][j] = (instancePlacement[i][j] > 0);
        }
      }
    }
    this.loadDistribution = loadDistribution;
    this.numberOfChanges = numberOfchanges;
    this.wasSolutionExhaustive = wasSolutionExhaustive;
    this.memberNames = memberNames;
    this.nodeNamesForMembers = nodeNamesForMembers;
    this.memberLoadIndependentDemand = memberLoadIndependentDemand;
  }
  
  
  public String toString()
  {
    try
    {
      StringBuffer sb = new StringBuffer("PlacementStatsMessage : \n                        " + 
      
        "cycleLength = " + this.controlCycleLength + "\n                        " + 
        "completionTime = " + this.completionTime + "\n                        " + 
        "nodes = { ");
      
      // nodeNames indexes both capacity arrays, so they must be at least as long as it. Any
      // exception here goes to the catch block below.
      for (int i = 0; i < this.nodeNames.length; i++) {
        sb.append("(" + this.nodeNames[i] + ", " + this.loadIndependentCapacity[i] + ", " + this.loadDependentCapacity[i] + ") ");
      }
      sb.append("}");
      
      sb.append("\n                        dynamic clusters = { ");
      for (int i = 0; i < this.clusterNames.length; i++) {
        sb.append("(" + this.clusterNames[i] + ", " + this.loadIndependentDemand[i] + ", " + this.loadDependentDemand[i] + " members=");
        // The member loop runs only when memberNames is set. It indexes the other two member
        // arrays with the same i and j.
        if (this.memberNames != null){
	        for (int j = 0; j < this.memberNames[i].length; j++){
	            sb.append("(" + this.memberNames[i][j] + ", " + this.memberLoadIndependentDemand[i][j] + ", " + this.nodeNamesForMembers[i][j] + ") ");
	        }
        }
            
        sb.append( ")");
      }
      sb.append("}");


      sb.append("\n                        " + 
        "change in last cycle = " + this.wasChangeNecessary + "\n                        " + 
        "number of changes = " + this.numberOfChanges + "\n                        " + 
        "was solution exhaustive = " + this.wasSolutionExhaustive);
      
      DecimalFormat df = new DecimalFormat("#");
      
      // Prints one line per placement row: first that row's counts (or its booleans when
      // memberPlacement is null), then row i of loadDistribution.
      for (int i = 0; i < this.instancePlacement.length; i++) {
        StringBuffer indent = new StringBuffer("          ");
        
        sb.append("\n                        ");
        for (int j = 0; j < this.instancePlacement[i].length; j++) {
          sb.append(this.memberPlacement == null ? "" + this.instancePlacement[i][j] + " " : "" + this.memberPlacement[i][j] + " ");
        }
        
        sb.append("         ");
        for (int j = 0; j < this.loadDistribution[i].length; j++) {
          StringBuffer indentJ = new StringBuffer("            ");
          // The "#" pattern prints a whole number with half-even rounding, so 37.6 gives "38" and
          // 2.5 gives "2".
          String distString = df.format(this.loadDistribution[i][j]);
          // Right-aligns the number in a 12-character field with one trailing space. For "38" the
          // start is 12-2-1=9, so characters 9 and 10 are replaced, leaving nine spaces before the
          // number and one after. A string longer than 11 characters gives a negative start and an
          // exception.
          indentJ.replace(indentJ.length() - distString.length() - 1, indentJ.length() - 1, distString);
          sb.append(indentJ);
        }
      }
          
      return sb.toString();
    } catch (Throwable t) {
      StringBuffer sb = new StringBuffer("PlacementStatsMessage : \n " + t.getLocalizedMessage());
      StackTraceElement[] elements = t.getStackTrace();
      for (int i = 0; i < elements.length; i++) {
        sb.append(elements[i].toString());
      }
      return sb.toString();
    }
  }
}
