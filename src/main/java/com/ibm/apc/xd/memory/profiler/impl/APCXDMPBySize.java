package com.ibm.apc.xd.memory.profiler.impl;

import java.util.Comparator;

/**
 * APCXDMPBySize compares two memory samples using their sample size.
 * 
 */

/**
 * @see java.util.Comparator
 */

public
class APCXDMPBySize
    implements
	Comparator<APCXDMPSample>
{
    /**
     * Compare two elements.
     * 
     * @param mme1
     *            first element
     * @param mme2
     *            second element
     * @return positive if the first is bigger than the last, 0 if they have the
     *         same size and timestamp, negative if the first is smaller than the last;
     *         equal sizes are ordered by timestamp
     */

    public int compare(
	APCXDMPSample mme1,
	APCXDMPSample mme2)
    {
	int result;
	if (null == mme1) {
	    // Null is rejected with an exception instead of being ordered.
	    throw new ClassCastException(
		"Error: Object mme1 = null");
	} else if (null == mme2) {
	    throw new ClassCastException(
		"Error: Object mme2 = null");
	}
	// Orders by size first and then by time, so equal sizes taken at different times are both kept
	// in a sorted set.
	if (mme1.getSample() > mme2.getSample()) {
	    result = 1;
	} else if (mme1.getSample() < mme2.getSample()) {
	    result = -1;
	} else if (mme1.getTimeStamp().after(mme2.getTimeStamp())) {
	    result = 1;
	} else if (mme1.getTimeStamp().before(mme2.getTimeStamp())) {
	    result = -1;
	} else {
	    result = 0;
	}
	return result;
    }
}
