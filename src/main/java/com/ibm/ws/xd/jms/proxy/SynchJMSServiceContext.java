package com.ibm.ws.xd.jms.proxy;

/**
 * A JMS message received synchronously by an application, which also tells the application and module receiving it.
 */
public class SynchJMSServiceContext extends JMSServiceContext {

	/**
	 * Read by the mapper's application-name lookup after the destination lookup finds nothing. No
	 * null check is made on either name.
	 */
	private final String applicationName;
	private final String moduleName;

	public SynchJMSServiceContext(String bus, String destination, String applicationName, String moduleName) {
		super(bus, destination);
		this.applicationName = applicationName;
		this.moduleName = moduleName;
	}

	public String getApplicationName() {
		return applicationName;
	}

	public String getModuleName() {
		return moduleName;
	}
}
