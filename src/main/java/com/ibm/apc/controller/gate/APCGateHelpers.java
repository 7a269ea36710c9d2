package com.ibm.apc.controller.gate;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class holds some helper methods and such for the Gate implementation.
 *
 */
public class APCGateHelpers {
	
	/**
	 * Private constructor since this won't be used as an object.
	 */
	private APCGateHelpers() {
		// nothing to do here
	}

	/**
	 * The gate is completely closed; we are in no apparent danger of a
	 * collision.
	 */
	public static final int CLOSED = 0;
	
	/**
	 * The string corresponding to the closed state.
	 */
	private static final String CLOSED_STR = "CLOSED";

	/**
	 * The gate is <em>unlocked</em> for in-bound chain updates.
	 * Collisions might start at or beyond the entry node; other collisions
	 * might occur in the backbone structure.
	 */
	public static final int UNLOCKED = 1;
	
	/**
	 * The string corresponding to the unlocked state.
	 */
	private static final String UNLOCKED_STR = "UNLOCKED";

	/**
	 * The gate is <em>open</em> for all activity.
	 */
	public static final int OPEN = 2;
	
	/**
	 * The string corresponding to the open state.
	 */
	private static final String OPEN_STR = "OPEN";

	/**
	 * Return a string as a corresponding to the state passed in.  This
	 * greatly helps for logging.
	 * @param state One of {@link #CLOSED}, {@link #UNLOCKED} or {@link #OPEN}.
	 * @return An English string for that state.
	 */
	public static String stringState(final int state) {
		// Any value outside the three states maps to "UNKNOWN" rather than null.
		String result = null;
		switch (state) {
		case CLOSED:
			result = CLOSED_STR;
			break;
		case UNLOCKED:
			result = UNLOCKED_STR;
			break;
		case OPEN:
			result = OPEN_STR;
			break;
		default:
			result = "UNKNOWN";
		}
		return result;
	}
	
	/**
	 * The default interval up which we will check to make sure we still hold
	 * a needed lock in the gate network.  This is calculated in milliseconds
	 * and converted to a more readable timestamp via {@link #getPrintableInterval(long)}.
	 */
	public static final long REUP_INTERVAL_MS = 20000L;

	/**
	 * The default prefix put in front of a gate ID when no prefix is supplied.
	 */
	public static final String GATE_NETWORK_PREFIX_DEF = "APC_GATENET_";

	/**
	 * Get a random number of milliseconds in the interval [min, max) .
	 * @param min The minimum, presumably in milliseconds.
	 * @param max The maximum, presumably in milliseconds.
	 * @return The number of milliseconds, presumably.
	 */
	public static double getRandom(final double min, final double max) {
		// Half-open range: for example min 10, max 20 gives values from 10.0 up to but not
		// including 20.0.
		return min + (Math.random() * (max-min) );
	}
	
	
    /**
     * Get a random number of milliseconds in the interval [min, max] .
     * @param min The minimum, presumably in milliseconds.
     * @param max The maximum, presumably in milliseconds.
     * @return The number of milliseconds, presumably.
     */
    public static int getRandom(final int min, final int max) {
        // Inclusive range: the +1 lets max itself occur, for example min 500, max 2000 gives one
        // of 1501 values, 500 through 2000.
        return min + ((int) Math.floor(Math.random() * (max-min+1) ) );
    }

	
	/**
	 * Zero-padded fields; values wider than the pattern are printed in full, so hours past 99 just
	 * grow. DecimalFormat is not thread-safe, so getPrintableInterval is synchronized.
	 */
	private static final DecimalFormat TWO_DECS = new DecimalFormat("00");
    private static final DecimalFormat THREE_DECS = new DecimalFormat("000");

	
	/**
	 * Get a printable HH:MM:SS:MILL string with the passed in elapsed number of
	 * milliseconds.
	 * @param intervalMS An interval expressed in milliseconds.
	 * @return A printable string.
	 */
	public static synchronized String getPrintableInterval(final long intervalMS) {
		long hours = 0;
        long mins = 0;
        long secs = 0;
        long mills = 0;

        // For example 3723004 ms gives 004 ms and 3723 s, which is 01:02:03:004.
        mills = intervalMS % 1000;
        long tmp = intervalMS / 1000;
        // Each step runs only if the larger unit is nonzero; negative inputs keep every field but
        // milliseconds at zero.
        if (tmp > 0) {
            secs = tmp % 60;
            tmp = tmp / 60;
            if (tmp > 0) {
                mins = tmp % 60;
                hours = tmp / 60;
            }
        }
        return TWO_DECS.format(hours) + ":" + 
		        TWO_DECS.format(mins) + ":" +
		        TWO_DECS.format(secs) + ":" +
		        THREE_DECS.format(mills);
	}
	
	
	/**
	 * SimpleDateFormat is not thread-safe, so the renewal threads that share this instance use it
	 * only through the synchronized getPrintableTime(Date).
	 */
	private static final DateFormat DATE_FMT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
	
	/**
	 * Get a printable string representing what time it really is at this
	 * moment.  This is handy for messages.
	 * @return A nicely formatted date string.
	 */
	public static String getPrintableTime() {
	    // A zero offset means the current time.
	    return APCGateHelpers.getPrintableTime(0);
	}
	
	
	/**
	 * Get a printable string representing what time it will be after the
	 * given offset from now.  This is handy for messages.
	 * @param offsetMS An offset, in ms, to add so that we get a nice date.
	 * @return A nicely formatted date string.
	 */
	public static String getPrintableTime(final long offsetMS) {
	    return APCGateHelpers.getPrintableTime(offsetMS, new Date());
	}
	
    /**
     * Get a printable string representing what time it will be after the
     * given offset from the base time.  This is handy for messages.
     * @param offsetMS An offset, in ms, to add so that we get a nice date.
     * @param relativeTo The base time for the offset.
     * @return A nicely formatted date string.
     */
    public static String getPrintableTime(final long offsetMS, final Date relativeTo) {
        // The offset is added to the base time in milliseconds; a null base time throws, unlike
        // the Date overload below.
        return APCGateHelpers.getPrintableTime( new Date( offsetMS + relativeTo.getTime()) );
    }
    
    
    /**
     * Get a printable string representing what time is it for the object.
     * This is handy for messages.
     * @param theDate A date/time object.
     * @return A nicely formatted date string.
     */
    public static synchronized String getPrintableTime(final Date theDate) {
        // A null date prints "(none)" rather than throwing.
        return (null == theDate)
            ? "(none)"
            : APCGateHelpers.DATE_FMT.format(theDate); 
    }
	

}
