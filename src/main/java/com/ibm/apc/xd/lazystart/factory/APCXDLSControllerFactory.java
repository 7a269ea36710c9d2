/*
 * Hands out the shared controller by delegating to APCXDLSControllerImpl.getInstance; each call
 * takes one lease, which the caller ends with unhook.
 */
package com.ibm.apc.xd.lazystart.factory;

import com.ibm.apc.xd.lazystart.APCXDLSController;
import com.ibm.apc.xd.lazystart.impl.APCXDLSControllerImpl;
import com.ibm.apc.xd.mapper.APCXDMapManager;

public class APCXDLSControllerFactory
{
	/**
	 * Private and empty, so the class is used only through its static method.
	 */
	private APCXDLSControllerFactory()
	{
	}
	
	public static APCXDLSController getLSController(APCXDMapManager mapManager)
	{
		return APCXDLSControllerImpl.getInstance(mapManager);
	}
}
