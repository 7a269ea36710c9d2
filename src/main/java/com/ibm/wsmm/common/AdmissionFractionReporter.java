/*
 * Declares a sampling call and two counters it reports: tests and passes.
 */
package com.ibm.wsmm.common;

public interface AdmissionFractionReporter
{
    public abstract void sample();
    public abstract int getTests();
    public abstract int getPasses();
}
