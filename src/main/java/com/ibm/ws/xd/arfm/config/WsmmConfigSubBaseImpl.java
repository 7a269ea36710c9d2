/*
 * Holds tuning settings that load fills from a Properties object, where each key falls back to a
 * built-in default when it is absent; the getters expose the current values, and fmt and toString
 * render them as a brace-wrapped key=value string. The server list is fixed once by the instance
 * initializer, and load never replaces it. The set of invisible SIP methods is reparsed only when
 * its source string differs from the one last parsed, so repeated loads with the same value keep
 * the same set object.
 */
package com.ibm.ws.xd.arfm.config;

import com.ibm.wsmm.common.ServersConfig;
import com.ibm.wsmm.common.WsmmConfigSubBase;

import java.io.StringWriter;
import java.util.HashSet;
import java.util.Properties;
import java.util.StringTokenizer;

public class WsmmConfigSubBaseImpl implements WsmmConfigSubBase {

	/**
	 * Assigned by the instance initializer below from three parallel one-entry arrays (id, host
	 * and weight 20).
	 */
	private final ServersConfig serversConfig;
	{
		final String[] ids = { "backend" };
		final String[] hosts = {"http://backend"};
		final int[] weights = { 20 };
		this.serversConfig = new ServersConfig(ids, hosts, weights);
	}

	/**
	 * These starting values hold until load runs, and some differ from load's own missing-key
	 * defaults: sipCpuOverloadProtection, httpAdmCtlForCpuOverloadProtection,
	 * sipAdmCtlForCpuOverloadProtection and eagerBalance start false, but load sets them true when
	 * their keys are absent.
	 */
	private boolean enableFilters = true;
	private boolean useJms = false;
	private int maxImportance = 100;
	private int maxRtTarget = 60 * 1000;
	private int maxBST = 10 * 1000;
	private int commLevel = 6;
	private boolean shouldSplitStats = true;
	private boolean enableExternalThrottling = true;
	private boolean sipCpuOverloadProtection = false;
	private boolean httpAdmCtlForCpuOverloadProtection = false;
	private boolean sipAdmCtlForCpuOverloadProtection = false;
	private boolean autoMemoryOverloadProtection = true;
	private boolean eagerBalance = false;
	private boolean hackQueuing = false;
	private boolean doFullSipContextStack = true;
	private boolean doSipContextStackStats = false;
	/**
	 * The raw string that invisibleSipMethods was last parsed from; load compares against it to
	 * decide whether to reparse.
	 */
	private String invisibleSipMethodsS = "ACK";	
	private boolean poolReqState = true;
	
	/**
	 * One static set shared by every instance that has not loaded a different InvisibleSipMethods
	 * string; getInvisibleSipMethods returns it directly.
	 */
	private final static HashSet<String> invisibleSipMethodsDefault = new HashSet<String>(1);
	static {
		invisibleSipMethodsDefault.add("ACK");
	}
	private HashSet<String> invisibleSipMethods = invisibleSipMethodsDefault;
		
	
	/**
	 * Boolean keys are true only for a case-insensitive "true", so any other text, such as "yes",
	 * gives false. Integer keys use Integer.parseInt, which throws NumberFormatException on
	 * non-numeric text. Fields are assigned one at a time, so a failure leaves the earlier fields
	 * already updated.
	 */
	public void load(Properties props) throws Exception {
		enableFilters = props.getProperty("EnableFilters", "true").equalsIgnoreCase("true");
		useJms = props.getProperty("UseJMS", "false").equalsIgnoreCase("true");
		maxImportance = Integer.parseInt(props.getProperty("MaxImportance",
				"100"));
		maxRtTarget = Integer.parseInt(props.getProperty("MaxRtTarget",
				"60000"));
		maxBST = Integer.parseInt(props.getProperty(
				"MaxBaseServiceTime", "10000"));
		commLevel = Integer.parseInt(props.getProperty("CommLevel", "6"));
		enableExternalThrottling = props.getProperty("EnableExternalThrottling", "true").equalsIgnoreCase("true");
		shouldSplitStats = props.getProperty("SplitStats", "true")
				.equalsIgnoreCase("true");
		sipCpuOverloadProtection = props.getProperty("SipCpuOverloadProtection", "true").equalsIgnoreCase("true");
		httpAdmCtlForCpuOverloadProtection= props.getProperty(
				"HttpAdmCtlForOverloadProtection", "true").equalsIgnoreCase(
		"true");
		sipAdmCtlForCpuOverloadProtection = props.getProperty("SipAdmCtlForCpuOverloadProtection", "true").equalsIgnoreCase("true");
		autoMemoryOverloadProtection = props.getProperty("AutoMemoryOverloadProtection", "true").equalsIgnoreCase("true");
		eagerBalance = props.getProperty("EagerBalance", "true").equalsIgnoreCase("true");
		// queuing hack is on when overload protection is disabled
		hackQueuing =  (!props.getProperty("EnableOverloadProtection", "true")
				.equalsIgnoreCase("true"));
		doFullSipContextStack = props.getProperty("DoFullSipContextStack", "true")
				.equalsIgnoreCase("true");
		doSipContextStackStats = props.getProperty("DoSipContextStackStats", "false")
				.equalsIgnoreCase("true");
		// On a first load of "ACK", the string equals the stored "ACK" and the shared default set
		// is kept; "ACK, BYE" differs, so it yields a new set {ACK, BYE}.
		final String newInvisibleSipMethodsS = props.getProperty("InvisibleSipMethods", "ACK");
		if (!newInvisibleSipMethodsS.equals(this.invisibleSipMethodsS)) {
			this.invisibleSipMethods = parseSipMethods(newInvisibleSipMethodsS);
			this.invisibleSipMethodsS = newInvisibleSipMethodsS;
		}
		poolReqState = props.getProperty("PoolReqState", "true")
			.equalsIgnoreCase("true");
	}
	
	/**
	 * StringTokenizer treats commas and spaces as delimiters, merges runs of them and never
	 * returns empty tokens, so " ACK,,BYE " gives {ACK, BYE}. An empty string gives an empty set,
	 * and duplicate names collapse into one entry.
	 */
	private static HashSet<String> parseSipMethods(final String s) {
		final HashSet<String> res = new HashSet<String>();
		final StringTokenizer tok = new StringTokenizer(s, ", ");
		while (tok.hasMoreElements()) {
			res.add(tok.nextToken());
		}
		return res;
	}

	public boolean getUseJms() {
		return useJms;
	}

	public int getMaxImportance() {
		return maxImportance;
	}

	public int getMaxRtTarget() {
		return maxRtTarget;
	}

	public int getMaxBaseServiceTime() {
		return maxBST;
	}

	/**
	 * A constant that is not read from properties.
	 */
	public int getMinBaseServiceTime() {
		return 100;
	}

	public ServersConfig getServersConfig() {
		return serversConfig;
	}

	/**
	 * Passes true, so only the short list of five flags is shown.
	 */
	public String toString() {
		return fmt(true);
	}

	public String fmt(boolean f) {
		StringWriter sw = new StringWriter();
		sw.write("{");
		list(sw, f);
		sw.write("}");
		return sw.toString();
	}

	/**
	 * Writes space-prefixed key=value pairs. When f is true, only the five overload and filter
	 * flags are written; when f is false, the load and balancing settings are appended as well.
	 * Subclasses call this and add their own pairs.
	 */
	public void list(StringWriter sw, boolean f) {
		sw.write(" EnableFilters=" + this.enableFilters);
		sw.write(" SipCpuOverloadProtection=" + this.sipCpuOverloadProtection);
		sw.write(" HttpAdmCtlForCpuOverloadProtection=" + this.httpAdmCtlForCpuOverloadProtection);
		sw.write(" SipAdmCtlForCpuOverloadProtection=" + this.sipAdmCtlForCpuOverloadProtection);
		sw.write(" AutoMemoryOverloadProtection=" + this.autoMemoryOverloadProtection);
		if (!f) {
			sw.write(" UseJMS=" + useJms);
			sw.write(" MaxImportance=" + maxImportance);
			sw.write(" MaxRtTarget=" + maxRtTarget);
			sw.write(" MaxBaseServiceTime=" + maxBST);
			sw.write(" splitStats=" + shouldSplitStats);
			sw.write(" eagerBalance=" + eagerBalance);
			sw.write(" hackQueuing=" + hackQueuing);
			sw.write(" InvisibleSipMethods=" + invisibleSipMethods);
			sw.write(" PoolReqState=" + poolReqState);
		}
	}

	public boolean getEnableFilters() {
		return enableFilters;
	}

	public int getCommLevel() {
		return commLevel;
	}

	public boolean getShouldSplitStats() {
		return shouldSplitStats;
	}

	public boolean isEnableExternalThrottling() {
		return enableExternalThrottling;	
	}

	public boolean getSipCpuOverloadProtection() {
		return sipCpuOverloadProtection;
	}

	public boolean getHttpAdmCtlForCpuOverloadProtection() {
		return httpAdmCtlForCpuOverloadProtection;
	}

	public boolean getSipAdmCtlForCpuOverloadProtection() {
		return sipAdmCtlForCpuOverloadProtection;
	}
	
	public boolean getAutoMemoryOverloadProtection() {
		return autoMemoryOverloadProtection;
	}
	
	public boolean getEagerBalance() {
		return eagerBalance;
	}

	/**
	 * True only when EnableOverloadProtection is present and not a case-insensitive "true".
	 */
	public boolean getHackQueuing() {
		return this.hackQueuing;
	}

	public boolean getDoFullSipContextStack() {
		return doFullSipContextStack;
	}

	public boolean getDoSipContextStackStats() {
		return doSipContextStackStats;
	}
	

	public HashSet<String> getInvisibleSipMethods() {
		return this.invisibleSipMethods;
	}

	public boolean getPoolReqState() {
		return poolReqState;
	}
}
