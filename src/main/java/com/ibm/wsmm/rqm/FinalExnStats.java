package com.ibm.wsmm.rqm;

import java.io.Serializable;
import java.io.StringWriter;

/**
 * Statistics taken from a gradeStats, with the count narrowed to an int.
 */
public class FinalExnStats implements Cloneable, Serializable {
	
	private static final long serialVersionUID = -1387038921572630931L;

  // total accumulated service time this interval
  public long servicetm;

  // second moment of service time this interval
  public long servicetm2;

  // number of requests serviced this interval
  public int serviced;

  // max service time seen
  public int max1servicetm;

  // max service time carried over from the prior max1servicetm
  public int max2servicetm;

  public FinalExnStats() {
		super();
	}

	/**
	 * Throws IllegalArgumentException when serviced is negative or does not fit in an int, instead
	 * of letting the cast wrap the value.
	 */
	public FinalExnStats(gradeStats st) {
    super();
    this.servicetm = st.servicetm;
    this.servicetm2 = st.servicetm2;
    if (0 > st.serviced || st.serviced > Integer.MAX_VALUE)
      throw new IllegalArgumentException("bad serviced in " + st);
    this.serviced = (int) st.serviced;
    this.max1servicetm = st.max1servicetm;
    this.max2servicetm = st.max2servicetm;
  }

  public String toString() {
    StringWriter sw = new StringWriter(100);
    sw.write("{FES: ");
    writeDataTo(sw);
    sw.write("}");
    return sw.toString();
  }
  
  public void writeDataTo(StringWriter sw) {
    sw.write("svctm=");
    sw.write(Long.toString(servicetm));
    sw.write(", serviced=");
    sw.write(Integer.toString(serviced));
    sw.write(", svctm^2=");
    sw.write(Long.toString(servicetm2));
    sw.write(", max1st=");
    sw.write(Integer.toString(max1servicetm));
    sw.write(", max2st=");
    sw.write(Integer.toString(max2servicetm));
  }

  public FinalExnStats clone() throws CloneNotSupportedException {
    return (FinalExnStats) super.clone();
  }

  /**
   * Subtracts counters field by field into d, while the max fields are copied from this rather
   * than differenced, because maxima cannot be subtracted.
   */
  public void diff(FinalExnStats old, FinalExnStats d) {
    d.servicetm = this.servicetm - old.servicetm;
    d.servicetm2 = this.servicetm2 - old.servicetm2;
    d.serviced = this.serviced - old.serviced;
    d.max1servicetm = this.max1servicetm;
    d.max2servicetm = this.max2servicetm;
  }

  /**
   * Sums the counters and takes the larger of each max. The int serviced can overflow after
   * repeated adds.
   */
  public void add(FinalExnStats more) {
    this.servicetm += more.servicetm;
    this.servicetm2 += more.servicetm2;
    this.serviced += more.serviced;
    this.max1servicetm = Math.max(this.max1servicetm, more.max1servicetm);
    this.max2servicetm = Math.max(this.max2servicetm, more.max2servicetm);
  }

	/** Reset the accumulated fields to zero.
	 *  If fullReset is true, max1st is moved into max2st and max1st is cleared;
	 *  otherwise the max fields are kept.
	 */
  public void reset(boolean fullReset) {
    // The int serviced is set to zero inside the chained long assignment; the int-to-long widening
    // is fine here.
    servicetm = servicetm2 = serviced = 0;
    if (fullReset) { max2servicetm = max1servicetm; max1servicetm = 0; }
  }

}
