package com.ibm.wsmm.rqm;

import java.io.StringWriter;

/**
 * Response statistics taken from a gradeStats, with the above-goal count
 * narrowed to an int.
 */
public class FinalResponseStats extends FinalExnStats {

	private static final long serialVersionUID = 5870093877350175182L;

	// total time spent waiting this interval
	public long waittm;

	// total time spent in 1st processing this interval
	public long proc1tm;

	// total response time this interval
	public long resptm;

	// 2nd moment of response time this interval
	public long resptm2;

	// count of above-goal requests for this interval
	public int abvgoal;

	public FinalResponseStats() {
		super();
	}

	/**
	 * Like the superclass, this rejects an abvgoal that is negative or larger than
	 * Integer.MAX_VALUE before narrowing it.
	 */
	public FinalResponseStats(gradeStats rs) {
		super(rs);
		this.waittm = rs.waittm;
		this.proc1tm = rs.proc1tm;
		this.resptm = rs.resptm;
		this.resptm2 = rs.resptm2;
		if (0 > rs.abvgoal || rs.abvgoal > Integer.MAX_VALUE)
			throw new IllegalArgumentException("bad abvgoal in " + rs);
		this.abvgoal = (int) rs.abvgoal;
	}

	public String toString() {
		StringWriter sw = new StringWriter(100);
		sw.write("{FRS: ");
		writeDataTo(sw);
		sw.write("}");
		return sw.toString();
	}

	public void writeDataTo(StringWriter sw) {
		super.writeDataTo(sw);
		sw.write(", waittm=");
		sw.write(Long.toString(waittm));
		sw.write(", proc1tm=");
		sw.write(Long.toString(proc1tm));
		sw.write(", resptm=");
		sw.write(Long.toString(resptm));
		sw.write(", resptm^2=");
		sw.write(Long.toString(resptm2));
		sw.write(", abovegoal=");
		sw.write(Integer.toString(abvgoal));
	}

	public FinalResponseStats clone() throws CloneNotSupportedException {
		return (FinalResponseStats) super.clone();
	}

	/**
	 * Returns a new object holding this minus old; neither input is changed.
	 */
	public FinalResponseStats diff(FinalResponseStats old) {
	  FinalResponseStats d = new FinalResponseStats();
	  this.diff(old, d);
	  return d;
	}

	public void diff(FinalResponseStats old, FinalResponseStats d) {
		super.diff(old, d);
		d.waittm = this.waittm - old.waittm;
		d.proc1tm = this.proc1tm - old.proc1tm;
		d.resptm = this.resptm - old.resptm;
		d.resptm2 = this.resptm2 - old.resptm2;
		d.abvgoal = this.abvgoal - old.abvgoal;
	}

	public void add(FinalResponseStats more) {
		super.add(more);
		this.waittm += more.waittm;
		this.proc1tm += more.proc1tm;
		this.resptm += more.resptm;
		this.resptm2 += more.resptm2;
		this.abvgoal += more.abvgoal;
	}

	/**
	 * Always clears the response fields. fullReset only affects the max fields in the superclass.
	 */
	public void reset(boolean fullReset) {
		super.reset(fullReset);
		// abvgoal is an int, so assigning it zero inside the long chain is fine.
		waittm = proc1tm = resptm = resptm2 = abvgoal = 0;
	}

}
