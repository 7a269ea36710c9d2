package com.ibm.ws.odc.xd;
import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.models.config.gridclassrules.GridClassRules;
import com.ibm.websphere.models.config.gridclassrules.GridMatchRule;
import com.ibm.websphere.models.config.workclass.MatchRule;
import com.ibm.websphere.models.config.workclass.WorkClass;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.odc.nd.cell.TreeBuilder;
import com.ibm.ws.runtime.service.Repository;
import com.ibm.ws.xd.agent.extservers.applications.ApplicationListener;
import com.ibm.ws.xd.nodedetect.NodeDetectComponentImpl;
import com.ibm.ws.xd.util.XD;
import com.ibm.wsspi.nodedetect.ActiveNodeListener;
import com.ibm.wsspi.nodedetect.ServerStatusListener;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCListener;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCNodeType;
import com.ibm.wsspi.odc.ODCPropertyValueWrapper;
import com.ibm.wsspi.odc.xd.XDODCHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class XDTreeBuilder extends TreeBuilder implements ODCListener, NodeDetectComponentImpl.NodeDetectInfoListener,
                                                          ServerStatusListener, ActiveNodeListener,
                                                          ApplicationListener {

    /** Standard Etrace visibility variable */
    private static final TraceComponent tc =
        Tr.register( XDTreeBuilder.class, "ODC",
                     "com.ibm.ws.odc.xd.nls.Messages");

    /**
     * The helper object that has all of the ODC object and class
     * definitions, with some convenience methods.
     */
    private final XDODCHelper odc;



    /**
     * Handles a change in a grid class rules document.
     * Change types: 0 = added, 1 = removed, 2 = modified.
     */
    protected void handleGridClassRulesChange(String uri, int changeType, String nodeName)
    throws Exception {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "handleGridClassRulesChange",
                     new Object[] { uri, new Integer(changeType) ,nodeName});

        // Grid class rules are only handled when XD.isEnabledCG() is true. Otherwise the method
        // returns before any tree change is made.
        if( !XD.isEnabledCG() ) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "handleGridClassRulesChange - not a CG node");
            return;
        }

        if (tc.isDebugEnabled())
            Tr.debug(tc, "this is a CG node");

        try {

            String [] fileParts = uri.split("/");
            if( !fileParts[fileParts.length -1].equals("gridclassrules.xml") ){
                throw new ODCException("not equal to gridclassrules.xml: "
                                       + fileParts[fileParts.length -1]);
            }
            // default to the name of the directory holding the document
            if (nodeName == null) {
                // When no node name is supplied, the name comes from the directory above the file.
                // For "a/b/gridclassrules.xml" it is "b". A URI with no slash throws
                // ArrayIndexOutOfBoundsException, which the Throwable handler below catches.
                nodeName = fileParts[fileParts.length -2];
            }

            switch( changeType ) {
            case 0:
            // Change types 0 (added) and 2 (modified) share one path: the rule-set node and every
            // rule under it are created or updated in place, so a modified document is handled the
            // same as a new one.
            case 2: {

                if (tc.isDebugEnabled())
                    Tr.debug(tc, "document added or modified");

                // The rules file is read from the repository path rebuilt from nodeName, not from
                // the uri that was passed in. So a caller-supplied nodeName decides which document
                // is loaded.
                Repository repos = getRepository(odcMyCell.getName(), null, null);

                // Build the repository URI of the class rules file.
                String gcrName = "gridclassification/" + nodeName ;
                String gcrUri  = gcrName + "/gridclassrules.xml";
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Reading the class rules file "
                             + gcrUri);
                GridClassRules gcr = (GridClassRules)
                    repos.getConfigRoot().getResource(0, gcrUri)
                    .getContents().get(0);

                ODCNode clsRuleSet = targetTree.createNode
                    (nodeName, odc.clsRuleSet, odcMyCell);
                String defAction = gcr.getMatchAction();
                LinkedList rules = new LinkedList();
                Iterator itr;
                // put the rules in priority order
                for (itr = gcr.getMatchRules().iterator(); itr.hasNext();) {
                    GridMatchRule rule = (GridMatchRule)itr.next();
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "rule: expr=" + rule.getMatchExpression()
                                 + ", action=" + rule.getMatchAction());
                    Iterator itr2 = rules.iterator();
                    int idx = 0;
                    for (; itr2.hasNext();) {
                        GridMatchRule rule2 = (GridMatchRule)itr2.next();
                        // Strict less-than places a rule after every rule of equal priority
                        // already in the list, so rules of equal priority keep their document
                        // order. For example, priorities 5, 1, 5 become 1, 5, 5 with the two 5s in
                        // their original order.
                        if (rule.getPriority() < rule2.getPriority())
                            break;
                        ++idx;
                    }
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "rule: priority=" + rule.getPriority()
                                 + ", index=" + idx);
                    // Insertion sort on a linked list. Each add walks the list, so the cost is
                    // quadratic in the number of rules. That is acceptable only while rule counts
                    // stay small.
                    rules.add(idx, rule);
                }

                // The set of actions we have seen so far.
                Set actions = new HashSet();

                // Names of the existing rules; those not seen again are removed below.
                List oldrules = getNames(clsRuleSet, odc.rule);

                // Walk thru the rules in order, creating or updating them
                boolean defaultTxCreated = false;
                int first = 1;
                for (itr = rules.iterator(); itr.hasNext();) {
                    GridMatchRule rule = (GridMatchRule)itr.next();
                    // Rule nodes are named by position after sorting, not by priority. Three rules
                    // become "1", "2" and "3" whatever their priorities were. A document with
                    // fewer rules leaves higher-numbered names in oldrules, and removeLinks
                    // deletes them.
                    String ruleName = Integer.toString(first++);
                    ODCNode ruleNode = targetTree.createNode(ruleName,
                                                             odc.rule,
                                                             clsRuleSet);
                    // Clean up rule info
                    oldrules.remove(ruleName);

                    // In the deployment manager, values are stored wrapped in
                    // ODCPropertyValueWrapper with the flag 2. Elsewhere the raw string is stored.
                    // The same choice is repeated for the default rule below.
                    if (inDMgr) {
                        ruleNode.setProperty
                            (odc.ruleExpression,
                             new ODCPropertyValueWrapper
                             (rule.getMatchExpression(),
                              2));
                        ruleNode.setProperty
                            (odc.ruleAction,
                             new ODCPropertyValueWrapper
                             (rule.getMatchAction(),
                              2));
                    } else {
                        ruleNode.setProperty(odc.ruleExpression,
                                             rule.getMatchExpression());
                        ruleNode.setProperty(odc.ruleAction,
                                             rule.getMatchAction());
                    }
                    actions.add(rule.getMatchAction());

                    // The literal match action is compared exactly, and the flag limits node
                    // creation to the first matching rule. Later rules with the same action only
                    // add to the actions set.
                    if(rule.getMatchAction().
                       equals("${default_iiop_transaction_class}") && !defaultTxCreated) {

                        // Create the default transaction class once and link its service class.
                        ODCNode txNode = targetTree.createNode(rule.getMatchAction(), odc.txcls, odcMyCell);
                        txNode.setProperty(odc.txclsId, rule.getMatchAction());
                        ODCNode svcNode;
                        // The service class is created here only when XD.isEnabledOO() is false.
                        // Otherwise an existing "Default_SP" node is looked up, and that lookup
                        // may return null, which is why the link is guarded below.
                        if (!XD.isEnabledOO()) {
                            svcNode = targetTree.createNode("${default_iiop_transaction_class}", odc.svccls,
                                                            odcMyCell);
                        } else {
                            svcNode = odcMyCell.getNode(odc.svccls, "Default_SP");
                        }
                        if (svcNode != null) {
                            txNode.addNode(svcNode);
                        }
                        defaultTxCreated = true;
                    }
                }

                // process the implied default rule
                ODCNode ruleNode = targetTree.createNode("default",
                                                         odc.rule,
                                                         clsRuleSet);
                // Clean up rule info
                oldrules.remove("default");
                if (inDMgr) {
                    ruleNode.setProperty(odc.ruleAction,
                                         new ODCPropertyValueWrapper(
                                         defAction,
                                         2));
                } else {
                    ruleNode.setProperty(odc.ruleAction, defAction);
                }

                // Remove any links left in the old list
                removeLinks(clsRuleSet, oldrules,odc.rule);

                actions.add(defAction);
                break;
            }
            case 1: {
                // Removal needs no document. The rule-set node named after nodeName is deleted if
                // it is present, and nothing happens if it is absent.
                ODCNode clsRuleSet = odcMyCell.getNode(odc.clsRuleSet, nodeName);
                if (clsRuleSet != null) {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "removing workclass " + clsRuleSet);
                    clsRuleSet.remove();
                }
                break;
            }
            default:
                throw new ODCException("unknown change type: " + changeType);
            }

        } catch (Throwable ex) {
            Tr.warning(tc, "OCSP_Exception", ex);
            FFDCFilter.processException
                (ex, this.getClass().getName(),
                 "handleClassificationRulesChange",this);
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "handleClassificationRulesChange");
    }






    // --- WCCM plumbing



    /**
     * Reads the workclass files associated with an Application as well as
     * any deployed SLA policies
     *
     * @param odcApplication ODC node representing the application.
     */
    protected void readApplicationWorkClasses(ODCNode odcApplication) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "readApplicationWorkClasses", odcApplication);

        try {

            boolean isSystemApp = odcApplication.getBooleanProperty(odc.applicationIsSystem);

            // set prefix
            String appName = odcApplication.getName();
            // Everything from the first "-edition" onward is removed. For example,
            // "shop-edition2.0" gives the base name "shop". The original full name is still used
            // for the deployments path below.
            String[] parts = appName.split("-edition"); // strip off
            appName = parts[0];

            if(tc.isDebugEnabled()) {
                Tr.debug(tc,"the base application name="+appName);
            }

            odcApplication.setProperty(odc.appRoot,appName);

            // build the base dir for the app
            // yields:  cells/<cell>/(xd/systemApps|applications)/<app>.ear/
            StringBuffer appBuf = new StringBuffer();
            appBuf.append("cells").append('/').append(myCellName);
            if(isSystemApp) {
                appBuf.append("/xd/systemApps/");
            } else {
                appBuf.append("/applications/");
            }
            appBuf.append(appName).append(".ear/");

            // ---------------------------------------------------
            // read app routing workclasses
            // ---------------------------------------------------
            if(tc.isDebugEnabled()) {
                Tr.debug(tc,"reading app routing workclasses");
            }
            readWorkClasses(appBuf.toString() + "workclasses");

            // ---------------------------------------------------
            // read app sla (ARFM) workclasses
            // ---------------------------------------------------
            if(tc.isDebugEnabled()) {
                Tr.debug(tc,"reading app sla (ARFM) workclasses");
            }

            // get the dir info
            // yields:  <base dir>(xd)deployments/<edition name>/workclasses
            if(isSystemApp) {
                // For system applications this produces ".../shop.ear/xddeployments/...". The
                // string "xd" is joined directly to "deployments" with no slash between them.
                appBuf.append("xd");
            }
            // The full node name, edition suffix included, selects the per-edition SLA directory.
            // For example: cells/c/applications/shop.ear/deployments/shop-edition2.0/workclasses.
            appBuf.append("deployments").append('/').append(odcApplication.getName()).append("/workclasses");

            readWorkClasses(appBuf.toString());

          } catch (Throwable ex) {
            Tr.warning(tc, "OCSP_Exception", ex);
            FFDCFilter.processException
                (ex, this.getClass().getName(), "235",this);
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "readApplicationWorkClasses", odcApplication);
    }

    /*
     * Reads in the work classes found under the uriBase directory.
     * Each work class document is passed through the
     * handleWorkClassChange method as an added document.
     *
     * @param uriBase The directory, relative to the config root, that holds
     *  one sub-directory per work class
     */
    protected void readWorkClasses(String uriBase
        ) throws Exception {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "readWorkClasses", uriBase);

        File wcFile = new File(configRoot, uriBase);

        // retrieve the workclass directories under the base install dir
        File[] subDirs = wcFile.listFiles();

        // If the directory cannot be listed, exit
        if(subDirs == null){
            if (tc.isEntryEnabled())
                Tr.exit(tc, "readWorkClasses", "no workclass directories");
            return;
        }

        int subDirCount = subDirs.length;

        // Every entry is treated as a work-class directory, even plain files. Each one is passed
        // as an added document, and a failure for one entry is handled inside
        // handleWorkClassChange.
        for(int i = 0; i < subDirCount; i++) {

            // build temp uri
            String tempUri = uriBase + "/"
                    + subDirs[i].getName() + "/"
                    + "workclass.xml";

            // call the handle change method as an added document
            handleWorkClassChange(tempUri, 0);

        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "readWorkClasses", uriBase);

    }

    /**
     * Reads the workclass files associated with a server
     *
     * @param nodeName name of node
     * @param serverName name of server
     */
    protected void readServerWorkClasses(String nodeName, String serverName) {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "readServerWorkClasses", new Object [] {nodeName,serverName});

        if (!shouldHandleServerWorkClasses(nodeName, serverName)) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "readServerWorkClasses", "not reading");
            return;
        }

        // read in workclasses
        try {

            File serverDir = new File(getDir(myCellName,nodeName,null));

            // read the workclasses for each policy type

            String baseDir = null;

            for(int i = 0, p = PolicyType.ALL.length; i < p; i++) {

                // get <workclass type base>/<server name>/workclasses
                baseDir = new File(serverDir,PolicyType.ALL[i].dirName +
                                   '/' + serverName + "/workclasses").getPath();

                // remove config root from the workclass dir path
                // config root may be linux -> / windows -> \
                int rootPathLength = configRoot.length() + 1; // account for slash
                baseDir = baseDir.substring(rootPathLength);

                // change windows slashes to linux
                baseDir = baseDir.replace('\\','/');

                readWorkClasses(baseDir);
            }

        } catch (Throwable ex) {
            Tr.warning(tc, "OCSP_Exception", ex);
            FFDCFilter.processException
                (ex, this.getClass().getName(), "235",this);
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "readServerWorkClasses");
    }


    /**
     * Handles a change in the middleware workclass
     */
    protected void handleMiddlewareWorkClassChange(String uri, int changeType)
    throws Exception {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "handleMiddlewareWorkClassChange",
                     new Object[] { uri, new Integer(changeType) });

        try {
            // get the appname and workclass name from the uri and validate it
            String [] fileParts = uri.split("/");

            // Only look at files that should be in the config repository
            if( fileParts.length < 5 ){
                throw new ODCException("invalid workclass URI: " + uri);
            }

            if( !fileParts[fileParts.length -1].equals("workclass.xml") ){
                throw new ODCException("not equal to workclass.xml: "
                    + fileParts[fileParts.length -1]);
            }

            // collect location
            if( !fileParts[0].equalsIgnoreCase("cells")  ){
                if (tc.isEntryEnabled())
                    Tr.exit(tc, "handleWorkClassChange: Document changed is not in the config repository. Ignoring document:  ", uri);
                return;
            }


            // get the workclass type
            String workclassName = fileParts[fileParts.length -2];
            String baseAppName   = fileParts[3];
            String appName       = null;
            String editionName   = null;

            ODCNode appNode = null;
            PolicyType policyType = null;

            // The two shapes are told apart by where the applications directory sits, counting
            // from the end. Seven segments back means the deployments/<edition>/workclasses SLA
            // path, and fileParts[5] is the edition. Five segments back means the routing path
            // directly under the application.
            if (fileParts.length > 7 && isApplicationsDirName(fileParts[fileParts.length - 7])) {
                // this will be of the format <app>-edition<edition>
                appName = baseAppName + "-edition" + fileParts[5];
                policyType = PolicyType.SLA;

                if( !inDMgr ) {
                    // if we haven't read this app's work classes, then we shouldn't handle this document
                    if(!appsRead.containsKey(appName)) {
                        // Outside the deployment manager, documents for applications not yet read
                        // are ignored, so the tree does not gain work classes for applications it
                        // has not loaded.
                        return;
                    }
                }
            }
            else if (fileParts.length > 5 && isApplicationsDirName(fileParts[fileParts.length - 5])) {
                // this will be of the format <app>-edition
                editionName = baseAppName + "-edition";
                policyType = PolicyType.ROUTING;

                if( !inDMgr ) {
                    // if we haven't read this app's work classes, then we shouldn't handle this document
                    if(!appsRead.containsKey(baseAppName)) {
                        if (!hasReadAnyAppStartingWith(editionName))
                            return;
                    }
                }

            }
            else {
                    throw new ODCException("unrecognized workclass uri: "+uri);
            }

            List apps = new ArrayList();
            if (baseAppName != null) {
                if (appName == null) {
                    // Run through all editons of the application
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "editionPrefix=" + editionName);
                    ODCNode [] app = odcMyCell.getNodes(odc.application);
                    for (int j = 0; j < app.length; ++j) {
                        String key = app[j].getName();
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "checking " + app[j]);
                        // The routing work class applies to the base application and to every
                        // edition whose name begins with "<app>-edition".
                        if (key.equals(baseAppName) || key.startsWith(editionName)) {
                            if (tc.isDebugEnabled())
                                Tr.debug(tc, "changed " + app[j]);
                            apps.add(app[j]);
                        }
                    }
                } else {
                    // Just one specific app instance
                    appNode = odcMyCell.getNode(odc.application, appName);
                    if (appNode == null) {
                        if (tc.isEntryEnabled())
                            Tr.exit(tc, "handleWorkClassChange",
                                    "application " + appName + " not found ");
                        return;
                    }
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "changed " + appNode);
                    apps.add(appNode);
                }
            }

            switch( changeType){
                case 0:
                case 2:
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "document added or modified");
                    refreshWorkClassForApps
                        (apps, workclassName, uri,
                         false, policyType);
                    break;

                case 1: {
                    // Removal deletes a work class of the given name under every node type of the
                    // policy type, across all matched applications.
                    ODCNodeType [] wcTypes = policyType.workClassNodeTypes;
                    for (Iterator it = apps.iterator(); it.hasNext();) {
                        ODCNode app = (ODCNode)it.next();
                        for (int i = 0; i < wcTypes.length; ++i) {
                            ODCNode workclass = app.getNode(wcTypes[i], workclassName);
                            if (workclass != null) {
                                if (tc.isDebugEnabled())
                                    Tr.debug(tc, "removing workclass " + workclass);
                                workclass.remove();
                            }
                        }
                    }
                    break;
                }
                default:
                    throw new ODCException("unknown change type: " + changeType);

            } // end case
        } catch (Throwable ex) {
            Tr.warning(tc, "OCSP_Exception", ex);
            FFDCFilter.processException
                (ex, this.getClass().getName(),
                            "handleWorkClassChange",this);
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "handleWorkClassChange");

    }

    /**
     * Update the matchrule relationship for the workclass node
     *
     * @param apps The list of application nodes the workclass applies to.
     *
     * @param workClassName Name of the workclass within configuration
     *
     * @param uri The uri within the repository, used to reload the mappings
     *     to build the relationships
     * @param isCollectiveWC True if the workclass applies to a collective
     *     version and false otherwise.
     * @param policyType The type of this policy whether routing or
     *     sla (arfm)
     * @exception Exception
     */
    protected void refreshWorkClassForApps
    (List apps, String workClassName, String uri,
     boolean isCollectiveWC,
     PolicyType policyType) throws Exception {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "refreshWorkClassForApps:"+workClassName,
                     new Object[] {apps, uri});

        // Get the work class definition
        Repository repository = getRepository(null, null, null);

        String gcrUrl = uri;
        // The repository lookup takes the URI without the leading "cells/".
        if(gcrUrl.startsWith("cells/")){
            // Repository resource paths are relative to the cell root, so a leading "cells/" is
            // removed. A URI without it is used unchanged.
            gcrUrl = gcrUrl.substring("cells/".length());
        }

        WorkClass wc = (WorkClass)repository.getConfigRoot()
            .getResource(0, gcrUrl)
            .getContents().get(0);

        // get the wc module type
        ModuleType wcType = ModuleType.findByWorkClassType(wc.getType());
        if(wcType == null) {
             throw new ODCException("unknown module type: type=" + wc.getType()
                                    + ", uri=" + gcrUrl);
        }

        // Unsupported module types are skipped without an error, leaving existing nodes untouched.
        if(!wcType.supported) {
            // skip unsupported module types
            if (tc.isEntryEnabled())
                Tr.exit(tc, "refreshWorkClassForApps",
                        "not currently supported");
            return;
        }

        ODCNode ensemble = null;
        ODCNode matchactions = null;

        // The default action of the workclass
        String defAction = wc.getMatchAction();

        if (tc.isDebugEnabled())
            Tr.debug(tc, "Processing " + apps.size() + " Apps");

        // Walk through all the found applications
        for (Iterator appItr = apps.iterator(); appItr.hasNext();) {
            ODCNode app = (ODCNode)appItr.next();

            if (tc.isDebugEnabled())
                Tr.debug(tc, "processing work class for app at " + app);

            ODCNode wcnode = targetTree.createNode
                (workClassName,
                 policyType.getWorkClassNodeType(wcType),
                 app,
                 isCollectiveWC);

            // put the rules in the proper order
            LinkedList rules = new LinkedList();
            for (Iterator itr = wc.getMatchRules().iterator(); itr.hasNext();) {
                MatchRule rule = (MatchRule)itr.next();
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "rule: expr=" + rule.getMatchExpression()
                             + ", action=" + rule.getMatchAction());
                Iterator itr2 = rules.iterator();
                int idx2 = 0;
                for (; itr2.hasNext();) {
                    MatchRule rule2 = (MatchRule)itr2.next();
                    // As above, rules of equal priority keep their document order.
                    if (rule.getPriority() < rule2.getPriority())
                        break;
                    ++idx2;
                }
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "rule: priority=" + rule.getPriority()
                             + ", idx=" + idx2);
                rules.add(idx2, rule);
            }
            // The set of actions we have seen so far.
            Set actions = new HashSet();
            // Names of the existing rules; those not seen again are removed below.
            List oldrules = getNames(wcnode, odc.rule);

            // Walk thru the rules in order, creating or updating them
            for (Iterator itr = rules.iterator(); itr.hasNext();) {
                MatchRule rule = (MatchRule)itr.next();
                // Here, unlike the grid rules, nodes are named by priority. Two rules with the
                // same priority therefore share one node, and the later rule's expression and
                // action overwrite the earlier one's.
                String ruleName = Integer.toString(rule.getPriority());
                ODCNode ruleNode = targetTree.createNode
                    (ruleName,
                     odc.rule,
                     wcnode,
                     isCollectiveWC);

                // Clean up rule info
                oldrules.remove(ruleName);

                if (inDMgr) {
                    ruleNode.setProperty
                        (odc.ruleExpression,
                         new ODCPropertyValueWrapper
                         (rule.getMatchExpression(),
                          2));
                    ruleNode.setProperty
                        (odc.ruleAction,
                         new ODCPropertyValueWrapper
                         (rule.getMatchAction(),
                          2));
                } else {
                    ruleNode.setProperty(odc.ruleExpression,
                                         rule.getMatchExpression());
                    ruleNode.setProperty(odc.ruleAction,
                                         rule.getMatchAction());
                }
                actions.add(rule.getMatchAction());

                // matchactions and ensemble are passed in as null for every application.
                processGSCMatchAction(rule.getMatchAction(), matchactions,
                                      isCollectiveWC);
            }

            // process the implied default rule
            ODCNode ruleNode = targetTree.createNode
                ("default", odc.rule, wcnode, isCollectiveWC);

            // Keep the default rule out of the stale list used by removeLinks.
            oldrules.remove("default");
            if (inDMgr) {
                ruleNode.setProperty(odc.ruleAction,
                                     new ODCPropertyValueWrapper(
                                         defAction,
                                         2));
            } else {
                ruleNode.setProperty(odc.ruleAction, defAction);
            }

            // Remove any links left in the old list
            removeLinks(wcnode, oldrules, odc.rule);

            actions.add(defAction);

            // The default action goes through the same GSC processing as the explicit rule
            // actions, after the stale rules have been removed.
            processGSCMatchAction(defAction, matchactions, isCollectiveWC);

            // Output all of the modules of the workclass for this application.
            processWorkClassModules(wc, wcnode, app, wcType, policyType,
                                    ensemble, matchactions, actions,
                                    isCollectiveWC, null);
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "refreshWorkClassForApps:"+workClassName);
    }




}
