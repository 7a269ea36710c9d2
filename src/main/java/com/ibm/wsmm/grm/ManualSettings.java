package com.ibm.wsmm.grm;

/**
 * A collection of manual settings for dispatchers specified by the user.
 * Functions to retrieve these values pass the node and server name, and
 * return a value specifying the queue length limit, the rate limit for dialogs
 * 
 * 
 */
public interface ManualSettings {

	/**
	 * Presumably reloads the settings; the interface does not define what it does.
	 */
	public void refresh();

	/**
	 * Lookup is by server and module name only, without cell or node.
	 */
	public boolean moduleIsManual(String serverName, String moduleName);

	/**
	 * Get the max number of messages which may be outstanding.
	 * 
	 * @param cellName
	 *            name of the cell containing the server
	 * @param nodeName
	 *            name of the node containing the server
	 * @param serverName
	 *            name of the server hosting the module instance
	 * @param moduleName
	 *            module identifier
	 * @param gatewayName
	 *            gateway identifier
	 * @param className
	 *            class identifier of class
	 * @param pc
	 *            implementor of ProxyCounter on which results will be based
	 */
	public int getNumOutstanding(String cellName, String nodeName,
			String serverName, String moduleName, String gatewayName,
			String className, ProxyCounter pc);

	/**
	 * Get the dialog admission rate limit for a class.
	 * 
	 * @param cellName
	 *            name of the cell containing the server
	 * @param nodeName
	 *            name of the node containing the server
	 * @param serverName
	 *            name of the server hosting the module instance
	 * @param moduleName
	 *            module identifier
	 * @param gatewayName
	 *            gateway identifier
	 * @param className
	 *            class identifier of class
	 * @param pc
	 *            implementor of ProxyCounter on which results will be based
	 */
	public float getDialogAdmissionRateLimit(String cellName, String nodeName,
			String serverName, String moduleName, String gatewayName,
			String className, ProxyCounter pc);

	/**
	 * Get the queue length limit for a class.
	 * 
	 * @param cellName
	 *            name of the cell containing the server
	 * @param nodeName
	 *            name of the node containing the server
	 * @param serverName
	 *            name of the server hosting the module instance
	 * @param moduleName
	 *            module identifier
	 * @param gatewayName
	 *            gateway identifier
	 * @param className
	 *            class identifier of class
	 */
	public int getQueueLengthLimit(String cellName, String nodeName,
			String serverName, String moduleName, String gatewayName,
			String className);

	/**
	 * Lets the implementor scale a setting by proxy count without knowing the topology itself; the
	 * two overloads count per server and per module on that server.
	 */
	public interface ProxyCounter {
		/**
		 * Determine the number of proxies associated with a server.
		 * 
		 * @param cellName
		 *            name of the cell containing the server
		 * @param nodeName
		 *            name of the node containing the server
		 * @param serverName
		 *            name of the server of interest
		 */
		public int numProxies(String cellName, String nodeName,
				String serverName);

		/**
		 * Determine the number of proxies associated with a dispatcher.
		 * 
		 * @param cellName
		 *            name of the cell containing the server
		 * @param nodeName
		 *            name of the node containing the server
		 * @param serverName
		 *            name of the server hosting the module of interest
		 * @param moduleName
		 *            name of the module of interest
		 */
		public int numProxies(String cellName, String nodeName,
				String serverName, String moduleName);
	}
}
