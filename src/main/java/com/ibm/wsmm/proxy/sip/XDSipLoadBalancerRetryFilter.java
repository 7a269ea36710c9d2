/*
 * A SIP proxy filter whose work happens at configuration time rather than per request.
 * initFilterConfig builds a Config from the proxy custom properties, stores the SSL onload and
 * offload flags in the transient properties of the DWLM target tree root, and caches the DWLM
 * target selector. replaceFilterConfig rebuilds Config from the new proxy config and passes the
 * old one in, so only changed properties are logged; it does not write to DWLM again. The Config
 * constructor calls the two logCustomProperty overloads of the enclosing filter. doFilter lets
 * every request through unchanged.
 */
package com.ibm.wsmm.proxy.sip;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.proxy.filter.SipProxyServerFilter;
import com.ibm.wsspi.dwlm.client.DWLMClientFactory;
import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.proxy.config.ProxyConfig;
import com.ibm.wsspi.proxy.filter.sip.SipFilterStatusCode;
import com.ibm.wsspi.proxy.filter.sip.SipProxyServiceContext;
import com.ibm.wsspi.xd.dwlm.client.XDTargetSelector;

import java.util.Properties;

/**
 * SIP proxy filter that publishes the SSL onload/offload custom properties
 * to DWLM. Its doFilter lets every request pass.
 */
public class XDSipLoadBalancerRetryFilter extends SipProxyServerFilter
{
	/**
	 * Static, so it is shared by every instance, and bound to the filter resource bundle that
	 * supplies the PROX0055I and PROX0056I messages.
	 */
	static final TraceComponent tc =
			Tr.register(
					XDSipLoadBalancerRetryFilter.class,
					"WebSphere Proxy",
					"com.ibm.ws.proxy.filter.resources.filter");

	/**
	 * Never modified in place: init and each replace assign a new Config.
	 */
	private Config config;
	/**
	 * Assigned only in initFilterConfig.
	 */
	private XDTargetSelector targetSelector;

	@Override
	protected void initFilterConfig(ProxyConfig proxyConfig) 
	{
	    // A null old config makes the constructor use the init-time logging overload.
	    config = new Config(proxyConfig, null);
	    
		if (tc.isEventEnabled())
            Tr.event(tc, "Filter=" + this.filterConfig.getDisplayName() + " initialized from " + "ProxyConfig=" + config);


		// Any failure, including the null-selector check below, is rethrown as
		// IllegalArgumentException carrying the original exception's text, which fails filter
		// initialization.
		try {

	        // Store the ssl config information for dwlm.
            Properties prop = DWLMClientFactory.getDWLMClient().getTargetTree().getRoot()
            		.getTransientProperties();
            // The booleans are autoboxed, so the stored values are Boolean objects, not strings.
            // For example, sip.routing.sslOnloadAll=TRUE stores Boolean.TRUE under "ssl.onload".
            prop.put("ssl.onload",
            		config.isSSLOnload);

            prop.put("ssl.offload",
					config.isSSLOffload);

			// If the selector is some other type, the cast throws ClassCastException, which the
			// catch below wraps like any other failure.
			targetSelector = (XDTargetSelector) DWLMClientFactory.getDWLMClient().getTargetSelector();

			// Thrown inside the try block, so it is wrapped: the final message ends with
			// "exception=java.lang.IllegalArgumentException: DWLM targetSelector is null."
			if (targetSelector == null)
				throw new IllegalArgumentException(
						"DWLM targetSelector is null.");

		} catch (Exception e) {
			throw new IllegalArgumentException(
					"Unable to retrieve DWLM objects because exception=" + e);
		}
	}

	@Override
	protected void replaceFilterConfig(ProxyConfig proxyConfig) 
	{
		// The previous Config is passed in so changes can be logged against it; the DWLM
		// properties written at init keep their old values.
		config = new Config(proxyConfig, config);

		if (tc.isEventEnabled())
		    Tr.event(tc, "Filter=" + this.filterConfig.getDisplayName() + " replaced " + "ProxyConfig=" + config);
	}

	/**
	 * Returns STATUS_FILTER_SUCCESS for every request without reading the context; any throwable
	 * is reported to FFDC under a fixed probe id and rethrown.
	 */
	@SuppressWarnings("unused")
	@Override
	public StatusCodes doFilter(SipProxyServiceContext _serviceContext) throws Exception
	{
		Object serviceRef = null;
		Object outboundChainName = null;
		try
		{
			StatusCodes _ret = SipFilterStatusCode.STATUS_FILTER_SUCCESS;

			return _ret;

		} catch (Exception ex) {
			FFDCFilter.processException(ex, this.getClass().getName()
					+ ".doFilter", "107", this, new Object[] { _serviceContext });
			throw ex;

		} catch (Error er) {
			FFDCFilter.processException(er, this.getClass().getName()
					+ ".doFilter", "113", this, new Object[] { _serviceContext });
			throw er;

		}
	}

	/**
	 * Handle custom property only on init
	 * @param key
	 * @param newValue
	 */
	protected void logCustomProperty(String key, String newValue) {
		// An absent property, returned as null, produces no log at init.
		if (newValue == null)
			return;

		if (tc.isDebugEnabled())
			Tr.debug(tc, "Recognize init of custom property key="
							+ key + " value=" + newValue);
		
		// When a value is present this is written whatever the trace settings are.
		Tr.info(tc, "PROX0055I", new Object[] { key, newValue });
	}

	/**
	 * Handle custom property only on replace.
	 * @param key
	 * @param oldValue
	 * @param newValue
	 * @param dynamicUpdate
	 */
	protected void logCustomProperty(String key, 
			String oldValue, String newValue, boolean dynamicUpdate) 
	{
		// If both null, then no point in logging.
		if (oldValue == null && newValue == null)
			return;

		// If both are not null and values are equal, then no point in logging.
		if (oldValue != null && newValue != null && oldValue.equals(newValue))
			return;
		
		// Reached only when the value appeared, disappeared or changed, for example from "false"
		// to "true".
		if (tc.isDebugEnabled())
			Tr.debug(tc, "Recognize replace of custom property key="
							+ key + " newValue=" + newValue
							+ " from oldValue=" + oldValue
							+ " isRestartRequired=" + dynamicUpdate);

		
		// A removed property is logged with the text "null": old "true" and new null log the key
		// with "null".
		if (newValue == null)
			newValue = "null";
		
		// The Config constructor always passes false, so replacements log PROX0055I and never
		// PROX0056I.
		if (dynamicUpdate) {
			Tr.info(tc, "PROX0056I", 
					new Object[] { key, newValue });
		} else {
			Tr.info(tc, "PROX0055I", 
					new Object[] { key, newValue });
		}
	}

	/**
	 * Immutable objects of properties associated with this filter.
	 */
	private final class Config
	{
        /**
         * Names of the proxy custom properties read by Config.
         */
        private static final String SEND_REVERSE_PROXY_NAME_IN_HOST = "sip.routing.sendReverseProxyNameInHost";
        private static final String ENABLE_SSL_OFFLOAD_ALL_APPS = "sip.routing.sslOffloadAll";
        private static final String ENABLE_SSL_ONLOAD_ALL_APPS = "sip.routing.sslOnloadAll";

        /**
         * Each flag defaults to false and becomes true only when its raw value equals "true",
         * ignoring case; "yes", "1" or a missing property leave it false.
         */
        boolean isSendReverseProxyName;
        String rawIsSendReverseProxyName;
        boolean isSSLOffload;
        String rawIsSSLOffload;
        boolean isSSLOnload;
        String rawIsSSLOnload;


		private Config(ProxyConfig proxyConfig, XDSipLoadBalancerRetryFilter.Config oldConfig)
			throws IllegalArgumentException
		{
			//init the properties used by this filter sub-class
			 rawIsSendReverseProxyName =
			        proxyConfig.getCustomProperty(SEND_REVERSE_PROXY_NAME_IN_HOST);
			    // Example: a raw value of "TRUE" sets the flag, while "on" leaves it false.
			    if (rawIsSendReverseProxyName != null && 
			            rawIsSendReverseProxyName.equalsIgnoreCase(Boolean.TRUE.toString()))
			    {
			        isSendReverseProxyName = true;
			        
			    }

		        rawIsSSLOffload = proxyConfig
				.getCustomProperty(ENABLE_SSL_OFFLOAD_ALL_APPS);
		
			if (rawIsSSLOffload != null && 
				rawIsSSLOffload.equalsIgnoreCase(Boolean.TRUE.toString())) {
				this.isSSLOffload = true;
			}

		        rawIsSSLOnload = proxyConfig
				.getCustomProperty(ENABLE_SSL_ONLOAD_ALL_APPS);
		
			if (rawIsSSLOnload != null && 
				rawIsSSLOnload.equalsIgnoreCase(Boolean.TRUE.toString())) {
				this.isSSLOnload = true;
			}

			// With no previous Config, each raw value is logged on its own; otherwise the old and
			// new raw values are compared.
			if (oldConfig == null) {
			    logCustomProperty(SEND_REVERSE_PROXY_NAME_IN_HOST,
			            rawIsSendReverseProxyName);
			    logCustomProperty(ENABLE_SSL_OFFLOAD_ALL_APPS,
						rawIsSSLOffload);
  
			    logCustomProperty(ENABLE_SSL_ONLOAD_ALL_APPS,
						rawIsSSLOnload);

			} else {
		        // Log in-progress replacing and whether a restart is
		        // required for the property to take affect.
			    logCustomProperty(SEND_REVERSE_PROXY_NAME_IN_HOST,
			            oldConfig.rawIsSendReverseProxyName,
			            rawIsSendReverseProxyName,
			            false);
			    logCustomProperty(ENABLE_SSL_OFFLOAD_ALL_APPS,
						oldConfig.rawIsSSLOffload,
						rawIsSSLOffload, false);
			    logCustomProperty(ENABLE_SSL_ONLOAD_ALL_APPS,
						oldConfig.rawIsSSLOnload,
						rawIsSSLOnload, false);
			}
		}

		/**
		 * toString is overwritten to return the important fields
		 */
		public String toString()
		{
			// Lists only the three parsed flags, not the raw strings; the init and replace event
			// traces use it.
			StringBuffer sb = new StringBuffer();
			sb.append("isSendReverseProxy="
							+ this.isSendReverseProxyName);
			sb.append(" isSSLOffload="
					+ this.isSSLOffload);
			sb.append(" isSSLOnload="
				       + this.isSSLOnload);
			return sb.toString();
		}
	}
}
