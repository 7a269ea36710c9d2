package com.ibm.wsmm.common;

import java.io.Serializable;

/**
 * Identifies a deployment target+relationship combination, also known as a
 * tier.  Contains a relationship name, as used e.g. in Queueing Model Driven
 * Entitlement Management; and a full path name of a deployment target, as
 * used in WccmUtils.
 *
 * @see FullPathName
 * @see WccmUtils
 */
public class Tier implements Serializable {
    public final FullPathName dtPName;
    public final String relName;

    /**
     * The relationship name that marks the first tier of a deployment target.
     */
    public static final String firstRelName = "1";

    public static final char dtSepChar = ':'; // for WCMLevel1; inner-cluster
    public static final char tierSepChar = '+'; // for parsing objective names
    public static final String tierSep = "+";
    /**
     * Equals "+1", so a tier name ends with it exactly when it names the first tier.
     */
    public static final String firstTierEnding = tierSep + firstRelName;

    public Tier(FullPathName dtPName, String relName) {
        this.dtPName = dtPName;
        this.relName = relName;
    }

    public Tier(String[] dtPName, String relName) {
        this.dtPName = new FullPathName(dtPName);
        this.relName = relName;
    }

    public Tier(String dtName, String relName) {
        this(FullPathName.parse(dtName), relName);
    }

    public static Tier wrtCell(String cellName, String dtAndRelNames,
                               String relName) {
       return new Tier(FullPathName.parseWrtCell(cellName, dtAndRelNames),
                       relName);
    }

    /**
     * Splits at the first '+'; the dt name can't hold '+', though the rel name may. A missing '+'
     * makes indexOf return -1, and substring then throws. For example, "a:b+2" gives dt "a:b" and
     * rel "2".
     */
    public static Tier parse(String c) {
       int i = c.indexOf(tierSepChar);
       return new Tier(c.substring(0, i), c.substring(i + 1));
    }

    /**
     * Same split rule as parse, and it throws the same way when no '+' is present.
     */
    public static String dtNameFromTierName(String c) {
       int i = c.indexOf(tierSepChar);
       return c.substring(0, i);
    }

    public static Tier firstTier(FullPathName dtPName) {
        return new Tier(dtPName, firstRelName);
    }

    public static Tier firstTier(String dtPName) {
        return new Tier(FullPathName.parse(dtPName), firstRelName);
    }

    public boolean isFirst() {
        return relName.equals(firstRelName);
    }

    /**
     * Tests only the suffix, so "x+11" is not first but "x+21" would match only if it ended in
     * "+1"; it does not, so it is not first either.
     */
    public static boolean namesFirstTier(String tierName) {
        return tierName.endsWith(firstTierEnding);
    }

    public boolean equals(Object o) {
        if (o == null) return false;
        if (o instanceof Tier) {
            Tier c = (Tier) o;
            return relName.equals(c.relName) && dtPName.equals(c.dtPName);
        }
        else {
            return false;
        }
    }

    /**
     * Consistent with equals, since both use dtPName and relName.
     */
    public int hashCode() {
        return dtPName.hashCode() + relName.hashCode();
    }

    // result is parseable
    public String toString(char dtSepChar) {
      return dtPName.toString(dtSepChar) + tierSepChar + relName;
    }

    @Override
    public String toString() {
       return toString(dtSepChar);
    }
}
