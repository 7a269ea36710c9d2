/*
 * Lets administrative commands list, create, change, query and delete dynamic clusters in the
 * configuration seen by an admin Session. Most operations follow one path. They resolve the named
 * cluster through the ConfigService, or for creation reject a name already in use. They then look
 * up the cell name and the session's WorkSpace and hand the work to
 * DynamicClusterConfigManagerHelper or DynamicClusterConfigUtil. Any exception those helpers raise
 * is wrapped in a DynamicClusterConfigException that carries the cause's message. Error text for
 * failed lookups comes from a locale-dependent resource bundle, using one process-wide locale set
 * through setLocale, and entry and exit are traced through one shared TraceComponent.
 */
package com.ibm.ws.xd.config.command;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.management.metadata.ManagedObjectMetadataHelper;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterConfigException;
import com.ibm.ws.xd.config.dc.helper.DynamicClusterConfigManagerHelper;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.management.ObjectName;

/**
 * Has only static members and a private constructor, so it is used purely as a function library;
 * the only mutable state is the static bundle and locale fields, which every caller in the class
 * loader shares.
 */
public class DynamicClusterCommandHelper {

	/**
	 * Shared trace component; every public method checks isEntryEnabled before building its entry
	 * and exit argument arrays, so those arrays cost nothing when tracing is off.
	 */
	private static TraceComponent tc = Tr.register(DynamicClusterCommandHelper.class, "XDAdmin", "com.ibm.ws.xd.config.command.configservice");

	/**
	 * Reassigned on every getFormattedMessage call, so it only ever holds the bundle loaded for
	 * the most recent lookup; nothing else reads it.
	 */
	private static ResourceBundle RESOURCE_BUNDLE = null;
	/**
	 * Static, so a locale set for one command applies to every later message built by this class
	 * in the same class loader. Null means "use the JVM default".
	 */
	private static Locale _locale = null;

	/**
	 * Private and never called here, which keeps callers on the static methods.
	 */
	private DynamicClusterCommandHelper() throws AdminException {
	}

	/**
	 * Sets the locale
	 * 
	 * @param locale
	 *            the locale used to look up messages
	 */
	public static void setLocale(Locale locale) {
		// Passing null switches back to the JVM default locale, because getLocale treats null as
		// unset.
		_locale = locale;
	}

	/**
	 * Returns the current locale; uses the default locale if none was specified
	 * 
	 * @return the current locale
	 */
	public static Locale getLocale() {
		// The default is read on each call, so a later change to the JVM default locale is picked
		// up while no explicit locale is set.
		if (_locale == null)
			return Locale.getDefault();
		return _locale;
	}

	/**
	 * Helper method to get the internationalized message
	 * 
	 * @param msgKey
	 *            message key used to lookup the message in the resource bundle
	 * @param msgTokens
	 *            array of tokens used to format the message, can be null if the message contains no parameters
	 * @param defaultVal
	 *            the default value to be used if the message key cannot be found
	 * @return the internationalized message
	 */
	private static String getFormattedMessage(String msgKey, Object[] msgTokens, String defaultVal) {
		String msg;

		try {
			// The bundle is looked up again for each message using the current locale, so a
			// setLocale call takes effect on the very next message. If no bundle family by this
			// name exists, getBundle throws MissingResourceException, which lands in the catch
			// below.
			RESOURCE_BUNDLE = ResourceBundle.getBundle("com.ibm.ws.xd.config.command.configservice", getLocale());
			// An unknown key also raises MissingResourceException, so a missing key and a missing
			// bundle take the same fallback path.
			msg = RESOURCE_BUNDLE.getString(msgKey); // this can throw a MissingResourceException

			/*
			 * fall back to the default value if the bundle returns no message
			 */
			if (msg == null)
				return defaultVal;
			// Substitutes the tokens into the pattern. For a hypothetical pattern "Cluster {0}
			// exists" and tokens {"dc1"}, the result is "Cluster dc1 exists"; with null tokens
			// only the pattern's own escaping is applied.
			return MessageFormat.format(msg, msgTokens);
		}
		catch (MissingResourceException e) {
			// Every caller in this class passes a null default, so when the bundle or key is
			// missing the method returns null and the resulting exception carries a null message.
			if (defaultVal == null)
				return defaultVal;
			// A non-null default is treated as a MessageFormat pattern too, so it can use the same
			// {0}-style placeholders as the bundle text.
			return MessageFormat.format(defaultVal, msgTokens);
		}
		catch (NullPointerException npe) {
			//when the resource bundles are not available use the default values.
			return defaultVal;
		}

	}

	/**
	 * Finds every Cell config object with no scope and returns the display name of the first one.
	 * It requires at least one Cell in the session's view; an empty result would raise
	 * ArrayIndexOutOfBoundsException, which is not wrapped. Nearly every operation below calls it,
	 * so each one issues this query again.
	 */
	public static String getCellName(Session sess, ConfigService cs) throws ConfigServiceException, ConnectorException {
		ObjectName template = null;
		// A null template plus the type "Cell" builds a type-only pattern, so the query matches
		// any Cell object.
		ObjectName[] results = cs.queryConfigObjects(sess, null, ConfigServiceHelper.createObjectName(template, "Cell"), null);
		String cellName = ConfigServiceHelper.getDisplayName(results[0]);
		return cellName;
	}

	/**
	 * Returns the metadata helper of the workspace bound to this session; it reaches the same
	 * workspace the operations below obtain through WorkspaceHelper.getWorkspace.
	 */
	private static ManagedObjectMetadataHelper getMetadataHelper(Session sess) throws com.ibm.websphere.management.exception.ConfigServiceException, AdminException, ConnectorException {

		return WorkspaceHelper.getWorkspace(sess).getMetadataHelper();
	}

	/**
	 * Returns the name of each DynamicCluster reachable from the first Cell, in the order the
	 * relationship yields them. It returns an empty array when there are none. The duplicate-name
	 * checks in the create methods and both isolation-group listings depend on it.
	 */
	public static String[] listDynamicClusters(Session sess, ConfigService cs) throws com.ibm.websphere.management.exception.ConfigServiceException, ConnectorException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "listDynamicClusters");

		List resultList = new ArrayList();
		ObjectName template = null;
		// Repeats the Cell query done by getCellName; only the first Cell is used, so clusters are
		// read from that cell alone.
		ObjectName[] results = cs.queryConfigObjects(sess, null, ConfigServiceHelper.createObjectName(template, "Cell"), null);

		// Despite the variable name, each entry is a DynamicCluster config object found through
		// the cell's "DynamicCluster" relationship.
		ObjectName[] nodeList = cs.getRelationship(sess, results[0], "DynamicCluster");

		for (int i = 0; i < nodeList.length; i++) {
			// The "name" attribute is cast straight to String. A non-string value would raise
			// ClassCastException, and this method does not catch it.
			String nodeName = (String) cs.getAttribute(sess, nodeList[i], "name");
			resultList.add(nodeName);
		}

		// Turns the raw list into a typed String array; the array size matches the list, so
		// toArray fills it in place.
		String[] listResults = new String[resultList.size()];
		resultList.toArray(listResults);

		if (tc.isEntryEnabled())
			Tr.exit(tc, "listDynamicClusters", listResults);
		return listResults;
	}

	/**
	 * Creates a dynamic cluster in the session's workspace and returns its config object, or null
	 * when clusterName is null or empty. A name already used by a dynamic cluster, ignoring case,
	 * is rejected before anything is written.
	 */
	public static ObjectName createDynamicCluster(final Session sess, final ConfigService cs, String clusterName, Properties perf, Properties goal, String serverTemplateName)
			throws com.ibm.websphere.management.exception.ConfigServiceException, ConnectorException, DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "createDynamicCluster", new Object[] { sess, clusterName, perf, goal, serverTemplateName });

		ObjectName dynamicCluster = null;

		// For a null or empty name nothing is checked or created; the method returns null without
		// the exit trace.
		if (clusterName != null && clusterName.length() > 0) {
			//check if the cluster name is used
			String[] dynamicClusterList = listDynamicClusters(sess, cs);
			// A linear scan over current names. Because equalsIgnoreCase is used, an existing
			// "DC1" blocks a new "dc1".
			for (int i = 0; i < dynamicClusterList.length; i++) {
				if (dynamicClusterList[i].equalsIgnoreCase(clusterName)) {
					// Uses the message key for a name already in use; with a null default, the
					// message is null if the bundle lacks this key.
					final String message = getFormattedMessage("CWXDC0403E", new Object[] { clusterName }, null);
					throw new DynamicClusterConfigException(message);
				}
			}

			//check performance and goal
			if (perf == null)
				perf = new Properties();
			// perf was defaulted on the line above. Both property sets are swapped for empty
			// Properties so the helper never receives null for either.
			if (goal == null)
				goal = new Properties();

			// The cell name and workspace are fetched only after validation, so a rejected name
			// costs no extra lookups.
			final String cellName = getCellName(sess, cs);
			final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

			try {
				// The actual creation happens in the helper, against the workspace bound to this
				// session.
				DynamicClusterConfigManagerHelper.createDynamicCluster(cellName, clusterName, perf, goal, serverTemplateName, workspace);
			}
			catch (Exception e) {
				// Catches both checked and runtime failures and keeps the cause. The cause's
				// message, which may itself be null, becomes the new exception's message.
				throw new DynamicClusterConfigException(e, e.getMessage());
			}

			// Builds a containment path such as "DynamicCluster=dc1" to fetch the object the
			// helper just created.
			final StringBuffer clusterResolveStr = new StringBuffer().append("DynamicCluster=").append(clusterName);
			final ObjectName[] clusters = cs.resolve(sess, clusterResolveStr.toString());
			// If the path resolves to nothing, the method returns null instead of throwing. When
			// several objects match, only the first is returned.
			if (clusters != null && clusters.length > 0)
				dynamicCluster = clusters[0];
			if (tc.isEntryEnabled())
				Tr.exit(tc, "createDynamicCluster", new Object[] { dynamicCluster });
		}

		return dynamicCluster;
	}

	/**
	 * Follows the same steps as createDynamicCluster: skip on an empty name, reject a name in use,
	 * default perf and goal, then create. The only difference is that creation is delegated to the
	 * helper's PHP variant.
	 */
	public static ObjectName createPHPDynamicCluster(final Session sess, final ConfigService cs, String clusterName, Properties perf, Properties goal, String serverTemplateName)
			throws com.ibm.websphere.management.exception.ConfigServiceException, ConnectorException, DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "createPHPDynamicCluster", new Object[] { sess, clusterName, perf, goal, serverTemplateName });

		ObjectName dynamicCluster = null;

		if (clusterName != null && clusterName.length() > 0) {
			//check if the cluster name is used
			String[] dynamicClusterList = listDynamicClusters(sess, cs);
			// Same case-insensitive duplicate scan as in createDynamicCluster, so both kinds of
			// cluster share one name space.
			for (int i = 0; i < dynamicClusterList.length; i++) {
				if (dynamicClusterList[i].equalsIgnoreCase(clusterName)) {
					final String message = getFormattedMessage("CWXDC0403E", new Object[] { clusterName }, null);
					throw new DynamicClusterConfigException(message);
				}
			}

			//check performance and goal
			if (perf == null)
				perf = new Properties();
			if (goal == null)
				goal = new Properties();

			// Looked up after validation, for the same reason as in createDynamicCluster.
			final String cellName = getCellName(sess, cs);
			final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

			try {
				// Helper failures are wrapped below exactly as in the other creation methods.
				DynamicClusterConfigManagerHelper.createPHPDynamicCluster(cellName, clusterName, perf, goal, serverTemplateName, workspace);
			}
			catch (Exception e) {
				throw new DynamicClusterConfigException(e, e.getMessage());
			}

			final StringBuffer clusterResolveStr = new StringBuffer().append("DynamicCluster=").append(clusterName);
			// The result is located by the same "DynamicCluster=<name>" path used for every other
			// dynamic cluster.
			final ObjectName[] clusters = cs.resolve(sess, clusterResolveStr.toString());
			if (clusters != null && clusters.length > 0)
				dynamicCluster = clusters[0];
			if (tc.isEntryEnabled())
				Tr.exit(tc, "createPHPDynamicCluster", new Object[] { dynamicCluster });
		}

		return dynamicCluster;
	}

	/**
	 * Same validation and lookup steps as createDynamicCluster. Note the parameter order: the
	 * server template comes first and a provider string is added, and both are passed straight to
	 * the helper.
	 */
	public static ObjectName createNonWASDynamicCluster(final Session sess, final ConfigService cs, String serverTemplateName, String clusterName, Properties perf, Properties goal, String provider)
			throws com.ibm.websphere.management.exception.ConfigServiceException, ConnectorException, DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "createNonWASDynamicCluster", new Object[] { sess, clusterName, serverTemplateName, perf, goal, provider });

		ObjectName dynamicCluster = null;

		if (clusterName != null && clusterName.length() > 0) {
			//check if the cluster name is used
			String[] dynamicClusterList = listDynamicClusters(sess, cs);
			// The duplicate check spans all dynamic clusters, whatever the kind they were created
			// with.
			for (int i = 0; i < dynamicClusterList.length; i++) {
				if (dynamicClusterList[i].equalsIgnoreCase(clusterName)) {
					final String message = getFormattedMessage("CWXDC0403E", new Object[] { clusterName }, null);
					throw new DynamicClusterConfigException(message);
				}
			}

			//check performance and goal
			if (perf == null)
				perf = new Properties();
			if (goal == null)
				goal = new Properties();

			final String cellName = getCellName(sess, cs);
			final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

			try {
				// The helper takes the template name before the cell name here, unlike the other
				// creation calls; keep this order if the signature changes.
				DynamicClusterConfigManagerHelper.createNonWASDynamicCluster(serverTemplateName, cellName, clusterName, perf, goal, provider, workspace);
			}
			catch (Exception e) {
				throw new DynamicClusterConfigException(e, e.getMessage());
			}

			final StringBuffer clusterResolveStr = new StringBuffer().append("DynamicCluster=").append(clusterName);
			final ObjectName[] clusters = cs.resolve(sess, clusterResolveStr.toString());
			// A null result means the new cluster could not be resolved by name right after
			// creation.
			if (clusters != null && clusters.length > 0)
				dynamicCluster = clusters[0];
			if (tc.isEntryEnabled())
				Tr.exit(tc, "createNonWASDynamicCluster", new Object[] { dynamicCluster });
		}

		return dynamicCluster;
	}

	/**
	 * Builds a dynamic cluster from an existing static server cluster. The static cluster must
	 * resolve by name first; otherwise an exception is thrown before any other check.
	 */
	public static ObjectName createDynamicClusterFromStaticCluster(final Session sess, final ConfigService cs, String clusterName, String dynamicClusterName, Properties perf)
			throws ConfigServiceException, ConnectorException, DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "createDynamicClusterFromStaticCluster", new Object[] { sess, clusterName, dynamicClusterName });

		// clusterName doesn't match any Server Cluster
		final ObjectName[] clusters = cs.resolve(sess, new StringBuffer().append("ServerCluster=").append(clusterName).toString());
		// This check runs before the empty-name test below. A null clusterName therefore resolves
		// the literal path "ServerCluster=null" and normally ends here with the not-found message.
		if (clusters == null || clusters.length == 0) {
			final String message = getFormattedMessage("CWXDC0402E", new Object[] { clusterName }, null);
			throw new DynamicClusterConfigException(message);
		}

		ObjectName dynamicCluster = null;

		// The emptiness test, the duplicate scan and the final resolve below all use clusterName.
		// dynamicClusterName is only handed to the helper.
		if (clusterName != null && clusterName.length() > 0) {
			//check if the cluster name is used
			String[] dynamicClusterList = listDynamicClusters(sess, cs);
			for (int i = 0; i < dynamicClusterList.length; i++) {
				if (dynamicClusterList[i].equalsIgnoreCase(clusterName)) {
					final String message = getFormattedMessage("CWXDC0403E", new Object[] { clusterName }, null);
					throw new DynamicClusterConfigException(message);
				}
			}

			//check performance and goal
			if (perf == null)
				perf = new Properties();
			// There is no goal parameter in this variant, so only perf is defaulted to empty
			// Properties.
			final String cellName = getCellName(sess, cs);
			final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

			try {
				// The helper receives both names and does the conversion within the session's
				// workspace.
				DynamicClusterConfigManagerHelper.createDynamicClusterFromStaticCluster(cellName, clusterName, dynamicClusterName, perf, workspace);
			}
			catch (Exception e) {
				throw new DynamicClusterConfigException(e, e.getMessage());
			}

			final StringBuffer clusterResolveStr = new StringBuffer().append("DynamicCluster=").append(clusterName);
			// The returned object is whatever "DynamicCluster=" plus clusterName resolves to, or
			// null when nothing matches.
			final ObjectName[] clusters2 = cs.resolve(sess, clusterResolveStr.toString());
			if (clusters2 != null && clusters2.length > 0)
				dynamicCluster = clusters2[0];
			if (tc.isEntryEnabled())
				Tr.exit(tc, "createDynamicClusterFromStaticCluster", new Object[] { dynamicCluster });
		}

		return dynamicCluster;
	}

	/**
	 * Creates a dynamic cluster whose members come from serversArray, which is passed to the
	 * helper unchanged and not checked here. It returns null when dynamicClusterName is null or
	 * empty.
	 */
	public static ObjectName createDynamicClusterFromForeignServers(final Session sess, final ConfigService cs, String dynamicClusterName, String[][] serversArray, Properties perf)
			throws ConfigServiceException, ConnectorException, DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "createDynamicClusterFromForeignServers", new Object[] { sess, dynamicClusterName, serversArray, perf });

		ObjectName dynamicCluster = null;

		if (dynamicClusterName != null && dynamicClusterName.length() > 0) {
			//check if the cluster name is used
			String[] dynamicClusterList = listDynamicClusters(sess, cs);
			for (int i = 0; i < dynamicClusterList.length; i++) {
				// Case-insensitive comparison, as in the other creation methods.
				if (dynamicClusterList[i].equalsIgnoreCase(dynamicClusterName)) {
					final String message = getFormattedMessage("CWXDC0403E", new Object[] { dynamicClusterName }, null);
					throw new DynamicClusterConfigException(message);
				}
			}

			//check performance and goal
			if (perf == null)
				perf = new Properties();
			// Only perf is defaulted here; serversArray may still be null when it reaches the
			// helper.
			final String cellName = getCellName(sess, cs);
			final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

			try {
				DynamicClusterConfigManagerHelper.createDynamicClusterFromForeignServers(cellName, dynamicClusterName, serversArray, perf, workspace);
			}
			catch (Exception e) {
				throw new DynamicClusterConfigException(e, e.getMessage());
			}

			final StringBuffer clusterResolveStr = new StringBuffer().append("DynamicCluster=").append(dynamicClusterName);
			// The new cluster is located by name after creation; null is returned if it cannot be
			// resolved.
			final ObjectName[] clusters2 = cs.resolve(sess, clusterResolveStr.toString());
			if (clusters2 != null && clusters2.length > 0)
				dynamicCluster = clusters2[0];
			if (tc.isEntryEnabled())
				Tr.exit(tc, "createDynamicClusterFromForeignServers", new Object[] { dynamicCluster });
		}

		return dynamicCluster;
	}

	/**
	 * Adds the servers described by serversArray to an existing dynamic cluster. The cluster must
	 * resolve by name, or an exception with the not-found message key is thrown before any change.
	 */
	public static ObjectName addForeignServersToDynamicCluster(final Session sess, final ConfigService cs, String dynamicClusterName, String[][] serversArray) throws ConfigServiceException,
			ConnectorException, DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "addForeignServersToDynamicCluster", new Object[] { sess, dynamicClusterName, serversArray });

		ObjectName dynamicCluster = null;

		//find the dynamic cluster's config object
		final ObjectName[] clusters = cs.resolve(sess, new StringBuffer().append("DynamicCluster=").append(dynamicClusterName).toString());
		//dynamicClusterName doesn't match any DynamicCluster
		if (clusters == null || clusters.length == 0) {
			// Every method that acts on an existing cluster uses this message key when the name
			// does not resolve.
			final String message = getFormattedMessage("CWXDC0401E", new Object[] { dynamicClusterName }, null);
			throw new DynamicClusterConfigException(message);
		}

		// The object is captured before the change and returned afterwards, so the caller receives
		// the cluster's object as it was found.
		dynamicCluster = clusters[0];

		final String cellName = getCellName(sess, cs);
		final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

		try {
			// serversArray is passed through unchanged; how its rows are read is up to the helper.
			DynamicClusterConfigManagerHelper.addForeignServersToDynamicCluster(cellName, dynamicClusterName, serversArray, workspace);
		}
		catch (Exception e) {
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "addForeignServersToDynamicCluster", new Object[] { dynamicCluster });

		return dynamicCluster;
	}

	/**
	 * Mirror of addForeignServersToDynamicCluster: resolve the cluster, then let the helper remove
	 * the listed servers from it.
	 */
	public static ObjectName removeForeignServersFromDynamicCluster(final Session sess, final ConfigService cs, String dynamicClusterName, String[][] serversArray) throws ConfigServiceException,
			ConnectorException, DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "removeForeignServersFromDynamicCluster", new Object[] { sess, dynamicClusterName, serversArray });

		ObjectName dynamicCluster = null;

		//find the dynamic cluster's config object
		final ObjectName[] clusters = cs.resolve(sess, new StringBuffer().append("DynamicCluster=").append(dynamicClusterName).toString());
		//dynamicClusterName doesn't match any DynamicCluster
		if (clusters == null || clusters.length == 0) {
			final String message = getFormattedMessage("CWXDC0401E", new Object[] { dynamicClusterName }, null);
			throw new DynamicClusterConfigException(message);
		}

		// The returned object is resolved before the removal, so it still names the cluster even
		// when no server matched.
		dynamicCluster = clusters[0];

		final String cellName = getCellName(sess, cs);
		final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

		try {
			// Any failure, including servers the helper does not recognise, comes back as a
			// wrapped DynamicClusterConfigException.
			DynamicClusterConfigManagerHelper.removeForeignServersFromDynamicCluster(cellName, dynamicClusterName, serversArray, workspace);
		}
		catch (Exception e) {
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "removeForeignServersFromDynamicCluster", new Object[] { dynamicCluster });

		return dynamicCluster;
	}

	/**
	 * Deletes a dynamic cluster by name and returns the config object it had before deletion. That
	 * object may no longer resolve once the workspace change is in place.
	 */
	public static ObjectName deleteDynamicCluster(final Session sess, final ConfigService cs, String dynamicClusterName) throws ConfigServiceException, ConnectorException, DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "deleteDynamicCluster", new Object[] { sess, dynamicClusterName });

		ObjectName dynamicCluster = null;

		//find the dynamic cluster's config object
		final ObjectName[] clusters = cs.resolve(sess, new StringBuffer().append("DynamicCluster=").append(dynamicClusterName).toString());
		//dynamicClusterName doesn't match any DynamicCluster
		if (clusters == null || clusters.length == 0) {
			final String message = getFormattedMessage("CWXDC0401E", new Object[] { dynamicClusterName }, null);
			throw new DynamicClusterConfigException(message);
		}

		// Captured before the delete, because resolving by name afterwards would find nothing.
		dynamicCluster = clusters[0];

		final String cellName = getCellName(sess, cs);
		final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

		try {
			// Deletion itself is delegated; only the cell name, the cluster name and the workspace
			// are passed, not the resolved object.
			DynamicClusterConfigManagerHelper.deleteDynamicCluster(cellName, dynamicClusterName, workspace);
		}
		catch (Exception e) {
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "deleteDynamicCluster", dynamicCluster);

		return dynamicCluster;
	}

	/**
	 * Returns the operational mode string exactly as the helper reports it; this method does not
	 * interpret or check the value.
	 */
	public static String getDynamicClusterOperationalMode(Session sess, ConfigService cs, String dynamicClusterName) throws ConfigServiceException, ConnectorException, DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getDynamicClusterOperationalMode", new Object[] { sess, dynamicClusterName });

		//find the dynamic cluster's config object
		final ObjectName[] clusters = cs.resolve(sess, new StringBuffer().append("DynamicCluster=").append(dynamicClusterName).toString());
		//dynamicClusterName doesn't match any DynamicCluster
		if (clusters == null || clusters.length == 0) {
			final String message = getFormattedMessage("CWXDC0401E", new Object[] { dynamicClusterName }, null);
			throw new DynamicClusterConfigException(message);
		}

		// Only the helper's return value or an exception leaves this method, so the null start
		// value is never returned from the failure path.
		String opMode = null;

		final String cellName = getCellName(sess, cs);
		final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

		try {
			opMode = DynamicClusterConfigManagerHelper.getOperationalMode(cellName, dynamicClusterName, workspace);
		}
		catch (Exception e) {
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getDynamicClusterOperationalMode", opMode);

		return opMode;
	}

	/**
	 * Writes the given mode through the helper with no check here on whether the value is null or
	 * accepted; any rejection surfaces as a wrapped exception.
	 */
	public static void setDynamicClusterOperationalMode(Session sess, ConfigService cs, String dynamicClusterName, String opMode) throws ConfigServiceException, ConnectorException,
			DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "setDynamicClusterOperationalMode", new Object[] { sess, dynamicClusterName, opMode });

		//find the dynamic cluster's config object
		final ObjectName[] clusters = cs.resolve(sess, new StringBuffer().append("DynamicCluster=").append(dynamicClusterName).toString());
		//dynamicClusterName doesn't match any DynamicCluster
		if (clusters == null || clusters.length == 0) {
			final String message = getFormattedMessage("CWXDC0401E", new Object[] { dynamicClusterName }, null);
			throw new DynamicClusterConfigException(message);
		}

		final String cellName = getCellName(sess, cs);
		final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

		try {
			// Runs only after the cluster is confirmed to exist, so an unknown name gives the
			// not-found message rather than a helper error.
			DynamicClusterConfigManagerHelper.setOperationalMode(cellName, dynamicClusterName, opMode, workspace);
		}
		catch (Exception e) {
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "setDynamicClusterOperationalMode");
	}

	/**
	 * Reads the configured minimum instance count for the named cluster through the helper.
	 */
	public static int getDynamicClusterMinInstances(Session sess, ConfigService cs, String dynamicClusterName) throws ConfigServiceException, ConnectorException, DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getDynamicClusterMinInstances", new Object[] { sess, dynamicClusterName });

		//find the dynamic cluster's config object
		final ObjectName[] clusters = cs.resolve(sess, new StringBuffer().append("DynamicCluster=").append(dynamicClusterName).toString());
		//dynamicClusterName doesn't match any DynamicCluster
		if (clusters == null || clusters.length == 0) {
			final String message = getFormattedMessage("CWXDC0401E", new Object[] { dynamicClusterName }, null);
			throw new DynamicClusterConfigException(message);
		}

		// A placeholder only: it is either overwritten by the helper result or the method throws,
		// so callers never receive this -1 from a failure.
		int limit = -1;

		final String cellName = getCellName(sess, cs);
		final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

		try {
			limit = DynamicClusterConfigManagerHelper.getMinInstances(cellName, dynamicClusterName, workspace);
		}
		catch (Exception e) {
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getDynamicClusterMinInstances", new Integer(limit));

		return limit;
	}

	/**
	 * Same resolve, look up and delegate steps as getDynamicClusterMinInstances, reading the
	 * minimum node count instead.
	 */
	public static int getDynamicClusterMinNodes(Session sess, ConfigService cs, String dynamicClusterName) throws ConfigServiceException, ConnectorException, DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getDynamicClusterMinNodes", new Object[] { sess, dynamicClusterName });

		//find the dynamic cluster's config object
		final ObjectName[] clusters = cs.resolve(sess, new StringBuffer().append("DynamicCluster=").append(dynamicClusterName).toString());
		//dynamicClusterName doesn't match any DynamicCluster
		if (clusters == null || clusters.length == 0) {
			final String message = getFormattedMessage("CWXDC0401E", new Object[] { dynamicClusterName }, null);
			throw new DynamicClusterConfigException(message);
		}

		// Placeholder as in getDynamicClusterMinInstances; never returned when the helper fails.
		int limit = -1;

		final String cellName = getCellName(sess, cs);
		final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

		try {
			limit = DynamicClusterConfigManagerHelper.getMinNodes(cellName, dynamicClusterName, workspace);
		}
		catch (Exception e) {
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getDynamicClusterMinNodes", new Integer(limit));

		return limit;
	}

	/**
	 * Passes the limit straight to the helper. No range check or comparison with the maximum
	 * happens here, so a value such as -1 reaches the helper unchanged.
	 */
	public static void setDynamicClusterMinInstances(Session sess, ConfigService cs, String dynamicClusterName, int limit) throws ConfigServiceException, ConnectorException,
			DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "setDynamicClusterMinInstances", new Object[] { sess, dynamicClusterName, new Integer(limit) });

		//find the dynamic cluster's config object
		final ObjectName[] clusters = cs.resolve(sess, new StringBuffer().append("DynamicCluster=").append(dynamicClusterName).toString());
		//dynamicClusterName doesn't match any DynamicCluster
		if (clusters == null || clusters.length == 0) {
			final String message = getFormattedMessage("CWXDC0401E", new Object[] { dynamicClusterName }, null);
			throw new DynamicClusterConfigException(message);
		}

		final String cellName = getCellName(sess, cs);
		final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

		try {
			DynamicClusterConfigManagerHelper.setMinInstances(cellName, dynamicClusterName, limit, workspace);
		}
		catch (Exception e) {
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "setDynamicClusterMinInstances");
	}

	/**
	 * Sets the minimum node count; as with the other setters, the value is not checked against any
	 * bound in this method.
	 */
	public static void setDynamicClusterMinNodes(Session sess, ConfigService cs, String dynamicClusterName, int limit) throws ConfigServiceException, ConnectorException,
			DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "setDynamicClusterMinNodes", new Object[] { sess, dynamicClusterName, new Integer(limit) });

		//find the dynamic cluster's config object
		final ObjectName[] clusters = cs.resolve(sess, new StringBuffer().append("DynamicCluster=").append(dynamicClusterName).toString());
		//dynamicClusterName doesn't match any DynamicCluster
		if (clusters == null || clusters.length == 0) {
			final String message = getFormattedMessage("CWXDC0401E", new Object[] { dynamicClusterName }, null);
			throw new DynamicClusterConfigException(message);
		}

		final String cellName = getCellName(sess, cs);
		final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

		try {
			DynamicClusterConfigManagerHelper.setMinNodes(cellName, dynamicClusterName, limit, workspace);
		}
		catch (Exception e) {
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "setDynamicClusterMinNodes");
	}

	/**
	 * Reads the configured maximum instance count through the helper.
	 */
	public static int getDynamicClusterMaxInstances(Session sess, ConfigService cs, String dynamicClusterName) throws ConfigServiceException, ConnectorException, DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getDynamicClusterMaxInstances", new Object[] { sess, dynamicClusterName });

		//find the dynamic cluster's config object
		final ObjectName[] clusters = cs.resolve(sess, new StringBuffer().append("DynamicCluster=").append(dynamicClusterName).toString());
		//dynamicClusterName doesn't match any DynamicCluster
		if (clusters == null || clusters.length == 0) {
			final String message = getFormattedMessage("CWXDC0401E", new Object[] { dynamicClusterName }, null);
			throw new DynamicClusterConfigException(message);
		}

		// Placeholder as in the other numeric getters.
		int limit = -1;

		final String cellName = getCellName(sess, cs);
		final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

		try {
			limit = DynamicClusterConfigManagerHelper.getMaxInstances(cellName, dynamicClusterName, workspace);
		}
		catch (Exception e) {
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getDynamicClusterMaxInstances", new Integer(limit));

		return limit;
	}

	/**
	 * Reads the configured maximum node count through the helper.
	 */
	public static int getDynamicClusterMaxNodes(Session sess, ConfigService cs, String dynamicClusterName) throws ConfigServiceException, ConnectorException, DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getDynamicClusterMaxNodes", new Object[] { sess, dynamicClusterName });

		//find the dynamic cluster's config object
		final ObjectName[] clusters = cs.resolve(sess, new StringBuffer().append("DynamicCluster=").append(dynamicClusterName).toString());
		//dynamicClusterName doesn't match any DynamicCluster
		if (clusters == null || clusters.length == 0) {
			final String message = getFormattedMessage("CWXDC0401E", new Object[] { dynamicClusterName }, null);
			throw new DynamicClusterConfigException(message);
		}

		// Placeholder as in the other numeric getters.
		int limit = -1;

		final String cellName = getCellName(sess, cs);
		final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

		try {
			limit = DynamicClusterConfigManagerHelper.getMaxNodes(cellName, dynamicClusterName, workspace);
		}
		catch (Exception e) {
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getDynamicClusterMaxNodes", new Integer(limit));

		return limit;
	}

	/**
	 * Sets the maximum instance count. It is not compared with the minimum here, so keeping min at
	 * or below max is left to the helper or to the caller.
	 */
	public static void setDynamicClusterMaxInstances(Session sess, ConfigService cs, String dynamicClusterName, int limit) throws ConfigServiceException, ConnectorException,
			DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "setDynamicClusterMaxInstances", new Object[] { sess, dynamicClusterName, new Integer(limit) });

		//find the dynamic cluster's config object
		final ObjectName[] clusters = cs.resolve(sess, new StringBuffer().append("DynamicCluster=").append(dynamicClusterName).toString());
		//dynamicClusterName doesn't match any DynamicCluster
		if (clusters == null || clusters.length == 0) {
			final String message = getFormattedMessage("CWXDC0401E", new Object[] { dynamicClusterName }, null);
			throw new DynamicClusterConfigException(message);
		}

		final String cellName = getCellName(sess, cs);
		final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

		try {
			DynamicClusterConfigManagerHelper.setMaxInstances(cellName, dynamicClusterName, limit, workspace);
		}
		catch (Exception e) {
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "setDynamicClusterMaxInstances");
	}

	/**
	 * Sets the maximum node count, unchecked here in the same way as
	 * setDynamicClusterMaxInstances.
	 */
	public static void setDynamicClusterMaxNodes(Session sess, ConfigService cs, String dynamicClusterName, int limit) throws ConfigServiceException, ConnectorException,
			DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "setDynamicClusterMaxNodes", new Object[] { sess, dynamicClusterName, new Integer(limit) });

		//find the dynamic cluster's config object
		final ObjectName[] clusters = cs.resolve(sess, new StringBuffer().append("DynamicCluster=").append(dynamicClusterName).toString());
		//dynamicClusterName doesn't match any DynamicCluster
		if (clusters == null || clusters.length == 0) {
			final String message = getFormattedMessage("CWXDC0401E", new Object[] { dynamicClusterName }, null);
			throw new DynamicClusterConfigException(message);
		}

		final String cellName = getCellName(sess, cs);
		final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

		try {
			DynamicClusterConfigManagerHelper.setMaxNodes(cellName, dynamicClusterName, limit, workspace);
		}
		catch (Exception e) {
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "setDynamicClusterMaxNodes");
	}

	/**
	 * Reads the number of vertical instances configured for the cluster.
	 */
	public static int getDynamicClusterVerticalInstances(Session sess, ConfigService cs, String dynamicClusterName) throws ConfigServiceException, ConnectorException, DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getDynamicClusterVerticalInstances", new Object[] { sess, dynamicClusterName });

		//find the dynamic cluster's config object
		final ObjectName[] clusters = cs.resolve(sess, new StringBuffer().append("DynamicCluster=").append(dynamicClusterName).toString());
		//dynamicClusterName doesn't match any DynamicCluster
		if (clusters == null || clusters.length == 0) {
			final String message = getFormattedMessage("CWXDC0401E", new Object[] { dynamicClusterName }, null);
			throw new DynamicClusterConfigException(message);
		}

		// Placeholder; either overwritten by the helper result or the method throws.
		int num = -1;

		final String cellName = getCellName(sess, cs);
		final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

		try {
			num = DynamicClusterConfigManagerHelper.getNumVerticalInstances(cellName, dynamicClusterName, workspace);
		}
		catch (Exception e) {
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getDynamicClusterVerticalInstances", new Integer(num));

		return num;
	}

	/**
	 * Writes the number of vertical instances through the helper without a range check here.
	 */
	public static void setDynamicClusterVerticalInstances(Session sess, ConfigService cs, String dynamicClusterName, int num) throws ConfigServiceException, ConnectorException,
			DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "setDynamicClusterVerticalInstances", new Object[] { sess, dynamicClusterName, new Integer(num) });

		//find the dynamic cluster's config object
		final ObjectName[] clusters = cs.resolve(sess, new StringBuffer().append("DynamicCluster=").append(dynamicClusterName).toString());
		//dynamicClusterName doesn't match any DynamicCluster
		if (clusters == null || clusters.length == 0) {
			final String message = getFormattedMessage("CWXDC0401E", new Object[] { dynamicClusterName }, null);
			throw new DynamicClusterConfigException(message);
		}

		final String cellName = getCellName(sess, cs);
		final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

		try {
			DynamicClusterConfigManagerHelper.setNumVerticalInstances(cellName, dynamicClusterName, num, workspace);
		}
		catch (Exception e) {
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "setDynamicClusterVerticalInstances");
	}

	/**
	 * Returns a two-element array: the isolation group name first and the strict-isolation setting
	 * second, both as strings.
	 */
	public static String[] getDynamicClusterIsolationProperties(Session sess, ConfigService cs, String dynamicClusterName) throws ConfigServiceException, ConnectorException, DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getDynamicClusterIsolationProperties", new Object[] { sess, dynamicClusterName });

		//find the dynamic cluster's config object
		final ObjectName[] clusters = cs.resolve(sess, new StringBuffer().append("DynamicCluster=").append(dynamicClusterName).toString());
		//dynamicClusterName doesn't match any DynamicCluster
		if (clusters == null || clusters.length == 0) {
			final String message = getFormattedMessage("CWXDC0401E", new Object[] { dynamicClusterName }, null);
			throw new DynamicClusterConfigException(message);
		}

		String group = null;
		String strictIsolation = null;
		String[] isolationProperties = null;

		final String cellName = getCellName(sess, cs);
		final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

		try {
			// The two values are read with separate helper calls against the same workspace; a
			// failure in either aborts the whole method.
			group = DynamicClusterConfigManagerHelper.getIsolationGroup(cellName, dynamicClusterName, workspace);
			strictIsolation = DynamicClusterConfigManagerHelper.getStrictIsolationEnabled(cellName, dynamicClusterName, workspace);

			// An empty group is reported as the cell name. For cell "c1" and group "", the
			// result's first element is "c1". A null group makes equals throw
			// NullPointerException, which the catch below wraps.
			if (group.equals(""))
				group = cellName;

			// Built inside the try so a wrapped exception is thrown rather than a partly filled
			// array being returned.
			isolationProperties = new String[] { group, strictIsolation };
		}
		catch (Exception e) {
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getDynamicClusterIsolationProperties", isolationProperties);

		return isolationProperties;
	}

	/**
	 * Lists the dynamic clusters whose isolation group equals isolationGroupName,
	 * case-sensitively. Clusters with no group count as members of a group named after the cell.
	 */
	public static String[] listDynamicClusterIsolationGroupMembers(Session sess, ConfigService cs, String isolationGroupName) throws ConfigServiceException, ConnectorException,
			DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "listDynamicClusterIsolationGroupMembers", new Object[] { sess, isolationGroupName });

		List listMembers = new ArrayList();

		final String cellName = getCellName(sess, cs);
		final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

		String[] dynamicClusters = null;
		String group = null;

		try {
			// Each listed cluster triggers one more helper call, so the cost grows with the number
			// of dynamic clusters in the cell.
			dynamicClusters = listDynamicClusters(sess, cs);

			for (int i = 0; i < dynamicClusters.length; i++) {
				// A null group, or a null isolationGroupName in the comparison below, raises
				// NullPointerException, which the catch wraps.
				group = DynamicClusterConfigManagerHelper.getIsolationGroup(cellName, dynamicClusters[i], workspace);

				//an empty group is treated as an isolation group
				//named after the cell
				if (group.equals(""))
					group = cellName;

				// After the empty-to-cell mapping above, a cluster with no group matches when the
				// caller passes the cell name. For cell "c1", asking for "c1" lists every
				// ungrouped cluster plus any cluster whose group is literally "c1".
				if (isolationGroupName.equals(group) && !group.equals(""))
					listMembers.add(dynamicClusters[i]);
			}
		}
		catch (Exception e) {
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "listDynamicClusterIsolationGroupMembers", listMembers);

		// The utility turns the collected names into the String array returned to the caller.
		return DynamicClusterConfigUtil.listAsStringArray(listMembers);
	}

	/**
	 * Returns each distinct non-empty isolation group name once, in the order first seen while
	 * walking the dynamic clusters.
	 */
	public static String[] listDynamicClusterIsolationGroups(Session sess, ConfigService cs) throws ConfigServiceException, ConnectorException, DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "listDynamicClusterIsolationGroups", new Object[] { sess });

		List listGroups = new ArrayList();

		// The cell name is fetched but, unlike in the member listing, empty groups are not mapped
		// to it here, so the cell name appears only when a cluster names it explicitly.
		final String cellName = getCellName(sess, cs);
		final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

		String[] dynamicClusters = null;
		String group = null;

		try {
			dynamicClusters = listDynamicClusters(sess, cs);

			for (int i = 0; i < dynamicClusters.length; i++) {
				group = DynamicClusterConfigManagerHelper.getIsolationGroup(cellName, dynamicClusters[i], workspace);

				// List.contains gives exact, case-sensitive deduplication; "g1" and "G1" would
				// both be listed.
				if (!listGroups.contains(group) && !group.equals("")) {
					if (tc.isDebugEnabled())
						Tr.debug(tc, "listDynamicClusterIsolationGroups:getIsolationGroups:add: " + group);
					listGroups.add(group);
				}
			}
		}
		catch (Exception e) {
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "listDynamicClusterIsolationGroups", listGroups);

		return DynamicClusterConfigUtil.listAsStringArray(listGroups);
	}

	/**
	 * Updates the isolation group and the strict-isolation setting of an existing cluster. A null
	 * argument leaves that setting untouched, so passing both as null only confirms that the
	 * cluster exists.
	 */
	public static void modifyDynamicClusterIsolationProperties(Session sess, ConfigService cs, String dynamicClusterName, String group, String isExpectFail) throws ConfigServiceException,
			ConnectorException, DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "setDynamicClusterVerticalInstances", new Object[] { sess, dynamicClusterName, group, isExpectFail });

		//find the dynamic cluster's config object
		final ObjectName[] clusters = cs.resolve(sess, new StringBuffer().append("DynamicCluster=").append(dynamicClusterName).toString());
		//dynamicClusterName doesn't match any DynamicCluster
		if (clusters == null || clusters.length == 0) {
			final String message = getFormattedMessage("CWXDC0401E", new Object[] { dynamicClusterName }, null);
			throw new DynamicClusterConfigException(message);
		}

		final String cellName = getCellName(sess, cs);
		final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

		try {
			// The group is written first. If the strict-isolation write then fails, this method
			// does not undo the group change; it only wraps the exception.
			if (group != null)
				DynamicClusterConfigManagerHelper.setIsolationGroup(cellName, dynamicClusterName, group, workspace);

			// isExpectFail is passed as a string to the strict-isolation setter with no parsing
			// here.
			if (isExpectFail != null)
				DynamicClusterConfigManagerHelper.setStrictIsolationEnabled(cellName, dynamicClusterName, isExpectFail, workspace);
		}
		catch (Exception e) {
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "modifyDynamicClusterIsolationProperties: ", group + " " + isExpectFail);
	}

	/**
	 * Returns the server type string the helper reports for the named cluster, unchanged.
	 */
	public static String getDynamicClusterServerType(Session sess, ConfigService cs, String dynamicClusterName) throws ConfigServiceException, ConnectorException, DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getDynamicClusterServerType", new Object[] { sess, dynamicClusterName });

		//find the dynamic cluster's config object
		final ObjectName[] clusters = cs.resolve(sess, new StringBuffer().append("DynamicCluster=").append(dynamicClusterName).toString());
		//dynamicClusterName doesn't match any DynamicCluster
		if (clusters == null || clusters.length == 0) {
			final String message = getFormattedMessage("CWXDC0401E", new Object[] { dynamicClusterName }, null);
			throw new DynamicClusterConfigException(message);
		}

		String type = null;

		final String cellName = getCellName(sess, cs);
		final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

		try {
			// Runs only after the cluster resolves, so an unknown name gives the not-found message
			// instead of a helper error.
			type = DynamicClusterConfigManagerHelper.getServerType(cellName, dynamicClusterName, workspace);
		}
		catch (Exception e) {
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getDynamicClusterServerType", type);

		return type;
	}

	/**
	 * Returns the membership policy string stored for the cluster, unchanged.
	 */
	public static String getDynamicClusterMembershipPolicy(Session sess, ConfigService cs, String dynamicClusterName) throws ConfigServiceException, ConnectorException, DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getDynamicClusterMembershipPolicy", new Object[] { sess, dynamicClusterName });

		//find the dynamic cluster's config object
		final ObjectName[] clusters = cs.resolve(sess, new StringBuffer().append("DynamicCluster=").append(dynamicClusterName).toString());
		//dynamicClusterName doesn't match any DynamicCluster
		if (clusters == null || clusters.length == 0) {
			final String message = getFormattedMessage("CWXDC0401E", new Object[] { dynamicClusterName }, null);
			throw new DynamicClusterConfigException(message);
		}

		String percent = null;
		final String cellName = getCellName(sess, cs);
		final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

		try {
			percent = DynamicClusterConfigManagerHelper.getMembershipPolicy(cellName, dynamicClusterName, workspace);
		}
		catch (Exception e) {
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getDynamicClusterMembershipPolicy", percent);

		return percent;
	}

	/**
	 * Stores the given membership policy string through the helper; this method does not validate
	 * its syntax.
	 */
	public static void setDynamicClusterMembershipPolicy(Session sess, ConfigService cs, String dynamicClusterName, String percent) throws ConfigServiceException, ConnectorException,
			DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "setDynamicClusterOperationalMode", new Object[] { sess, dynamicClusterName, percent });

		//find the dynamic cluster's config object
		final ObjectName[] clusters = cs.resolve(sess, new StringBuffer().append("DynamicCluster=").append(dynamicClusterName).toString());
		//dynamicClusterName doesn't match any DynamicCluster
		if (clusters == null || clusters.length == 0) {
			final String message = getFormattedMessage("CWXDC0401E", new Object[] { dynamicClusterName }, null);
			throw new DynamicClusterConfigException(message);
		}

		final String cellName = getCellName(sess, cs);
		final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

		try {
			// An invalid policy string would surface only through a wrapped helper exception.
			DynamicClusterConfigManagerHelper.setMembershipPolicy(cellName, dynamicClusterName, percent, workspace);
		}
		catch (Exception e) {
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "setDynamicClusterMembershipPolicy");
	}

	/**
	 * Asks the utility which nodes the cluster's membership selects and returns their names.
	 * Unlike its neighbours it does not resolve the cluster or look up the cell name first, so an
	 * unknown name is handled entirely by the utility.
	 */
	public static String[] testDynamicClusterMembershipPolicy(Session sess, ConfigService cs, String dynamicClusterName) throws ConfigServiceException, ConnectorException,
			DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "testDynamicClusterOperationalMode", new Object[] { sess, dynamicClusterName });

		final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);
		// The empty start value is replaced by the utility's result; if the utility fails, the
		// method throws instead of returning it.
		String[] list = new String[0];

		try {
			// Passes only the cluster name and workspace, with no cell name.
			list = DynamicClusterConfigUtil.getDynamicClusterNodes(dynamicClusterName, workspace);
		}
		catch (Exception e) {
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "testDynamicClusterMembershipPolicy", list);

		return list;
	}

	/**
	 * getDynamicClusterMembers Returns a ClusterMemberData[] object
	 * 
	 * @param sess
	 * @param cs
	 * @param clusterName
	 * @param nodeName
	 * @return the members of the dynamic cluster on the given node
	 * @exception ConfigServiceException
	 * @exception ConnectorException
	 * @exception DynamicClusterConfigException
	 */
	public static com.ibm.websphere.management.wlm.ClusterMemberData[] getDynamicClusterMembers(final Session sess, final ConfigService cs, final String clusterName, final String nodeName)
			throws ConfigServiceException, ConnectorException, DynamicClusterConfigException {
		// Members are read from the workspace through DynamicClusterConfigUtil, then converted one
		// by one into ClusterMemberData.
		if (tc.isEntryEnabled())
			Tr.entry(tc, "getDynamicClusterMembers", new Object[] { sess, clusterName, nodeName });

		//find the dynamic cluster's config object
		final ObjectName[] clusters = cs.resolve(sess, new StringBuffer().append("DynamicCluster=").append(clusterName).toString());
		//clusterName doesn't match any DynamicCluster
		if (clusters == null || clusters.length == 0) {
			final String message = getFormattedMessage("CWXDC0401E", new Object[] { clusterName }, null);
			throw new DynamicClusterConfigException(message);
		}

		final String cellName = getCellName(sess, cs);
		final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

		com.ibm.websphere.management.wlm.ClusterMemberData[] memberArray = null;

		try {
			// Each list element is expected to be a ClusterMember model object; any other element
			// type raises ClassCastException, which is wrapped below.
			List list = DynamicClusterConfigUtil.getDynamicClusterMembersOnNode(cellName, clusterName, nodeName, workspace);

			//build the ClusterMemberData Array
			if (list != null) {
				// One ClusterMemberData per member, in list order.
				memberArray = new com.ibm.websphere.management.wlm.ClusterMemberData[list.size()];

				for (int i = 0; i < list.size(); i++) {

					com.ibm.websphere.models.config.topology.cluster.ClusterMember member = null;
					member = (com.ibm.websphere.models.config.topology.cluster.ClusterMember) list.get(i);

					memberArray[i] = new com.ibm.websphere.management.wlm.ClusterMemberData();
					// The cluster name is copied from the argument, while the node name is read
					// from each member.
					memberArray[i].clusterName = clusterName;
					memberArray[i].memberName = member.getMemberName();
					memberArray[i].nodeName = member.getNodeName();
					// Every entry is given type 0; this method does not vary it.
					memberArray[i].type = 0;
					// The unique ID is copied straight from the configuration model.
					memberArray[i].uniqueID = member.getUniqueId();
				}
			}
			// to avoid null pointer exception
			else {
				// A null list from the utility becomes an empty array, so a successful call never
				// returns null.
				memberArray = new com.ibm.websphere.management.wlm.ClusterMemberData[0];
			}
		}
		catch (Exception e) {
			memberArray = new com.ibm.websphere.management.wlm.ClusterMemberData[0];
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "getDynamicClusterMembers", memberArray);

		// Returns an empty array when the cluster has no members on that node.
		return memberArray;
	}

	/**
	 * Creates the cluster's members on one node and returns the list the helper produces; the
	 * initial empty list is only a placeholder, replaced by the helper's result.
	 */
	public static List createDynamicClusterMembersOnNode(Session sess, ConfigService cs, String dynamicClusterName, String nodeName) throws ConfigServiceException, ConnectorException,
			DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "createDynamicClusterMembersOnNode", new Object[] { sess, dynamicClusterName, nodeName });

		//find the dynamic cluster's config object
		final ObjectName[] clusters = cs.resolve(sess, new StringBuffer().append("DynamicCluster=").append(dynamicClusterName).toString());
		//dynamicClusterName doesn't match any DynamicCluster
		if (clusters == null || clusters.length == 0) {
			final String message = getFormattedMessage("CWXDC0401E", new Object[] { dynamicClusterName }, null);
			throw new DynamicClusterConfigException(message);
		}

		List serverList = new ArrayList();

		final String cellName = getCellName(sess, cs);
		final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

		try {
			// What the returned list holds is decided by the helper; this method passes it through
			// unchanged.
			serverList = DynamicClusterConfigManagerHelper.createDynamicClusterMembersOnNode(cellName, dynamicClusterName, nodeName, workspace);
		}
		catch (Exception e) {
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "createDynamicClusterMembersOnNode", serverList);

		return serverList;
	}

	/**
	 * Removes the cluster's members on one node and returns the helper's list, following the same
	 * resolve, look up and delegate steps as the creation counterpart.
	 */
	public static List deleteDynamicClusterMembersOnNode(Session sess, ConfigService cs, String dynamicClusterName, String nodeName) throws ConfigServiceException, ConnectorException,
			DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "deleteDynamicClusterMembersOnNode", new Object[] { sess, dynamicClusterName, nodeName });

		//find the dynamic cluster's config object
		final ObjectName[] clusters = cs.resolve(sess, new StringBuffer().append("DynamicCluster=").append(dynamicClusterName).toString());
		//dynamicClusterName doesn't match any DynamicCluster
		if (clusters == null || clusters.length == 0) {
			final String message = getFormattedMessage("CWXDC0401E", new Object[] { dynamicClusterName }, null);
			throw new DynamicClusterConfigException(message);
		}

		List serverList = new ArrayList();

		final String cellName = getCellName(sess, cs);
		final WorkSpace workspace = WorkspaceHelper.getWorkspace(sess);

		try {
			// As with creation, the list is passed back as received from the helper.
			serverList = DynamicClusterConfigManagerHelper.deleteDynamicClusterMembersOnNode(cellName, dynamicClusterName, nodeName, workspace);
		}
		catch (Exception e) {
			throw new DynamicClusterConfigException(e, e.getMessage());
		}

		if (tc.isEntryEnabled())
			Tr.exit(tc, "deleteDynamicClusterMembersOnNode", serverList);

		return serverList;
	}

	/**
	 * Performs only the cell-name query and the workspace lookup, discarding both results. It
	 * therefore succeeds only if the session can reach a Cell and a workspace, and otherwise
	 * throws what those calls throw.
	 */
	public static void heetest1(Session sess, ConfigService cs) throws com.ibm.websphere.management.exception.ConfigServiceException, ConnectorException, DynamicClusterConfigException {
		if (tc.isEntryEnabled())
			Tr.entry(tc, "heetest1");

		getCellName(sess, cs);
		WorkspaceHelper.getWorkspace(sess);

		if (tc.isEntryEnabled())
			Tr.exit(tc, "listDynamicClusters");
	}
}
