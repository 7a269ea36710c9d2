package com.ibm.ws.xd.config.workclass.util;

/**
 * Contains various constants shared between multiple workclass classes.
 */
public interface WorkClassConstants {

	/**
	 * DEFAULT_ROUTING_ACTION evaluates to "reject:404", which is built with ACTION_DELIMITER.
	 */
	public final static String DEFAULT_HTTP_EXPR = "*",
			DEFAULT_SOAP_EXPR = "*",
			DEFAULT_IIOP_EXPR = "*:*", 
			DEFAULT_JMS_EXPR = "*:*",
			DEFAULT_APP_WIDE_EXPR = "permit",
			DEFAULT_ROUTING_ACTION = "reject"+ ":" + 404,
			DEFAULT_HOST = "default_host",
			DEFAULT_TC = "Default_TC",  
    		HTTP = "HTTP",
    		IIOP = "IIOP", 
    		SOAP = "SOAP",
    		JMS  = "JMS"  ;
	
	public final static String MODULE = "Module";

	
	/**
	 * DEFAULT_TYPE has no JMS entry, so it is one shorter than DEFAULT_EXPR, and the two arrays
	 * should not be indexed together.
	 */
	public final static String[] 
	DEFAULT_EXPR = {DEFAULT_HTTP_EXPR,DEFAULT_IIOP_EXPR,DEFAULT_SOAP_EXPR,DEFAULT_JMS_EXPR },
	DEFAULT_TYPE = new String[] {HTTP, IIOP, SOAP };
	public final static String DEFAULT_WC_DESC = "Default Work Class.  This can not be deleted.";
                                
  
	public final static String
	DEFAULT_HTTP_WC= "Default_HTTP_WC",
	DEFAULT_IIOP_WC= "Default_IIOP_WC",  
	DEFAULT_SOAP_WC= "Default_SOAP_WC",
	DEFAULT_JMS_WC = "Default_JMS_WC"; 
	
	
	/**
	 * DELIM ":!:" contains ACTION_DELIMITER ":", so splitting on ":" would also break values
	 * joined with DELIM.
	 */
	public final static String 
		DELIM = ":!:",
		ACTION_DELIMITER = ":";
    
	
	public final static String 
		WC_ATTRIBUTE_NAME        ="WORKCLASS_NAME",
		WC_ATTRIBUTE_DESCRIPTION ="WORKCLASS_DESCRIPTION",
		WC_ATTRIBUTE_WORKCLASSMODULES="WORKCLASSMS",
		WC_ATTRIBUTE_MODULE_ID="WORKCLASSM_ID",  
		WC_ATTRIBUTE_MATCH_EXPR="MATCH_EXPR";
		
	/**
	 * Scope values are passed as wcScopeValue to WorkClassManagerUtil.getWorkClassManager.
	 */
	public final static int 
        WCSCOPE_APP = 0, // The workclass is being created in the context of a single application
		WCSCOPE_ODR = 1, // The workclass is being created in the GSC zone
		WCSCOPE_MWA = 2; // The work class is being created in the context of a Middleware Application
	
	public final static int
		WCVIEW_SERVICE = 0, 
		WCVIEW_ROUTING = 1;
	
	public final static String
		APP_EDITION_LABEL = "--Select an Application Edition--",
		ONDEMAND_ROUTER = "ONDEMAND_ROUTER";

	
	public final static String BUNDLE = "com.ibm.ws.xd.config.workclass.exceptions.workclassNLS";
}
