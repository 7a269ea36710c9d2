package com.ibm.ws.xd.config.diff;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.webservices.engine.utils.XMLUtils;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Util class used for Config diff, also included other util methods such as string process.
 * 
 * 
 */
public final class ConfigDiffUtils {
    private static TraceComponent tc = Tr.register(ConfigDiffUtils.class, "XDAdmin",
            "com.ibm.ws.xd.admin.impl");

    public static final String className = "ConfigDiffUtils";

    /*xmlDiff:
        - function: Return the set of element or attribute differences between two configuration elements.
                    Process the differences between two elements recursively.
                    The differences are stored into a list of ServerDiff objects, each holding
                    ConfigElementDiff (added or removed child elements) and
                    ConfigAttributeDiff (added, removed or modified attributes) entries.
        - actions: Child elements are matched by tag name, element key and text value;
                    operation 0 means added, 1 removed and 2 modified.
        - input:- serverName : the server name stored in the differences
                 - nodeName : the node name stored in the differences
                 - oldElement : old configuration element
                 - newElement : new configuration element
                 - list : the differences found so far
                 - parentKey : key of the element being compared
                 - skippedNodeNames : element names that are skipped
                 - skippedElementKeys : element keys that are skipped
                 - skippedAttributeNames : attribute names that are skipped
                 - currentServerDiff : the ServerDiff that matches the compared file type
        - output:- List : the differences between oldElement and newElement*/
    public static List xmlDiff(String serverName, String nodeName, Element oldElement, Element newElement, List list, ConfigElementKey parentKey, Set skippedNodeNames, Set skippedElementKeys, Set skippedAttributeNames, ServerDiff currentServerDiff) {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, className + ".xmlDiff", new Object[] { serverName, nodeName, oldElement, newElement, list, parentKey, skippedNodeNames, skippedElementKeys, skippedAttributeNames, currentServerDiff });
        }
        //initial all involved variables if they are missing
        if (skippedNodeNames == null) {
            skippedNodeNames = new HashSet();
        }
        if (skippedAttributeNames == null) {
            skippedAttributeNames = new HashSet();
        }
        if (skippedElementKeys == null) {
            skippedElementKeys = new HashSet();
        }
        if (list == null) {
            list = new ArrayList();
        }

        // The file type picks which ServerDiff subclass the add methods build. An unknown type
        // leaves the ServerDiff null in those methods.
        int fileType = -1;// stays -1 if the ServerDiff is none of the known file types

        if (currentServerDiff instanceof ServerFileDiff) {
            fileType = 0;
        } else if (currentServerDiff instanceof ForeignServerFileDiff) {
            fileType = 3;
        } else if (currentServerDiff instanceof VariablesFileDiff) {
            fileType = 1;
        } else if (currentServerDiff instanceof SibServiceFileDiff) {
            fileType = 2;
        } else if (currentServerDiff instanceof HamanagerServiceFileDiff) {
            fileType = 4;
        } else if (currentServerDiff instanceof ServerPmeFileDiff){
            fileType = 5;
        } else if (currentServerDiff instanceof PmiConfigFileDiff){
            fileType = 6;
        }

        int operation = 0;
        String oldNodeName = oldElement.getNodeName();
        String newNodeName = newElement.getNodeName();

        // Only the top call has no key. Recursive calls pass the key of the matched child element.
        if (parentKey == null) {
            parentKey = currentServerDiff.getElementKey(oldElement);
        }

        // A skipped element has its own attributes ignored, but its children are still walked
        // below.
        boolean skipThisNode = skippedNodeNames.contains(oldNodeName) || skippedElementKeys.contains(parentKey);

        // compare the attributes unless this element is skipped or has none
        if (!skipThisNode && oldElement.hasAttributes()) {
            // get the attributes that are different for both elements
            boolean hasTraceAttrs = true;
            NamedNodeMap oldAttrs = oldElement.getAttributes();
            ConfigElementKey elementKey = null; 

            // Get the parent key for both configuration elements
            Node parentNode = oldElement.getParentNode();
            if (parentNode != null && parentNode.getNodeType() == Node.ELEMENT_NODE) {
                elementKey = currentServerDiff.getElementKey((Element) parentNode);
            }

            Node attrNode1 = null;
            Node attrNode2 = null;
            Attr attr = null;
            String attrName = null;
            String value1 = null;
            Node diffNode = null;

            NamedNodeMap newAttrs = newElement.getAttributes();
            // Going to compare the two sets of attributes and store differences which are the nodes that need to adjusted
            boolean[] newChecked = new boolean[newAttrs.getLength()];
            // save the differences of parent node's attributes for both elements oldElement and newElement			
            for (int i = 0; i < oldAttrs.getLength(); i++) {
                attr = (Attr) oldAttrs.item(i);
                String attrName1 = attr.getName();
                // Values are trimmed on both sides, so whitespace-only changes are not reported.
                value1 = attr.getValue().trim();
                int foundIndex = indexOfAttribute(attrName1, newAttrs);
                if (foundIndex != -1) {
                    newChecked[foundIndex] = true;
                    attrNode2 = newAttrs.item(foundIndex);
                    String attrName2 = ((Attr) attrNode2).getName();
                    String value2 = ((Attr) attrNode2).getValue().trim();
                    // Only the new attribute's name is checked against the skip set. Because the
                    // names are equal here, this matches the check on the old name.
                    if (!value1.equals(value2) && !skippedAttributeNames.contains(attrName2)) {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "AttributeName,value1,value2 modified=" + attrName2 + " ," + value2 + " ," + value1);
                        }
                        operation = ConfigAttributeDiff.OPERATION_MODIFIED;
                        addAttributeToDifferences(list, parentKey, elementKey, attrName2, value1, value2, operation, serverName, nodeName, fileType);
                    }
                } else if (!skippedAttributeNames.contains(attrName1)) {
                    // the oldElement has one attribute differing from the
                    // newElement's attributes
                    operation = 1; // removed
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "AttributeName,value removed=" + attrName1 + " ," + value1);
                    }
                    addAttributeToDifferences(list, parentKey, elementKey, attrName1, value1, null, operation, serverName, nodeName, fileType);
                }
            }

            // Any new attribute not matched by name is reported as added with a null old value.
            for (int i = 0; i < newChecked.length; i++) {
                if (!newChecked[i]) {
                    attrNode2 = newAttrs.item(i);
                    attrName = ((Attr) attrNode2).getName();
                    if (!skippedAttributeNames.contains(attrName)) {
                        String value2 = ((Attr) attrNode2).getValue().trim();
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "AttributeName,value added=" + attrName + " ," + value2);
                        }
                        operation = 0; // added
                        addAttributeToDifferences(list, parentKey, elementKey, attrName, null, value2, operation, serverName, nodeName, fileType);
                    }
                }
            }
        }

        // iterate through all the child elements to compare the child elements to each other

        NodeList oldChildNodes = oldElement.getChildNodes();
        NodeList newChildNodes = newElement.getChildNodes();
        // Marks the new children that are consumed, either by a match or because they are not
        // elements.
        boolean[] newChecked = new boolean[newChildNodes.getLength()];

        //save the differences for both elements oldElement and newElement
        final int oldChildrenLen = oldChildNodes.getLength();
        for (int j = 0; j < oldChildrenLen; j++) {

            Node nodeO = oldChildNodes.item(j);
            boolean found = false;

            if (nodeO.getNodeType() == Node.ELEMENT_NODE) {

                Element elementO = (Element) nodeO;
                String elementOName = elementO.getTagName();

                ConfigElementKey elementKeyO = currentServerDiff.getElementKey(elementO);
                // Skipped child elements are neither compared nor reported as removed.
                skipThisNode = skippedNodeNames.contains(elementOName) || elementKeyO != null && skippedElementKeys.contains(elementKeyO);
                if (skipThisNode) {
                    continue;
                }

                // An old child matches the first unconsumed-or-not new child with the same tag
                // name, an equal key and equal trimmed text. A child that differs in its key or
                // text shows up as one removal plus one addition rather than a modification.
                for (int i = 0; i < newChildNodes.getLength(); i++) {
                    Node node2 = newChildNodes.item(i);
                    if (node2.getNodeType() == Node.ELEMENT_NODE) {
                        Element element2 = (Element) node2;
                        if (element2.getTagName().equals(elementOName)) {
                            ConfigElementKey elementKey2 = currentServerDiff.getElementKey(element2);
                            // If exactly one of the two keys is null, or only elementKeyO is null,
                            // elementKey2.equals throws or gives false. This relies on
                            // getElementKey returning a key for every element.
                            if (((elementKey2 == null && elementKeyO == null) || elementKey2.equals(elementKeyO)) && getTextNodeValue(elementO).equals(getTextNodeValue(element2))) {

                                newChecked[i] = true;
                                found = true;
                                // Matched children are compared recursively, with the child's own
                                // key as the parent key.
                                list = xmlDiff(serverName, nodeName, elementO, element2, list, elementKeyO, skippedNodeNames, skippedElementKeys, skippedAttributeNames, currentServerDiff);
                                break;
                            }
                        }// End tested if element has same tag name
                    }// End test if element and comments or blank line
                    else {
                        // Non-element nodes, such as text and comments, are marked checked so that
                        // the loop after this one ignores them.
                        newChecked[i] = true;
                    }
                } //For each child of new element

                // When no match is found, the whole old child element is recorded as removed
                // (operation 1).
                if (!found) {
                    // oldDoc contains element which is not in the newDoc and
                    // is not comments or blank line
                    String value = XMLUtils.ElementToString(elementO);
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "ElementValue removed=" + value);
                    }
                    addElementToDifferences(list, elementKeyO, parentKey, elementO, 1, serverName, nodeName, fileType);
                }

            } else if (nodeO.getNodeType() == Node.TEXT_NODE) {
            }
        } //For each child of old element

        // newDoc contains element not in oldDoc and is not comments or blank line
        for (int i = 0; i < newChecked.length; i++) {
            // Unmatched new elements are reported as added (operation 0) unless their tag name or
            // key is skipped.
            if (!newChecked[i] && newChildNodes.item(i) instanceof Element) {
                Element element2 = (Element) newChildNodes.item(i);
                skipThisNode = skippedNodeNames.contains(element2.getTagName());
                if (!skipThisNode) {
                    String value = XMLUtils.ElementToString(element2);
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "ElementValue added=" + value);
                    }
                    ConfigElementKey elementKey2 = currentServerDiff.getElementKey(element2);
                    if (!skippedElementKeys.contains(elementKey2)) {
                        addElementToDifferences(list, elementKey2, parentKey, element2, 0, serverName, nodeName, fileType);
                    }
                }
            }
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, className + ".xmlDiff", list);
        }
        return list;
    }

    //addAttributeToDifferences:
    //      function: Add an Attribute unmatching to the list
    public static void addAttributeToDifferences(List differences, ConfigElementKey elementKey1, ConfigElementKey parentKey1, String attrName1, String value1, String value2, int operation, String serverName, String nodeName, int fileType) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "addAttributeToDifferences", new Object[] { differences, elementKey1, parentKey1, attrName1, value1, value2, new Integer(operation), serverName, nodeName, new Integer(fileType) });
        }

        ConfigAttributeDiff diff = new ConfigAttributeDiff();
        diff.setAtttributeName(attrName1);
        diff.setElementKey(elementKey1);
        diff.setParentElementKey(parentKey1);
        diff.setOldValue(value1);
        diff.setNewValue(value2);
        diff.setType(ConfigNodeDiff.TYPE_ATTRIBUTE);
        diff.setOperation(operation);
        ServerDiff current = null;
        // The default case leaves current null, so setServerName throws for an unknown file type.
        switch (fileType) {
            case 0: // server file
                ServerFileDiff zosKeys = new ServerFileDiff();
                // For the server file, the z/OS key attribute names are registered before the
                // lookup.
                current = ConfigDiffUtils.addZosServerKeyAttributeNames(nodeName, zosKeys); 
                break;
            case 1: // variables file
                current = new VariablesFileDiff();
                break;
            case 2: // SIB service file
                current = new SibServiceFileDiff();
                break;
            case 3: // foreign server file
                current = new ForeignServerFileDiff();
                break;
            case 4: // HA manager service file
                current = new HamanagerServiceFileDiff(); 
                break;
            case 5: // server PME file
                current = new ServerPmeFileDiff(); 
                break;
            case 6: // PMI config file
                current = new PmiConfigFileDiff(); 
                break;    				  				    
            default:
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "UnExpected serverDiff type ");
                }

        }

        current.setServerName(serverName);
        current.setNodeName(nodeName);

        // save differences in the differences list
        int index = differences.indexOf(current);
        if (index != -1) {
            current = (ServerDiff) differences.get(index);
        } else {
            differences.add(current);
        }
        current.getConfigDiffList().add(diff);

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "addAttributeToDifferences");
        }
    }


    /**
     * The element counterpart of addAttributeToDifferences. It stores the whole element so it can
     * be re-imported later, and uses the same grouping and the same null risk for an unknown file
     * type.
     */
    public static void addElementToDifferences(List differences, ConfigElementKey elementKey1, ConfigElementKey parentKey1, Element element, int operation, String serverName, String nodeName, int fileType) {
        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "addElementToDifferences", new Object[] { differences, elementKey1, parentKey1, element, new Integer(operation), serverName, nodeName, new Integer(fileType) });
        }

        ConfigElementDiff diff = new ConfigElementDiff();
        diff.setElementKey(elementKey1);
        diff.setParentElementKey(parentKey1);
        diff.setElement(element);
        diff.setType(ConfigNodeDiff.TYPE_ELEMENT);
        diff.setOperation(operation);
        ServerDiff current = null;
        switch (fileType) {
            case 0: // server file
                current = new ServerFileDiff();
                current = ConfigDiffUtils.addZosServerKeyAttributeNames(nodeName, current); 
                break;
            case 1: // variables file
                current = new VariablesFileDiff();
                break;
            case 2: // SIB service file
                current = new SibServiceFileDiff();
                break;
            case 3: // foreign server file
                current = new ForeignServerFileDiff();
                break;
            case 4: // HA manager service file
                current = new HamanagerServiceFileDiff(); 
                break;
            case 5: // server PME file
                current = new ServerPmeFileDiff();   
                break;
            case 6: // PMI config file
                current = new PmiConfigFileDiff();   
                break; 
            default:
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "UnExpected serverDiff type ");
                }

        }

        current.setServerName(serverName);
        current.setNodeName(nodeName);

        // save differences in the differences list
        int index = differences.indexOf(current);
        if (index != -1) {
            current = (ServerDiff) differences.get(index);
        } else {
            differences.add(current);
        }
        current.getConfigDiffList().add(diff);

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "addElementToDifferences");
        }
    }


    /**
     * Search for an attribute with attributeName. Return the index of the attribute in
     * the NamedNodeMap nodes. If the attribute is found, it returns the position it in the
     * nodes. If the attribute is not found, it returns -1
     * */
    public static int indexOfAttribute(String attributeName, NamedNodeMap nodes) {
        for (int i = 0; i < nodes.getLength(); i++) {
            Attr attr = (Attr) nodes.item(i);
            if (attr.getName().equals(attributeName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 
     * Return first match for a given regular expression
     */
    public static String getMatch(String value, String pattern) {
        Pattern patt = Pattern.compile(pattern);
        Matcher matcher = patt.matcher(value);
        String matchValue = null;
        if (matcher.find()) { // match the pattern
            matchValue = matcher.group(); // just returns the first match string.
        }
        return matchValue;
    }

    //This function assumes that there is just one element name at a time.
    public static String getElementName(String content) {
        // returns the value that matches the regex [\w:.]+ - the element
        // name
        return getMatch(content, "[\\w:.]+");
    }

    /**
     * The attribute name goes into the regex unescaped. The value must be at least two characters
     * long, because the pattern needs one character plus one or more non-quote characters. For
     * name="ab" the result is ab; an empty or one-character value gives null.
     */
    public static String getAttributeValue(String content, String attribute) {
        String attributeValue1 = null;
        String attributePattern = "" + attribute + "=\"" + "[\\w\\s\\W\\S][^\"]+\"";
        String attributeString = getMatch(content, attributePattern);
        if (attributeString != null) {
            attributeValue1 = getMatch(attributeString, "\"[\\w\\s\\W\\S][^\"]+");
            // Drops the leading quote kept by the second match.
            attributeValue1 = attributeValue1.substring(1, attributeValue1.length());
        }
        return attributeValue1;
    }
    //To check if the ConfigAttributeDiff come from that same parent
    public static boolean isSameParent(Node node, ConfigAttributeDiff attrDiff, ServerDiff serverDiff){
    	if (tc.isEntryEnabled()) {
            Tr.entry(tc, "isSameParent", new Object[] { node, attrDiff, serverDiff });
        }     	
        //get the node's parentKey
    	boolean isSame = false;
        ConfigElementKey parentKeyA1 = null;
        Node parentNodeA1 = node.getParentNode();
        if (parentNodeA1 != null && parentNodeA1.getNodeType() == Node.ELEMENT_NODE) {
        	parentKeyA1 = serverDiff.getElementKey((Element) parentNodeA1);
        }
        //parent key stored in the ConfigAttributeDiff
        ConfigElementKey parentKeyA2 = attrDiff.getParentElementKey();
        if ((parentKeyA1 == null && parentKeyA2 == null) || (parentKeyA1 != null && parentKeyA2 != null && parentKeyA1.equals(parentKeyA2))) {
        	if (tc.isDebugEnabled()) {
        		Tr.debug(tc, "Yes... is same parent");
        	}
        	isSame = true;
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "isSameParent",new Boolean(isSame));
        }
        return isSame;
    }

    /**
     * Applies an attribute diff to the element. Operations 0 and 2 set the new value, operation 1
     * removes the attribute, and any other code changes nothing.
     */
    public static Node replaceAttribute(Node docNode, ConfigAttributeDiff node) {
    	if (tc.isEntryEnabled()) {
            Tr.entry(tc, "replaceAttribute", new Object[] { docNode, node });
        }    	
        String attrName = node.getAtttributeName();
        String newValue = node.getNewValue();
        String oldValue = node.getOldValue();
        int operationWay = node.getOperation();
        Element element = (Element) docNode;
        // 0 means added, 1 removed
        if (operationWay == 0 || operationWay == ConfigAttributeDiff.OPERATION_MODIFIED) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "going to add or modify this Attribute: "+attrName);
            }
            element.setAttribute(attrName, newValue);
        } else if (operationWay == 1) {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "going to remove this Attribute: "+attrName);
            }
            String docNodeAttValue = element.getAttribute(attrName);
            // In DOM, getAttribute returns an empty string rather than null for a missing
            // attribute, so this check always passes.
            if (docNodeAttValue != null) {
                if (tc.isDebugEnabled()) {
                  Tr.debug(tc, "found and remove this Attribute: "+attrName);
                }
                element.removeAttribute(attrName);
            }
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "replaceAttribute", element);
        }
        return element;
    }

    /**
     * 
     * This function is intented to perform the change based on the diff object.
     */
    public static Node replaceElement(Document newDoc, Node docNode, ConfigElementDiff node) {
    	if (tc.isEntryEnabled()) {
            Tr.entry(tc, "replaceElement", new Object[] { newDoc, docNode, node });
        }
        // operation 1 means removed, anything else adds the element
        if (node.getOperation() == 1) {
            String value = XMLUtils.ElementToString(node.getElement());
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "going to remove this Element: "+value);
            }
            NodeList children = docNode.getChildNodes();
            for (int k = 0; k < children.getLength(); k++) {
                Node kid = children.item(k);
                if (kid instanceof Element) {
                    String childValue = XMLUtils.ElementToString((Element) kid);
                    if (value.equals(childValue)) {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "found and remove this Element: "+value);
                        }
                        docNode.removeChild(kid);
                        break;
                    }
                }
            }
        } else {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "going to add this Element: " + node.getElement().getTagName());
            }
            docNode.appendChild(newDoc.importNode(node.getElement(), true));
        }
        // Merges the adjacent text nodes left behind after removal or append.
        docNode.normalize();
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "replaceElement", docNode);
        }

        return docNode;
    }

    /**
     * Joins only the direct text children, then trims. An element with no text gives "".
     */
    public static String getTextNodeValue(Node node) {

        StringBuffer value = new StringBuffer();

        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node childNode = children.item(i);
            if (childNode.getNodeType() == Node.TEXT_NODE) {
                value.append(childNode.getNodeValue());
            }
        }

        return value.toString().trim();

    }
    
    
    /*addZosServerKeyAttributeNames:
    - function: add special z/os element names with their key attributes to the ServerDiff
    - actions: Add relevant key attribute names to the ServerDiff if the node is a z/os node
    - input: - nodeName : the name of the node
             - server : The ServerDiff to be completed.
    - exception: none
    - return: - the given ServerDiff*/
    public static ServerDiff addZosServerKeyAttributeNames(String nodeName, ServerDiff server) {

    	if (DynamicClusterConfigUtil.isZosNode(nodeName)){
          server.putServerKeyattributeName("processDefinitions", "processType"); //nodes based on processType attribute
          server.putServerKeyattributeName("execution", "xmi:id");
        	server.putServerKeyattributeName("monitoringPolicy", "xmi:id");
        	server.putServerKeyattributeName("jvmEntries", "xmi:id");
        }
    	return server;
    }
}
