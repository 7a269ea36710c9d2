/*
 * Holds shared constants for the placement code: default bounds for instance counts, nodes and
 * thickness, demand tolerances, the line separator, marker strings that bracket dumped input and
 * output, and the date format for those dumps.
 */
package com.ibm.apc.placemap.basics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Common set of constants used by the placement code.
 */
public class PlaceConstants {

	public static final String RESOURCE_BUNDLE_NAME = null;

	private static final String lineSeparator = System
			.getProperty("line.separator");

	/**
	 * Falls back to "\n" when the line.separator property is missing or empty, so NEWLINE is never
	 * null or empty.
	 */
	public static final String NEWLINE = (null != lineSeparator)
			&& (0 != lineSeparator.length()) ? lineSeparator : "\n";

	/**
	 * Maximum defaults use the type's largest value, so an unset maximum never limits a count,
	 * while minimum defaults of 0 never require one.
	 */
	public static final int DEFAULT_MAX_INSTANCES = Integer.MAX_VALUE;
	public static final int DEFAULT_MIN_INSTANCES = 0;

	public static final int DEFAULT_MAX_OVERALL_INSTANCES = Integer.MAX_VALUE;
	public static final int DEFAULT_MIN_OVERALL_INSTANCES = 0;

	public static final int DEFAULT_MAX_NODES = Integer.MAX_VALUE;
	public static final int DEFAULT_MIN_NODES = 0;

	public static final float DEFAULT_THICKNESS = Float.MAX_VALUE;
	public static final boolean DEFAULT_ALLOC_RESTRICTION = true;

	/**
	 * This constant emulates a type of equality in floating point demand
	 * arithmetic: tells when the demand value is that much close to 0.0.
	 */
	public static final float DEMAND_VALUE_CLOSE_ENOUGH = 0.1F;

	/**
	 * Smallest demand value worth taking into account.
	 */
	public static final float DEMAND_VALUE_TO_CARE_ABOUT = 0.1F;

	public static final String INPUT_DUMP_BEGIN = "**BEGIN PLACEMENT INPUT DUMP**";

	public static final String INPUT_DUMP_END = "**END PLACEMENT INPUT DUMP**";

	public static final String OUTPUT_DUMP_BEGIN = "**BEGIN PLACEMENT OUTPUT DUMP**";

	public static final String OUTPUT_DUMP_END = "**END PLACEMENT OUTPUT DUMP**";

	/**
	 * %03d pads the round number to three digits, so round 7 yields "**START BRAIN ROUND 007 INPUT
	 * DUMP**".
	 */
	public static final String ROUND_INPUT_DUMP_BEGIN_FMT = "**START BRAIN ROUND %03d INPUT DUMP**";

	public static final String ROUND_INPUT_DUMP_END_FMT = "**END BRAIN ROUND %03d INPUT DUMP**";

	public static final String ROUND_OUTPUT_DUMP_BEGIN_FMT = "**START BRAIN ROUND %03d OUTPUT DUMP**";

	public static final String ROUND_OUTPUT_DUMP_END_FMT = "**END BRAIN ROUND %03d OUTPUT DUMP**";
	
	/**
	 * The pinning markers take a string argument, where the round markers take a zero-padded
	 * number.
	 */
	public static final String PIN_OUTPUT_DUMP_BEGIN_FMT = "**START PINNING %s OUTPUT DUMP**";

	public static final String PIN_OUTPUT_DUMP_END_FMT = "**END PINNING %s OUTPUT DUMP**";


	/**
	 * Despite the FMT suffix, these two hold no format specifier, so formatting them with
	 * arguments returns the text unchanged.
	 */
	public static final String REPLACE_INPUT_DUMP_BEGIN_FMT = "**START AFTER-REPLACELOADMATRIX DUMP**";
	public static final String REPLACE_INPUT_DUMP_END_FMT = "**END AFTER-REPLACELOADMATRIX DUMP**";

	public static final String BEFORE_ROUND_SLEWING_START_FMT = "**START BEFORE SLEWING ROUND %03d OUTPUT DUMP**";
	public static final String BEFORE_ROUND_SLEWING_END_FMT = "**END BEFORE SLEWING ROUND %03d OUTPUT DUMP**";


	/**
	 * Keyword meaning "there isn't one".
	 */
	public static final String THERE_ISNT_ONE = "(none)";

	/**
	 * Dump timestamps are precise to the millisecond and end with the time zone offset.
	 */
	public static final DateFormat DATE_FORMAT_FOR_DUMPS = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss.SSS ZZZZ");

}
