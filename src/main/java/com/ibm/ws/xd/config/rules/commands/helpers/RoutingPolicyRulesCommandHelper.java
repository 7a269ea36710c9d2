package com.ibm.ws.xd.config.rules.commands.helpers;

import com.ibm.ws.xd.config.rules.exceptions.InvalidRulesActionException;
import com.ibm.ws.xd.config.rules.utils.RulesConstants;
import com.ibm.ws.xd.config.rules.utils.RulesUtil;
import com.ibm.ws.xd.util.XDUtil;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Helper methods for manipulating routing policy.
 */
public class RoutingPolicyRulesCommandHelper

{

	/**
	 * Returns the match action String based on the protocol and action type.
	 * @param protocol String the protocol name
	 * @param actionType String the action type
	 * @param multiclusterAction String the multicluster action
	 * @param routingLocations String the routing locations
	 * @param errorCode Integer the error code
	 * @return String the match action
	 */

	public static String getMatchAction(String protocol, String actionType,
			String multiclusterAction, String routingLocations, Integer errorCode)
			throws InvalidRulesActionException {
		// The redirect URL and local resource path are passed as null, so "redirect" and
		// "localResource" actions cannot be built through this overload.
		return getMatchAction(protocol, actionType, multiclusterAction,
				routingLocations, null, null, errorCode);
	}

	/**
	 * Returns the match action String based on the protocol and action type.
	 * @param protocol String the protocol name
	 * @param actionType String the action type
	 * @param multiclusterAction String the multicluster action
	 * @param routingLocations String the routing locations
	 * @param redirectUrl String the redirect URL
	 * @param localResourcePath String the local resource path
	 * @param errorCode Integer the error code
	 * @return String the match action
	 */

	public static String getMatchAction(String protocol, String actionType,
			String multiclusterAction, String routingLocations,
			String redirectUrl, String localResourcePath, Integer errorCode)
			throws InvalidRulesActionException {
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering( 
					_className,
					"getMatchAction",
					new Object[] { protocol, actionType, multiclusterAction,
							routingLocations, redirectUrl, localResourcePath,
							errorCode });
		}

		String ruleAction = null;

		// check to if actionType is valid for this protocol type
		if (!isActionTypeValid(protocol, actionType)) {
			throw new InvalidRulesActionException("ERROR_INVALID_ACTIONTYPE", 
						new String[] { actionType, protocol });
		}

		// build the actions String
		if (actionType.equals("reject")) {
			if(errorCode==null){
				throw new InvalidRulesActionException("ERROR_MISSING_ERROR_CODE",
						new String[] { actionType, protocol });
			}						
			// Example: "reject" with error code 404 gives "reject:404".
			ruleAction = actionType + ":" + errorCode.intValue();

		} else if(actionType.contains("permit")){
			if(multiclusterAction==null){
				throw new InvalidRulesActionException("ERROR_MISSING_MULTICLUSTER_ACTION",
						new String[] { actionType, protocol });				
			}
			if(routingLocations==null){
				throw new InvalidRulesActionException("ERROR_MISSING_ROUTING_LOCATIONS",
						new String[] { actionType, protocol });
			}
			
			if(!isMulticlusterActionValid(protocol, multiclusterAction)){
				throw new InvalidRulesActionException("ERROR_INVALID_MULTICLUSTER_ACTION",
						new String[] { multiclusterAction, protocol });					
			}
			
			if(!isRoutingLocationsValid(protocol, routingLocations)){
				throw new InvalidRulesActionException("ERROR_INVALID_ROUTING_LOCATIONS",
						new String[] { routingLocations, protocol });
			}

			// For a protocol outside RULES_PROTOCOLS ruleAction stays null and null is returned
			// without an exception.
			if (Arrays.asList(RulesConstants.RULES_PROTOCOLS).contains(protocol)) {
				// Example: actionType "permit", multiclusterAction "failover" and routingLocations
				// "cluster=c/d" give "permit:failover:cluster=c/d".
				ruleAction = actionType + ":" + multiclusterAction + ":" + routingLocations;
			}


		} else if(actionType.contains("redirect")){
			if(redirectUrl==null){
				throw new InvalidRulesActionException("ERROR_MISSING_REDIRECT_URL",
						new String[] { actionType, protocol });
			}

			int protocolIndex = redirectUrl.indexOf("://");

			// Strings of three characters or fewer cannot hold both "://" and a host.
			if(redirectUrl.length() <= 3 || protocolIndex < 0) {
				throw new InvalidRulesActionException("ERROR_REDIRECT_URL_MISSING_PROTOCOL",
						new String[] { redirectUrl });					
			}

			if(protocolIndex >= redirectUrl.length() - 3) {
				throw new InvalidRulesActionException("ERROR_REDIRECT_URL_MISSING_HOST",
						new String[] { redirectUrl });
			}
			
			if (Arrays.asList(RulesConstants.RULES_PROTOCOLS).contains(protocol)) {
				ruleAction = actionType + ":" + redirectUrl;
			}
		} else if(actionType.equals("localResource")){
			if(localResourcePath == null){
				throw new InvalidRulesActionException("ERROR_MISSING_LOCAL_RESOURCE_PATH",
						new String[] { actionType, protocol });
			}

      //Ensure that local resource action type is supported for this platform
      if(!XDUtil.isLocalResourceActionTypeSupported()) {
          throw new InvalidRulesActionException("ERROR_ACTION_TYPE_UNSUPPORTED",
                  new String[] {"localResource"});          
      }
      
			// This branch does not check RULES_PROTOCOLS, unlike permit and redirect.
			ruleAction = actionType + ":" + localResourcePath;	    
		}

		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, "getMatchAction", ruleAction);
		}
		return ruleAction;
	}
	
	/**
	 * Gets whether the first token of action String is valid compared to the protocol
	 * @param protocol String the protocol name
	 * @param actionType String the routing rule action type
	 * @return boolean 
	 */
	protected static boolean isActionTypeValid(String protocol, String actionType) {
		
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering( 
					_className,
					"isActionTypeValid",
					new Object[] { protocol, actionType});
		}		
		
		boolean isValid = false;
		
		// Only "SIP" and "HTTP" are recognised; any other protocol yields false, and a null
		// protocol throws NullPointerException.
		if(protocol.equals("SIP")){
			isValid = Arrays.asList(RulesConstants.RULES_SIP_ACTIONTYPES).contains(actionType);
		} else if(protocol.equals("HTTP")){
			isValid = Arrays.asList(RulesConstants.RULES_HTTP_ACTIONTYPES).contains(actionType);
		}
				if (_logger.isLoggable(Level.FINER)) {
					_logger.exiting(_className, "isActionTypeValid",
							new Boolean(isValid));
				}
		return isValid;
	}

	/**
	 * Gets whether the multicluster action is valid compared to the protocol
	 * @param protocol String the protocol name
	 * @param multiclusterAction String the multicluster action
	 * @return boolean 
	 */
	protected static boolean isMulticlusterActionValid(String protocol, String multiclusterAction) {

		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering( 
					_className,
					"isMulticlusterActionValid",
					new Object[] { protocol, multiclusterAction});
		}		

		boolean isValid = false;

		if(protocol.equals("SIP")){
			isValid = Arrays.asList(RulesConstants.RULES_SIP_MULTICLUSTER_ACTIONS).contains(multiclusterAction);
		} else if(protocol.equals("HTTP")){
			isValid = Arrays.asList(RulesConstants.RULES_HTTP_MULTICLUSTER_ACTIONS).contains(multiclusterAction);
		}
		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, "isMulticlusterActionValid",
					new Boolean(isValid));
		}
		return isValid;
	}
	
	/**
	 * Gets whether the routingLocations String non-empty and contains valid resource definitions that match the protocol
	 * @param protocol String the protocol name
	 * @param routingLocations String the routing locations
	 * @return boolean true if the routingLocations String once split is non-empty and all locations conform to the protocol
	 */
	private static boolean isRoutingLocationsValid(String protocol, String routingLocations){

		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering( 
					_className,
					"isRoutingLocationsValid",
					new Object[] { protocol, routingLocations});
		}
		boolean isValid = true;

		// String.split drops trailing empty strings, so "a,b," checks only "a" and "b", while an
		// empty input still yields one empty entry, which fails.
		String[] resources = routingLocations.split(",");

		// The loop keeps going after a failure; the result is false if any single location fails.
		for(int i=0; i < resources.length; i++){
			if(!isRoutingLocationValid(protocol, resources[i])){
				isValid = false;
			}
		}
		_logger.finer("isValid: " + isValid);
		_logger.finer("protocol: " + protocol);
		//sip rule evaluation is here
		if(!isValid && protocol.equals("SIP")){
			_logger.finer("Trying to validate rule");
			try{
				RulesUtil.validateRule(routingLocations, RulesUtil.getClusterDefinitionLanguage(), null);
				isValid = true;
			}catch(Exception e){
				_logger.finer("Rule is invalid: " + e.getLocalizedMessage());
			}
		}

		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, "isRoutingLocationsValid",
					new Boolean(isValid));
		}

		return isValid;
	}

	/**
	 * Gets whether routingLocation String non-empty and is configured with a valid resource definition that matches the protocol
	 * @param protocol String the protocol name
	 * @param routingLocation String the routing location
	 * @return boolean true if the routingLocation String once split is non-empty and the location conforms to the protocol
	 */	
	private static boolean isRoutingLocationValid(String protocol, String routingLocation){
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering( 
					_className,
					"isRoutingLocationValid",
					new Object[] { protocol, routingLocation});
		}
		boolean isValid = false;

		//split on the equal sign
		String[] resourceParts = routingLocation.split("=");
		//first part is the resource type. e.g. cluster,server,module
		if(resourceParts.length < 2){
			//no resource definition after the type
			isValid = false;
		} else if(resourceParts[0].equals("cluster")){
			//then parts should be in pairs
			String[] parts = resourceParts[1].split("/");
			// Example: "cluster=cell/clusterName" splits into 2 parts and is valid; 3 or more
			// parts are not.
			if(parts.length == 2){
				isValid = true;
			}
		} else if(resourceParts[0].equals("server")){		
			//then parts should be in triples
			String[] parts = resourceParts[1].split("/");
			// Example: "server=cell/node/server" needs exactly 3 parts.
			if(parts.length == 3){
				isValid = true;
			}		
		} else if(resourceParts[0].equals("module")){
			//then parts should be in quads
			String[] parts = resourceParts[1].split("/");
			// Example: "module=a/b/c/d" needs exactly 4 parts; any resource type other than
			// cluster, server or module is invalid.
			if(parts.length == 4){
				isValid = true;
			}		
		}

		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, "isRoutingLocationValid",
					new Boolean(isValid));
		}
		return isValid;
	}

	/**
	 * The logger member variable. Uses Java Logging utility.
	 */
	protected static Logger _logger = null;

	/**
	 * class name 
	 */
	protected static final String _className = "RoutingPolicyRulesCommandHelper";

	static {
		_logger = Logger.getLogger(RoutingPolicyRulesCommandHelper.class.getName());
	}

	private static Class ResourceLocalProvider = null;
	private static boolean localResourceSupported = true;
  
}
