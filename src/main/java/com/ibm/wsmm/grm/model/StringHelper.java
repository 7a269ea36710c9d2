/*
 * Formats arrays as bracketed, space-separated text for display, such as vectorPrint("v", {1,2,3})
 * giving "v=[1 2 3]", or "[1 2 3]" when the title is null. The int and float vector forms are
 * static, while the double, String and matrix forms need an instance. An empty vector gives
 * "v=[]", and a null array throws on its length. matrixPrint joins the rows with "] [", so
 * {{1,2},{3,4}} becomes "m=[1 2] [3 4]". It takes the column count from row 0, so the matrix needs
 * at least one row, and every row must be at least as long as the first.
 */
package com.ibm.wsmm.grm.model;

public class StringHelper {
  public static String vectorPrint(String title, int[] vec)
  {
    int size = vec.length;
    StringBuffer buf = new StringBuffer();

    if (title != null)
      buf.append(title+"=[");
    else
      buf.append("[");
    for (int i=0; i<size; i++){
      buf.append(vec[i]);
      if (i < size-1)
	buf.append(" ");
    }
    buf.append("]");
    return buf.toString();
  }
  public static String vectorPrint(String title, float[] vec)
  {
    int size = vec.length;
    StringBuffer buf = new StringBuffer();

    if (title != null)
      buf.append(title+"=[");
    else
      buf.append("[");
    for (int i=0; i<size; i++){
      buf.append(vec[i]);
      if (i < size-1)
	buf.append(" ");
    }
    buf.append("]");
    return buf.toString();
  }
  public String vectorPrint(String title, double[] vec)
  {
    int size = vec.length;
    StringBuffer buf = new StringBuffer();

    if (title != null)
      buf.append(title+"=[");
    else
      buf.append("[");
    for (int i=0; i<size; i++){
      buf.append(vec[i]);
      if (i < size-1)
	buf.append(" ");
    }
    buf.append("]");
    return buf.toString();
  }
  public String vectorPrint(String title, String[] vec)
  {
    int size = vec.length;
    StringBuffer buf = new StringBuffer();

    if (title != null)
      buf.append(title+"=[");
    else
      buf.append("[");
    for (int i=0; i<size; i++){
      buf.append(vec[i]);
      if (i < size-1)
	buf.append(" ");
    }
    buf.append("]");
    return buf.toString();
  }

  public String matrixPrint(String title, int[][] mx)
  {
    int numRows = mx.length;
    int numCols = mx[0].length;
    StringBuffer buf = new StringBuffer();

    if (title != null)
      buf.append(title+"=[");
    else
      buf.append("[");
    for (int r=0; r<numRows; r++){
      if (r>0)
	buf.append("] [");
      for (int c=0; c<numCols; c++){
	buf.append(mx[r][c]);
	if (c < numCols-1)
	  buf.append(" ");
      }
    }
    buf.append("]");
    return buf.toString();
  }

  public String matrixPrint(String title, float[][] mx)
  {
    int numRows = mx.length;
    int numCols = mx[0].length;
    StringBuffer buf = new StringBuffer();

    if (title != null)
      buf.append(title+"=[");
    else
      buf.append("[");
    for (int r=0; r<numRows; r++){
      if (r>0)
	buf.append("] [");
      for (int c=0; c<numCols; c++){
	buf.append(mx[r][c]);
	if (c < numCols-1)
	  buf.append(" ");
      }
    }
    buf.append("]");
    return buf.toString();
  }

}
