package com.ibm.ws.xd.config.diff;

import java.util.HashMap;
import java.util.Map;

/**
 * Represent a Configuration differences in hamanager-service.xml  files
 */
public class HamanagerServiceFileDiff  extends ServerDiff {

	// Its own keys: threadPool is keyed by name here but by xmi:id in server.xml.
	private static final Map<String, String> serverKeyattributeNames = new HashMap<String, String>();
	
	static{
    	serverKeyattributeNames.put("properties","name");
    	serverKeyattributeNames.put("threadPool","name");
    
    }
    	
/* getServerKeyAttributeName:
	- function: Return the attribute name that uniquely identifies an element in a EMF implementation for the set of nodes at that maps to this implementation
	- actions: none
	- input: - elementName : The String key for the Nodes HashMap.
	- exception: none
	- assumptions: The map servreKeyattributeNames are filled for this class
	- return: - attribute key*/
	public String getServerKeyattributeName(String elementName) {
		
	    return serverKeyattributeNames.get(elementName); 
	    
	}
  
}
