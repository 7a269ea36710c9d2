/*
 * Decides whether the SIP workload-management gateway filters should be active in this server, and
 * registers them with the on-demand router. initialize runs a chain of checks: XD is enabled, the
 * process is neither a deployment manager nor a node agent, the ARFM configuration enables
 * filters, the server is an ODR, and on z/OS the process is the control region. Each failed check
 * throws ComponentDisabledException. When every check passes, registerSipFiltersWithODR applies
 * further proxy-deployment checks before registering the request, response and error-resume
 * filters. start looks up the core stack and bulletin board scopes and passes them to the topology
 * receiver.
 */
package com.ibm.wsmm.proxy.sip;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.exception.ConfigurationError;
import com.ibm.ws.exception.ConfigurationWarning;
import com.ibm.ws.odc.nd.util.Util;
import com.ibm.ws.proxy.deployment.ProxyDeployment;
import com.ibm.ws.xd.arfm.config.WsmmConfigFactory;
import com.ibm.ws.xd.util.XD;
import com.ibm.ws.xd.util.XDPlatformHelper;
import com.ibm.wsmm.xdglue.WsmmTopologyReceiver;
import com.ibm.wsspi.hamanager.corestack.CoreStack;
import com.ibm.wsspi.odr.OdrManager;
import com.ibm.wsspi.odr.OdrManagerFactory;
import com.ibm.wsspi.proxy.filter.FilterPointName;
import com.ibm.wsspi.runtime.component.WsComponentImpl;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;
import com.ibm.wsspi.xd.bboard.BulletinBoardScopes;

/**
 * Runtime component whose only per-instance state is its trace component.
 */
public class SipWsmmService extends WsComponentImpl
{
    //==============================================================================
    // private variables
    //==============================================================================
    private TraceComponent tc = Tr.register(
        SipWsmmService.class,
        "PROXY",
        "com.ibm.wsmm.proxy.nls.Messages");

    /**
     * Perform component initialization.  This is where SIP filters get registered with ODR.
     * 
     * @param config the configuration object for this service.
     */
    public void initialize(Object config)
        throws ConfigurationWarning, ConfigurationError, ComponentDisabledException
    {
        if (tc.isEntryEnabled())
        {
            Tr.entry(tc, "initialize");
        }

        // Checks run from the broadest to the most server-specific, and the first failure throws,
        // so no later check or registration runs.
        if (!XD.isEnabled())
        {
            throw new ComponentDisabledException("XD disabled");
        }

        // processType rules out deployment managers and node agents, and serverType later decides
        // whether this server is an ODR.
        AdminService adminService = AdminServiceFactory.getAdminService();
        String processType = adminService.getProcessType();
        String serverType = adminService.getServerType();
        
        // WSMM is not enabled for Deployment Managers nor node agents
        if (processType.equals("DeploymentManager")
            || processType.equals("NodeAgent"))
        {
            throw new ComponentDisabledException("ARFM Gateways do not run in Deployment Managers nor in node agents");
        }

        // The ARFM gateways can be disabled through the ARFM configuration.
        if (!WsmmConfigFactory.getSubBase().getEnableFilters())
        {
            // This is the only disabled path that logs at info level; the others write debug trace
            // or nothing.
            Tr.info(tc, "WSV_disabled");
            throw new ComponentDisabledException("ARFM filters disabled by ARFM configuration");
        }

        // Only an ODR gets past this branch; every other server type reaches the else branch and
        // throws.
        if (Util.isODR(serverType)){
        	// On zOS the SIP gateways only run in the control region.
        	if (XDPlatformHelper.isZOS() && !XDPlatformHelper.isZOSControlRegion())
        	{
        		// A z/OS servant region is rejected before registration, so on z/OS the filters
        		// are registered only in the control region.
        		String message = "ARFM gateways for SIP are disabled on zOS servant region.";
        		Tr.debug(tc, message);  
        		throw new ComponentDisabledException("On zOS, the ARFM gateways for SIP only run in the control region");
        	}
        	
        	// The gateways are registered only for an ODR.
        	registerSipFiltersWithODR();   	

        	if (tc.isEntryEnabled())
        	{
        		Tr.exit(tc, "initialize", new Object[] {null, Boolean.valueOf(false)});
        	}
        	// This return is the only way initialize completes normally.
        	return;
        }
        else{
			// Do not register gateways if the server is not an ODR.
			String message = "ARFM gateways for SIP are enabled only in an ODR.";
			Tr.debug(tc, message);

			throw new ComponentDisabledException("ARFM gateways for SIP are enabled only in an ODR");
		}
    }

    /**
     * Perform component startup.  Hands the core stack and bulletin board scopes
     * to the topology receiver.
     * 
     */
    public void start()
    {
        if (tc.isEntryEnabled())
        {
            Tr.entry(tc, "start");
        }

        try
        {
        	// Both services come from the service registry, with this component passed as the
        	// requester.
        	BulletinBoardScopes scopes =
        		(BulletinBoardScopes)
        		    WsServiceRegistry.getService(this, BulletinBoardScopes.class);
        	CoreStack stack =
        		(CoreStack)WsServiceRegistry.getService(this, CoreStack.class);
        	// The topology receiver gets the core stack and the scopes together in a single
        	// startup call.
        	WsmmTopologyReceiver.onStartup(stack, scopes);
        }
        catch (Exception e)
        {
        	// Any lookup or startup failure, checked or not, is rethrown unchecked because start
        	// declares no exceptions.
        	throw new RuntimeException(e);
        }
        
        if (tc.isEntryEnabled())
        {
            Tr.exit(tc, "start");
        }
    }
    
    /**
     * Each of the three deployment guards returns quietly with only debug trace, so initialize
     * still succeeds when no filters are registered.
     */
    private void registerSipFiltersWithODR() throws ConfigurationError
    {
        if (!ProxyDeployment.proxyDeployment.isSupportedDeployment())
        {
            if (tc.isDebugEnabled())
            {
                Tr.debug(tc, "Recognize that this deployment is not supported");
            }
            
            return;
        }
    
        if (!ProxyDeployment.proxyDeployment.isDeployProxyServerFilters())
        {
            if (tc.isDebugEnabled())
            {
                Tr.debug(tc, "Recognize that NO proxy-internal filters are to be deployed for this proxy deployment.");
            }

            return;
        }
        
        if (!ProxyDeployment.proxyDeployment.isSipEnabled())
        {
            if (tc.isDebugEnabled())
            {
                Tr.debug(tc, "Recognize that SIP protocol is not enabled for this proxy deployment.");
            }

            return;
        }
        
        // Three filters are registered under distinct names, two at the request point and one at
        // the response-received point, and each gets its own integer as the last argument.
        OdrManager odrManager = OdrManagerFactory.getManager();
        // Register the sip request filter
        odrManager.registerSipFilter(
            "SipWsmmRequest",
            SipReqQFilter.class.getName(),
            "SLA SIP request filter",
            FilterPointName.PROXY_REQUEST,
            10006);
        
        // Register the sip response filter 
        odrManager.registerSipFilter(
            "SipWsmmResponse",
            SipResponseFilter.class.getName(),
            "SLA SIP response filter",
            FilterPointName.PROXY_RESPONSE_RECEIVED,
            10);
        
        // Shares the PROXY_REQUEST point with SipWsmmRequest but uses a different name and
        // integer.
        odrManager.registerSipFilter(
            "SIPWsmmResumeWithError",
            SipResumeWithErrorFilter.class.getName(),
            "SLA SIP error resume filter",
            FilterPointName.PROXY_REQUEST,
            10005);
        
        if (tc.isEntryEnabled())
        {
            Tr.exit(tc, "SipWsmmService registerFiltersWithODR");
        }
    }
}
