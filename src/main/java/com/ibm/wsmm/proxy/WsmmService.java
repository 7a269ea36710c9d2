/*
 * Decides at startup whether and where the ARFM gateways run, and wires them in. initialize throws
 * ComponentDisabledException for unsupported processes, then either registers three HTTP filters
 * with the ODR manager or adds IIOP request and response filters to the GIOP filter manager. start
 * then gives the core stack and bulletin board scopes to the topology receiver and starts the IIOP
 * request filter if initialize made one. giopReqFilter is the only state shared between the two
 * calls, so start must follow initialize.
 */
package com.ibm.wsmm.proxy;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.exception.ConfigurationError;
import com.ibm.ws.exception.ConfigurationWarning;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.giop.filter.GiopFilterMgr;
import com.ibm.ws.giop.filter.arfm.WsmmReqQueueFilter;
import com.ibm.ws.giop.filter.arfm.WsmmRespQueueFilter;
import com.ibm.ws.odc.nd.util.Util;
import com.ibm.ws.proxy.deployment.ProxyDeployment;
import com.ibm.ws.xd.arfm.config.WsmmConfigFactory;
import com.ibm.ws.xd.util.XD;
import com.ibm.ws.xd.util.XDPlatformHelper;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.xdglue.WsmmTopologyReceiver;
import com.ibm.wsspi.hamanager.corestack.CoreStack;
import com.ibm.wsspi.odr.OdrManager;
import com.ibm.wsspi.odr.OdrManagerFactory;
import com.ibm.wsspi.proxy.filter.FilterPointName;
import com.ibm.wsspi.runtime.component.WsComponentImpl;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;
import com.ibm.wsspi.xd.bboard.BulletinBoardScopes;

/**
 * XD component for the ARFM gateways.
 * <p>
 * In an ODR it registers the HTTP request, error resume and response filters.
 * In other application servers it adds the IIOP request and response filters
 * to the GIOP filter manager. It does not run in deployment managers, node
 * agents or plain proxies.
 */
public class WsmmService extends WsComponentImpl {

	public final static String CONTEXT_NAME = "HttpWorkLoadManagement";
	/** My trace component. */
	private TraceComponent tc = Tr.register(WsmmService.class, "PROXY", "com.ibm.wsmm.proxy.nls.Messages");
	/**
	 * Set only on the IIOP path of initialize and left null in an ODR; start tests it to know
	 * whether there is a filter to start.
	 */
	private WsmmReqQueueFilter giopReqFilter = null;
	
	public void initialize(java.lang.Object cfg)
		throws com.ibm.ws.exception.ConfigurationWarning,
			com.ibm.ws.exception.ConfigurationError,
			com.ibm.ws.exception.ComponentDisabledException {

		if (tc.isEntryEnabled())
			Tr.entry(tc, "initialize");
		// Each of these checks ends initialization by throwing ComponentDisabledException, in
		// order: XD is off, the process is a deployment manager or node agent, or the ARFM
		// configuration turns the filters off.
		if (!XD.isEnabled())
			throw new ComponentDisabledException("XD disabled");
		AdminService as = AdminServiceFactory.getAdminService();
		String pt = as.getProcessType();
		String st = as.getServerType();
		if (pt.equals("DeploymentManager") || pt.equals("NodeAgent"))
			throw new ComponentDisabledException("ARFM Gateways do not run in Deployment Managers nor in node agents");

		// the filters can be disabled by configuration
		if (!WsmmConfigFactory.getSubBase().getEnableFilters()) {
			Tr.info(tc, "WSV_disabled");
			throw new ComponentDisabledException("ARFM filters disabled by ARFM configuration");
		}
		
		GiopFilterMgr mgr = null;
		if (Util.isODR(st)) {
			// Off z/OS every ODR registers the HTTP filters; on z/OS only the control region does,
			// and a servant region disables the component instead.
			if ((! XDPlatformHelper.isZOS()) || (XDPlatformHelper.isZOSControlRegion())) {
				// Errors and runtime exceptions from registration are logged with WFLT_GENLERR and
				// rethrown, so the component fails. A ConfigurationError propagates without this
				// log.
				try {
					registerHttpFiltersWithODR();
				}
				catch (Error x) {
					Tr.error(tc, "WFLT_GENLERR", new Object[]{ "(none)", WsmmUtils.fmt(x) });
					throw x;
				} catch (RuntimeException x) {
					Tr.error(tc, "WFLT_GENLERR", new Object[]{ "(none)", WsmmUtils.fmt(x) });
					throw x;
				}
			}
			else {
				Tr.debug(tc, "ARFM gateways for HTTP are disabled on zOS servant region.");
				throw new ComponentDisabledException(
						"On zOS, the ARFM gateways for HTTP only run in the control region");
			}
		}
		else if (Util.isProxy(st)) {
			Tr.debug(tc, "ARFM gateways do not run in a plain proxy");
			throw new ComponentDisabledException("ARFM gateways do not run in a plain proxy");
		}
		else
		{
			// Other application servers get the IIOP filters, except on zOS.
			if (XDPlatformHelper.isZOS()) {
				Tr.debug(tc, "ARFM gateways for IIOP do not run on zOS.");
				throw new ComponentDisabledException("The ARFM gateways for IIOP are not supported on zOS");
			}
			try {
				GiopFilterMgr myGiopFilterMgr = mgr;
				myGiopFilterMgr = (GiopFilterMgr) WsServiceRegistry.getService(this, GiopFilterMgr.class);
				// The request filter is kept in a field so that start can start it later. The
				// response filter needs no later call, so it is not kept.
				giopReqFilter = new WsmmReqQueueFilter("IIOP req filter");
				myGiopFilterMgr.addRequestFilter(giopReqFilter);
				myGiopFilterMgr.addResponseFilter(new WsmmRespQueueFilter("IIOP resp filter"));
			}
			catch (Exception x) {
				// A failure to get the manager or add a filter is only recorded through FFDC, and
				// initialize still completes. If the request filter was created before the
				// failure, start will still call its start.
				FFDCFilter.processException(
					x,
					"com.ibm.wsmm.proxy.WsmmService.initialize", "85", this
				);
			}
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "initialize");
	}

	/**
	 * Hands the bulletin board scopes and core stack to the topology receiver,
	 * then starts the IIOP request filter if one was installed.
	 */
	public void start() {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "start");
		// A failure to get either service, or inside onStartup, is wrapped in a RuntimeException,
		// so start fails before the IIOP filter is started.
		try {
			BulletinBoardScopes b =
				(BulletinBoardScopes) WsServiceRegistry.getService(
					this,
					BulletinBoardScopes.class
				);
			CoreStack cs = (CoreStack) WsServiceRegistry.getService(this, CoreStack.class);
			com.ibm.wsmm.xdglue.WsmmTopologyReceiver.onStartup(cs, b);
		} catch (Exception e) {
			// the gateways cannot work without the bulletin board
			throw new RuntimeException(e);
		}
		if (giopReqFilter != null) {
			giopReqFilter.start();
		}
		if (tc.isEntryEnabled())
			Tr.exit(tc, "start");
	}
	
	private void registerHttpFiltersWithODR()
		throws ConfigurationError
	{
		// Each of the three guards below returns quietly and leaves no HTTP filters registered:
		// the deployment is unsupported, proxy-internal filters are not deployed, or HTTP is not
		// enabled.
		if(!ProxyDeployment.proxyDeployment.isSupportedDeployment())
		{
			if( tc.isDebugEnabled() )
			{
				Tr.debug(tc, "Recognize that this deployment is not supported");
			}

			return;
		}

		if(!ProxyDeployment.proxyDeployment.isDeployProxyServerFilters())
		{
			if( tc.isDebugEnabled() )
			{
				Tr.debug(tc, "Recognize that NO proxy-internal filters are to be deployed for this proxy deployment.");
			}

			return;
		}

		if (ProxyDeployment.proxyDeployment.isHttpEnabled())
		{
			OdrManager odrManager = OdrManagerFactory.getManager();

			// The request and error-resume filters share the PROXY_REQUEST point and differ only
			// in the numbers 20 and 19 passed here. The response filter goes at the RESPONSE point
			// with 10.
			odrManager.registerHttpFilter (
				"HttpWsmmRequest",
				ReqQFilter.class.getName(),
				"SLA request filter",
				FilterPointName.PROXY_REQUEST,
				20);
			// This filter turns the load balancing state into an HTTP error
			// status or exception
			odrManager.registerHttpFilter (
				"HttpWsmmResumeWithError",
				ResumeWithErrorFilter.class.getName(),
				"SLA error resume filter",
				FilterPointName.PROXY_REQUEST,
				19);
			odrManager.registerHttpFilter (
				"HttpWsmmResponse",
				ResponseFilter.class.getName(),
				"SLA response filter",
				FilterPointName.RESPONSE,
				10);
		}
		else
		{
			if( tc.isDebugEnabled() )
			{
				Tr.debug(tc, "Recognize that HTTP protocol is not enabled for this proxy deployment.");
			}

			return;
		}
	}
}
