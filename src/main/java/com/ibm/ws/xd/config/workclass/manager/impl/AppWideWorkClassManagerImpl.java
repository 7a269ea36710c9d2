package com.ibm.ws.xd.config.workclass.manager.impl;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.models.config.workclass.WorkClass;
import com.ibm.websphere.models.config.workclass.WorkClassType;
import com.ibm.ws.management.application.AppUtils;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassAlreadyExistsException;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassEditException;
import com.ibm.ws.xd.config.workclass.util.DefaultWorkClassCreationUtil;
import com.ibm.ws.xd.config.workclass.util.WorkClassXDUtil;

import java.io.IOException;
import java.util.Collection;
import java.util.Hashtable;

/**
 * A class responsible for registering and retrieving Work Classes utilizing cell and
 * appscoped locations of work class files.
 * 
 * This implementation must be capable of handling cells where apps _and_ the work
 * classes file are both absent.
 * 
 */
public class AppWideWorkClassManagerImpl extends WorkClassManagerImpl {

	// trace facilities
	private final static TraceComponent tc = Tr.register(
			AppWideWorkClassManagerImpl.class,
			"AppWideWorkClassManagerImpl",
			"com.ibm.ws.xd.config.workclass.exceptions.workclassNLS");

	/**
	 * Constructor.
	 * 
	 * @param workspace -
	 *            workspace
	 * 
	 * @param appname -
	 *            application name
	 * 
	 */
	public AppWideWorkClassManagerImpl(WorkSpace workspace, String appname) {
		// Only the workspace and application name are kept; the cell is resolved later in
		// getParentContext.
		super(workspace, appname);
	}

	/**
	 * Creates a DEFAULT work class for the given application, without any
	 * module within it.
	 * 
	 * @param type
	 *            -
	 *            work class type
	 * 
	 * @param appname
	 *            -
	 *            application name
	 * 
	 * @param matchTarget
	 *            -
	 *            target of the default match action
	 * 
	 * @param moduleName
	 *            -
	 *            ignored
	 * 
	 * @param clusterName
	 *            -
	 *            ignored
	 * 
	 * @param odrName
	 *            -
	 *            ignored
	 * 
	 * @return the newly created default work class
	 * 
	 * @throws WorkClassEditException
	 * 
	 * @throws WorkClassAlreadyExistsException
	 *             if the default workclass already exists
	 */
	@Override
	public WorkClass createDefaultWorkClass(WorkClassType type, String appname,
			String matchTarget, String moduleName, String clusterName,
			String odrName) throws WorkClassAlreadyExistsException,
			WorkClassEditException {
		// create the default work class WITHOUT the module within it.
		final String methodName = "createDefaultWorkClass";

		// Trace calls are guarded so that the argument array is only built when entry tracing is
		// on.
		if (tc.isEntryEnabled())
			Tr.entry(tc, methodName, new Object[] { type, appname, matchTarget,
					moduleName, clusterName, odrName, this });

		// Generate the default name.  It must not already exist.
		String defaultWCName = DefaultWorkClassCreationUtil
				.getDefaultWCName(appname, type);

		// The name check ignores case, so a work class whose name differs from the default only in
		// case also counts as existing.
		if ( hasWorkClassIgnoreCase(defaultWCName)) {
			throw new WorkClassAlreadyExistsException(defaultWCName);
		} 

		// create a new work class with defaults
		WorkClass wc = getFactory().createWorkClass();

		// set the default work class name
		wc.setName(defaultWCName);

		// set the given type to the workclass
		wc.setType(type);

		// set default action
		String defaultMatchAction = WorkClassXDUtil.createMatchAction(
				"permit", matchTarget);
		// Without a match rule the default action is always "permit" toward matchTarget; the
		// description below marks the class as non-deletable.
		wc.setMatchAction(defaultMatchAction);

		// set the description
		wc.setDescription("Default Work Class.  This can not be deleted.");

		// Both workspace and I/O failures are wrapped in WorkClassEditException, which is the
		// interface's contract for unrecoverable edit errors.
		try {

			// perform add
			addWorkClassToWorkSpace(wc);

		} catch (WorkSpaceException ex) {
			if (tc.isDebugEnabled())
				Tr.debug(tc, "WorkSpaceException encountered: "
						+ ex.getStackTrace());

			throw new WorkClassEditException("ERROR_ADDING_WORK_CLASS",
					defaultWCName, ex);  				
		} catch (IOException ex) {
			if (tc.isDebugEnabled())
				Tr.debug(tc, "IOException encountered: " + ex.getStackTrace());

			throw new WorkClassEditException("ERROR_ADDING_WORK_CLASS",
					defaultWCName, ex);
		}

		// No exit trace is written on the exception paths above.
		if (tc.isEntryEnabled())
			Tr.exit(tc, methodName);

		return wc;
	}

	/**
	 * Determine the <code>RepositoryContext</code> representing the work
	 * manifest container. An appname must have been provided.
	 * 
	 * @return the work manifest container representing the context, or null
	 *         if none is found
	 **/
	@Override
	protected RepositoryContext getParentContext() throws WorkSpaceException {

		// AppUtils.getAppBinDirName fills this table, and the cell name is read back from it under
		// "cell.name".
		Hashtable hashtable = new Hashtable();

		try {

			/*
			 * get the name of the bin
			 */
			String bname = AppUtils.getAppBinDirName(hashtable, appname);

			/*
			 * get cell name
			 */
			String cellname = (hashtable == null) ? null : (String) hashtable
					.get("cell.name");

			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "findAppContextFromConfig:" + appname + ", "
						+ cellname + ", " + bname);
			}

			/*
			 * first we need a cell context for location request
			 */
			RepositoryContext cellC = null;

			// Every cell context in the workspace is loaded so that the code can fall back to the
			// only cell when the name is missing or unmatched.
			Object[] cellArray = AppUtils.getContextArray("cells", null,
					workspace);

			if (cellname != null) {
				cellC = AppUtils.getContextFromArray(cellArray, cellname, null,
						true);
			}

			// Try to find the only cell if no cell name given or
			// Cell with that name could not be found
			if (cellC == null && cellArray.length == 1) {
				// The fallback applies only when there is exactly one cell; with several cells and
				// no match, cellC stays null and the search below covers all applications instead.
				cellC = (RepositoryContext) cellArray[0];
			}

			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "cell context: " + cellC);
			}

			// If the bin directory name cannot be resolved, it defaults to "<appname>.ear", so an
			// application "shop" is looked up as "shop.ear".
			if (bname == null) {
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "setting bin name to appname.ear");
				}
				bname = appname + ".ear";
			}

			// The application context is searched only under the cell that was found. A null
			// result means no work class container exists, and callers must handle that null.
			if (cellC != null) {
				// no WorkClass is ok at this level, our caller handles null
				RepositoryContext binC = cellC
						.getChild(AppUtils.getContextType("applications"),
								bname);

				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "bin context: " + binC);
				}

				if (binC == null) {
					if (tc.isDebugEnabled()) {
						Tr.debug(tc, "No binC : " + bname);
					}
					// This is not an error: the class must cope with cells that have neither the
					// application nor a work class file.
					return null;
				}

				return binC;
			} else {
				/*
				 * there is no cell context, search all application contexts
				 */
				Collection col = workspace
						.findContext(AppUtils.getContextType("applications"));

				// With no cell context, every application context is searched by bin name.
				RepositoryContext appC = AppUtils.getContextFromArray(col
						.toArray(), bname, null, false);

				// return it, if we found it
				if (appC != null) {
					return appC;
				}

				return null;
			}

		} catch (Exception ex) {
			// Any failure, including a runtime exception, turns into a WorkSpaceException that
			// carries only the application name.
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "Exception encountered: " + ex.getStackTrace());
			}

			if (tc.isEntryEnabled())
				Tr.exit(tc, "getParentContext", "WorkSpaceException");

			// propograte.
			throw new WorkSpaceException(appname);
		}
	}
}
