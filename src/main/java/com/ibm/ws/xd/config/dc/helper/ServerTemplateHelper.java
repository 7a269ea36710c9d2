package com.ibm.ws.xd.config.dc.helper;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.metadata.ManagedObjectMetadataAccessorFactory;
import com.ibm.websphere.management.metadata.ManagedObjectMetadataHelper;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;
import com.ibm.ws.xd.config.foreignserver.util.ForeignServerXDUtil;
import com.ibm.ws.xd.util.MiddlewareServerHelper;

import java.util.ArrayList;

import javax.management.AttributeList;
import javax.management.ObjectName;

public class ServerTemplateHelper {

    /**
     * The TraceComponent registered for this class is shared by every method here.
     */
    private static final TraceComponent tc = Tr.register(ServerTemplateHelper.class, null, null);

    public ServerTemplateHelper() {
    }

    /**
     * Return the default template for the given server type, chosen among the
     * templates matching the cell type and the version of the dmgr node.
     *
     * @param serverType
     *            is the heavyweight server type for which to find a default
     *            dynamic cluster templates.
     * @param isZosCell
     *            indicates if the cluster is in a zOS Cell.
     * @param clusterName
     *            name used as the local cell when determining the node version
     * @return defaultTemplateName of version specific application server
     *         template that can be used for dynamic cluster creation.
     */
    public static String findDefaultTemplateName(String clusterName, String serverType, boolean isZosCell, WorkSpace ws) {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "findDefaultTemplateName", new Object[] { clusterName, serverType, new Boolean(isZosCell), ws });
        }

        // Starts as the empty string, which is returned unchanged whenever any step below throws,
        // so callers must treat "" as no default found.
        String defaultTemplateName = "";
        String cellType = "distributedcell";
        if (isZosCell) {
            cellType = "zoscell";
        }
        // Every failure inside this block is caught below and only traced at debug level, so the
        // method itself never throws.
        try {
            // creating configsession to make the AdminCommand call using
            // AdminCommand.execute method
            Session sess = new Session(ws.getUserName(), true);

            ArrayList templateNameObjectListForServerType = getServerTemplateNameObjectList(sess, ws, serverType);

            // for case of zos cluster, filter the list to include only zos
            // templates, or for case of a non-zos cluster, filter the list to
            // include only non-zos templates
            ArrayList filterTemplateNameObjectListForServerType = ServerTemplateHelper.filterTemplateNameObjectListBasedOnType(sess, templateNameObjectListForServerType, cellType);

            // find the dmgr node
            java.util.ArrayList nl = new java.util.ArrayList();
            // Only the deployment manager node is put in the list, so the version filter matches
            // templates to the dmgr version and not to the cluster members' versions.
            nl.add(DynamicClusterConfigUtil.findDmgrNode(ws));
            // obtain the list of template ObjectNames that match the version
            // of the nodes in the nl ArrayList
            ArrayList versionSpecificTemplates = filterTemplateNameObjectListBasedOnVersion(sess, filterTemplateNameObjectListForServerType, nl, clusterName, serverType);

            // further filter the list of templates down to the creatable ones
            // if the server type is OtherServer AND representable AND
            // creatable
            boolean isCreatableorRepresentable = false;
            // All three conditions must hold; for any other server type the creatable filter is
            // skipped and the list stays empty.
            isCreatableorRepresentable = (MiddlewareServerHelper.isOtherServer(serverType) && MiddlewareServerHelper.isRepresentable(serverType) && MiddlewareServerHelper.isCreatable(serverType));

            ArrayList filterTemplateNameObjectListBasedIsCreatable = new ArrayList();
            if (isCreatableorRepresentable) {
                filterTemplateNameObjectListBasedIsCreatable = filterTemplateNameObjectListBasedOnIsCreatable(sess, versionSpecificTemplates);
            }
            // if no template was left by the above filter, fall back to
            // selecting the default template based on version
            if (filterTemplateNameObjectListBasedIsCreatable.size() == 0) {
                // An empty result from the creatable filter, whether skipped, empty or failed,
                // falls back to the version-filtered list rather than leaving no candidates.
                filterTemplateNameObjectListBasedIsCreatable = versionSpecificTemplates;
            }
            defaultTemplateName = selectDefaultTemplate(sess, filterTemplateNameObjectListBasedIsCreatable);
        } catch (Exception e) {
            // exception eaten, the default template name stays empty
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, e.getMessage());
            }
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "findDefaultTemplateName", defaultTemplateName);

        }
        return defaultTemplateName;
    }

    /**
     * Check operating system property of each template and filter the templates
     * based on zos cell or not
     *
     * @param a
     *            list of templates name objects (e.g. for application server
     *            type).
     * @param cellType
     *            whether it is zos cell or not zos cell
     * @return the filtered list of objectNames consistent with the specified
     *         cellType.
     */
    public static ArrayList filterTemplateNameObjectListBasedOnType(Session sess, ArrayList templateNameObjectList, String cellType) throws Exception {

        ArrayList list = new ArrayList();
        ObjectName currentTemplateName;
        String operatingSystem;
        // Templates are dropped when their operating system cannot be read (null), whatever the
        // cell type.
        for (int i = 0; i < templateNameObjectList.size(); i++) {
            currentTemplateName = (ObjectName) templateNameObjectList.get(i);

            operatingSystem = ServerTemplateHelper.getTemplateNodeOperatingSystem(sess, currentTemplateName);
            if (operatingSystem == null) {
                continue;
            }
            // "zoscell" keeps only os390 templates and "distributedcell" keeps every other
            // operating system; any other cellType value keeps every template that has an
            // operating system.
            if (cellType.equals("zoscell")) {

                if (operatingSystem.equals("os390")) {
                    list.add(currentTemplateName);
                }
            } else if (cellType.equals("distributedcell")) {
                if (!operatingSystem.equals("os390")) {
                    list.add(currentTemplateName);
                }
            } else {
                list.add(currentTemplateName);
            }

        }
        return list;
    }

    /**
     * Return the server template name objects available for the given server
     * type, as listed by the listServerTemplates command.
     *
     * @return the array list of template name objects
     *
     */
    public static ArrayList getServerTemplateNameObjectList(Session sess, WorkSpace workSpace, String heavyweightServerType) throws Exception {

        // Create a command object using the command name.
        com.ibm.websphere.management.cmdframework.AdminCommand cmd = com.ibm.websphere.management.cmdframework.CommandMgr.getCommandMgr().createCommand("listServerTemplates");
        // The command runs against the caller's config session, so it sees that session's
        // workspace.
        cmd.setConfigSession(sess);
        cmd.setParameter("serverType", heavyweightServerType);

        // Execute the command.
        cmd.execute();
        CommandResult result = cmd.getCommandResult();
        // The command's success flag is not checked here, so a failed command can yield a null
        // list and the caller then fails on size().
        ArrayList templateNameObjectList = (ArrayList) result.getResult();

        return templateNameObjectList;
    }

    /**
     * Find if the application server template ObjectName is applicable to a
     * particular version
     *
     * @param a
     *            list of node name objects
     * @param the
     *            version for which the appserver templates is needed for the
     *            appServerTemplatenameObjectList
     * @return the filtered list of objectNames consistent with the specified
     *         version.
     */

    public static ArrayList filterTemplateNameObjectListBasedOnVersion(Session sess, ArrayList templateNameObjectList, ArrayList nodeNameObjectList, String clusterName, String heavyweightServerType) throws Exception {

        ArrayList list = new ArrayList();
        // determined the version for the appServerNames
        ArrayList majorVersions = getNodeMajorVersions(nodeNameObjectList, clusterName);
        // determine the appserver templates based on that version
        for (int j = 0; j < majorVersions.size(); j++) {
            // A failure for one version is logged and skipped, so templates found for the other
            // versions are still returned.
            try {
                String majorVersion = (String) majorVersions.get(j);
                ArrayList shortNametemplates = getTemplatesBasedOnVersion(sess, majorVersion, heavyweightServerType);
                // match it with the templateNameObjectList
                ObjectName currentTemplateName;

                for (int i = 0; i < templateNameObjectList.size(); i++) {
                    currentTemplateName = (ObjectName) templateNameObjectList.get(i);
                    // Templates are matched by display name, because getTemplatesBasedOnVersion
                    // returns names rather than ObjectNames.
                    String templateNameToCompare = currentTemplateName.getKeyProperty("_Websphere_Config_Data_Display_Name");

                    if (shortNametemplates.contains(templateNameToCompare)) {
                        // The contains check stops a template from being added twice when it
                        // matches more than one version.
                        if (!list.contains(currentTemplateName)) {
                            list.add(currentTemplateName);
                        }
                    }
                }

            } // try
            catch (Throwable exc) {
                Tr.error(tc, "Failed to determine templates based on version {0} : {1}", new Object[] { majorVersions.get(j), exc });
                // Fall through
            }
        } // for-loop

        return list;
    }

    /**
     * Get the a List containing the major versions of the nodes whose name are
     * supplied. If it is not possible to obtain the major version of a
     * particular node then don't add it to the list.
     *
     * @param nodeNames--
     *            list of non-display name of nodes
     *
     * @return The List containing the major versions of the nodes whose names
     *         were supplied.
     */
    private static ArrayList getNodeMajorVersions(ArrayList nodeNames, String clusterName) {
        ArrayList majorVersions = new ArrayList();

        for (int i = 0; i < nodeNames.size(); i++) {

            String nodeName = (String) nodeNames.get(i);

            String nodeMajorVersion = getNodeMajorVersion(nodeName, clusterName);

            // A node whose version cannot be found is left out, so the result can be shorter than
            // nodeNames or empty.
            if (nodeMajorVersion != null) {
                // Add the major version to the list if it is not already in
                // the list.
                if (!majorVersions.contains(nodeMajorVersion))
                    majorVersions.add(nodeMajorVersion);
            } // if

            else {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "<DistHelper><getNodeMajorVersions> Unable to determine the major version of node: " + nodeName);
                }
            }
        } // for

        return majorVersions;
    }

    /**
     * Get the major version of the node with the specified name, if possible.
     *
     * @param nodeName
     *            of type non-display name of the node
     *
     * @return The String containing the major version of the node whose name
     *         was supplied if successful in determining the major version of
     *         that node. Otherwise, null is returned.
     */
    public static String getNodeMajorVersion(String nodeName, String clusterName) {

        String nodeMajorVersion = null;

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "<DistHelper><getNodeMajorVersion>cellName: " + clusterName);
            Tr.debug(tc, "<DistHelper><getNodeMajorVersion>nodeName: " + nodeName);
        }

        try {

            Object objectNode = null;

            // If either name is null, no lookup is made and null is returned, the same as on
            // failure.
            if ((nodeName != null) && (clusterName != null)) {
                java.util.Properties props = new java.util.Properties();
                // The clusterName argument is passed in as the local cell for the metadata
                // accessor.
                props.setProperty("local.cell", clusterName);

                ManagedObjectMetadataHelper helper = new ManagedObjectMetadataHelper(ManagedObjectMetadataAccessorFactory.createAccessor(props));
                nodeMajorVersion = helper.getNodeBaseProductVersion(nodeName);
                // Reduces the full product version to the key used by listServerTemplates; a null
                // version throws inside this call, and the catch below turns it into a null
                // return.
                nodeMajorVersion = ServerTemplateHelper.getEffectiveNodeMajorVersion(nodeMajorVersion);

            } // if

            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "<DistHelper><getNodeMajorVersion>nodeMajorVersion: " + nodeMajorVersion);
            }

            return nodeMajorVersion;
        } // try

        catch (Exception exc) {
            Tr.error(tc, "Failed to obtain major version for node: {0}", nodeName);
            return null;
        } // catch
    }

    private static String getEffectiveNodeMajorVersion(String nodeVersion) {

        String returnNodeVersion = nodeVersion;
        // A version with no dot is returned unchanged.
        int dotIndex = nodeVersion.indexOf(".");
        if (dotIndex < 0)
            return returnNodeVersion;

        returnNodeVersion = nodeVersion.substring(0, dotIndex);

        if (nodeVersion.startsWith("6.1"))
            returnNodeVersion = "6.1";

        return returnNodeVersion;
    }

    private static ArrayList getTemplatesBasedOnVersion(Session sess, String versionKey, String serverType) throws Throwable {

        ArrayList list = new ArrayList();

        // Create a command object using the command name.
        com.ibm.websphere.management.cmdframework.AdminCommand cmd = com.ibm.websphere.management.cmdframework.CommandMgr.getCommandMgr().createCommand("listServerTemplates");
        cmd.setConfigSession(sess);
        cmd.setParameter("version", versionKey);
        cmd.setParameter("serverType", serverType);

        // Execute the command.
        cmd.execute();
        CommandResult result = cmd.getCommandResult();

        // Unlike getServerTemplateNameObjectList, a failed command is thrown here, and the
        // caller's per-version catch absorbs it.
        if (!result.isSuccessful()) {
            Tr.error(tc, "Failed to list server templates: {0}", result.getException());
            throw result.getException();
        }

        ArrayList templateNameObjectList = (ArrayList) result.getResult();

        ObjectName template;
        for (int i = 0; i < templateNameObjectList.size(); i++) {
            template = (ObjectName) templateNameObjectList.get(i);
            list.add(template.getKeyProperty("_Websphere_Config_Data_Display_Name"));
        }

        return list;
    }

    /**
     * Select one of the templates in the specified list as the default choice,
     * if possible. If it's not possible, then return the first template from
     * that list.
     *
     * @param a
     *            list of ObjectNames of templates.
     * @return the displayName of default template to be used.
     */
    public static String selectDefaultTemplate(Session sess,
            ArrayList templateNameObjectList) throws Exception {

        ObjectName currentTemplateName;

        String defaultTemplateName = "";

        // The first template flagged as default wins; if none is flagged, the first template in
        // the list is used. An empty list gives "".
        for (int i = 0; i < templateNameObjectList.size(); i++) {

            currentTemplateName = (ObjectName) templateNameObjectList.get(i);

            String templateNameToReturn = currentTemplateName
                    .getKeyProperty("_Websphere_Config_Data_Display_Name");

            // Each call runs a showTemplateInfo command, so this loop costs one admin command per
            // template until a default is found.
            if (ServerTemplateHelper.isDefaultTemplate(sess, currentTemplateName)) {

                defaultTemplateName = templateNameToReturn;
                break;
            }
            // If we haven't already picked a tentative default template,
            // make this template the tentative default.
            if (defaultTemplateName.equals("")) {
                defaultTemplateName = templateNameToReturn;
            }

        } // for

        return defaultTemplateName;
    }

    /**
     * Get the operating system attribute of the specified template.
     *
     * @param a
     *            configSession
     * @param an
     *            ObjectName of template
     *
     * @return operatingSystem of the server template.
     */
    private static String getTemplateNodeOperatingSystem(Session sess, ObjectName template) throws Exception {
        // templateAttrs is null when showTemplateInfo fails; the lookup then throws, is caught
        // below, and null is returned.
        AttributeList templateAttrs = ServerTemplateHelper.getTemplateInfo(sess, template);
        String operatingSystem = null;
        try {
            operatingSystem = (String) ConfigServiceHelper.getAttributeValue(templateAttrs, "com.ibm.websphere.nodeOperatingSystem");
        } catch (Exception e) {
            String templateDisplayName = template.getKeyProperty("_Websphere_Config_Data_Display_Name");
            Tr
                    .error(
                            tc,
                            "Template {0} is unusable because it does not have a \"com.ibm.websphere.nodeOperatingSystem\" property.",
                            templateDisplayName);
        }

        return operatingSystem;
    }

    /**
     * Get the TemplateInfo like OperatingSystem, VersionNodeBaseProperty and
     * serverType etc of the specified template.
     *
     * @param a
     *            configSession
     * @param an
     *            ObjectName of template
     *
     * @return AttributeList containing templateInfo, or null if the command
     *         failed.
     *
     */
    private static AttributeList getTemplateInfo(Session sess, ObjectName template) throws Exception {

        // Create a command object using the command name.
        com.ibm.websphere.management.cmdframework.AdminCommand cmd = com.ibm.websphere.management.cmdframework.CommandMgr.getCommandMgr().createCommand("showTemplateInfo");
        cmd.setConfigSession(sess);
        cmd.setTargetObject(template);

        // Execute the command.
        cmd.execute();
        AttributeList commandResult = null;
        // Failure is reported only through the trace log and a null return, never thrown.
        if (!cmd.getCommandResult().isSuccessful()) {
            // The command failed. Obtain the details from its exception.
            Throwable cmdException = cmd.getCommandResult().getException();
            Tr.error(tc, "Exception occurred while getting template info "+ cmdException.getMessage());
        } else {
            commandResult = (AttributeList) cmd.getCommandResult().getResult();

        }

        return commandResult;
    }

    /**
     * Find out whether the specified template is a default template nor not
     *
     * @param a
     *            config session
     * @param an
     *            ObjectName of template
     *
     * @return boolean - whether it is default template or not.
     *
     */
    private static boolean isDefaultTemplate(Session sess, ObjectName template) throws Exception {
        String isDefaultTemplateBoolStr;
        boolean isDefaultTemplateBool = false;
        AttributeList templateInfo = ServerTemplateHelper.getTemplateInfo(sess, template);

        // A missing template info, a missing attribute or a null value makes the template
        // count as not default.
        try {
            isDefaultTemplateBoolStr = (String) ConfigServiceHelper.getAttributeValue(templateInfo, "isDefaultTemplate");
        } catch (Exception e) {
            return false;
        }

        if ("true".equals(isDefaultTemplateBoolStr)) {
            isDefaultTemplateBool = true;
        }

        return isDefaultTemplateBool;
    }

    /**
     * Filter the templates down to those that are creatable.
     *
     * @param a
     *            list of templates name objects.
     * @return the filtered list of creatable template objectNames.
     */

    public static ArrayList filterTemplateNameObjectListBasedOnIsCreatable(Session sess, ArrayList templateNameObjectList) throws Exception {

        ObjectName currentTemplateName;
        ArrayList list = new ArrayList();
        ConfigService cs = null;
        try {
            // A failure at any point stops filtering, and only the templates collected so far are
            // returned.
            cs = ConfigServiceFactory.getConfigService();

            for (int i = 0; i < templateNameObjectList.size(); i++) {
                currentTemplateName = (ObjectName) templateNameObjectList.get(i);

                boolean isCreatable = ForeignServerXDUtil.isCreatableMethod(cs, sess, currentTemplateName);

                if (isCreatable) {
                    // The contains check keeps the result free of duplicates even if the input
                    // list repeats a template.
                    if (!list.contains(currentTemplateName)) {
                        list.add(currentTemplateName);
                    }
                }
            }
        } // try
        catch (Throwable exc) {
            Tr.error(tc, "Failed to determine templates based on isCreatable {0}", new Object[] { exc });

        }

        return list;
    }
}
