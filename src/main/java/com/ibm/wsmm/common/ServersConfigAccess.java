/*
 * Reads a servers XML stream through a DOM parser and turns it into a ServersConfig. SParser fills
 * a Hashtable keyed by server id, and process then copies each entry into three parallel arrays.
 * Only Server elements directly under a root WSMMServers element are read; each supplies an id
 * attribute, an Address child with protocol and value attributes, and a Concurrency child with a
 * max attribute.
 */
package com.ibm.wsmm.common;

import com.ibm.wsmm.grm.parsers.ServerConfig;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ServersConfigAccess {
    /**
     * Array order follows the Hashtable's key enumeration, not file order, but one counter keeps
     * the three arrays aligned. If parsing fails partway, only the servers already stored are
     * returned, possibly none, which gives zero-length arrays.
     */
    private static ServersConfig process(LocatedInputStream istr) {
        Hashtable<String, ServerConfig> serverHashtable = new Hashtable<String, ServerConfig>();

        new SParser(serverHashtable).parse(istr);
        String[] serverIds = new String[serverHashtable.size()];
        int[] serverCaps = new int[serverHashtable.size()];
        String[] serverUrls = new String[serverHashtable.size()];
        int i = 0;
        for (Enumeration<String> e = serverHashtable.keys(); e.hasMoreElements();) {
            ServerConfig s = serverHashtable.get(e.nextElement());
            serverIds[i] = s.getId();
            serverCaps[i] = s.getMaxConcurrency();
            serverUrls[i] = s.getAddress();
            i++;
        }
        return new ServersConfig(serverIds, serverUrls, serverCaps);
}

    private static class SParser {

        private final Hashtable<String, ServerConfig> serverHashtable;


        public SParser(Hashtable<String, ServerConfig> aServerHashtable) {
            serverHashtable = aServerHashtable;
        }

        /**
         * Any failure, including a missing attribute or a non-numeric max, ends parsing in the
         * catch below, which prints the stream's location and a stack trace instead of throwing.
         */
        public void parse(LocatedInputStream istr) {
            try {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // These settings stop the parser from resolving external entities or loading an
                // external DTD; a parser that rejects a feature keeps its defaults.
                dbf.setExpandEntityReferences(false);
                try {
                    dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                }
                catch (ParserConfigurationException pce) {
                    // parser does not support these features; keep its defaults
                }
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.parse(istr.stream);
                walk(doc);
            }
            catch (Exception e) {
                System.err.println("Exception parsing WSMM servers file (" + istr.loc + "); broken!  Stack trace follows.");
                e.printStackTrace();
            }
        }


        /**
         * From the document node only its direct children are visited, and only an element named
         * WSMMServers is opened, so WSMMServers nested deeper or under another root is not found.
         */
        private void walk(Node node) {
            if (node == null) return;

            int type = node.getNodeType();
            switch (type) {
                case Node.DOCUMENT_NODE:
                {
                    NodeList nl = node.getChildNodes();
                    for (int i = 0; i < nl.getLength(); i++) {
                        Node n = nl.item(i);
                        walk(n);
                    } // for
                }
                break;

                case Node.ELEMENT_NODE:
                {
                    if (node.getNodeName().equals("WSMMServers")) {
                        NodeList nl = node.getChildNodes();
                        if (nl != null) {
                            int len = nl.getLength();
                            for (int i = 0; i < len; i++) {
                                walkServer(nl.item(i));
                            } // for
                        } // if
                    } // if Servers
                }
                break;
            } // switch
        } // walk


        /**
         * Text and other non-element children are skipped here, so only Server elements create
         * entries.
         */
        private void walkServer(Node child) {
            int ctype = child.getNodeType();
            if (ctype != Node.ELEMENT_NODE) { return; }
            if (!child.getNodeName().equals("Server")) { return; }
            ServerConfig sc = new ServerConfig();

            NamedNodeMap attrs2 = child.getAttributes();
            Node afnode2 = attrs2.getNamedItem("id");
            sc.setId(afnode2.getNodeValue());
            NodeList children = child.getChildNodes();
            int clen = children.getLength();
            // Children whose name matches neither tag are ignored; if Address or Concurrency
            // repeats, the last one wins.
            for (int ci = 0; ci < clen; ci++) {
                Node c = children.item(ci);
                String cn = c.getNodeName();
                if (cn.equals("Address")) {
                    NamedNodeMap attrs = c.getAttributes();
                    Node prot = attrs.getNamedItem("protocol");
                    sc.setAddressProtocol(prot.getNodeValue());
                    Node add = attrs.getNamedItem("value");
                    sc.setAddress(add.getNodeValue());
                }
                if (cn.equals("Concurrency")) {
                    NamedNodeMap attrs = c.getAttributes();
                    Node prot = attrs.getNamedItem("max");
                    sc.setMaxConcurrency(Integer.parseInt(prot.getNodeValue()));
                }
            } // for each of the children
            // A later Server with the same id replaces the earlier entry.
            serverHashtable.put(sc.getId(), sc);
        } // walkServer
    } // class SParser
} // class ServersConfigAccess
