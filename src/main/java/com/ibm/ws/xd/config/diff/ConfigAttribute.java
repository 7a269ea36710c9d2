/*
 * Holds one XML attribute as a name/value pair with value equality, so that keys built from it can
 * be compared and used in hash-based sets.
 */
package com.ibm.ws.xd.config.diff;

/**
 * Represent a configuration Attribute XML
 */
public class ConfigAttribute {

	private String name;

	private String value;

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Two null names count as equal, but a null name never equals a non-null one.
	 */
	public boolean equals(Object obj) {
		if ((obj == null) || (!(obj instanceof ConfigAttribute))) {
			return false;
		}
		ConfigAttribute attribute = (ConfigAttribute) obj;
		String n2 = attribute.getName();
		if ((this.name != null || n2 != null) && (this.name == null || n2 == null || !this.name.equals(n2))) {
			return false;
		}
		String v2 = attribute.getValue();
		if ((this.value != null || v2 != null) && (this.value == null || n2 == null || !this.value.equals(v2))) {
			return false;
		}
		return true;
	}

	/**
	 * Both fields are dereferenced, so name and value must be set before hashing.
	 */
	public int hashCode() {
		return name.hashCode() + value.hashCode();
	}
}
