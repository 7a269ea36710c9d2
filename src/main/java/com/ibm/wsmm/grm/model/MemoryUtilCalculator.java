package com.ibm.wsmm.grm.model;

/**
 * Names the logger of the controller's memory utilization reports.
 */
public class MemoryUtilCalculator {
}
