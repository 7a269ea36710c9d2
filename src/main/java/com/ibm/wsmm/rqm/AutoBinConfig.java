/*
 * Builds a binning configuration from a Properties object. fromProps stores the natural log of
 * BinningFactor, then scans every key. A "user.name." key supplies a name, and the "user.bst.",
 * "user.rtt." and "user.thp." keys with the same suffix give that name's defaults. A "bst.min."
 * key starts an explicit bin and name override, built from the sibling keys that share its suffix.
 * The results sit in public fields for callers to read.
 */
package com.ibm.wsmm.rqm;

import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.log.LoggerFactory;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

public class AutoBinConfig {

  /**
   * Keyed by the value of a user.name. property, not by its suffix, so two suffixes naming the
   * same user leave whichever default was read last.
   */
  public Hashtable bstDefaults = new Hashtable();

  public Hashtable rttDefaults = new Hashtable();

  public Hashtable thpDefaults = new Hashtable();

  /**
   * Holds the fixed bounds and importance of one explicit bin; the constructor also logs them at
   * debug level.
   */
  public static class Bin {
    public final int bstMin;

    public final int bstMax;

    public final int rttMin;

    public final int rttMax;

    public final int importance;

    public Bin(int bl, int bh, int rl, int rh, int imp, Logger logger) {
      this.bstMin = bl;
      this.bstMax = bh;
      this.rttMin = rl;
      this.rttMax = rh;
      this.importance = imp;
      logger.debug("RQM bin defined: ",
          new Object[] {new Integer(bl), new Integer(bh), new Integer(rl), new Integer(rh), new Integer(imp)});
    }
  }

  /**
   * Holds a name override, keyed by the lower bst and rtt bounds of an explicit bin.
   */
  public static class Namer {
    public final int bstMin;

    public final int rttMin;

    public final String name;

    public Namer(int bl, int rl, String n, Logger logger) {
      this.bstMin = bl;
      this.rttMin = rl;
      this.name = n;
      logger.debug("RQM name override defined", new Object[] {new Integer(bl), new Integer(rl), n});
    }
  }

  public final Vector explicitBins = new Vector();

  public final Vector explicitNames = new Vector();

  /**
   * Natural log of BinningFactor; with the default 3 this is about 1.0986, a factor of 0 gives
   * negative infinity and a negative one gives NaN.
   */
  public double logf;

  private final static String userNamePfx = "user.name.";

  private final static String userBstPfx = "user.bst.";

  private final static String userRttPfx = "user.rtt.";

  private final static String userThpPfx = "user.thp.";

  private final static String bstMinPfx = "bst.min.";

  private final static String bstMaxPfx = "bst.max.";

  private final static String rttMinPfx = "rtt.min.";

  private final static String rttMaxPfx = "rtt.max.";

  private final static String classNamePfx = "class.name.";

  private final static String importancePfx = "importance.";

  public static AutoBinConfig fromProps(Properties props, LoggerFactory logging) {
    Logger logger = logging.register(AutoBinConfig.class, "WSMM", "com.ibm.wsmm.nls.Messages");
    AutoBinConfig result = new AutoBinConfig();
    {
      final String bfDefault = "3";
      result.logf = Math.log(Double.parseDouble(props.getProperty("BinningFactor", bfDefault)));
    }
    // Properties inherits Hashtable's unspecified key order, so explicitBins and explicitNames are
    // filled in hash order, not file order.
    for (Iterator keys = props.keySet().iterator(); keys.hasNext();) {
      String key = (String) keys.next();
      if (key.startsWith(userNamePfx)) {
        String suff = key.substring(userNamePfx.length());
        String name = props.getProperty(key);
        String valb = props.getProperty(userBstPfx + suff);
        if (valb != null) {
          // A value that is not an integer throws NumberFormatException and aborts the whole load.
          Integer val = new Integer(valb);
          result.bstDefaults.put(name, val);
          logger.debug("BST default", new Object[] {name, val});
        }
        String valr = props.getProperty(userRttPfx + suff);
        if (valr != null) {
          Integer val = new Integer(valr);
          result.rttDefaults.put(name, val);
          logger.debug("RTT default", new Object[] {name, val});
        }
        String valt = props.getProperty(userThpPfx + suff);
        if (valt != null) {
          Integer val = new Integer(valt);
          result.thpDefaults.put(name, val);
          logger.debug("THP default", new Object[] {name, val});
        }
      } else if (key.startsWith(bstMinPfx)) {
        String suff = key.substring(bstMinPfx.length());
        {
          String blstr = props.getProperty(key);
          String bhstr = props.getProperty(bstMaxPfx + suff);
          String rlstr = props.getProperty(rttMinPfx + suff);
          String rhstr = props.getProperty(rttMaxPfx + suff);
          String imstr = props.getProperty(importancePfx + suff);
          String nmstr = props.getProperty(classNamePfx + suff);
          // A bin is added only when bst.max, rtt.min, rtt.max and importance all exist for the
          // suffix; for example, bst.min.2 through importance.2 yield one Bin, while class.name.2
          // is not needed.
          if ((bhstr != null) & (rlstr != null) & (rhstr != null) & (imstr != null))
            result.explicitBins.add(new Bin(Integer.parseInt(blstr), Integer.parseInt(bhstr),
                Integer.parseInt(rlstr), Integer.parseInt(rhstr), Integer.parseInt(imstr),
                logger));
          // A name override needs only rtt.min and class.name, so a suffix can yield a Namer
          // without a Bin.
          if (rlstr != null && nmstr != null)
            result.explicitNames.add(new Namer(Integer.parseInt(blstr), Integer.parseInt(rlstr),
                nmstr, logger));
        }
      }
    }
    return result;
  }

}
