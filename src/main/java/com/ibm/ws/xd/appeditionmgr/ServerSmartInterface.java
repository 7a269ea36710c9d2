package com.ibm.ws.xd.appeditionmgr;

/**
 * The actions a rollout takes on one server: stopping the routers' traffic to it or to one application on it, and
 * stopping and starting the server or one application. Each returns whether it succeeded.
 */
public interface ServerSmartInterface {

	/** The routers send the server only requests of existing sessions; returns once drainSeconds have passed. */
	boolean stopTrafficToServer(String clusterName, String nodeName, String serverName, int drainSeconds);

	/** The routers send the application on the server no more requests. */
	boolean stopTrafficToApplication(String clusterName, String nodeName, String serverName, String appName);

	/** The routers send the application on the server only requests of existing sessions. */
	boolean setAffinityOnlyMode(String nodeName, String serverName, String appName);

	/** The routers send the server no more requests. */
	boolean quiesceInFlightRequests(String clusterName, String nodeName, String serverName);

	/**
	 * The middleware-server form of quiesceInFlightRequests; it takes no cluster name.
	 */
	boolean quiesceMiddlewareServer(String nodeName, String serverName);

	boolean quiesceMiddlewareServerApplication(String nodeName, String serverName, String appName);

	/**
	 * Stops the server; true once it is down.
	 */
	boolean stopServer(String clusterName, String nodeName, String serverName);

	/** Starts the server, waits for the application on it, and gives the server back to the routers. */
	boolean startServer(String clusterName, String nodeName, String serverName, String appName);

	/**
	 * Stops only the application, not the server.
	 */
	boolean stopApplication(String clusterName, String nodeName, String serverName, String appName);

	/**
	 * Starts only the application, not the server.
	 */
	boolean startApplication(String clusterName, String nodeName, String serverName, String appName);

	/**
	 * The middleware-server forms of stopServer and startServer.
	 */
	boolean stopMiddlewareServer(String nodeName, String serverName, String appName);

	boolean startMiddlewareServer(String nodeName, String serverName, String appName);
}
