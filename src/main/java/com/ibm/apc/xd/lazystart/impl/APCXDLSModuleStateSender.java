/*
 * Turns lazy start callbacks into module state messages. A ModuleStateSender is obtained from
 * CommFactory for the given configuration. activated sends a message with the cluster name and
 * true, and deactivated sends one with false. The controller registers it as a client, so each
 * activation or deactivation it decides on is sent as one message.
 */
package com.ibm.apc.xd.lazystart.impl;

import com.ibm.apc.xd.lazystart.APCXDLSClient;
import com.ibm.apc.xd.lazystart.impl.constants.APCXDLSConstants;
import com.ibm.wsmm.comm.CommFactory;
import com.ibm.wsmm.comm.ModuleStateMessage;
import com.ibm.wsmm.comm.ModuleStateSender;
import com.ibm.wsmm.common.WsmmConfigBase;

import java.util.logging.Level;
import java.util.logging.Logger;

public class APCXDLSModuleStateSender implements APCXDLSClient
{
	private static final String fullClassName = APCXDLSModuleStateSender.class.getName();
	/**
	 * Passed as the source class to every logging call here, so those records carry a null class.
	 */
	private static final String className = null;
	private static final Logger logger = Logger.getLogger(fullClassName, APCXDLSConstants.RESOURCE_BUNDLE_NAME);
	private final ModuleStateSender moduleStateSender;
	
	public APCXDLSModuleStateSender(WsmmConfigBase wsmmConfigBase)
	{
		moduleStateSender = CommFactory.getModuleStateSender(wsmmConfigBase);
	}
	
	public void activated(String clusterName)
	{
		if (logger.isLoggable(Level.FINER))
		{
			logger.logp(Level.FINER, className, "activated", "Sending ModuleStateMessage activating cluster '" + clusterName + "'.");
		}
		
		// The message is sent on the calling thread, which in the controller holds the
		// controller's lock.
		moduleStateSender.send(new ModuleStateMessage(clusterName, true));
	}

	public void deactivated(String clusterName)
	{
		if (logger.isLoggable(Level.FINER))
		{
			logger.logp(Level.FINER, className, "deactivated", "Sending ModuleStateMessage deactivating cluster '" + clusterName + "'.");
		}

		moduleStateSender.send(new ModuleStateMessage(clusterName, false));
	}
}
