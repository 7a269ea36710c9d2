package com.ibm.ws.xd.appeditionmgr.model;

/**
 * A deployment target of an application edition, named as the application management's module mapping names it:
 * WebSphere:cell=&lt;cell&gt;,cluster=&lt;cluster&gt; or WebSphere:cell=&lt;cell&gt;,node=&lt;node&gt;,server=&lt;server&gt;.
 */
public class AppDeploymentTarget {
	private final String objectName;

	AppDeploymentTarget(String objectName) {
		this.objectName = objectName;
	}

	public String getObjectName() {
		return objectName;
	}

	public String toString() {
		return objectName;
	}
}
