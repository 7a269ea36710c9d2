/*
 * Checks through the ConfigService whether a TransactionClass configuration object with a given
 * name exists.
 */
package com.ibm.ws.xd.config.rules.commands.helpers;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;

import java.util.logging.Logger;

import javax.management.ObjectName;

public class ServicePolicyRulesCommandHelper
{
	protected static final String _className = "ServicePolicyRulesCommandHelper";
	protected static Logger _logger = null;
	
	static {
		_logger = Logger.getLogger(ServicePolicyRulesCommandHelper.class.getName());
	}
	
	protected static boolean doesTransactionClassExist( String transactionClassName,
                                                        Session session,
                                                        ConfigService configService )
	{
		boolean retResult = false;
		
		try
		{
			// The query has the form "TransactionClass=tc1". Any exception from resolve is logged
			// at finest and yields false, so a failed lookup reads the same as an absent class.
			String query = "TransactionClass=" + transactionClassName;
			ObjectName[] transactionClasses = configService.resolve(session, query);
			if (transactionClasses.length > 0) {
				retResult = true;
			} 
		} catch (Exception ce) {
			_logger.finest("Exception caught: " + ce.getClass().getName());
			_logger.finest(ce.toString());
		}
		return retResult;
	}
	
	
}
