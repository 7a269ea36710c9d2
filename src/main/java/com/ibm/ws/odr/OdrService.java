/*
 * Starts the ODR runtime when the component framework calls initialize, or disables the component
 * by throwing ComponentDisabledException when XD is off, the process is not an ODR, or on z/OS it
 * is not the control region. After those checks it gets the OdrManager into the mgr field and then
 * looks up the filter manager service. It sizes the default thread pool's request buffer, sets the
 * proxy service context key, starts routing and loads the ODR configuration. It then registers the
 * HTTP and/or SIP filters through mgr, depending on the proxy deployment, and activates the MBeans
 * last. Failures in the buffer sizing, routing, configuration and MBean steps are logged as
 * warnings and startup continues.
 */
package com.ibm.ws.odr;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.exception.ConfigurationError;
import com.ibm.ws.exception.ConfigurationWarning;
import com.ibm.ws.odc.nd.util.Util;
import com.ibm.ws.odr.mbean.OdrDebugMBean;
import com.ibm.ws.odr.mbean.OdrMBean;
import com.ibm.ws.odr.route.RouteMgr;
import com.ibm.ws.odr.sip.SipOdrWorkloadRegulator;
import com.ibm.ws.odr.util.TrUtil;
import com.ibm.ws.proxy.deployment.ProxyDeployment;
import com.ibm.ws.runtime.WSThreadPool;
import com.ibm.ws.util.ThreadPool;
import com.ibm.ws.xd.util.XD;
import com.ibm.ws.xd.util.XDPlatformHelper;
import com.ibm.wsspi.channel.framework.ChannelFrameworkService;
import com.ibm.wsspi.odr.OdrManager;
import com.ibm.wsspi.odr.OdrManagerFactory;
import com.ibm.wsspi.proxy.filter.FilterManager;
import com.ibm.wsspi.proxy.filter.FilterManagerService;
import com.ibm.wsspi.proxy.filter.FilterPointName;
import com.ibm.wsspi.runtime.component.WsComponentImpl;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;

/**
 * This class is the gateway to activating the ODR runtime.
 */

public class OdrService extends WsComponentImpl
{
	private TraceComponent tc = TrUtil.register(OdrService.class);
	/**
	 * Stays null until initialize assigns it, and both filter registration helpers dereference it,
	 * so they can only run after that assignment.
	 */
	private OdrManager mgr = null;
	@Override
	public void initialize(Object config) throws ConfigurationWarning, ConfigurationError, ComponentDisabledException
	{
		if (tc.isEntryEnabled()) Tr.entry(tc, "initialize");
		// Each disabling check writes its exit trace before throwing, so entry and exit traces
		// stay paired on every early return.
		if (!XD.isEnabled())
		{
			if (tc.isEntryEnabled()) Tr.exit(tc, "initialize - XD disabled");
			throw new ComponentDisabledException("XD disabled");
		}
		if (!Util.isODR())
		{
			if (tc.isEntryEnabled()) Tr.exit(tc, "initialize - not an ODR");
			throw new ComponentDisabledException("not an ODR");
		}
		// On z/OS the ODR is only brought up in the control region.
		if (XDPlatformHelper.isZOS() && !XDPlatformHelper.isZOSControlRegion())
		{
			if (tc.isEntryEnabled()) Tr.exit(tc, "initialize - is ZOS and not CR");
			throw new ComponentDisabledException("is ZOS and not CR");
		}
		// The manager is obtained before the filter service lookup, which may end initialization,
		// and is kept for the filter registrations further down.
		mgr = OdrManagerFactory.getManager();
		FilterManagerService filterMgrService = null;
		try
		{
			filterMgrService = (FilterManagerService) WsServiceRegistry.getService(this, FilterManagerService.class);
		}
		catch (java.lang.NoClassDefFoundError e) {
			if (tc.isEntryEnabled()) Tr.exit(tc, "initialize - no class found: " + e.getMessage());
			throw new ConfigurationError(e.getMessage());
		}
		catch (Throwable t)
		{
			if (tc.isEntryEnabled()) Tr.exit(tc, "initialize - throwable " + t.getMessage());
			TrUtil.error(t, this, "initialize", tc);
		}
		if (filterMgrService == null)
		{
			// CWODR_NoFMSFound is a message key resolved by the trace framework, not literal text.
			Tr.error(tc, "CWODR_NoFMSFound");
			throw new ComponentDisabledException();
		}
		try
		{
			// Make sure the request buffer size is explicitly set for the TP
			ChannelFrameworkService cfs = (ChannelFrameworkService) WsServiceRegistry.getService(this, ChannelFrameworkService.class);
			// The cast to WSThreadPool is what gives access to the backing ThreadPool, where the
			// request buffer size can be set.
			WSThreadPool unwrappedTp = (WSThreadPool) cfs.getDefaultThreadPool();
			ThreadPool tp = unwrappedTp.getBackingThreadPool(); 
			String reqBufSizeProp = System.getProperty("ODR.MaxRequestBufferSize");
			// An explicit ODR.MaxRequestBufferSize takes precedence, and the ratio property is
			// then ignored.
			if (reqBufSizeProp != null) { // Must be a system property
				tp.setRequestBufferSize(Integer.parseInt(reqBufSizeProp));
			} else {
				String reqBufRatioProp = System.getProperty( "ODR.BufferToThreadRatio", "10");
				int ratio = Integer.parseInt( reqBufRatioProp);
				// With the default ratio of 10 and a maximum pool size of 50, the buffer is set to
				// 500.
				int size = tp.getMaximumPoolSize() * ratio;
				tp.setRequestBufferSize(size);
			}
		} catch (Exception e) {
			// A bad number in either property or a failed cast ends up here, and the pool keeps
			// whatever buffer size it already had.
			TrUtil.warning( e, this, "failure to set thread pool request buffer size", tc);
		}
		
		// Not guarded by a try, so a failure here propagates out of initialize, and it runs before
		// any filters are registered.
		XdServiceContextImpl.setProxyServiceContextKey(((FilterManager) filterMgrService).getWsMapFactory().getIndex("XdServiceContext"));

		try {
			RouteMgr.getInstance().start();
		} catch (Throwable t) {
			TrUtil.warning( t, this, "RouterMgr.start", tc);
		}
		
		try {
			// Called only for its side effect of loading the configuration at this point.
			OdrConfig.getInstance();  // Cause OdrConfig to load now.
		} catch( Throwable t) {
			TrUtil.warning(t, this, "OdrConfig.getInstance", tc );
		}
		
		// The HTTP and SIP checks are independent, so both sets of filters are registered when
		// both protocols are enabled.
		if (httpIsEnabled())
		{
			registerHttpFiltersWithODR(filterMgrService);
		}
		else
		{
			if (tc.isDebugEnabled()) Tr.debug(tc, "HTTP is not enabled");
		}
		if (sipIsEnabled())
		{
			// The SIP workload regulator is initialized before the SIP filters are registered.
			SipOdrWorkloadRegulator.getInstance().init();
			registerSipFiltersWithODR(filterMgrService);
		}
		else
		{
			if (tc.isDebugEnabled()) Tr.debug(tc, "SIP is not enabled");
		}
		
		// Activate the MBeans once everything else is up
		try {
			OdrMBean.activate();
		} catch (Throwable t) {
			TrUtil.warning( t, this, "OdrMBean.activate", tc);  // Warning = can continue.
		}
				
		try {			
			// Only Exception is caught here, unlike the Throwable catch above, so an Error from
			// this call propagates out of initialize.
			OdrDebugMBean.activate();
		} catch (Exception e) {
			TrUtil.warning( e, this, "OdrDebugMBean.activate", tc);  // Warning = can continue.
		}
		
		if (tc.isEntryEnabled()) Tr.exit(tc, "initialize");
	}
	/**
	 * Registers HttpFirstRequestFilter by class name at the REQUEST_RECEIVED point with priority
	 * Integer.MAX_VALUE; fmds is not read.
	 */
	private void registerHttpFiltersWithODR(FilterManagerService fmds)
	{
		if (tc.isEntryEnabled()) Tr.entry(tc, "registerHttpFiltersWithODR");
		if (tc.isDebugEnabled()) Tr.debug(tc, "registering HttpFirstRequestFilter ...");
		mgr.registerHttpFilter("HttpFirstRequestFilter", "com.ibm.ws.odr.http.filter.HttpFirstRequestFilter", "ODR First Request Filter", FilterPointName.REQUEST_RECEIVED, Integer.MAX_VALUE);
		if (tc.isEntryEnabled()) Tr.exit(tc, "registerHttpFiltersWithODR");
	}
	/**
	 * Registers six SIP filters across four filter points, with the three PROXY_REQUEST filters at
	 * priorities 10007, 10005 and 0; OdrLastFilter is registered twice under different names, once
	 * for PROXY_REQUEST and once for RESPONSE_SENT.
	 */
	private void registerSipFiltersWithODR(FilterManagerService fmds)
	{
		if (tc.isEntryEnabled()) Tr.entry(tc, "registerSipFiltersWithODR");
		mgr.registerSipFilter("OdrAffinityRequestFilter", "com.ibm.ws.odr.sip.filter.OdrAffinityFilter", "ODR SIP Affinity Request Filter", FilterPointName.REQUEST_RECEIVED, Integer.MAX_VALUE);
		mgr.registerSipFilter("OdrSipClassifyRequestFilter", "com.ibm.ws.odr.sip.filter.OdrClassifyReqFilter", "ODR SIP Classify Request Filter", FilterPointName.PROXY_REQUEST, 10007);
		mgr.registerSipFilter("OdrSipClassifyResponseFilter", "com.ibm.ws.odr.sip.filter.OdrClassifyRespFilter", "ODR SIP Classify Response Filter", FilterPointName.PROXY_RESPONSE_RECEIVED, 10100);
		mgr.registerSipFilter("OdrSipLoadBalanceRequestFilter", "com.ibm.ws.odr.sip.filter.OdrLBReqFilter", "ODR SIP Load Balance Request Filter", FilterPointName.PROXY_REQUEST, 10005);
		mgr.registerSipFilter("OdrSipLastRequestFilter", "com.ibm.ws.odr.sip.filter.OdrLastFilter", "ODR SIP Last Request Filter", FilterPointName.PROXY_REQUEST, 0);
		mgr.registerSipFilter("OdrLastResponseFilter", "com.ibm.ws.odr.sip.filter.OdrLastFilter", "ODR SIP Last Response Filter", FilterPointName.RESPONSE_SENT, 0);
		if (tc.isEntryEnabled()) Tr.exit(tc, "registerSipFiltersWithODR");
	}
	/**
	 * Return boolean if HTTP is enabled
	 * @return true if enabled, false otherwise
	 */
	private boolean httpIsEnabled()
	{
		// A null proxyDeployment counts as disabled.
		return ProxyDeployment.proxyDeployment != null && ProxyDeployment.proxyDeployment.isHttpEnabled();
	}

	/**
	 * Return boolean if SIP is enabled
	 * @return true if enabled, false otherwise
	 */
	private boolean sipIsEnabled()
	{
		return ProxyDeployment.proxyDeployment != null && ProxyDeployment.proxyDeployment.isSipEnabled();
	}
}
