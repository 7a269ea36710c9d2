package com.ibm.ws.xd.config.dc.helper;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.exception.RepositoryException;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import com.ibm.ws.xd.config.ConfigHelperUtil;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNotFoundException;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;
import com.ibm.ws.xd.config.diff.ConfigAttribute;
import com.ibm.ws.xd.config.diff.ConfigAttributeDiff;
import com.ibm.ws.xd.config.diff.ConfigDiffUtils;
import com.ibm.ws.xd.config.diff.ConfigElementDiff;
import com.ibm.ws.xd.config.diff.ConfigElementKey;
import com.ibm.ws.xd.config.diff.ConfigNodeDiff;
import com.ibm.ws.xd.config.diff.ForeignServerFileDiff;
import com.ibm.ws.xd.config.diff.HamanagerServiceFileDiff;
import com.ibm.ws.xd.config.diff.PmiConfigFileDiff;
import com.ibm.ws.xd.config.diff.ServerDiff;
import com.ibm.ws.xd.config.diff.ServerFileDiff;
import com.ibm.ws.xd.config.diff.ServerPmeFileDiff;
import com.ibm.ws.xd.config.diff.SibServiceFileDiff;
import com.ibm.ws.xd.config.diff.VariablesFileDiff;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This is a helper class for dynamic cluster runtime, not meant to be used by anyone else. The purpose of this helper is to
 * start the diff & merge process for the provided dynamic cluster server and its members. Basically, here we would store
 * all the intelligence to compare a dynamicCluster server against its members. Once a delta is found between a dynamic
 * cluster and its members, it would merge the delta back into the member to bring it in sync with server.
 * 
 * This class uses com.ibm.ws.xd.config.ConfigHelperUtil to load the xml documents.
 */
public class DynamicClusterDiffMergeHelper {

	/**
	 * Trace component shared by every method; entry, exit and debug tracing are each guarded by
	 * the matching isXxxEnabled check so argument arrays are only built when tracing is on.
	 */
	private static final TraceComponent tc = Tr.register(DynamicClusterDiffMergeHelper.class, null, null);

	/***
	 * This method engages the diff & merge logic for a dynamic cluster target and its member instances. If any difference is
	 * found it is copied back into member document.
	 * 
	 * @param cellName
	 *            : name of the cell to which the members of this cluster belong.
	 * @param clusterName
	 *            : dynamic cluster name
	 * 
	 * @param space
	 *            : WorkSpace associated with this diff.
	 * 
	 * @throws RepositoryException
	 * @throws WorkSpaceException
	 * @throws IOException
	 * @throws DynamicClusterNotFoundException
	 */
	public static void compareAndUpdateTemplateWithMembers(String cellName, String clusterName, int fileType, WorkSpace space, String memberName)
			throws RepositoryException, WorkSpaceException, IOException, DynamicClusterNotFoundException {
		if ((tc.isEntryEnabled())) {
			Tr.entry(tc, "compareAndUpdateTemplateWithMembers", new Object[] { cellName, clusterName, Integer.toString(fileType), space, memberName });
		}

        WorkSpace templateWorkSpace = null;
		String workSpaceName = null;
		try {
			// The name uses the current time in milliseconds so that two calls in a row get
			// distinct workspace names; workSpaceName stays null when the caller supplied a
			// workspace, which is what stops the finally block from removing a workspace this
			// method does not own.
			if (space == null) {
		        workSpaceName = "DCCM117_" + System.currentTimeMillis();
		        templateWorkSpace = WorkSpaceManagerFactory.getManager().getWorkSpace(workSpaceName);
		        space = templateWorkSpace;
			}
			// Only these file types have template and member URIs built by
			// constructDynamicClusterTemplateURI and constructServerURI, so any other value must
			// not reach the compare step.
			if ((fileType == DiffMergeConstant.SERVERTYPE) ||
					(fileType == DiffMergeConstant.FOREIGNSERVERTYPE) ||
					(fileType == DiffMergeConstant.VARIABLESTYPE) ||
					(fileType == DiffMergeConstant.SIBSERVICETYPE) ||
					(fileType == DiffMergeConstant.HAMGRSERVICETYPE) ||
					(fileType == DiffMergeConstant.SERVERPMETYPE) ||
					(fileType == DiffMergeConstant.PMICONFIGTYPE)) {
		     // Compare must finish for all members before any merge starts, because the merge
		     // works only from the ServerDiff list the compare produced.
		     List diffs = compareTemplateWithMembers(cellName, clusterName,
		        		fileType, space, memberName);
		
		     updateDynamicClusterMembers(cellName, clusterName, diffs, fileType, space);
			
				// Synch only the workspace created above; a caller's workspace is left unsynched
				// for the caller to save.
				if(templateWorkSpace != null && space != null){
					Map options = new HashMap();
			        space.synch(options);
				}
			}
		} finally {
			// Removal runs even when compare or merge threw, so a temporary workspace is not left
			// behind; a failure while removing is swallowed so it cannot hide the original
			// exception or fail a merge that already succeeded.
			if((workSpaceName != null) && (space != null)){
				try{
	                WorkSpaceManagerFactory.getManager().removeWorkSpace(workSpaceName);
				} catch(Exception e){
					//do not impact processing
				}

			}
			
		}
		
		if ((tc.isEntryEnabled()))
			Tr.exit(tc, "compareAndUpdateTemplateWithMembers");
	}

	/***
	 * Starts the comparison sequence for given dynamic cluster server and all of its member instances.
	 * 
	 * @param cellName
	 *            : name of the cell to which the members of this cluster belong, we will need to store it in the diff.
	 * 
	 * @param clusterName
	 *            : dynamic cluster name
	 * 
	 * @param space
	 *            : WorkSpace associated with this diff.
	 * 
	 * @param memberName
	 * 			  : the server to compare, if null will compare against all members
	 * 
	 * @return List : list of ServerDiff objects.
	 * @throws RepositoryException
	 * @throws WorkSpaceException
	 * @throws IOException
	 * @throws DynamicClusterNotFoundException
	 */
	private static List compareTemplateWithMembers(String cellName, String clusterName, int fileType, WorkSpace space, String memberName) throws RepositoryException,
			WorkSpaceException, IOException, DynamicClusterNotFoundException {
		if ((tc.isEntryEnabled())) {
			Tr.entry(tc, "compareTemplateWithMembers", new Object[] { cellName, clusterName, new Integer(fileType), space, memberName });
		}

		/*
		 * Bulid the diff ignore setting.
		 */
		Set elementIgnoreSet = new HashSet();
		Set keyIgnoreSet = new HashSet();
		Set attributeIgnoreSet = new HashSet();
		
		if ((fileType == DiffMergeConstant.SERVERTYPE) ||
			(fileType == DiffMergeConstant.FOREIGNSERVERTYPE)) {
			
			if (tc.isEntryEnabled())
				Tr.entry(tc, "template_file_type is SERVER or FOREIGNSERVER");
			// Key ignores match an element by its tag name plus one key attribute value, so only
			// that single child is skipped, for example the components entry whose xmi:type is the
			// system message server, while its sibling components are still compared.
			ConfigElementKey serverElement = new ConfigElementKey();
			serverElement.setName("components");
			ConfigAttribute typeElementKeyAttr = new ConfigAttribute();
			typeElementKeyAttr.setName("xmi:type");
			typeElementKeyAttr.setValue("datareplicationserver:SystemMessageServer");
			serverElement.setKeyAttribute(typeElementKeyAttr);
			keyIgnoreSet.add(serverElement);
			
			// attributes in server root node
			attributeIgnoreSet.add("xmi:id");
			attributeIgnoreSet.add("name");
			attributeIgnoreSet.add("clusterName");
			attributeIgnoreSet.add("_Websphere_Config_Data_Display_Name");
			attributeIgnoreSet.add("_Websphere_Config_Data_Id");
			attributeIgnoreSet.add("_Websphere_Config_Data_Template");
			attributeIgnoreSet.add("_Websphere_Config_Data_Type");
			attributeIgnoreSet.add("_Websphere_Config_Data_Version");
			attributeIgnoreSet.add("xmlns:datareplicationserver");

			// brokerName should be different for each member
			attributeIgnoreSet.add("brokerName");
			// Element ignores also go by tag name alone; every transports element and its subtree
			// is left out of the compare.
			elementIgnoreSet.add("transports");

			// shortName should be different for each member
			attributeIgnoreSet.add("shortName");
			attributeIgnoreSet.add("uniqueId");
			// id should be different for each member
			attributeIgnoreSet.add("id");

			// These extra ignores are added only when the cluster is on z/OS, so the start, stop
			// and terminate commands and the JVM mode entry stay member specific there and are
			// still merged on other platforms.
			if (DynamicClusterConfigUtil.isZosDynamicCluster(cellName, clusterName, space)) {
				// Ignore these on z/OS dynamic clusters
				attributeIgnoreSet.add("startCommand");
				attributeIgnoreSet.add("stopCommand");
				attributeIgnoreSet.add("terminateCommand");
				elementIgnoreSet.add("startCommandArgs"); // Element of serverActions

				ConfigElementKey zosElement;
				ConfigAttribute zosAttr;
				zosElement = new ConfigElementKey();
				zosElement.setName("environment");
				zosAttr = new ConfigAttribute();
				zosAttr.setName("name");
				zosAttr.setValue("was.com.ibm.websphere.zos.jvmmode");
				zosElement.setKeyAttribute(zosAttr);
				keyIgnoreSet.add(zosElement);
			}

			/*
			 * The properties below are ignored for each member
			 */

			ConfigElementKey myElement;
			ConfigAttribute myAttr;
			myElement = new ConfigElementKey();
			myElement.setName("properties");
			myAttr = new ConfigAttribute();
			myAttr.setName("name");
			myAttr.setValue("ClusterTransitionName");
			myElement.setKeyAttribute(myAttr);
			keyIgnoreSet.add(myElement);

			myElement = new ConfigElementKey();
			myElement.setName("properties");
			myAttr = new ConfigAttribute();
			myAttr.setName("name");
			myAttr.setValue("was.ClusterTransitionUUID");
			myElement.setKeyAttribute(myAttr);
			keyIgnoreSet.add(myElement);

			myElement = new ConfigElementKey();
			myElement.setName("properties");
			myAttr = new ConfigAttribute();
			myAttr.setName("name");
			myAttr.setValue("was.ConfiguredSystemName");
			myElement.setKeyAttribute(myAttr);
			keyIgnoreSet.add(myElement);
			
			myElement = new ConfigElementKey();
			myElement.setName("extensionMBeanProviders");
			myAttr = new ConfigAttribute();
			myAttr.setName("name");
			myAttr.setValue("recoveryMBeanProvider");
			myElement.setKeyAttribute(myAttr);
			keyIgnoreSet.add(myElement);
			
			/*
			 * FailedEventManager
			 */
			myElement = new ConfigElementKey();
			myElement.setName("customServices");
			myAttr = new ConfigAttribute();
			myAttr.setName("classname");
			myAttr.setValue("com.ibm.wbiserver.management.FailedEventManagerMBean");
			myElement.setKeyAttribute(myAttr);
			keyIgnoreSet.add(myElement);
			
			// Added to the attribute set rather than the element set, so it is matched as an
			// attribute name on any element.
			attributeIgnoreSet.add("transportChannels");

			myElement = new ConfigElementKey();
			myElement.setName("properties");
			myAttr = new ConfigAttribute();
			myAttr.setName("name");
			myAttr.setValue("HttpSessionCloneId");
			myElement.setKeyAttribute(myAttr);
			keyIgnoreSet.add(myElement);

			myElement = new ConfigElementKey();
			myElement.setName("properties");
			myAttr = new ConfigAttribute();
			myAttr.setName("name");
			myAttr.setValue("server.maintenancemode");
			myElement.setKeyAttribute(myAttr);
			keyIgnoreSet.add(myElement);
			
			/*
			 * Custom properties for the Foreign Server
			 */
			if (fileType == DiffMergeConstant.FOREIGNSERVERTYPE) {
				myElement = new ConfigElementKey();
				myElement.setName("properties");
				myAttr = new ConfigAttribute();
				myAttr.setName("name");
				myAttr.setValue("port");
				myElement.setKeyAttribute(myAttr);
				keyIgnoreSet.add(myElement);
				
				myElement = new ConfigElementKey();
				myElement.setName("properties");
				myAttr = new ConfigAttribute();
				myAttr.setName("name");
				myAttr.setValue("PortOffset");
				myElement.setKeyAttribute(myAttr);
				keyIgnoreSet.add(myElement);
				
				myElement = new ConfigElementKey();
				myElement.setName("properties");
				myAttr = new ConfigAttribute();
				myAttr.setName("name");
				myAttr.setValue("Version");
				myElement.setKeyAttribute(myAttr);
				keyIgnoreSet.add(myElement);
			}
		} else if (fileType == DiffMergeConstant.VARIABLESTYPE) {
			/*
			 * ignore key=SERVER_LOG_ROOT, WAS_SERVER_NAME 
			 */
			ConfigElementKey variablesElement1 = new ConfigElementKey();
			variablesElement1.setName("entries");
			ConfigAttribute variablesElementKeyAttr1 = new ConfigAttribute();
			variablesElementKeyAttr1.setName("symbolicName");
			variablesElementKeyAttr1.setValue("SERVER_LOG_ROOT");
			variablesElement1.setKeyAttribute(variablesElementKeyAttr1);
			keyIgnoreSet.add(variablesElement1);

			ConfigElementKey variablesElement2 = new ConfigElementKey();
			variablesElement2.setName("entries");
			ConfigAttribute variablesElementKeyAttr2 = new ConfigAttribute();
			variablesElementKeyAttr2.setName("symbolicName");
			variablesElementKeyAttr2.setValue("WAS_SERVER_NAME");
			variablesElement2.setKeyAttribute(variablesElementKeyAttr2);
			keyIgnoreSet.add(variablesElement2);
		}
		else if(fileType == DiffMergeConstant.HAMGRSERVICETYPE){
			//coreGroupName is same across all Hamanagers in same coregroup
			attributeIgnoreSet.add("coreGroupName");
		}
		// The ignore sets passed on are the ones created in this call, so additions made later
		// during one compare run never leak into another call.
		return compareTemplateWithMembers(cellName, clusterName, fileType,
				elementIgnoreSet, keyIgnoreSet, attributeIgnoreSet, space, memberName);
	}

	/*
	 * Engages the compare sequence for the given dynamic cluster target by taking provided set of ignore settings. Basically
	 * this method start the comparison of the dynamic cluster server with all of its member. This would then compare the 2
	 * xml to find any delta.
	 * 
	 * @param cellName : name of the cell to which the members of this cluster belong.
	 * 
	 * @param clusterName : name of the dynamic cluster that is being compared with its members.
	 * 
	 * @param elementIgnoreSet : set of element to be ignored during comparison.
	 * @param keyIgnoreSet : set of element keys to be ignored during comparison.
	 * @param attributeIgnoreSet : set of attribute to be ignored during comparison.
	 * @param space : WorkSpace associated with this diff.
	 */
	private static List compareTemplateWithMembers(String cellName, String clusterName, int fileType, Set elementIgnoreSet, Set keyIgnoreSet, Set attributeIgnoreSet, WorkSpace space, String memberName)
			throws RepositoryException, WorkSpaceException, IOException, DynamicClusterNotFoundException {
		if ((tc.isEntryEnabled())) {
			Tr.entry(tc, "compareTemplateWithMembers", new Object[] { cellName, clusterName, new Integer(fileType), elementIgnoreSet, keyIgnoreSet, attributeIgnoreSet, space, memberName });
		}

		// this will hold all the comparison result in shape of ServerDiff
		// objects
		ArrayList serverDiffList = new ArrayList();
		ClusterMember clusterMember = null;

		// Passing null for the node asks for members on every node, not one particular node.
		ListIterator clusterMembersIter = DynamicClusterConfigUtil.getDynamicClusterMembersOnNode(cellName, clusterName, null, space).listIterator();
		ServerDiff serverDiff = null;

		/*
		 * get the Dynamic cluster uri and its document and root element, this would be used later to compare with its
		 * members.
		 */
		String clusterServerUri = constructDynamicClusterTemplateURI(cellName, clusterName, fileType);
		Document clusterDoc = getXMLDocument(clusterServerUri, fileType, space);
		if (clusterDoc == null) {
			if (tc.isEntryEnabled()) {
				Tr.exit(tc, "compareTemplateWithMembers", serverDiffList);
			}
			return serverDiffList;
		}
		String serverName = clusterName;
		String nodeName = null;
		String serverUri = null;
		Document serverDoc = null;
		Element clusterServerDocRoot = clusterDoc.getDocumentElement();
		Element serverDocRoot = null;
        while (clusterMembersIter.hasNext()) {
        	clusterMember = (ClusterMember) clusterMembersIter.next();
        	serverName = clusterMember.getMemberName();
        	nodeName = clusterMember.getNodeName();
        	
        	// When a member name is given, only that one member is compared; with null every
        	// member is.
        	if ((memberName != null) && (!memberName.equals(serverName))) {				
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "Skip diff/merge to this clusterMemberName=" + serverName);
				}
        		continue;				
        	}
            
            // Check for non XD nodes or unsupported XD nodes during replication
            if (tc.isDebugEnabled()) {
                Tr.debug(tc,"Checking for non XD nodes or unsupported XD nodes during replication");
            }	
            // Members on nodes that fail this check are never compared or written, so their files
            // keep whatever they had.
            if (!DynamicClusterConfigUtil.isSupportedXDNode(cellName,nodeName,space)) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc,nodeName + " is not a XD node or a XD node but not at the same WAS level as the dmgr, it wil not be replicated");
                }
                continue;
            }

        	serverUri = constructServerURI(cellName, nodeName, serverName, fileType);
            serverDoc = getXMLDocument(serverUri, fileType, space);
            // A member whose file cannot be loaded is skipped and the rest are still processed; no
            // exception is raised for it.
            if (serverDoc == null) {
                if (tc.isDebugEnabled())  {
                    Tr.debug(tc, "Couldn't load file for " + serverUri);
                }
            	continue;
            }
            
            // construct a serverDiff object for this comparison
            if (fileType == DiffMergeConstant.SERVERTYPE) {
                // The server file diff gets the z/OS key attribute names for this node, so element
                // keys in the merge step are built with the same key attributes used during the
                // compare.
                serverDiff = ConfigDiffUtils.addZosServerKeyAttributeNames(nodeName, new ServerFileDiff());
            } else if (fileType == DiffMergeConstant.FOREIGNSERVERTYPE) {
                serverDiff = new ForeignServerFileDiff();
            } else if (fileType == DiffMergeConstant.VARIABLESTYPE) {
                serverDiff = new VariablesFileDiff();
            } else if (fileType == DiffMergeConstant.SIBSERVICETYPE) {
                serverDiff = new SibServiceFileDiff();
            } else if (fileType == DiffMergeConstant.HAMGRSERVICETYPE) {
                serverDiff = new HamanagerServiceFileDiff();
            } else if (fileType == DiffMergeConstant.SERVERPMETYPE) {
                serverDiff = new ServerPmeFileDiff();
            } else if (fileType == DiffMergeConstant.PMICONFIGTYPE) {
                serverDiff = new PmiConfigFileDiff();
            } else if (tc.isDebugEnabled()) {
                Tr.debug(tc,"UnExpected serverDiff type ");
            }
            serverDiff.setNodeName(nodeName);
            serverDiff.setServerName(serverName);

            /*
             * check if this has ITCAM 60/61;  it so do not overwrite jvm classpath, generic args, staticSets, or ITCAM symbolic variables
             */
            Set memberKeyIgnoreSet = keyIgnoreSet;
            Set memberElementIgnoreSet = elementIgnoreSet;
            Set memberAttributeIgnoreSet = attributeIgnoreSet;
            if ( memberName == null && fileType == DiffMergeConstant.SERVERTYPE &&  findITCAM(serverDoc) ) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "ITCAM 60/61 found: serverName=" + serverName + " nodeName=" + nodeName);
                }
                memberKeyIgnoreSet = setupITCAMElementKeyIgnoreSet (new HashSet(keyIgnoreSet), fileType);
                memberElementIgnoreSet = setupITCAMElementIgnoreSet (new HashSet(elementIgnoreSet), fileType);
                memberAttributeIgnoreSet = setupITCAMAttributeIgnoreSet (new HashSet(attributeIgnoreSet), fileType);
             } 

             serverDocRoot = serverDoc.getDocumentElement();

            // These must match for the server and the template to be compared
            if (serverDocRoot.getNodeName().equals(clusterServerDocRoot.getNodeName())) {
				ConfigDiffUtils.xmlDiff(serverName, nodeName, serverDocRoot, clusterServerDocRoot, serverDiffList, null, memberElementIgnoreSet, memberKeyIgnoreSet, memberAttributeIgnoreSet, serverDiff);
			} else {
				// Otherwise, blindly overwrite with the master server.
				updateWorkSpaceWithNewClusterMemberDefinition(clusterDoc, serverUri, fileType, space);
			}
		}
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "compareTemplateWithMembers", serverDiffList);
		}
		return serverDiffList;
	}
	
	/***
	 * merges the provided delta into corresponding server configuration for the provided dynamic cluster
	 * target. Basically, for each ServerDiff object it retrieves the corresponding server xml and updates
	 * that with delta. The list that would contain the ServerDiff would be persisted into the workspace.
	 * 
	 * @param clusterName : name of the dynamic cluster on which merging operation would be performed.
	 * @param diffs : list of ServerDiff objects, each containing merge commands for particular server/file deltas.
	 * @param space : WorkSpce for updating the template
	 */
	private static void updateDynamicClusterMembers(String cellName, String clusterName, List diffs, int fileType, WorkSpace space) throws RepositoryException, WorkSpaceException, IOException, DynamicClusterNotFoundException {

		if ((diffs == null) || (diffs.size() < 1))
			return;

		if ((tc.isEntryEnabled())) {
            Tr.entry(tc, "updateDynamicClusterMembers", new Object[] { cellName, clusterName, diffs, space });
		}

		ListIterator diffsIter = diffs.listIterator();
		String serverName = clusterName;
		String nodeName = null;
		Document newClusterMemberDoc = null;
		ServerDiff serverDiff = null;
		String serverUri = null;
		
		String templateUri = constructDynamicClusterTemplateURI(cellName, clusterName, fileType);
		if (getXMLDocument(templateUri, fileType, space) == null) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Couldn't load template with URI = " + templateUri);
            }
			if ((tc.isEntryEnabled()))
				Tr.exit(tc, "updateDynamicClusterMembers");
			return;
		}
        while (diffsIter.hasNext()) {
        	serverDiff = (ServerDiff) diffsIter.next();
            serverName = serverDiff.getServerName();
            nodeName = serverDiff.getNodeName();

            serverUri = constructServerURI(cellName, nodeName, serverName, fileType);
            // A null document means the member file could not be loaded; that member is skipped
            // and the others are still written.
            newClusterMemberDoc = updateClusterMemberDocument(serverUri, serverDiff, fileType, space);
            if (newClusterMemberDoc != null) {
				// update the workspace with newly updated file.
				updateWorkSpaceWithNewClusterMemberDefinition(newClusterMemberDoc, serverUri, fileType, space);
			}
		}

		if ((tc.isEntryEnabled()))
			Tr.exit(tc, "updateDynamicClusterMembers");
	}

	/***
	 * Update the corresponding member document with delta specified by the ServerDiff. Once the updated document is ready it
	 * returns it to caller.
	 * 
	 * @param serverDiff : ServerDiff containing merge commands for particular server/file deltas.
	 * 
	 * @return Document : document that is ready to be persisted in workspace against the corresponding server uri.
	 */
	private static Document updateClusterMemberDocument(String serverUri, ServerDiff serverDiff, int fileType, WorkSpace space) {
		if ((tc.isEntryEnabled()))
            Tr.entry(tc, "updateClusterMemberDocument", new Object[] { serverUri, serverDiff, space });

		List diffs = serverDiff.getConfigDiffList();
		ArrayList keysToReplace = new ArrayList();
		ConfigNodeDiff diff = null;
		ListIterator diffListIter = diffs.listIterator();

		// build the list of all the key elements in diff for each member
		// document
		while (diffListIter.hasNext()) {
			diff = (ConfigNodeDiff) diffListIter.next();
			// An element diff is located by its parent's key, since the element itself may be
			// missing from the member and is replaced or added under that parent; an attribute
			// diff is located by the key of the element that holds the attribute.
			if (diff instanceof ConfigElementDiff) {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "elementKeysList.add ParentkeyName=" + ((ConfigElementDiff) diff).getParentElementKey().getName());
				keysToReplace.add(((ConfigElementDiff) diff).getParentElementKey());
			} else {
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "elementKeysList.add keyName=" + diff.getElementKey().getName());
				keysToReplace.add(diff.getElementKey());
			}
		}

		Document clusterMemberDoc = getXMLDocument(serverUri, fileType, space);
		if (clusterMemberDoc == null) {
            if (tc.isDebugEnabled())  {
                Tr.debug(tc, "Couldn't load file for " + serverUri);
			}
			if ((tc.isEntryEnabled()))
				Tr.exit(tc, "updateClusterMemberDocument", null);
			return null;
		}
		// The document is passed as both the owner document and the first node, so the walk starts
		// at the document node and reaches the root element as its first child.
		processClusterMemberDocument(clusterMemberDoc, clusterMemberDoc, serverDiff, keysToReplace, diffs);
		if ((tc.isEntryEnabled()))
			Tr.exit(tc, "updateClusterMemberDocument", clusterMemberDoc);
		return clusterMemberDoc;
	}

	/***
	 * Finds and updates the corresponding element/attribute by using the delta available in the ServerDiff object.
	 * 
	 * @param clusterMemberDoc : member document that is to be updated with change specified by the ServerDiff.
	 * @param nodeToProcess : node that is to be processed for comparison in cluster member.
	 * @param serverDiff : ServerDiff instance that contains delta information for each element.
	 * @param keysToReplace : keys of those element which are to be replaced.
	 * @param diffs : list of ConfigNodeDiff instances that contains information about deltas for each element and
	 *            attribute.
	 */
	private static void processClusterMemberDocument(Document clusterMemberDoc, Node nodeToProcess, ServerDiff serverDiff, ArrayList keysToReplace, List diffs) {
		// Once every diff has been applied the list is empty and key building stops, but the
		// recursion still visits the rest of the tree.
		if ((nodeToProcess.getNodeType() == Node.ELEMENT_NODE) && (keysToReplace.size() > 0)) {
			ConfigElementKey elementKey = getConfigElementKey((Element) nodeToProcess, serverDiff);
			if (elementKey != null) {
				ConfigNodeDiff diff = null;
				if (keysToReplace.contains(elementKey)) {
                    if (tc.isDebugEnabled())
                        Tr.debug(tc, "elementKeysList.size()=" + keysToReplace.size());
					// this element should be processed for this cluster
					// member.
					for (int ii = 0; ii < keysToReplace.size(); ii++) {
						// Several diffs can share one key, for example two attributes changed on
						// the same element, so every position is checked rather than stopping at
						// the first hit.
						if (((ConfigElementKey) keysToReplace.get(ii)).equals(elementKey)) {
                            if (tc.isDebugEnabled())
                                Tr.debug(tc, "found elementkey");
							// we have found matching elementKey, let's
							// process it for this document.
							diff = (ConfigNodeDiff) diffs.get(ii);
							if (diff.getType() == ConfigNodeDiff.TYPE_ATTRIBUTE) {
                                /* If the parents of the diffs don't match, just skip this one. */
                                if (!ConfigDiffUtils.isSameParent(nodeToProcess, (ConfigAttributeDiff) diff, serverDiff)) {
                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, "skip --- replace attribute: " + ((ConfigAttributeDiff) diff).getAtttributeName() + "=" + ((ConfigAttributeDiff) diff).getNewValue());
                                    }
                                    if (tc.isDebugEnabled()) {
                                        Tr.debug(tc, "parent doesn't match");
                                    }
                                    continue;
                                }
                                if (tc.isDebugEnabled()) {
									Tr.debug(tc, "processing--- replace attribute: " + ((ConfigAttributeDiff) diff).getAtttributeName() + "="
											+ ((ConfigAttributeDiff) diff).getNewValue());
								}
								// The returned node replaces nodeToProcess, so later diffs with
								// the same key and the child walk below act on the updated node,
								// not the one that was there before.
								nodeToProcess = ConfigDiffUtils.replaceAttribute(nodeToProcess, (ConfigAttributeDiff) diff);
							} else {
                                if (tc.isDebugEnabled())
                                    Tr.debug(tc, "processing--- replace element: " + ((ConfigElementDiff) diff).getElement().getTagName());
								nodeToProcess = ConfigDiffUtils.replaceElement(clusterMemberDoc, nodeToProcess, (ConfigElementDiff) diff);
							}
							if (tc.isDebugEnabled()) {
								Tr.debug(tc, "remove elementKeysList=" + ii);
							}
							// Removing from both lists at the same index keeps keysToReplace and
							// diffs aligned. Example: keys [A, B, A] with the current key A; index
							// 0 is applied and removed, ii goes back to -1 then up to 0 and now
							// checks B, then index 1 holds the second A, which is applied too,
							// leaving [B].
							keysToReplace.remove(ii);
							diffs.remove(ii);
							--ii; // Elemental step back to compensate for
									// removed array element
						}
					}
				}
			}
		}
		// Children are taken from the node after any replacement, so the walk descends into the
		// element as it is now.
		NodeList childList = nodeToProcess.getChildNodes();
		for (int ii = 0; ii < childList.getLength(); ii++) {
			processClusterMemberDocument(clusterMemberDoc, childList.item(ii), serverDiff, keysToReplace, diffs);
		}
	}

	/**
	 * Updates the workspace with the given document against the provided member uri.
	 * 
	 * @param newClusterMemberDoc : document to be updated in workspace
	 * @param serverUri : file will be updated in the workspace against this server uri
	 * @param space : workspace to which the file will be added
	 */
	private static void updateWorkSpaceWithNewClusterMemberDefinition(Document newClusterMemberDoc, String serverUri, int fileType, WorkSpace space) throws WorkSpaceException, IOException {
		if ((tc.isEntryEnabled()))
			Tr.entry(tc, "updateWorkSpaceWithNewClusterMemberDefinition", new Object[] { newClusterMemberDoc, serverUri, space });

		URI uri = null;
		// The resource name is only the file name; the directory comes from the context found for
		// serverUri. Both server types map to server.xml.
		switch (fileType) {
		case DiffMergeConstant.SERVERTYPE:
			uri = URI.createURI("server.xml");
			break;
		case DiffMergeConstant.FOREIGNSERVERTYPE:
			uri = URI.createURI("server.xml");
			break;
		case DiffMergeConstant.VARIABLESTYPE:
			uri = URI.createURI("variables.xml");
			break;
		case DiffMergeConstant.SIBSERVICETYPE:
			uri = URI.createURI("sib-service.xml");
			break;
		case DiffMergeConstant.HAMGRSERVICETYPE:
			uri = URI.createURI("hamanagerservice.xml");
			break;
		case DiffMergeConstant.SERVERPMETYPE:
			uri = URI.createURI("server-pme.xml");
			break;
		case DiffMergeConstant.PMICONFIGTYPE:
			uri = URI.createURI("pmi-config.xml");
			break;
		}
		if (uri == null) {
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "unexpected template file name");
			}
			// This is wrong just return;
			if ((tc.isEntryEnabled()))
				Tr.exit(tc, "updateWorkSpaceWithNewClusterMemberDefinition");
			return;
		}
		if (newClusterMemberDoc == null) {
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "newClusterMemberDoc is null");
			}
			// This is wrong just return;
			if ((tc.isEntryEnabled()))
				Tr.exit(tc, "updateWorkSpaceWithNewClusterMemberDefinition");
			return;
		}

		// Loading and saving through the context is done before the direct file write so that the
		// file exists in the workspace directory and the workspace has the resource registered.
		Resource serverXmlResource = space.findContext(serverUri).getResourceSet().createResource(uri);

		if((serverXmlResource != null) ){
				serverXmlResource.load(new HashMap());
				serverXmlResource.save(new HashMap());
		}

		// Same path that getXMLDocument reads from, so a merge is read back by later loads in the
		// same workspace.
		String dcConfigWorkSpaceURI = space.getUserPath() + "/workspace/" + serverUri;
		if (tc.isDebugEnabled()) {
			Tr.debug(tc, "updating this file: " + dcConfigWorkSpaceURI);
		}

		try {

			DOMSource source = new DOMSource(newClusterMemberDoc);
			File fileObj = new File(dcConfigWorkSpaceURI);
			StreamResult result = new StreamResult(fileObj);

			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			Properties outputProperties = new Properties();

			// Indented output is requested so that the written file stays readable; the pass below
			// then strips the whitespace-only lines that indenting around existing text nodes
			// leaves in the output.
			outputProperties.put(javax.xml.transform.OutputKeys.INDENT, "yes");
			transformer.setOutputProperties(outputProperties);

			transformer.transform(source, result);
		} catch (TransformerConfigurationException ex) {
			Tr.error(tc, "Failed to merge " + dcConfigWorkSpaceURI + ": {0}", ex.getMessage());
		} catch (TransformerException ex) {
			Tr.error(tc, "Failed to merge " + dcConfigWorkSpaceURI + ": {0}", ex.getMessage());
		}

		// Remove the blank lines left in the written file
		boolean removeBlankLines = false;  
		String str = null;
		BufferedReader reader = new BufferedReader(new FileReader(dcConfigWorkSpaceURI));
		StringBuffer buffer = new StringBuffer();
		
		try {
		    while ((str = reader.readLine()) != null) {
	            // A line holding only spaces or tabs counts as blank and is dropped; every kept
	            // line ends with a single newline.
	            if (!(str.trim().length() == 0)) {
	            	buffer.append(str).append("\n");
	            } else {
	            	removeBlankLines = true;
	            }
	        }
		} catch (IOException e) {
		} finally {
		     if (reader != null) {
		         try {
		             reader.close();         
		         } catch (IOException ioe) {
		         }
		     }
		}
		
		PrintWriter writer = null;
	   	// The file is rewritten only when at least one blank line was found, so a file that is
	   	// already tight is not touched a second time. Read and write errors in this pass are
	   	// ignored and leave the file as the transformer wrote it.
	   	if (removeBlankLines) {
	   		 //Blank lines were found, need to remove them!
	        try {
		    	writer = new PrintWriter(new BufferedWriter(new FileWriter(dcConfigWorkSpaceURI)));
		        writer.write(buffer.toString());
	        } catch (IOException e) { 
	        } finally {
	             if (writer != null) {
	                  writer.close();
	             }
	        } 
	  	}
			
		if ((tc.isEntryEnabled())) {
			Tr.exit(tc, "updateWorkSpaceWithNewClusterMemberDefinition");
		}
		}

	/**
	 * Debug helper that traces every node of a tree depth-first by element name, text value or
	 * node type.
	 */
	private static void echoDocument(Node node) {
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "...echo element... " + node.getNodeName());
			}
		} else if (node.getNodeType() == Node.TEXT_NODE) {
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "...echo textNode... " + node.getNodeValue());
			}
		} else {
			if (tc.isDebugEnabled()) {
				Tr.debug(tc, "...echo nodeType... " + node.getNodeType());
			}
		}
		NodeList childList = node.getChildNodes();
		for (int ii = 0; ii < childList.getLength(); ii++) {
			echoDocument(childList.item(ii));
		}
	}

	/**
	 * Returns the DOM of the workspace copy of path, or null when it cannot be produced. When the
	 * file is not yet in the workspace directory, the workspace context is asked to load it, which
	 * places a copy there, and the existence check is repeated. Load errors only end in a null
	 * result, never an exception.
	 */
	private static Document getXMLDocument(String path, int fileType, WorkSpace space) {
		if ((tc.isEntryEnabled()))
			Tr.entry(tc, "getXMLDocument", new Object[] { path, space });

		Document doad = null;
		
		StringBuffer cfgUri = new StringBuffer(space.getUserPath());		
		cfgUri.append("/workspace/");
		cfgUri.append(path);			
		File xdConfig = new File (cfgUri.toString());
		
		// If the file isn't in the workspace yet, load it through the workspace context
		if((xdConfig == null) || (!xdConfig.exists()) ||(!xdConfig.canRead())) {
			URI uri = null;
			// Same mapping as the writer: only the file name is given, the directory comes from
			// the context found for path. An unknown type returns null without touching the
			// workspace.
			switch (fileType) {
			case DiffMergeConstant.SERVERTYPE:
				uri = URI.createURI("server.xml");
				break;
			case DiffMergeConstant.FOREIGNSERVERTYPE:
				uri = URI.createURI("server.xml");
				break;
			case DiffMergeConstant.VARIABLESTYPE:
				uri = URI.createURI("variables.xml");
				break;
			case DiffMergeConstant.SIBSERVICETYPE:
				uri = URI.createURI("sib-service.xml");
				break;
			case DiffMergeConstant.HAMGRSERVICETYPE:
				uri = URI.createURI("hamanagerservice.xml");
				break;
			case DiffMergeConstant.SERVERPMETYPE:
				uri = URI.createURI("server-pme.xml");
				break;
			case DiffMergeConstant.PMICONFIGTYPE:
				uri = URI.createURI("pmi-config.xml");
				break;				
			}
			if (uri == null) {
			// This is wrong just return;
				if ((tc.isEntryEnabled()))
					Tr.exit(tc, "getXMLDocument", null);
				return doad;
			}
			try {
				Resource typeResource = space.findContext(path).getResourceSet().createResource(uri);
				typeResource.load(new HashMap());
			} catch (WorkSpaceException e) {
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "WorkSpaceException = " + e.getMessage());
				}
			} catch (IOException e) {
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "IOException" + e.getMessage());
				}
			}
			// Checked again because the load above is what should have placed the file in the
			// workspace directory; a load that threw is caught above, so this check decides the
			// result.
			xdConfig = new File (cfgUri.toString());
			// Something went wrong, just return
			if((xdConfig == null) || (!xdConfig.exists()) ||(!xdConfig.canRead())){
				if (tc.isDebugEnabled()) {
					Tr.debug(tc, "Unable to read file = " + cfgUri.toString());
				}
				if ((tc.isEntryEnabled()))
					Tr.exit(tc, "getXMLDocument");
				return doad;
			}
		}

		doad = ConfigHelperUtil.getXMLDocument(cfgUri.toString());
		
		if ((tc.isEntryEnabled()))
			Tr.exit(tc, "getXMLDocument");

		return doad;
	}

	/*
	 * This method construct the elementkey for a given element node. ConfigElementKey would be use this element node
	 * can be uniquely identified. ConfigElementKey have 2 components "name" : that is name of XNL element "ConfigAttribute" :
	 * that is key attribute name and its value.
	 */
	private static ConfigElementKey getConfigElementKey(Element elm, ServerDiff serverDiff) {
		if ((tc.isEntryEnabled()))
			Tr.entry(tc, "getConfigElementKey", new Object[] { elm });
		String elmenetName = elm.getTagName();
		if (elmenetName != null) {
			ConfigElementKey configElementKey = new ConfigElementKey();
            configElementKey.setName(elmenetName);
            String serverKeyattrName = serverDiff.getKeyattributeName(elmenetName);
			if (serverKeyattrName != null) {
				String serverKeyattrValue = elm.getAttribute(serverKeyattrName);
				if (serverKeyattrValue != null) {
					ConfigAttribute configAttribute = new ConfigAttribute();
                    configAttribute.setName(serverKeyattrName);
                    configAttribute.setValue(serverKeyattrValue);
                    configElementKey.setKeyAttribute(configAttribute);
				}
			}
			if ((tc.isEntryEnabled()))
                Tr.exit(tc, "getConfigElementKey", configElementKey);
			return configElementKey;
		}
		if ((tc.isEntryEnabled()))
			Tr.exit(tc, "getConfigElementKey", null);
		return null;
	}

	/**
	 * Builds the workspace URI of the template file, where the template server has the same name
	 * as the cluster. Example: cell c1, cluster dc1 and the server type give
	 * cells/c1/dynamicclusters/dc1/servers/dc1/server.xml. An unknown type leaves the URI ending
	 * in a slash with no file name.
	 */
	private static String constructDynamicClusterTemplateURI(String cellName, String clusterName, int fileType) {

		StringBuffer uriBuffer = new StringBuffer();
		uriBuffer.append("cells/");
		uriBuffer.append(cellName);
		uriBuffer.append("/dynamicclusters/");
		uriBuffer.append(clusterName);
		uriBuffer.append("/servers/");
		uriBuffer.append(clusterName);
		uriBuffer.append("/");
		switch (fileType) {
		case DiffMergeConstant.SERVERTYPE:
			uriBuffer.append("server.xml");
			break;
		case DiffMergeConstant.FOREIGNSERVERTYPE:
			uriBuffer.append("server.xml");
			break;
		case DiffMergeConstant.VARIABLESTYPE:
			uriBuffer.append("variables.xml");
			break;
		case DiffMergeConstant.SIBSERVICETYPE:
			uriBuffer.append("sib-service.xml");
			break;
		case DiffMergeConstant.HAMGRSERVICETYPE:
			uriBuffer.append("hamanagerservice.xml");
			break;
		case DiffMergeConstant.SERVERPMETYPE:
			uriBuffer.append("server-pme.xml");
			break;
		case DiffMergeConstant.PMICONFIGTYPE:
			uriBuffer.append("pmi-config.xml");
			break;
		default:
			if (tc.isDebugEnabled()) {
				Tr.debug(tc,"UnExepected template type");
			}
			break;			
		}

		return uriBuffer.toString();
	}
	
	/**
	 * Builds the workspace uri of the given file type for a cluster member.
	 */
	private static String constructServerURI(String cellName, String nodeName, String serverName, int fileType) {
		StringBuffer uriBuffer = new StringBuffer();
		uriBuffer.append("cells/");
		uriBuffer.append(cellName);
		uriBuffer.append("/nodes/");
		uriBuffer.append(nodeName);
		uriBuffer.append("/servers/");
		uriBuffer.append(serverName);
		uriBuffer.append("/");
		switch (fileType) {
		case DiffMergeConstant.SERVERTYPE:
			uriBuffer.append("server.xml");
			break;
		case DiffMergeConstant.FOREIGNSERVERTYPE:
			uriBuffer.append("server.xml");
			break;
		case DiffMergeConstant.VARIABLESTYPE:
			uriBuffer.append("variables.xml");
			break;
		case DiffMergeConstant.SIBSERVICETYPE:
			uriBuffer.append("sib-service.xml");
			break;
		case DiffMergeConstant.HAMGRSERVICETYPE:
			uriBuffer.append("hamanagerservice.xml");
			break;
		case DiffMergeConstant.SERVERPMETYPE:
			uriBuffer.append("server-pme.xml");
			break;
		case DiffMergeConstant.PMICONFIGTYPE:
			uriBuffer.append("pmi-config.xml");
			break;
		default:
			if (tc.isDebugEnabled()) {
				Tr.debug(tc,"UnExepected template type");
			}
			break;			
		}
		return uriBuffer.toString();
	}

	/*
	 * findITCAM walks through all the elements in a given document in order to find the first instance of the
	 * "jvmEntries" elment with a genericJvmArguments attribute value that contains the ITCAM bootstrap jar
	 *            files.  If an entry is found return true, otherwise false.
	 * @param xDoc  The server.xml/pme document to be walked through
	 * @return boolean true if a jvmEntries element with a genericJvmArguments attribute is found, false otherwise
	 */
	private static boolean findITCAM(Node xDoc){
		boolean result = false;  
		Element currentElement = null;
		if(xDoc.getNodeType() == Node.ELEMENT_NODE && xDoc.getNodeName().equalsIgnoreCase("jvmEntries")){
			currentElement = (Element) xDoc;
			String genericJVMArguments = currentElement.getAttribute("genericJvmArguments");
			/*
			 * ITCAM is detected when:
			 * 1) ${AM_HOME} or ${ITCAM61HOME} is specified, and
			 * 2) bcm-bootstrap.jar and ppe.probe-bootstrap.jar are in the genericJvmArguments
			 */
			if( genericJVMArguments != null && (( (genericJVMArguments.indexOf("${AM_HOME}") != -1) || (genericJVMArguments.indexOf("${ITCAM61HOME}") != -1)) && (genericJVMArguments.indexOf("bcm-bootstrap.jar")  != -1) 
					&& (genericJVMArguments.indexOf("ppe.probe-bootstrap.jar")  != -1) ))  {
				result = true;
			}else{
				result = false;
			}			
		}  else {
			result = false;
		}
		// Children are searched only when this node did not match, so a match at any depth ends
		// the whole walk.
		if(result == false){
			//walk down each element checking if we find the first intance of jvmEntries element with a genericJVMArguments that has the bootstrap jars in it
			NodeList children = xDoc.getChildNodes();
			for(int x = 0 ; x < children.getLength() ; x ++){
				 if(findITCAM(children.item(x))){
				     result = true;
				     break;
				 }
			}
		}
		return result;
    }   

	/**
	 * Adds key ignores for the server and variables files and returns the same set it was given,
	 * changed in place. Any other file type returns the set unchanged.
	 */
	private static Set setupITCAMElementKeyIgnoreSet (Set keyIgnoreSet, int fileType) {
		ConfigElementKey myElement;
		ConfigAttribute myAttr;
		
		if(fileType ==  DiffMergeConstant.SERVERTYPE) {
		   myElement = new ConfigElementKey();
		    myElement.setName("customServices");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("classname");
		    myAttr.setValue("com.cyanea.ws6.ProbeService");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);

		    myElement = new ConfigElementKey();
		    myElement.setName("customServices");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("classname");
		    myAttr.setValue("com.cyanea.ws6.ITCAMNotifierCustomService");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);			
		    
		    myElement = new ConfigElementKey();
		    myElement.setName("systemProperties");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("java.rmi.server.codebase");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
		    
		    myElement = new ConfigElementKey();
		    myElement.setName("systemProperties");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("itcam61.home");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
		    
		    myElement = new ConfigElementKey();
		    myElement.setName("systemProperties");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("am.home");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
		    
		    myElement = new ConfigElementKey();
		    myElement.setName("systemProperties");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("am.ms.home");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
		    
		    myElement = new ConfigElementKey();
		    myElement.setName("systemProperties");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("java.security.policy");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
		    
		    myElement = new ConfigElementKey();
		    myElement.setName("systemProperties");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("am.nodename");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
		    
		    myElement = new ConfigElementKey();
		    myElement.setName("systemProperties");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("appserver.platform");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
		    
		    myElement = new ConfigElementKey();
		    myElement.setName("systemProperties");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("am.appserver");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
		    
		    myElement = new ConfigElementKey();
		    myElement.setName("systemProperties");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("am.profilename");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
		    
		    myElement = new ConfigElementKey();
		    myElement.setName("systemProperties");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("appserver.rmi.host");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
   
		    myElement = new ConfigElementKey();
		    myElement.setName("systemProperties");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("deploymentmgr.rmi.connection");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
		    
		    myElement = new ConfigElementKey();
		    myElement.setName("systemProperties");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("com.ibm.tivoli.itcam.toolkit.ai.bcm.helper.class");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
		    
		    myElement = new ConfigElementKey();
		    myElement.setName("systemProperties");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("com.ibm.tivoli.itcam.toolkit.ai.bcm.helper.classpath");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
		    
		    myElement = new ConfigElementKey();
		    myElement.setName("systemProperties");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("jlog.common.dir");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
		    
		    myElement = new ConfigElementKey();
		    myElement.setName("systemProperties");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("ibm.common.log.dir");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
		    
		    myElement = new ConfigElementKey();
		    myElement.setName("systemProperties");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("eclipse.security");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
		    
		    myElement = new ConfigElementKey();
		    myElement.setName("systemProperties");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("com.ibm.tivoli.jiti.injector.ProbeInjectorManagerChain.primaryInjectorFile");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
		    
		    myElement = new ConfigElementKey();
		    myElement.setName("systemProperties");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("am.probe.stdout");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);

		    myElement = new ConfigElementKey();
		    myElement.setName("systemProperties");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("com.ibm.websphere.classloader.plugin");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
		    
		    // environment Entries
		    myElement = new ConfigElementKey();
		    myElement.setName("environment");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("_JVM_THREAD_DUMP_BUFFER_SIZE");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
		    
		    myElement = new ConfigElementKey();
		    myElement.setName("environment");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("AIXTHREAD_SCOPE");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
		    
		    myElement = new ConfigElementKey();
		    myElement.setName("environment");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("AIXTHREAD_MUTEX_DEBUG");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
		    
		    myElement = new ConfigElementKey();
		    myElement.setName("environment");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("AIXTHREAD_COND_DEBUG");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
		    
		    myElement = new ConfigElementKey();
		    myElement.setName("environment");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("AIXTHREAD_RWLOCK_DEBUG");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);

		    myElement = new ConfigElementKey();
		    myElement.setName("environment");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("LIBPATH");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
	
		    myElement = new ConfigElementKey();
		    myElement.setName("environment");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("AIXTHREAD_ENRUSG");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
	
		    myElement = new ConfigElementKey();
		    myElement.setName("environment");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("PATH");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
	
		    myElement = new ConfigElementKey();
		    myElement.setName("environment");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("QUALDIR");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
	
		    myElement = new ConfigElementKey();
		    myElement.setName("environment");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("CCLOG_COMMON_DIR");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
		    
		    myElement = new ConfigElementKey();
		    myElement.setName("environment");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("SHLIB_PATH");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
		    
		    myElement = new ConfigElementKey();
		    myElement.setName("environment");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("LD_LIBRARY_PATH");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
		    

		    myElement = new ConfigElementKey();
		    myElement.setName("environment");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("am.nodename");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
		    
		    myElement = new ConfigElementKey();
		    myElement.setName("environment");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("am.appserver");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
		    
		    myElement = new ConfigElementKey();
		    myElement.setName("environment");
		    myAttr = new ConfigAttribute();
		    myAttr.setName("name");
		    myAttr.setValue("am.home");
		    myElement.setKeyAttribute(myAttr);
		    keyIgnoreSet.add(myElement);
		    
		}

		else if (fileType == DiffMergeConstant.VARIABLESTYPE) {
		    ConfigAttribute variablesElementKeyAttr1;
		    myElement = new ConfigElementKey();
		    myElement.setName("entries");
		    variablesElementKeyAttr1 = new ConfigAttribute();
		    variablesElementKeyAttr1.setName("symbolicName");
		    variablesElementKeyAttr1.setValue("ITCAM61HOME");
		    myElement.setKeyAttribute(variablesElementKeyAttr1);
		    keyIgnoreSet.add(myElement);
		 
		    myElement = new ConfigElementKey();
		    myElement.setName("entries");
		    variablesElementKeyAttr1 = new ConfigAttribute();
		    variablesElementKeyAttr1.setName("symbolicName");
		    variablesElementKeyAttr1.setValue("MS_AM_HOME");
		    myElement.setKeyAttribute(variablesElementKeyAttr1);
		    keyIgnoreSet.add(myElement);
		    
		    myElement = new ConfigElementKey();
		    myElement.setName("entries");
		    variablesElementKeyAttr1 = new ConfigAttribute();
		    variablesElementKeyAttr1.setName("symbolicName");
		    variablesElementKeyAttr1.setValue("AM_HOME");
		    myElement.setKeyAttribute(variablesElementKeyAttr1);
		    keyIgnoreSet.add(myElement);
		    
		    
		}
		return keyIgnoreSet;		 
	}	
	
	
	/**
	 * Adds classpath to the element ignores for the server file only, in place, and returns the
	 * same set.
	 */
	private static Set setupITCAMElementIgnoreSet (Set elementIgnoreSet, int fileType) {
		if (fileType == DiffMergeConstant.SERVERTYPE) {
				elementIgnoreSet.add("classpath"); 		
		}  // no variables or other fileType to worry about right now
		
		return elementIgnoreSet;
	}

	/**
	 * Adds genericJvmArguments and statisticSet for the server file only. These are attribute
	 * names, so they are skipped on every element that carries them, not only on jvmEntries.
	 */
	private static Set setupITCAMAttributeIgnoreSet (Set attributeIgnoreSet, int fileType) {
		if (fileType == DiffMergeConstant.SERVERTYPE) {
				attributeIgnoreSet.add("genericJvmArguments");
				attributeIgnoreSet.add("statisticSet");
		}  // no variables or other fileType to worry about right now
		
		return attributeIgnoreSet;
	}

} // end class
