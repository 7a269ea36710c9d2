/*
 * Serializable node identity holding type, id, URL, URN and publish topic, all final and set once
 * by the constructor.
 */
package com.ibm.wsmm.rqm;

import java.io.Serializable;

public class Node implements Serializable {
    public final String type;
    public final String Url;
    public final String Urn;
    public final String pubtopic;
    public final String Id;

    public Node(String type, String id, String URL, String URN, String pubtopic) {
	this.type = type;
	this.Id = id;
	this.Url = URL;
	this.Urn = URN;
	this.pubtopic = pubtopic;
    }
}
