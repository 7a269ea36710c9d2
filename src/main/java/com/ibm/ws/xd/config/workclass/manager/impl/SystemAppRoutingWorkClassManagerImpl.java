/*
 * Gives the work class manager of a system application a parent context at
 * cells/<cell>/xd/systemApps/<app>.ear in the workspace, and creates that context when it is not
 * found. getParentContext delegates to getSystemAppContext on every call, with no caching, so each
 * call repeats the find and possibly the create. No default work class is built, and
 * addWorkClassToWorkSpace writes nothing to the workspace. The manager takes no deployment and
 * hands only the workspace and app name to AppWideWorkClassManagerImpl.
 */
package com.ibm.ws.xd.config.workclass.manager.impl;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.models.config.workclass.WorkClass;
import com.ibm.websphere.models.config.workclass.WorkClassType;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassAlreadyExistsException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassEditException;

import java.io.IOException;

public class SystemAppRoutingWorkClassManagerImpl extends AppWideWorkClassManagerImpl {
    
    private static final TraceComponent tc = Tr.register(SystemAppRoutingWorkClassManagerImpl.class, "admin.workclass", null);
    /**
     * Appended to the app name when it lacks this suffix, so "app" and "app.ear" resolve to the
     * same context.
     */
    private static final String EAR = ".ear";
    
    public SystemAppRoutingWorkClassManagerImpl(WorkSpace workspace,
                                              String appname) {
        super(workspace, appname);
        
        if (tc.isEntryEnabled()) {
            Tr.entry(tc,"SystemAppWorkClassManagerImpl", new Object[] {workspace, appname});
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "SystemAppWorkClassManagerImpl", this);
        }
    }

    /**
     * Only traces its arguments and returns null; no work class is created for a system app.
     */
    public WorkClass createDefaultWorkClass(WorkClassType type,
                                            String className,
                                            String cellName,
                                            String serverName,
                                            String expression,
                                            String value)
            throws WorkClassAlreadyExistsException,
                   WorkClassEditException {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "createDefaultWorkClass", new Object[] {type, className, cellName, serverName, expression, value, this});
        }

        // no default work class is created
        WorkClass workClass = null;

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "createDefaultWorkClass", workClass);
        }

        return workClass;
    }
    
    /**
     * Replaces the inherited behaviour with trace calls alone, so a work class given here is not
     * written to the workspace.
     */
    protected void addWorkClassToWorkSpace(WorkClass workClass) throws WorkSpaceException, IOException{
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "addSystemAppRoutingPolicyWorkClassToWorkSpace");
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "addSystemAppRoutingPolicyWorkClassToWorkSpace");
        }
    }
    
        
    protected RepositoryContext getParentContext() throws WorkSpaceException {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "createXDContext");
        }
        System.out.println("SystemAppRoutingWorkClassManagerImpl:getParentContext:entry");
        // Each call goes to getSystemAppContext, so the context is found or created again every
        // time instead of being kept.
        RepositoryContext xdContext = getSystemAppContext();

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "createXDContext", new Object[] {xdContext.getName(), xdContext.getPath()});
        }

        return xdContext;
    }
    
      /**
       * Returns the context named by the cell from getCellName plus the app's .ear name, trying
       * findContext first and creating under the root only when the find returns null.
       */
      protected RepositoryContext getSystemAppContext() throws WorkSpaceException {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getSystemAppContext");
        }
        RepositoryContext sysAppContext = null;
        System.out.println("SystemAppRoutingWorkClassManagerImpl:getSystemAppContext:entry");
        String tempAppName = appname;
        // For example, "myApp" becomes "myApp.ear", while "myApp.ear" is used unchanged.
        if (!appname.endsWith(EAR)) {
            tempAppName = appname + EAR;
        }
        sysAppContext = workspace.findContext("cells/" + getCellName() + "/xd/systemApps/" + tempAppName);
        if (sysAppContext == null) {
            // The new context is created from the root with the cells context type and a relative
            // path, such as "<cell>/xd/systemApps/myApp.ear".
            RepositoryContext context = workspace.getRootContext();
            System.out.println("SystemAppRoutingWorkClassManagerImpl:getSystemAppContext: " + RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("cells").getDirectoryName());
            RepositoryContext cellContext = context.create(RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("cells"), getCellName() + "/xd/systemApps/"+tempAppName);
            // The first create result only chooses which message is printed. The context returned
            // is the one from the following create call.
            if(cellContext == null){
                System.out.println("SystemAppRoutingWorkClassManagerImpl:getSystemAppContext:create is null");
            }
            else{
                System.out.println("SystemAppRoutingWorkClassManagerImpl:getSystemAppContext:create is NOT null");
            }            
            sysAppContext = context.create(RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("cells"), getCellName() + "/xd/systemApps/"+tempAppName);
            System.out.println("SystemAppRoutingWorkClassManagerImpl:getSystemAppContext:created new context");
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getSystemAppContext", sysAppContext.getPath());
        }     
            System.out.println("SystemAppRoutingWorkClassManagerImpl:getSystemAppContext:exit: " + sysAppContext.getPath());
        return sysAppContext;
    }
    
}
