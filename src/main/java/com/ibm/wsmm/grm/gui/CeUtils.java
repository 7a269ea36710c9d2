package com.ibm.wsmm.grm.gui;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public class CeUtils
{

  public static String getMyRmiPrefix()
  {
    InetAddress ia = null;
    try
    {
      ia = InetAddress.getLocalHost();
      System.out.println("getLocalHost => " + ia.getHostAddress());
      // Returns an RMI URL prefix such as "//host/"; when the local host cannot be resolved, only
      // "/" is returned so callers still get a usable prefix.
      return "//" + ia.getHostName() + "/";
    }
    catch (UnknownHostException e)
    {
      System.err
          .println("Unable to determine own IP address; exn message is "
              + e.getMessage() + "; stack trace follows.");
      e.printStackTrace();
      return "/";
    }
  }

  /**
   * One shared SimpleDateFormat instance; that class is not thread-safe, so concurrent formatting
   * calls can interfere with each other.
   */
  public static final DateFormat df = new SimpleDateFormat("yy-MM-dd HH:mm:ss.SSS");

  public static String fmtMillis(long millis)
  {
    return df.format(new Date(millis));
  }

  public static String nowString()
  {
    Date d = new Date();
    return df.format(d);
  }

  /**
   * Left-pads with '-' until the string is at least 9 characters, e.g. "abc" becomes "------abc".
   * Longer strings are returned unchanged.
   */
  public static String legendPad(String s)
  {
    if (s.length() < 9)
    {
      return legendPad("-" + s);
    }
    return s;
  }

  /**
   * Orders keys by their toString() text, so any object can be compared lexically.
   */
  private static class StrComparator implements Comparator
  {
    public int compare(Object arg0, Object arg1)
    {
      return arg0.toString().compareTo(arg1.toString());
    }
  }

  /**
   * Given a vector of strings and an int array at least as large, sorts the
   * strings and fills in the index array such that index[i] contains the rank
   * of sv[i] in sorted order. This is NOT the same as the permutation that
   * sorts the string vector. sv has n elements and index has m, where n<=m.
   * The first n entries of index receive values 0..n-1; the remaining entries
   * n..m-1 are set to their own position.
   * 
   * @param index
   *          must have length >=sv.size()
   */
  public static void sortOnStrings(Vector sv, int index[])
  {
    final int n = sv.size();
    final int m = index.length;
    {
      // Equal strings collapse into one key in the map, so a duplicate keeps only its last index
      // and the earlier index entry is left unset.
      TreeMap tm = new TreeMap(new StrComparator());
      for (int i = 0; i < n; ++i)
        tm.put(sv.get(i), new Integer(i));
      int i = 0;
      for (Iterator it = tm.entrySet().iterator(); it.hasNext(); ++i)
      {
        Map.Entry me = (Map.Entry) it.next();
        // The iteration counter is the sorted rank; it is stored at the string's original
        // position.
        index[((Integer) me.getValue()).intValue()] = i;
      }
    }
    for (int i = n; i < m; ++i)
      index[i] = i;
  }

  public static void main(String[] args)
  {
    System.out.println("Now is " + nowString());
  }

}
