package com.ibm.ws.xd.config.diff;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**  
 * Represent differences in server configuration files.
 * For each file type there is a specialized implementation of this class
 * that supplies the key attribute names of its elements.
 */
public abstract  class EMFDiff {

    private List configDiffList = new ArrayList();    

    // This reference associates element names to attributes that are 
    // unique identifiers in a ServerFileType
 	protected static final Map<String, String> serverKeyattributeNames  = new HashMap();

    // Key attribute names added to this diff only (e.g. for a z/OS node)
    protected final Map<String, String> addedKeyattributeNames = new HashMap();
    
    public List getConfigDiffList() {
        return configDiffList;
    }
    
    public void setConfigDiffList(List configDiffList1) {
        this.configDiffList = configDiffList1;
    }

    /*getServerKeyAttributeName:
    - function: Return the attribute name that uniquely identifies an element in a EMF implementation for the set of nodes at that maps to this implementation
    - actions: none
    - input: - elementName : The name of the element.
    - exception: none
    - assumptions: The map servreKeyattributeNames are filled for the specialized
    - return: - the key attribute name, or null*/
    public abstract String getServerKeyattributeName(String elementName);
   
    /* The key attribute name of an element: one added to this diff only, else the one of its file type. */
    public String getKeyattributeName(String elementName) {
        String attributeName = addedKeyattributeNames.get(elementName);
        return attributeName != null ? attributeName : getServerKeyattributeName(elementName);
    }

    /*getElementKey:
    - function: Return the key element attribute, ConfigElementKey, wich is quivalent to the uniqie key for each node in the XML Document
    - actions: none
    - input: - element : The XML Element to be compared and processed.
    - exception: none
    - return: - ConfigElementKey*/
    public ConfigElementKey getElementKey(Element element){
    	ConfigElementKey key = null;
        String elementName = element.getNodeName();
 
        if (elementName != null) {
            key = new ConfigElementKey();
            key.setName(elementName);
        	String attributeName = getKeyattributeName(elementName);
            String attributeValue = null;
            if (attributeName != null) {
            	attributeValue = element.getAttribute(attributeName);
                // DOM getAttribute returns "" rather than null for a missing attribute. So a
                // mapped but missing attribute gives a key with an empty value, and all such
                // siblings compare equal.
                if (attributeValue != null) {
                    ConfigAttribute attribute = new ConfigAttribute();
                    attribute.setName(attributeName);
                    attribute.setValue(attributeValue);
                    key.setKeyAttribute(attribute);
                }
            }
            return key;

        }
        return null;
    }

}
