/*
 * Supplies key attribute names for resources.xml elements; every element listed here is keyed by
 * xmi:id.
 */
package com.ibm.ws.xd.config.diff;

/**
 * Represent configuration differences in resources.xml files.
 */
 
public class ResourcesFileDiff  extends ServerDiff {
  	
   	static{
    	serverKeyattributeNames.put("protocolProviders","xmi:id");     
    	serverKeyattributeNames.put("resourceProperties","xmi:id");	
        // The entries use full prefixed tag names because getElementKey looks them up by
        // getNodeName, which includes the prefix.
        serverKeyattributeNames.put("resources.jms:JMSProvider","xmi:id");    	
        serverKeyattributeNames.put("resources.j2c:J2CResourceAdapter","xmi:id");
        serverKeyattributeNames.put("resources.mail:MailProvider","xmi:id");
        serverKeyattributeNames.put("resources.url:URLProvider","xmi:id");
    	serverKeyattributeNames.put("resources.jdbc:JDBCProvider","xmi:id");   
    	serverKeyattributeNames.put("factories","xmi:id");
    }
    	
    /**
     * A name with no entry returns null, so same-tag siblings get keys with no key attribute and
     * compare equal.
     */
    public String getServerKeyattributeName(String elementName) {
	    return  serverKeyattributeNames.get(elementName);
	}
}
