/*
 * Builds a WorkClassManager for one configuration scope by constructing a new implementation
 * object on every call, so no manager is cached or shared between callers. Each method only picks
 * the implementation class and passes on the workspace and names. The chosen class decides where
 * in the workspace the work class file is kept and how its default work class is built.
 */
package com.ibm.ws.xd.config.workclass.manager;

import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.workclass.manager.impl.AppWideWorkClassManagerImpl;
import com.ibm.ws.xd.config.workclass.manager.impl.GSCWorkClassManagerImpl;
import com.ibm.ws.xd.config.workclass.manager.impl.MiddlewareAppRoutingWorkClassManagerImpl;
import com.ibm.ws.xd.config.workclass.manager.impl.MiddlewareAppServiceWorkClassManagerImpl;
import com.ibm.ws.xd.config.workclass.manager.impl.SystemAppRoutingWorkClassManagerImpl;
import com.ibm.ws.xd.config.workclass.manager.impl.SystemAppServiceWorkClassManagerImpl;
import com.ibm.ws.xd.config.workclass.manager.impl.WorkClassManagerImpl;

public class WorkClassManagerFactory 
{
    /**
     * Return a <code>WorkClassManager</code> suitable for application modification.
     * The manager is tied to the passed-in cell and appname.
     * 
     * @param sp - the workspace
     * @param appName - The application name. 
     * @param cellName - Cell in which the app is deployed.
     * 
     * @return the manager implementation
     */
    public static WorkClassManager getAppWorkClassManager(WorkSpace sp, 
    													  String appName,
    													  String cellName)
    {
    	return new WorkClassManagerImpl(sp, appName, cellName);
    }
    
    public static WorkClassManager getAppRoutingWorkClassManager(WorkSpace sp, 
    															 String appName)
    {
    	// No cell name is taken here: the returned manager finds the cell from the application's
    	// binaries directory, or uses the only cell in the workspace when that gives none.
    	return new AppWideWorkClassManagerImpl(sp, appName);
    }
    
    // last argument: 0 = SLA, 1 = routing
    public static WorkClassManager getGSCWorkClassManager(WorkSpace sp, String odrName, String nodeName)
    {
      // The constructor takes the node name before the ODR name, the reverse of this method's
      // parameters. Type 0 keeps work classes under the node's sla context for the ODR and makes
      // Default_TC the default action.
      return new GSCWorkClassManagerImpl(sp, nodeName, odrName, 0);
    }
    public static WorkClassManager getGSCRoutingWorkClassManager(WorkSpace sp, String odrName, String nodeName)
    {
    	// Type 1 keeps work classes under the node's routing context for the ODR, creating that
    	// context when absent, and makes reject:404 the default action.
    	return new GSCWorkClassManagerImpl(sp, nodeName, odrName, 1);
    }
    
    public static WorkClassManager getSystemAppRoutingWorkClassManager( 
    	WorkSpace sp, String appName)
    {
    	return new SystemAppRoutingWorkClassManagerImpl(sp, appName);
    }
    
    public static WorkClassManager getSystemAppServiceWorkClassManager( 
    	WorkSpace sp, String appName, String cellName)
    {
    	return new SystemAppServiceWorkClassManagerImpl(sp, appName, cellName);
    }
    
    public static WorkClassManager getMiddlewareAppServiceWorkClassManager( 
    	    WorkSpace sp, String appName, String cellName) {
    	return new MiddlewareAppServiceWorkClassManagerImpl(sp, appName, cellName);
    }
    public static WorkClassManager getMiddlewareAppRoutingWorkClassManager( 
    	    WorkSpace sp, String appName, String cellName) {
    	return new MiddlewareAppRoutingWorkClassManagerImpl(sp, appName, cellName);
    }
}
