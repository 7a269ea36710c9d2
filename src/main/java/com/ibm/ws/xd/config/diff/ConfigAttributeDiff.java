/*
 * Records one attribute change of a compared element: the attribute name, its old and new values,
 * and the key of the element's parent. The diff utilities fill the parent key from the old
 * element's parent node, and isSameParent later matches it.
 */
package com.ibm.ws.xd.config.diff;

/**
 * 
 * Represent an attribute value difference between two attribute that both
 * belong to the same identified super element.
 * 
 */
public class ConfigAttributeDiff extends ConfigNodeDiff {

	private String attributeName;

	/**
	 * Null when the attribute was added (operation 0); newValue is null when the attribute was
	 * removed (operation 1).
	 */
	private String oldValue;
	
	private String newValue;

	public static final int OPERATION_MODIFIED = 2;

	private ConfigElementKey parentElementKey;

	public String getAtttributeName() {
		return attributeName;
	}

	public String getNewValue() {
		return newValue;
	}

	public String getOldValue() {
		return oldValue;
	}

	public void setAtttributeName(String atttributeName) {
		this.attributeName = atttributeName;
	}

	public void setNewValue(String newValue1) {
		this.newValue = newValue1;
	}

	public void setOldValue(String oldValue1) {
		this.oldValue = oldValue1;
	}

	public ConfigElementKey getParentElementKey() {
		return parentElementKey;
	}

	public void setParentElementKey(ConfigElementKey parentElementKey) {
		this.parentElementKey = parentElementKey;
	}
}
