package com.ibm.ws.xd.workprofiler.kappa;

import com.ibm.wsmm.common.WsmmCentralConfig;
import com.ibm.wsmm.common.WsmmFullAdapter;

import java.util.Map;

/**
 * Kappa calculation.
 *
 */
public interface KappaCalculator {	
	/**
	 * Sets up the calculator with central configuration, an adapter and a name. It takes these
	 * before activate is called.
	 */
	public void init(WsmmCentralConfig configData, WsmmFullAdapter userAdapter, String name);

	/**
	 * Activates this KappaCalculator to start receiving data
	 * and processing it.
	 */
	public void activate();
	
	/**
	 * Deactivates this KappaCalculator.
	 * Will also prevent data from being proccessed until activate
	 * is called again.
	 */
	public void deactivate();
	
	/**
	 * Returns one value per entry in classes, in the same order.
	 */
	public float[] getKappa(String moduleName, String[] classes);
	/**
	 * Returns a map of values for the given module and tier.
	 */
	public Map getKappa(String moduleName, String tier);
	
	/**
	 * Returns the application module name that the serviceclass target maps to
	 */
	public String getModuleFromServiceClass(String serviceClass);
	
	/**
	 * Releases the calculator. It is separate from deactivate, which can be undone by activate.
	 */
	public void destroy();

	/**
	 * Names of the modules known to this calculator.
	 */
	public String[] getModuleNames();

	/**
	 * Service classes seen for the given module.
	 */
	public String[] getServiceClassNames(String moduleName);
	public String[] getGatewayNames();
	
	/**
	 * Overhead figure for the given module.
	 */
	public float getOverhead(String moduleName);

	/**
	 * Registered listeners are told of node state changes until removed.
	 */
	public void addNodeEventListener(NodeEventListener listener);
	public void removeNodeEventListener(NodeEventListener listener);

}
