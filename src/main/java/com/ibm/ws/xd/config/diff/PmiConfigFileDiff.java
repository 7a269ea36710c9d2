/*
 * Keys pmi-config.xml elements; pmimodules is keyed by xmi:id.
 */
package com.ibm.ws.xd.config.diff;

/**
 * Represent configuration differences in pmi-config.xml  files
 */
public class PmiConfigFileDiff  extends ServerDiff {

	static{
    	serverKeyattributeNames.put("pmimodules","xmi:id");
    
    }   
	 
	/**
	 * An element with no entry gets a key made of its tag name only.
	 */
	public String getServerKeyattributeName(String elementName) {
	    	    
	    return serverKeyattributeNames.get(elementName); 
	    
	}
}
