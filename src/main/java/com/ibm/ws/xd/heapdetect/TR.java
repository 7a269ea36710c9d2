/*
 * Writes trace messages for the HeapDetect component through one trace component; callers test
 * err, warn or dbg first, so no message string is built while that level is off.
 */
package com.ibm.ws.xd.heapdetect;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;

/**
 * Tracing for the HeapDetect component.
 */
public class TR {
  /**
   * Registered once, when the class loads, under the name HeapDetect.
   */
  private static final TraceComponent tc = Tr.register( TR.class, "HeapDetect", null );

  public static boolean err() { return tc.isErrorEnabled(); }
	public static void err(String msg) { Tr.error(tc, msg); }
  public static boolean warn() { return tc.isWarningEnabled(); }
	public static void warn(String msg) { Tr.warning(tc, msg); }
  public static boolean dbg() { return tc.isDebugEnabled(); }
	public static void dbg(String msg) { Tr.debug(tc, msg); }
}
