package com.ibm.son.mesh;

/** Work that the peer's scheduler runs under the peer lock. */
public interface Job
{
    /** @return milliseconds until the next run; 0 or less ends the job */
    long run();
}
