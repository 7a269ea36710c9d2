/*
 * Pairs a memory reading with the moment it was created. Equality and hashing use both values, so
 * equal sizes taken at different times stay distinct, while the same size in the same millisecond
 * counts as one.
 */
package com.ibm.apc.xd.memory.profiler.impl;

import java.util.Date;

/**
 * APCXDMPSample instances combine a memory sample and its sample time.
 * 
 */

public class APCXDMPSample {

    /**
     * Full class name
     */
    private static final String fullClassName =
	APCXDMPSample.class.getName();

    /**
     * Short class name
     */
    private static final String shortClassName =
	fullClassName.substring(fullClassName.lastIndexOf('.') + 1);

    private final long memory;
    private final Date timeStamp;

    protected APCXDMPSample(
	final long memory)
    {
	this.memory = memory;
	// Date holds milliseconds, so two samples of equal size built within one millisecond are
	// equal, and a sorted set ordered by size or by date keeps only one of them.
	timeStamp = new Date();
    }

    public long getSample() {
	return memory;
    }

    public Date getTimeStamp() {
	return timeStamp;
    }

    @Override
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        if (false == (o instanceof APCXDMPSample)) {
            return false;
        }
        APCXDMPSample other = (APCXDMPSample) o;
        if (getSample() == other.getSample()
                && getTimeStamp().equals(other.getTimeStamp())) {
            return true;
        } else {
            return false;
        }
    }
    
    @Override
    public int hashCode() {
        // Folds the 64-bit sample into an int with the same xor of high and low halves that
        // Long.hashCode uses.
        return 37 * getTimeStamp().hashCode() + (int) ((getSample() ^ (getSample() >>> 32)));
    }
    

    @Override
    public String toString() {
        StringBuffer sb =
            new StringBuffer("{"
                + shortClassName
                + "sample=" + getSample()
                + ", timeStamp="  + getTimeStamp().getTime() + "}");
        return sb.toString();        
    }

}
