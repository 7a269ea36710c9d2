/*
 * Wraps JMX access for the placement code. getObjectName turns a string into an ObjectName, and
 * mbeanificate invokes an operation on an MBean through an AdminClient obtained for the given node
 * with raised privileges. A failure to build a name or to obtain a client is logged at FINER,
 * reported to FFDC and returned as null.
 */
package com.ibm.apc.xd.helpers;

import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.helpers.ffdc.FFDCShim;
import com.ibm.websphere.management.AdminClient;
import com.ibm.ws.xd.admin.utils.ConfigUtils;

import java.security.PrivilegedActionException;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public class APCXDMBeanHelpers {
	
	private final static String fullClassName = APCXDMBeanHelpers.class.getName();
	private final static String className = null;
	private final static Logger logger = Logger.getLogger(fullClassName, null);
	
	
	/**
	 * Returns null for a malformed name instead of throwing, so callers must check the result
	 * before using it.
	 */
	public static ObjectName getObjectName(String name) {
		
		ObjectName o = null;
		
		try {
			o = new ObjectName(name);
		}catch (MalformedObjectNameException e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, className, "getObjectName", "Caught MalformedObjectNameException getting object name: " + PrintUtils.getStackTraceStr(e));
			}
			FFDCShim.processException(e, fullClassName + "." + "getObjectName", "39", name);
		}
		
		return o;
		
	}
	
	
	/**
	 * Looks up an AdminClient on every call and then invokes the operation. Exceptions from invoke
	 * propagate to the caller, and the return value is whatever the operation returns.
	 */
	public static Object mbeanificate(String cellName, String nodeName, ObjectName mbeanName, String operationName, Object[] params, String[] signature) throws Exception {
		
		Object o = null;
		AdminClient adminClient = getAdminClient(cellName, nodeName);
		o = adminClient.invoke(mbeanName, operationName, params, signature);
		return o;
		
	}
	

	/**
	 * The cell name is not used; the client is chosen by node name alone through ConfigUtils.
	 */
	private static AdminClient getAdminClient(String cellName, final String nodeName) {
		
		AdminClient ac = null;
		Callable<AdminClient> priv = new Callable<AdminClient>() {
			public AdminClient call() throws Exception {
				return ConfigUtils.getAdminClient(nodeName);
			}
		};
		
		try {
			// PrivilegedActionException is caught ahead of the general Exception because it is a
			// subclass; either failure leaves ac null.
			ac = APCXDSecurityStuff.executePrivilegedly(priv);
		} catch (PrivilegedActionException e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, className, "getAdminClient", "Caught PrivilegedActionException getting admin client for '" + nodeName + "': " + PrintUtils.getStackTraceStr(e));
			}
			FFDCShim.processException(e, fullClassName + "." + "getAdminClient", "124");
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, className, "getAdminClient", "Caught Exception getting getting admin client for '" + nodeName + "': " + PrintUtils.getStackTraceStr(e));
			}
			FFDCShim.processException(e, fullClassName + "." + "getAdminClient", "124");
		}
		
		return ac;
		
	}
	

}
