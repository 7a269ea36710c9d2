/*
 * Caches, per placement service name, one WsmmConfigBase from WsmmConfigFactory and one
 * WsmmAdapter taken from it, creating each on first request and returning the same object on later
 * calls.
 */
package com.ibm.apc.xd.helpers;

import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.ws.xd.arfm.config.WsmmConfigFactory;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;

import java.util.Map;

/**
 * Class APCXDPlmtConfig provides WsmmAdapter for APC.  There is one such
 * adapter for APC per configuration.
 *
 */
public class APCXDPlmtConfig {

	private static Map<String,WsmmAdapter> adapters =
		GenericsHelpers.<String,WsmmAdapter>newHashMap();
	private static Map<String,WsmmConfigBase> wsmmCfgBase =
		GenericsHelpers.<String,WsmmConfigBase>newHashMap();

	private APCXDPlmtConfig()
	{
	}

	public static synchronized WsmmAdapter getWsmmAdapter(String plmtService)
	{
		WsmmAdapter adapter = adapters.get(plmtService);
		if (null == adapter)
		{
			// The adapter is built from the cached config base, so asking for an adapter first
			// also fills the config-base cache; the nested call reuses the class lock this method
			// already holds.
			adapter = getWsmmConfigBase(plmtService).getAdapter();
			adapters.put(plmtService, adapter);
		}
		return adapter;
	}

	public static synchronized WsmmConfigBase getWsmmConfigBase(String plmtService)
	{
		WsmmConfigBase wsmmConfigBase = wsmmCfgBase.get(plmtService);
		if (null == wsmmConfigBase)
		{
			wsmmConfigBase = WsmmConfigFactory.getDirectBase(plmtService);
			wsmmCfgBase.put(plmtService, wsmmConfigBase);
		}
		return wsmmConfigBase;
	}
}
