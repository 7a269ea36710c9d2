/*
 * Holds one gateway's configuration, built from a properties object plus a ConfigTracker. load
 * must run before the tracker-backed getters, since tct stays null until then and they dereference
 * it. load records the tracker, asks the adapter to parse the comm source, lets the superclass
 * read its own keys, then reads two local settings. Several getters just delegate to the tracker,
 * while getFollowupsNotQueued, getVaryThresholdOnLoad and getVirtualToPhysicalRatio combine
 * tracker values with local ones.
 */
package com.ibm.ws.xd.arfm.config;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;

import java.io.StringWriter;
import java.util.Properties;

public class WsmmConfigBaseImpl extends WsmmConfigSubBaseImpl implements
		WsmmConfigBase {
	
	public final WsmmAdapter adapter;
	
	private final String gatewayId;
	
	protected ConfigTracker tct;
	
	private WsmmAdapter.CommSource commSrc;
	
	protected boolean optimizeDlgInitiators = true;
	
	private float virtualToPhysicalRatio = 8.0f;
	
	public WsmmConfigBaseImpl(WsmmAdapter adapter, String gatewayId) {
		super();
		this.adapter = adapter;
		this.gatewayId = gatewayId;
	}
	
	public void load(Properties props, ConfigTracker tct) throws Exception {
		this.tct = tct;
		commSrc = adapter.parseCommConfig(props);
		super.load(props);
		// Any value other than "true" (case ignored), such as "yes", yields false.
		optimizeDlgInitiators = props.getProperty("OptimizeDialogInitiators",
		                                          "true")
		                             .equalsIgnoreCase("true");
		String vp = props.getProperty("VirtualToPhysicalRatio", "8");
		// A non-numeric value makes parseFloat throw out of load, after commSrc and the superclass
		// settings are already set.
		virtualToPhysicalRatio = Float.parseFloat(vp);
	}
	
	public void list(StringWriter out, boolean verbose) {
		if (tct != null)
			tct.list(out, verbose);
		super.list(out, verbose);
		// The two local settings appear only in the non-verbose listing.
		if (!verbose) {
			out.write(" OptimizeDialogInitiators=" + optimizeDlgInitiators);
			out.write(" VirtualToPhysicalRatio=" + virtualToPhysicalRatio);
		}
	}
	
	public WsmmAdapter.CommSource getCommSource() {
		return commSrc;
	}
	
	public WsmmAdapter getAdapter() {
		return adapter;
	}
	
	public String getGatewayId() {
		return gatewayId;
	}
	
	public boolean getManageCpu() {
		return tct.getManageCpu();
	}
	
	public boolean isNearlyManual() {
		return tct.getArfmMode().equalsIgnoreCase("Manual");
	}
	
	public float getBorrowFactorLimit() {
		return tct.getBorrowFactorLimit();
	}
	
	public boolean getFollowupsNotQueued() {
		// either the local OptimizeDialogInitiators setting or the tracker's setting suffices
		return optimizeDlgInitiators || tct.getFollowupsNotQueued();
	}
	
	public float getCellSipFollowupResponseTimeLimit() {
		return tct.getCellSipFollowupResponseTimeLimit();
	}
	
	public boolean getLimitPower() {
		return tct.getLimitPower();
	}
	
	public float getWorkCreditCapFactor() {
		return tct.getWorkCreditCapFactor();
	}
	
	public float getThresholdChangePeriodFactor() {
		return tct.getThresholdChangePeriodFactor();
	}
	
	public boolean getVaryThresholdOnLoad() {
		// The ratio must exceed 1, so in Manual mode, where the ratio is 1.0, this is false.
		return tct.getVaryThresholdOnLoad() && getVirtualToPhysicalRatio() > 1;
	}
	
	public float getVirtualToPhysicalRatio() {
		// In Manual mode the ratio is 1.0. Otherwise a tracker concurrency divisor, for example 4,
		// gives 4.0. Without one, the loaded ratio applies, 8.0 by default.
		if (isNearlyManual())
			return 1.0f;
		Integer cd_or_null = tct.getConcurrencyDivisor();
		return cd_or_null != null
				? cd_or_null.floatValue()
				: virtualToPhysicalRatio;
	}
}
