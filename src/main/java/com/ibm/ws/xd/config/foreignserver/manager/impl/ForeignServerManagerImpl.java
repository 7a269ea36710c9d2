/*
 * Backs the foreign server interface with WebSphere configuration. Existence checks and name
 * lookups go through the config service: they resolve a Node=...:Server=... query, scan that
 * server's components for a ForeignServer entry, and then take the model object from the workspace
 * through ForeignServerXDUtil. Creation and removal both start with hasForeignServer, so they rely
 * on that lookup. The cell, node and server names set by a constructor are shared by every method,
 * and getForeignServerWithResURI also uses them to build a workspace context path before it loads
 * an EMF object by URI.
 */
package com.ibm.ws.xd.config.foreignserver.manager.impl;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.models.config.foreignservers.ForeignServer;
import com.ibm.websphere.models.config.foreignservers.ForeignServersFactory;
import com.ibm.websphere.models.config.foreignservers.ForeignServersPackage;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.xd.config.foreignserver.exceptions.CannotRemoveForeignServerException;
import com.ibm.ws.xd.config.foreignserver.exceptions.ForeignServerAlreadyExistsException;
import com.ibm.ws.xd.config.foreignserver.exceptions.ForeignServerEditException;
import com.ibm.ws.xd.config.foreignserver.exceptions.ForeignServerException;
import com.ibm.ws.xd.config.foreignserver.exceptions.ForeignServerNotFoundException;
import com.ibm.ws.xd.config.foreignserver.manager.ForeignServerManager;
import com.ibm.ws.xd.config.foreignserver.util.ForeignServerXDUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class ForeignServerManagerImpl implements ForeignServerManager {
	/**
	 * Trace component for this class. Each method checks the tracing flags before its entry, exit
	 * and debug calls, so the argument arrays are built only when tracing is on.
	 */
	private static final TraceComponent tc = Tr.register(
			ForeignServerManagerImpl.class,
			null,
			null);

	protected String serverName = "";

	protected int type;

	/**
	 * EMF factory for new ForeignServer objects, taken from the foreign servers package in the
	 * global EPackage registry. The workspace-only constructor never sets it, so
	 * createForeignServer needs a manager built by one of the constructors that take names.
	 */
	protected ForeignServersFactory factory;

	protected RepositoryContext parentContext;

	protected WorkSpace workspace;

	/**
	 * Node name used by the one-argument getForeignServer, by removeForeignServer and by the
	 * workspace context path. It stays empty unless a constructor sets it.
	 */
	protected String nodeName = "";

	/**
	 * Cell name at the head of the workspace context path, also passed to ForeignServerXDUtil. The
	 * two- and three-argument constructors set it to empty.
	 */
	protected String cellName = "";

	/**
	 * constructor
	 * 
	 * @param workspace
	 */
	public ForeignServerManagerImpl(WorkSpace workspace) {
		this.workspace = workspace;
	}

	/**
	 * constructor
	 * 
	 * @param workspace
	 * @param cellName
	 * @param nodeName
	 * @param serverName
	 */
	public ForeignServerManagerImpl(WorkSpace workspace, String cellName, String nodeName, String serverName) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "ForeignServerManagerImpl", new Object[] { workspace, cellName, nodeName, serverName });
		}

		this.cellName = cellName;
		this.nodeName = nodeName;
		this.serverName = serverName;

		this.workspace = workspace;
		// The package is looked up by its namespace URI in the global EMF registry and cast to the
		// foreign servers package. Its factory is kept in the field for later creates.
		ForeignServersPackage pkg = (com.ibm.websphere.models.config.foreignservers.ForeignServersPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/websphere/appserver/schemas/6.1/foreignservers.xmi");
		this.factory = pkg.getForeignServersFactory();
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "ForeignServerManagerImpl", this);
		}
	}

	/**
	 * constructor
	 * 
	 * @param workspace
	 * @param nodeName
	 * @param serverName
	 */
	public ForeignServerManagerImpl(WorkSpace workspace, String nodeName, String serverName) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "ForeignServerManagerImpl", new Object[] { workspace, nodeName, serverName });
		}
		// With no cell name, the context path built by getForeignServerContext starts with
		// /nodes/. For example, node n1 and server s1 give /nodes/n1/servers/s1.
		this.cellName = "";
		this.nodeName = nodeName;
		this.serverName = serverName;
		this.workspace = workspace;
		ForeignServersPackage pkg = (com.ibm.websphere.models.config.foreignservers.ForeignServersPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/websphere/appserver/schemas/6.1/foreignservers.xmi");
		this.factory = pkg.getForeignServersFactory();
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "ForeignServerManagerImpl", this);
		}
	}

	/**
	 * constructor
	 * 
	 * @param workspace
	 * @param serverName
	 */
	public ForeignServerManagerImpl(WorkSpace workspace, String serverName) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "ForeignServerManagerImpl", new Object[] { workspace, serverName });
		}
		// Both cell and node are empty, so a lookup for web1 queries Node=:Server=web1 and the
		// context path becomes /nodes//servers/web1.
		this.cellName = "";
		this.nodeName = "";
		this.serverName = serverName;

		this.workspace = workspace;
		ForeignServersPackage pkg = (com.ibm.websphere.models.config.foreignservers.ForeignServersPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://www.ibm.com/websphere/appserver/schemas/6.1/foreignservers.xmi");
		this.factory = pkg.getForeignServersFactory();
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "ForeignServerManagerImpl", this);
		}
	}

	/** {@inheritDoc} */
	public void createForeignServer(String serverName, String hostName, String serverPort, String transport)
			throws ForeignServerAlreadyExistsException, ForeignServerEditException {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "createForeignServer", new Object[] { serverName, serverPort, transport, this });
		}
		// Existence is checked before the factory is used. Because hasForeignServer returns false
		// on any lookup exception, a failed lookup also lets creation go ahead.
		if (hasForeignServer(serverName)) {
			throw new ForeignServerAlreadyExistsException(serverName);
		}

		ForeignServer newForeignServer = getFactory().createForeignServer();
		// Both failure types from the workspace step are wrapped in the same
		// ForeignServerEditException, with the ERROR_ADDING_FOREIGN_SERVER key, the requested name
		// and the original cause.
		try {

			addForeignServerToWorkSpace(newForeignServer);

		}
		catch (ForeignServerException e) {
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "ForeignServerException encountered: " + e.getStackTrace());
			}
			throw new ForeignServerEditException("ERROR_ADDING_FOREIGN_SERVER", serverName, e);
		}
		catch (IOException e) {
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "IOException encountered: " + e.getStackTrace());
			}
			throw new ForeignServerEditException("ERROR_ADDING_FOREIGN_SERVER", serverName, e);
		}
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "createForeignServer");
		}
	}

	/** {@inheritDoc} */
	public void removeForeignServer(String foreignServerName) throws ForeignServerNotFoundException,
			ForeignServerEditException, CannotRemoveForeignServerException {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "removeForeignServer", new Object[] { foreignServerName, this });
		}
		// Checked first so that a missing name reports ForeignServerNotFoundException rather than
		// the edit exception thrown below.
		if (!hasForeignServer(foreignServerName)) {
			throw new ForeignServerNotFoundException(foreignServerName);
		}

		// Any exception in this block, including a not-found from the second lookup, is wrapped as
		// ForeignServerEditException with the ERROR_REMOVING_FOREIGN_SERVER key.
		try {
			getForeignServer(foreignServerName, nodeName);
			System.out.println("Need to implement foreign server delete.");
		}
		catch (Exception e) {
			throw new ForeignServerEditException("ERROR_REMOVING_FOREIGN_SERVER", foreignServerName, e);
		}
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "removeForeignServer");
		}
	}

	/**
	 * Gets the foreign server with the given name on this manager's node.
	 */
	public ForeignServer getForeignServer(String foreignServerName) throws ForeignServerNotFoundException {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "getForeignServer", new Object[] { foreignServerName, this });
		}
		// Delegates using the node name this manager was built with.
		return getForeignServer(foreignServerName, nodeName);
	}

	/**
	 * Gets the foreign server with the given name on the given node, looked up through the config service.
	 */
	public ForeignServer getForeignServer(String foreignServerName, String nodeName)
			throws ForeignServerNotFoundException {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "getForeignServer", new Object[] { foreignServerName, nodeName, this });
		}
		ForeignServer returnServer = null;
		AttributeList attributeList = new AttributeList();
		ObjectName propertiesObject = null;
		ObjectName resolvedNames[] = null;
		Session session = null;
		try {
			// get a config service
			ConfigService configService = ConfigServiceFactory.getConfigService();
			session = null;
			try {
				// A fresh config session is opened for each lookup and discarded in the finally
				// block, so it is released whether the lookup succeeds or throws.
				session = new Session("ForeignServerManagerImpl_310_", false);
				// For node n1 and name web1 the query is Node=n1:Server=web1. Only the first
				// object name that resolve returns is used.
				String query = "Node=" + nodeName + ":" + "Server=" + foreignServerName;
				resolvedNames = configService.resolve(session, query);
				// When nothing resolves, propertiesObject stays null and is still passed to
				// getAttributes.
				if (resolvedNames.length > 0) {
					propertiesObject = resolvedNames[0];
				}
				// Reads only the components attribute, so the value at index 0 is that attribute.
				// Its value is treated as a List of ObjectName, one per component configured under
				// the server.
				attributeList = configService.getAttributes(session,
						propertiesObject,
						new String[] { "components" },
						false);
				List childrenTypes = (List) ((Attribute) attributeList.get(0)).getValue();
				Iterator iter = childrenTypes.iterator();
				while (iter.hasNext()) {
					ObjectName element = (ObjectName) iter.next();
					// The component type is read from the ObjectName itself, so no further config
					// call is made for each child.
					String type = ConfigServiceHelper.getConfigDataType(element);
					if (tc.isEntryEnabled()) {
						Tr.debug(tc, "Server component type: " + type);
					}
					// The first component whose data type matches ignoring case wins; if none
					// matches the method returns null rather than throwing. The config object itself
					// comes from this manager's workspace.
					if (type.equalsIgnoreCase("ForeignServer")) {
						returnServer = ForeignServerXDUtil.getForeignServer(workspace, cellName, nodeName, foreignServerName);
						break;
					}
				}

			}
			finally {
				// Guarded so that a failure before the session exists does not call discard with
				// null.
				if (session != null && configService != null) {
					configService.discard(session);
				}
			}
		}
		catch (Exception ex) {
			if (tc.isEntryEnabled()) {
				Tr.exit(tc, "getForeignServer", "ForeignServerNotFoundException");
			}
			// Any exception, whether from the config service, a cast or the workspace utility, is
			// reported as not found for this name. The cause is not attached.
			throw new ForeignServerNotFoundException(foreignServerName);
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "getForeignServer");
		}
		return returnServer;
	}

	/**
	 * {@inheritDoc}
	 */
	public ForeignServer getForeignServerWithResURI(String serverName, String resourceURI)
			throws ForeignServerNotFoundException {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "getForeignServerWithResURI", new Object[] { serverName, resourceURI, this });
		}
		ForeignServer foreignServer = null;
		try {
			// The context path is cellName/nodes/nodeName/servers/serverName, using the serverName
			// argument, which shadows the field.
			RepositoryContext foreignserverContext = getForeignServerContext(workspace, serverName);
			EObject eObject = null;
			ResourceSet rs = foreignserverContext.getResourceSet();
			// The URI string is parsed as given. Passing true to getEObject makes EMF load the
			// containing resource on demand if the resource set does not hold it yet.
			URI uri = URI.createURI(resourceURI);
			eObject = rs.getEObject(uri, true);
			// An object of another type leaves the result null instead of raising not-found. Only
			// exceptions lead to ForeignServerNotFoundException.
			if (eObject instanceof ForeignServer) {
				foreignServer = (ForeignServer) eObject;
			}
		}
		catch (Exception ex) {

			if (tc.isEntryEnabled()) {
				Tr.exit(tc, "getForeignServerWithResURI", "ForeignServerNotFoundException");
			}
			throw new ForeignServerNotFoundException(serverName);
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "getForeignServerWithResURI");
		}
		return foreignServer;
	}

	/** {@inheritDoc} */
	public boolean hasForeignServer(String foreignServerName) {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "hasForeignServer", new Object[] { foreignServerName, this });
		}
		ForeignServer foreignServer = null;

		try {
			// The returned object is not examined. Only whether the lookup threw decides the
			// answer, so a lookup that finds no ForeignServer component and returns null still
			// yields true.
			foreignServer = getForeignServer(foreignServerName);
		}
		catch (ForeignServerNotFoundException e) {
			if (tc.isEntryEnabled()) {
				Tr.exit(tc, "hasForeignServer", false);
			}
			return false;
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "hasForeignServer", true);
		}
		return true;
	}

	private RepositoryContext getForeignServerContext(WorkSpace workspace, String serverName)
			throws WorkSpaceException {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "getForeignServerContext", new Object[] { serverName, this });
		}
		// For example, cell c1, node n1 and server s1 give c1/nodes/n1/servers/s1, and the
		// empty-string pieces add nothing. A WorkSpaceException from findContext reaches
		// getForeignServerWithResURI, which reports it as not found.
		RepositoryContext context = workspace.findContext("" + cellName + "/nodes/" + nodeName + "/servers/"
				+ serverName + "");
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "getForeignServerContext");
		}
		return context;
	}

	/**
	 * Adds the foreign server to the workspace; currently only traces.
	 * 
	 * @param newForeignServer
	 * @throws ForeignServerException
	 * @throws IOException
	 */
	private void addForeignServerToWorkSpace(ForeignServer newForeignServer) throws ForeignServerException,
			IOException {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "addForeignServerToWorkSpace", new Object[] { newForeignServer, this });
		}
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "addForeignServerToWorkSpace");
		}
	}

	/**
	 * 
	 * @return the foreign servers factory
	 */
	private ForeignServersFactory getFactory() {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "getFactory", this);
		}
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "getFactory", factory);
		}
		// Returns the field as it is, which is null for a manager built with the workspace-only
		// constructor.
		return factory;
	}

	/**
	 * 
	 * @param foreignServer
	 * @throws ForeignServerEditException
	 */
	private void save(ForeignServer foreignServer) throws ForeignServerEditException {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "save", new Object[] { foreignServer, this });
		}
		try {
			// The server must already belong to an EMF resource. The whole resource holding it is
			// written with default options.
			foreignServer.eResource().save(new HashMap());
		}
		catch (IOException e) {
			if (tc.isEntryEnabled()) {
				Tr.exit(tc, "save", "ForeignServerEditException");
			}
			// An I/O failure during the save is reported with the ERROR_SAVING_WORK_CLASS key, the
			// server's name and the cause.
			throw new ForeignServerEditException("ERROR_SAVING_WORK_CLASS", foreignServer.getName(), e);
		}
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "save");
		}
	}
}
