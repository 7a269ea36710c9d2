/*
 * Finds the repository context of one edition of a middleware application, which is the parent
 * context for this manager's work classes. findAppContextFromConfig picks a cell, either by the
 * admin cell name or as the only cell in the workspace. It finds the app under middlewareapps
 * there, or, with no cell, among all middlewareapps contexts in the workspace. It then takes the
 * app's middlewareappeditions child named by the deployment. getParentContext runs this only while
 * parentContext is null, and with a deployment set it replaces the result by a path lookup from
 * the result's parent. Creating a default work class and adding a default module both do nothing.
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

public class MiddlewareAppServiceWorkClassManagerImpl extends WorkClassManagerImpl {
    
    private static final TraceComponent tc = Tr.register(MiddlewareAppServiceWorkClassManagerImpl.class, "admin.workclass", null);

    /**
     * The deployment passed here names the edition that getParentContext resolves. When it is
     * null, the path step in getParentContext is skipped.
     */
    public MiddlewareAppServiceWorkClassManagerImpl(WorkSpace workspace,
                                              String appname,
                                              String deployment) {
        super(workspace,appname,deployment);
        
        if (tc.isEntryEnabled()) {
            Tr.entry(tc,"MiddlewareAppServiceWorkClassManagerImpl", new Object[] {workspace, appname, deployment});
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "MiddlewareAppServiceWorkClassManagerImpl", this);
        }
    }

    /**
     * Ignores its arguments and creates nothing, so no default work class exists for a middleware
     * app edition.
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
     * The body is empty: no module is added and no declared exception is thrown.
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
     * Only a non-null result stays cached in parentContext. A null result leads to a new lookup on
     * the next call, or to an exception when a deployment is set.
     */
    protected RepositoryContext getParentContext() throws WorkSpaceException {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getParentContext", this);
        }

        if (parentContext ==  null) {
            // look up the app edition context in the current cell
            try {
                // The admin cell name is passed under "cell.name", the single key
                // findAppContextFromConfig reads.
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
            // With a deployment given, the edition found by the lookup is replaced by the sibling
            // found through its parent's path "middlewareappeditions/<deployment>". A null lookup
            // result is rethrown as a WorkSpaceException naming only the app.
            if ( deployment != null ) {
            if (parentContext == null) {
                if (tc.isEntryEnabled()) {
                    Tr.exit(tc, "getParentContext", "WorkSpaceException");
                }
                throw new WorkSpaceException(appname);
            }
            // For example, with deployment "2.0" and an edition E found by the lookup, the result
            // becomes E.getParent().findContext("middlewareappeditions/2.0"). That result can
            // itself be null, and it is then returned and left uncached.
            parentContext =  (parentContext.getParent()).findContext("middlewareappeditions/"+deployment);
            }
        }        
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getParentContext", parentContext);
        }
        return parentContext;
    }
    
    /**
     * Returns null when the app is not found. Otherwise it returns whatever getChild gives for
     * type middlewareappeditions and the deployment name, which may also be null.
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

        if (cellC == null) {
            // if we didn't find a match, and there is only one cell,
            // that is the context we're looking for
            if (contextArray.length == 1) {
                cellC = (RepositoryContext)contextArray[0];
            }
        }
        if (tc.isDebugEnabled()) {Tr.debug(tc, "cell context: " + cellC);}

        // With a cell picked, the result comes only from this cell, and the workspace-wide search
        // below is never reached.
        if (cellC != null) {
            // get app context, then the edition below it
            RepositoryContext appC = cellC.getChild(AppUtils.getContextType("middlewareapps"),
                                                    jsr77_appObjectName);
             if (tc.isDebugEnabled()) {Tr.debug(tc, "app context: " + appC);}
            if (appC == null) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "No app context : " + appC);
                }
                return null;
            } else {
                if (tc.isDebugEnabled())
                   Tr.debug(tc, "children are " + appC.getChildren());
                RepositoryContext tmp1 = appC.getChild(AppUtils.getContextType("middlewareappeditions"), deployment);
                result = tmp1;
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
        } else {
            // The edition is looked up below the matched app, as in the cell branch.
            result = result.getChild(AppUtils.getContextType("middlewareappeditions"), deployment);
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "findAppContextFromConfig", result);
        }
        
        
        
        return result;
    }
}
