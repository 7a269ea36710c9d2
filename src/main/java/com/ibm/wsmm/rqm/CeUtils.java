package com.ibm.wsmm.rqm;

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

/** Misc. utilities */
public class CeUtils {
	
	/**
	 * Builds an RMI URL prefix such as "//host/" from the local host name, or falls back to "/"
	 * when the local address cannot be resolved.
	 */
	public static String getMyRmiPrefix() {
		try {
			InetAddress myself = InetAddress.getLocalHost();
			System.out.println("getLocalHost => "+myself.getHostAddress());
			return "//"+myself.getHostName()+"/";
		} catch (UnknownHostException e) {
			System.err.println("Unable to determine own IP address; exn message is "+e.getMessage()+"; stack trace follows.");
			e.printStackTrace();
			return "/";
		}
	}

  /**
   * SimpleDateFormat is not thread-safe, so calls to this shared instance from several threads
   * need outside locking.
   */
  public static final DateFormat df = new SimpleDateFormat("yy-MM-dd HH:mm:ss.SSS");

  /** Format the given date in the standard way */
  public static String fmtMillis(long when) {
    Date d = new Date(when);
    return df.format(d);
  }

  /** return a nicely formatted version of the current date/time */
  public static String nowString() {
    Date d = new Date();
    return df.format(d);
  }

  /** pad a string out to standard length */
  public static String legendPad(String s) {
    // Left-pads with '-' up to 9 characters, for example "abc" becomes "------abc"; strings of 9
    // or more characters are returned unchanged.
    return s.length() < 9 ? legendPad("-" + s) : s;
  }
  
  /** Sort a vector of Strings into ranks. 
   *  @param input some strings
   *  @param output where the ranks will be placed.
   *   Its length is not checked.
   *   If output is longer than the number of strings,
   *   the output is padded by the identity permutation on the suffix.
   */
  public static void sortOnStrings(Vector input, int[] output) {
    int n = input.size();
    int m = output.length;
    // Strings that compare equal share one TreeMap key, so only the last index survives and the
    // earlier index keeps whatever value output already held.
    TreeMap tm = new TreeMap(new StrComparator());
    for (int i=0; i<n; i++) 
       tm.put(input.get(i), new Integer(i));
    Iterator eit = tm.entrySet().iterator();
    for (int i=0; eit.hasNext(); i++) {
			Map.Entry e = (Map.Entry)eit.next();
			int origIdx = ((Integer)e.getValue()).intValue();
			// Inverts the sorted order: output[original index] = rank. For example {"b","a"} gives
			// output {1,0}.
			output[origIdx] = i;
		}
		for (int i=n; i<m; i++)
			 output[i] = i;
  }
	
	private static class StrComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			return o1.toString().compareTo(o2.toString());
		}
	}
 
  public static void main(String[] args) {
    System.out.println("Now is " + nowString());
  }

}
