/*
 * Supplies the key attribute names for foreign-server.xml elements, which getElementKey uses to
 * tell siblings apart. The table is filled once, when the class is first initialized.
 */
package com.ibm.ws.xd.config.diff;

/**
 * Represent configuration differences in foreign-server.xml files
 */
 
public class ForeignServerFileDiff  extends ServerDiff {
	
    
	static{
    	serverKeyattributeNames.put("propertyGroups","name");
    	serverKeyattributeNames.put("properties","name");
    	// components are told apart by their xmi:type rather than by a name or id.
    	serverKeyattributeNames.put("components","xmi:type");
    	serverKeyattributeNames.put("systemProperties","name");
    	serverKeyattributeNames.put("environment","name");    	     	
    	serverKeyattributeNames.put("processDefinitions","xmi:id");
    	serverKeyattributeNames.put("execution","xmi:id");  
        serverKeyattributeNames.put("monitoringPolicy","xmi:id");  
        serverKeyattributeNames.put("jvmEntries","xmi:id");
    }
    
    public String getServerKeyattributeName(String elementName) { 
	    return serverKeyattributeNames.get(elementName); 
   
   }
     
  
}
