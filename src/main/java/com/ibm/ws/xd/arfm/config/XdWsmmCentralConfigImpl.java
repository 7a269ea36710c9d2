/*
 * Extends the base configuration with three kappa settings, which are read after the base class
 * has loaded its own properties. The CPU thresholds are not stored here but computed from the
 * inherited tct tracker each time they are requested.
 */
package com.ibm.ws.xd.arfm.config;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmCentralConfig;

import java.io.StringWriter;
import java.util.Properties;

public class XdWsmmCentralConfigImpl extends WsmmConfigBaseImpl implements
		WsmmCentralConfig {
	private float kappaMaxCpuUtil = 99;

	private float kappaBoostFactor = (float) 1.1;

	private long kappaTimeLimit = 5 * 60 * 1000;

	public XdWsmmCentralConfigImpl(final WsmmAdapter adapter) {
		super(adapter, null);
	}

	public void load(final Properties props, final ConfigTracker tct)
			throws Exception {
		super.load(props, tct);
		// Float.parseFloat and Long.parseLong throw on malformed text, and by then the base
		// settings have already been applied.
		kappaBoostFactor = Float.parseFloat(props.getProperty(
				"KappaBoostFactor", "1.1"));

		kappaMaxCpuUtil = Float.parseFloat(props.getProperty("KappaMaxCPUUtil",
				"99"));

		kappaTimeLimit = Long.parseLong(props.getProperty("KappaTimeLimit",
				"300000"));
	}

	public float getKappaBoostFactor() {
		return kappaBoostFactor;
	}

	/**
	 * Scales the tracker's percentage to a fraction, so a limit of 85 gives 0.85;
	 * getKappaCPUUtilThresh returns the same limit without scaling.
	 */
	public float getCputilThresh() {
		return tct.getCpuLimit() / 100.0F;
	}

	public float getCputilThreshForCappedVMs() {
		return tct.getCpuLimitForCappedVMs() / 100.0F;
	}

	public float getKappaCPUUtilThresh() {
		return tct.getCpuLimit();
	}

	public float getKappaMaxCPUUtil() {
		return kappaMaxCpuUtil;
	}

	public long getKappaTimeLimit() {
		return kappaTimeLimit;
	}

	public ConfigTracker getConfigTracker() {
		return this.tct;
	}

	/**
	 * The short form adds nothing here; only the full form adds the two kappa values.
	 */
	public void list(final StringWriter sw, final boolean f) {
		super.list(sw, f);

		if (!f) {
			sw.write(" KappaMaxCPUUtil=" + kappaMaxCpuUtil);
			sw.write(" KappaTimeLimit=" + kappaTimeLimit);
		}
	}
}
