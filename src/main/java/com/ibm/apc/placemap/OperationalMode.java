/*
 * Three operational modes, manual, supervised and automatic; no behaviour is attached to them
 * here.
 */
package com.ibm.apc.placemap;
public enum OperationalMode { MANUAL, SUPERVISED, AUTOMATIC }
