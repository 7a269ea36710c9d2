/*
 * A runtime component that installs JMS classification into the JMS proxy. initialize disables the
 * component when XD operational optimization is off, the message pacer is disabled, the process is
 * a deployment manager or node agent, or the JMS proxy runtime service is absent. Otherwise it
 * publishes itself as a service. start then builds a request mapper over the cell target tree,
 * gives it to a new classification filter and registers that filter with the proxy service.
 */
package com.ibm.ws.xd.jms.classify.service;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.exception.ComponentDisabledException;
import com.ibm.ws.exception.ConfigurationError;
import com.ibm.ws.exception.ConfigurationWarning;
import com.ibm.ws.exception.RuntimeError;
import com.ibm.ws.exception.RuntimeWarning;
import com.ibm.ws.odc.cell.TargetTree;
import com.ibm.ws.runtime.component.ComponentImpl;
import com.ibm.ws.xd.jms.classify.JMSClassificationFilter;
import com.ibm.ws.xd.jms.mapper.JMSRequestMapperImpl;
import com.ibm.ws.xd.jms.proxy.service.JMSProxyRuntimeService;
import com.ibm.ws.xd.jms.util.JMSUtility;
import com.ibm.ws.xd.util.XD;

import java.util.logging.Logger;

public class JMSClassifyService extends ComponentImpl {

	private static final String className = JMSClassifyService.class.getName();
	private static Logger logger = Logger.getLogger(className, "com.ibm.ws.xd.jms.proxy.nls.messages");
	
	public void initialize(Object serverContext)
			throws ComponentDisabledException, ConfigurationWarning,
			ConfigurationError {
		
		// The checks run in this order, and only the first failing one's message is reported.
		if ( XD.isEnabledOO() == false ) {
			throw new ComponentDisabledException(logger.getResourceBundle().getString("XJMS_XDFunctionDisable"));
		}
		
		if ( JMSUtility.isXDMessagePacerDisabled() ) {
			throw new ComponentDisabledException(logger.getResourceBundle().getString("XJMS_XDJMSFunctionDisable"));		    		    
		}
		
	    String processType = AdminServiceFactory.getAdminService().getProcessType();
		// Process types are compared exactly, so any other type, such as an application server,
		// passes.
		if ( processType.equals(  "DeploymentManager" ) || processType.equals( "NodeAgent" ) )
		{			
			throw new ComponentDisabledException(logger.getResourceBundle().getString("XJMS_NOJMSServiceInNonServer"));						
		}
		
		JMSProxyRuntimeService proxyService = (JMSProxyRuntimeService)getService(JMSProxyRuntimeService.class);
		if(proxyService==null){
			throw new ComponentDisabledException(logger.getResourceBundle().getString("XJMS_RequiredServiceNotStarted"));
		}

		// The component is published only after every disabling check has passed.
		getBeanContextServices().addService(JMSClassifyService.class, this);		
	}

	public void start() throws RuntimeError, RuntimeWarning {

		// The service is looked up again because initialize keeps no reference, and its absence
		// here raises a RuntimeError rather than disabling the component.
		JMSProxyRuntimeService proxyService = (JMSProxyRuntimeService)getService(JMSProxyRuntimeService.class);
		if(proxyService==null)
			throw new RuntimeError(logger.getResourceBundle().getString("XJMS_RequiredServiceNotStarted"));

		// Set the mapper.
		JMSRequestMapperImpl mapper = new JMSRequestMapperImpl(TargetTree.getTree());

		JMSClassificationFilter filter = new JMSClassificationFilter("JMSClassify");
		// The mapper is set before registration, so the filter never receives a request without
		// one.
		filter.setMapper(mapper);
		
		proxyService.registerRequestFilter(filter, null);
		
		logger.info("XJMS_XDJMSClassificationStarted");

	}

	/**
	 * Does nothing, so the filter registered in start is not removed here.
	 */
	public void stop() {
		    
	}

}
