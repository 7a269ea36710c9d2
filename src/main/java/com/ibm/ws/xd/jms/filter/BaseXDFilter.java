package com.ibm.ws.xd.jms.filter;

/**
 * A named JMS request filter of the extension.
 */
public abstract class BaseXDFilter extends DefaultFilter {

	/**
	 * Used only as the toString text, for example "JMSClassify".
	 */
	private final String name;

	public BaseXDFilter(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
