/*
 * Finds the repository context of one deployment of a system application, which is the parent
 * context for this manager's work classes. findAppContextFromConfig picks a cell, either by the
 * admin cell name or as the only cell in the workspace. Under it, it takes the systemApps child
 * named by the app's bin directory name, then that context's deployments child named by the
 * deployment. With no cell picked, it searches all systemApps contexts in the workspace by the bin
 * directory name. getParentContext runs this only while parentContext is null, and with a
 * deployment set it swaps the result for the xddeployments path under the result's parent. Default
 * work class creation returns null, and addWorkClassToWorkSpace writes nothing.
 */
package com.ibm.ws.xd.config.workclass.manager.impl;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.models.config.workclass.WorkClass;
import com.ibm.websphere.models.config.workclass.WorkClassType;
import com.ibm.ws.management.application.AppUtils;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassAlreadyExistsException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassEditException;

import java.io.IOException;
import java.util.Hashtable;

public class SystemAppServiceWorkClassManagerImpl extends WorkClassManagerImpl {
    
    private static final TraceComponent tc = Tr.register(SystemAppServiceWorkClassManagerImpl.class, "admin.workclass", null);

    /**
     * The deployment given here is used twice: as the child name in findAppContextFromConfig and
     * in the xddeployments path built by getParentContext.
     */
    public SystemAppServiceWorkClassManagerImpl(WorkSpace workspace,
                                              String appname,
                                              String deployment) {
        super(workspace,appname,deployment);
        
        if (tc.isEntryEnabled()) {
            Tr.entry(tc,"SystemAppWorkClassManagerImpl", new Object[] {workspace, appname, deployment});
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "SystemAppWorkClassManagerImpl", this);
        }
    }

    /**
     * Traces and returns null, so a system app deployment gets no default work class from this
     * manager.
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

        WorkClass workClass = null;

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "createDefaultWorkClass", workClass);
        }

        return workClass;
    }
    
    /**
     * Only the trace calls run, so a work class passed in is not added to the workspace.
     */
    protected void addWorkClassToWorkSpace(WorkClass workClass) throws WorkSpaceException, IOException{
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "addSystemAppRoutingPolicyWorkClassToWorkSpace");
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "addSystemAppRoutingPolicyWorkClassToWorkSpace");
        }
    }
    
    /**
     * A non-null result is kept in parentContext for later calls. A null result is not kept, so
     * the lookup is repeated.
     */
    protected RepositoryContext getParentContext() throws WorkSpaceException {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getParentContext", this);
        }

        if (parentContext ==  null) {
            // look up the system app deployment context in the current cell
            try {
                Hashtable cfgParms = new Hashtable();
                // The admin cell name is the only entry, under key "cell.name", which
                // findAppContextFromConfig reads.
                cfgParms.put ("cell.name", AdminServiceFactory.getAdminService().getCellName());
                parentContext = findAppContextFromConfig(appname, deployment, workspace, cfgParms);
            } catch (Exception e) {
               if (tc.isDebugEnabled()) {
                   Tr.debug(tc, "WorkSpaceException encountered: " + e.getStackTrace());
               }
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "getParentContext", "WorkSpaceException");
            }
            throw new WorkSpaceException(appname);
            }
            // With a deployment given, the lookup result is replaced by the context at its
            // parent's path "xddeployments/<deployment>". A null lookup result is rethrown
            // as a WorkSpaceException naming only the app.
            if ( deployment != null ) {
            if (parentContext == null) {
                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "getParentContext", "WorkSpaceException");
                }
                throw new WorkSpaceException(appname);
            }
            // For example, with deployment "d1" the result becomes the parent's
            // findContext("xddeployments/d1"), which may be null. A null here is returned and not
            // cached.
            parentContext =  (parentContext.getParent()).findContext("xddeployments/"+deployment);
            }
        }        
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getParentContext", parentContext);
        }
        return parentContext;
    }
    
    /**
     * Unlike the other lookups it writes no entry or exit trace. It returns null when no bin
     * context is found; otherwise it returns the deployments child, which may also be null.
     */
    private static RepositoryContext findAppContextFromConfig(String appname, String deployment, WorkSpace workspace, Hashtable cfgParms) throws Exception {
        RepositoryContext result = null;

        String contextType = "systemApps";
        String jsr77_appObjectName= appname;
        // The bin directory name comes from AppUtils.getAppBinDirName using the same cfgParms. A
        // null from it is replaced below before either search runs.
        String binDirName = AppUtils.getAppBinDirName(cfgParms, jsr77_appObjectName);
        String cellName = null;
        if (cfgParms != null ) {
           cellName = (String) cfgParms.get("cell.name");
        }

        if (tc.isDebugEnabled()) {Tr.debug(tc, "findAppContextFromConfig:" +jsr77_appObjectName + ", " + deployment + ", " + cellName + ", " + binDirName);}

        Object[] contextArray = AppUtils.getContextArray("cells", null, workspace);
        RepositoryContext cellC = null;

        if (cellName != null) {
            cellC = AppUtils.getContextFromArray(contextArray, cellName, null, true);
        }

        if (cellC == null) {
            // if we didn't find a match, and there is only one cell,
            // that is the context we're looking for
            if (contextArray.length == 1) {
                cellC = (RepositoryContext)contextArray[0];
            }
        }

        if (tc.isDebugEnabled()) {Tr.debug(tc, "cell context: " + cellC);}
        // For example, app "sysApp" with no bin name found gets "sysApp.ear". This is set before
        // the cell branch so both searches use the same name.
        if (binDirName == null) {
            if (tc.isDebugEnabled()) {Tr.debug(tc, "setting bin name to appname.ear");}
            binDirName = jsr77_appObjectName+ ".ear";
        }
        // Once a cell is picked, the answer comes only from that cell, with no workspace-wide
        // fallback.
        if (cellC != null) {
            // get the system app bin context, then the deployment below it
            RepositoryContext binC = cellC.getChild(AppUtils.getContextType(contextType),
                                                    binDirName);
            if (tc.isDebugEnabled()) {Tr.debug(tc, "bin context: " + binC);}
            if (binC == null) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "No binC : " + binDirName);
                }
                return null;
            } else {
                if (tc.isDebugEnabled())
                   Tr.debug(tc, "children are " + binC.getChildren());
                RepositoryContext tmp1 = binC.getChild(AppUtils.getContextType("deployments"), deployment);
                  result = tmp1;
            }

            return result;
        }

        // no cell found: search all system apps by bin directory name
        result = AppUtils.getContextFromArray(workspace.findContext(AppUtils.getContextType(contextType)).toArray(), binDirName, null, false);

        if (result == null) {
            return null;
        } else {
            // The deployment is taken below the matched bin context, as in the cell branch.
            result = result.getChild(AppUtils.getContextType("deployments"), deployment);
        }

        return result;
    }
}
