/*
 * Provides the pt-locale table for the xdaugment base name as a ListResourceBundle, read through
 * ResourceBundle.getBundle and its getString lookups. It holds eighteen entries: the fourteen keys
 * the other locale tables share, plus default.portal and managed.portal short and long
 * descriptions that only this table defines. getBundle makes xdaugment_pt the parent of
 * xdaugment_pt_BR. So a pt_BR lookup for a key that table lacks, such as
 * default.portal.xdaugment.shortDescription, is answered from here.
 */
package com.ibm.ws.xd.profile.resources;

import java.util.ListResourceBundle;

/**
 * The _pt suffix makes getBundle match this class for any Portuguese locale that has no more
 * specific class, and it becomes the parent of the pt_BR bundle.
 */
public class xdaugment_pt extends ListResourceBundle {

	/**
	 * Rows are {key, value} String pairs with distinct keys. The portal rows mirror the default
	 * and managed rows, differing in their Portal wording, so a caller choosing between the plain
	 * and the portal key for one profile kind gets parallel text. Edit both members of each pair
	 * together so they stay parallel.
	 */
	private static final Object[][] resources = {
		{"cell.default.xdaugment.longDescription","Set up an application server profile for use with WebSphere Virtual Enterprise. The application server profile is federated to the cell of the deployment manager."},
		{"cell.xdaugment.longDescription","This environment creates two profiles: a deployment manager profile and an application server profile for use with WebSphere Virtual Enterprise. The application server profile is federated to the cell of the deployment manager."},
		{"cell.xdaugment.shortDescription","Cell (deployment manager and a federated application server) for WebSphere Virtual Enterprise"},
		{"default.portal.xdaugment.longDescription","Set up a standalone application server node running Portal for use with WebSphere Virtual Enterprise.  The application server environment runs your enterprise applications. It can be managed with its own administrative console and functions independently from all other application servers.  If you want, you can later federate this profile to a cell of a deployment manager using the <b>addNode</b> command."},
		{"default.portal.xdaugment.shortDescription","Portal Application Server for WebSphere Virtual Enterprise"},
		{"default.xdaugment.longDescription","Set up a standalone application server node for use with WebSphere Virtual Enterprise.  The application server environment runs your enterprise applications. It can be managed with its own administrative console and functions independently from all other application servers.  If you want, you can later federate this profile to a cell of a deployment manager using the <b>addNode</b> command."},
		{"default.xdaugment.shortDescription","Application Server for WebSphere Virtual Enterprise"},
		{"dmgr.xdaugment.longDescription","Set up a deployment manager profile for use with WebSphere Virtual Enterprise. A deployment manager administers application servers that are federated into, or made a part of, its cell."},
		{"dmgr.xdaugment.shortDescription","Deployment manager for WebSphere Virtual Enterprise"},
		{"managed.portal.xdaugment.longDescription","A custom profile contains an empty node, which does not contain an administrative console. The typical use for a custom profile is to federate its node to a deployment manager for WebSphere Virtual Enterprise. After federating the node, use the deployment manager to deploy portal applications to servers that are running on that node."},
		{"managed.portal.xdaugment.shortDescription","Custom profile using Portal with WebSphere Virtual Enterprise"},
		{"managed.xdaugment.longDescription","A custom profile contains an empty node, which does not contain an administrative console. The typical use for a custom profile is to federate its node to a deployment manager for WebSphere Virtual Enterprise. After federating the node, use the deployment manager to deploy applications to servers that are running on that node."},
		{"managed.xdaugment.shortDescription","Custom profile for WebSphere Virtual Enterprise"},
		{"validate.serverstatus.error","An error occurred when trying to get the server status."},
		{"validate.serverstatus.started","Profile is in use. Stop the server and try again."},
		{"xdaugment.longDescription","This profile augment allows a profile to run the WebSphere Virtual Enterprise functionality."},
		{"xdaugment.name","WebSphere Virtual Enterprise"},
		{"xdaugment.shortDescription","WebSphere Virtual Enterprise"}
	};

	/**
	 * Returns the shared static table itself; because ListResourceBundle builds its key lookup
	 * from it, a row added here becomes reachable by key with no other registration.
	 */
	public Object[][] getContents() {
		return resources;
	}

}
