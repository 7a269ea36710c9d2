/*
 * Finds the repository context of a middleware application, which serves as the parent context for
 * this work class manager. The default work class methods do nothing. getParentContext runs the
 * lookup only while the inherited parentContext is null. It takes the cell name from the running
 * admin service and passes it to findAppContextFromConfig. That method picks a cell, either by
 * that name or as the only cell in the workspace, and returns the child of type middlewareapps
 * named after the app. When no cell is picked, it searches every middlewareapps context in the
 * workspace by app name instead.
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
import com.ibm.ws.xd.config.workclass.exceptions.InvalidWorkClassExpressionException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassAlreadyExistsException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassEditException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassModuleAlreadyExistsException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassNotFoundException;

import java.util.Hashtable;

public class MiddlewareAppRoutingWorkClassManagerImpl extends WorkClassManagerImpl {
    
    private static final TraceComponent tc = Tr.register(MiddlewareAppRoutingWorkClassManagerImpl.class, "admin.workclass", null);

    /**
     * The workspace, app name and deployment go to the superclass, and getParentContext later
     * reads them back as appname, deployment and workspace. The constructor itself only traces
     * them.
     */
    public MiddlewareAppRoutingWorkClassManagerImpl(WorkSpace workspace,
                                              String appname,
                                              String deployment) {
        super(workspace,appname,deployment);
        
        if (tc.isEntryEnabled()) {
            Tr.entry(tc,"MiddlewareAppRoutingWorkClassManagerImpl", new Object[] {workspace, appname, deployment});
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "MiddlewareAppRoutingWorkClassManagerImpl", this);
        }
    }

    /**
     * Builds nothing and ignores every argument. The null result means a middleware app gets no
     * default work class from this manager.
     */
    public WorkClass createDefaultWorkClass(WorkClassType type,
                                            String className,
                                            String cellName,
                                            String serverName,
                                            String expression,
                                            String value)
            throws WorkClassAlreadyExistsException,
                   WorkClassEditException {      
        return null;
    }
    /**
     * The body is empty, so no module is added and none of the declared exceptions is ever thrown.
     */
    public void addDefaultWorkClassModule(String workClassName, 
            String esiName, 
            String moduleURI, 
            String moduleExpression, 
            String expressionValue
            ) throws WorkClassNotFoundException,
                     WorkClassModuleAlreadyExistsException,
                     InvalidWorkClassExpressionException,
                     WorkClassEditException {
    }

    /**
     * A found context is stored in parentContext and returned as is on later calls. A null lookup
     * result is stored as null, so the next call runs the lookup again.
     */
    protected RepositoryContext getParentContext() throws WorkSpaceException {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getParentContext", this);
        }

        if (parentContext ==  null) {
            // look up the app context in the current cell
            try {
                // The only entry is the admin cell name under key "cell.name", which is the key
                // findAppContextFromConfig reads back.
                Hashtable cfgParms = new Hashtable();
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
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getParentContext", parentContext);
        }
        return parentContext;
    }
    /**
     * The deployment argument is only traced and does not affect the result. Null comes back when
     * a cell is picked but has no middleware app with this name, or when no cell is picked and no
     * such app exists anywhere in the workspace.
     */
    private static RepositoryContext findAppContextFromConfig(String appname, String deployment, WorkSpace workspace, Hashtable cfgParms) throws Exception {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "findAppContextFromConfig", new Object[] {appname, deployment, workspace, cfgParms});
        }

        RepositoryContext result = null;

        String jsr77_appObjectName= appname;
        String cellName = null;
        if (cfgParms != null ) {
           cellName = (String) cfgParms.get("cell.name");
        }

        if (tc.isDebugEnabled()) {Tr.debug(tc, "findAppContextFromConfig:" +jsr77_appObjectName + ", " + deployment + ", " + cellName);}

        Object[] contextArray = AppUtils.getContextArray("cells", null, workspace);
        RepositoryContext cellC = null;

        if (cellName != null) {
            cellC = AppUtils.getContextFromArray(contextArray, cellName, null, true);
        }

        // For example, if the admin cell name matches no cell but the workspace holds exactly one
        // cell, that cell is used. With two or more cells, cellC stays null and the workspace-wide
        // search at the end runs instead.
        if (cellC == null) {
            // if we didn't find a match, and there is only one cell,
            // that is the context we're looking for
            if (contextArray.length == 1) {
                cellC = (RepositoryContext)contextArray[0];
            }
        }
        if (tc.isDebugEnabled()) {Tr.debug(tc, "cell context: " + cellC);}

        // Once a cell is picked, the result comes only from that cell. The workspace-wide search
        // is not tried even when the app is missing there.
        if (cellC != null) {
            // get app context
            RepositoryContext appC = cellC.getChild(AppUtils.getContextType("middlewareapps"),
                                                    jsr77_appObjectName);
             if (tc.isDebugEnabled()) {Tr.debug(tc, "app context: " + appC);}
            if (appC == null) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "No app context : " + appC);
                }
                return null;
            } else {
                result = appC;
            }
            if (tc.isEntryEnabled()) {
                Tr.exit(tc, "findAppContextFromConfig", result);
            }
            return result;
        }

        // no cell found: search all middleware apps by app name
        result = AppUtils.getContextFromArray(workspace.findContext(AppUtils.getContextType("middlewareapps")).toArray(), jsr77_appObjectName, null, false);

        if (result == null) {
            return null;
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "findAppContextFromConfig", result);
        }      
        return result;
    }
 }
