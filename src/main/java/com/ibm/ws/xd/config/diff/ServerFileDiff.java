package com.ibm.ws.xd.config.diff;

/**
 * This is the implementation ServerFileDiff class.
 * 
 */
public class ServerFileDiff extends ServerDiff {

   static {
      // Add more with an associated key here
      serverKeyattributeNames.put("services", "xmi:type");
      // Entries go into the shared serverKeyattributeNames map inherited from ServerDiff, so they
      // are added once when this class is first loaded.
      serverKeyattributeNames.put("connectors", "xmi:id");
      serverKeyattributeNames.put("properties", "name");
      serverKeyattributeNames.put("interceptors", "name");
      serverKeyattributeNames.put("plugins", "name");
      serverKeyattributeNames.put("cacheGroups", "xmi:id");
      serverKeyattributeNames.put("members", "xmi:id");
      serverKeyattributeNames.put("components", "xmi:type");

      // Both the singular and plural header names map to the same key attribute, so either
      // spelling is matched.
      serverKeyattributeNames.put("threadPool", "xmi:id");
      serverKeyattributeNames.put("threadPools", "xmi:id"); 
      serverKeyattributeNames.put("transportChannels", "name");
      serverKeyattributeNames.put("chains", "name");
      serverKeyattributeNames.put("drsSettings", "messageBrokerDomainName");
      serverKeyattributeNames.put("sessionDRSPersistence", "messageBrokerDomainName");
      serverKeyattributeNames.put("systemProperties", "name");
      serverKeyattributeNames.put("environment", "name");
      serverKeyattributeNames.put("extensionMBeanProviders", "name");
      
      serverKeyattributeNames.put("customServices", "classname");
      serverKeyattributeNames.put("classloaders", "xmi:id");
      serverKeyattributeNames.put("libraries", "libraryName");
      
      serverKeyattributeNames.put("listenerPorts", "name");        
      serverKeyattributeNames.put("defaultCookieSettings", "name");
   }

	/**
	 * User-overridable method used to specify which key to use with a group of attributes.
	 * 
	 * @param serverAttributeHeaderName -
	 *            is the key for the attributes (without the prefix)
	 * @return - the name of the attribute to store with the attributes
	 * 
	 */
	public String getServerKeyattributeName(String serverAttributeHeaderName) {
      // Returns null for any header name not registered, including one added by another subclass
      // only if that subclass has been loaded.
      return serverKeyattributeNames.get(serverAttributeHeaderName);
	} // getServerKeyattributeName
} // ServerFileDiff
