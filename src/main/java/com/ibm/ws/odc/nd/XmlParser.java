/*
 * Rebuilds an ODC tree from an XML document through SAX callbacks. parse resets the per-document
 * state and lets the parser drive startElement and endElement, then turns the collected link
 * elements into edges once every node exists. Each node element pushes a slash-terminated path
 * onto pathStack and, unless it sits inside an ignored subtree, pushes its ODCNodeImpl onto stack.
 * Property elements set values on a node, link elements queue edges, and transient elements are
 * skipped. ignoreDepth counts how deep parsing is inside a subtree excluded by toIgnore, by a cell
 * that Util.connectedToCell rejects, or by a node the tree or schema cannot supply.
 */
package com.ibm.ws.odc.nd;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.odc.nd.util.Util;
import com.ibm.ws.odc.nd.util.TrUtil;
import com.ibm.ws.util.Base64;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCManager;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCNodeType;
import com.ibm.wsspi.odc.ODCPropertyValueWrapper;
import com.ibm.wsspi.odc.ODCSchema;
import com.ibm.wsspi.odc.ODCTree;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParser extends DefaultHandler implements ErrorHandler
{
	private final ODCManager mgr;
	private final ODCSchema schema;
	private final ODCTreeImpl tree;
	private SAXParser parser;
	private final List links = new LinkedList();

	/**
	 * Holds the ODCNodeImpl of each open node element that was not ignored; its top is the parent
	 * for new nodes, properties and links.
	 */
	protected Stack stack = new Stack();
	/**
	 * Holds the path of every open node element, ignored or not, so that each endElement has
	 * exactly one path to pop.
	 */
	protected Stack pathStack = new Stack();
	private boolean local;
	private String toIgnore[];
	/**
	 * Zero outside ignored subtrees; otherwise the number of open elements since the first ignored
	 * one.
	 */
	private int ignoreDepth;

	private static final TraceComponent tc = TrUtil.register(XmlParser.class);
	/**
	 * Trace output is gated by this flag as well as the trace levels; it is on unless the system
	 * property is set to something other than "true".
	 */
	private static final boolean DEBUG =
		Boolean.valueOf(System.getProperty("ODC.XmlParser.debug", "true")).booleanValue();
	// What a CFEndpoint value holds: the end point that ODCNodeImpl writes, with its address and names
	private static final ObjectInputFilter endpointFilter = ObjectInputFilter.Config.createFilter(
		"com.ibm.ws.channel.framework.impl.CFEndPointImpl;java.net.InetAddress;java.net.Inet4Address;java.net.Inet6Address;java.lang.String;!*");

	// Constants for managing gateway configuration
	protected Object sslDirect, sslOffLoad, sslOnLoad;

	private ODCHelper odc = null;

	/**
	 * Manager and schema come from the tree. Any failure building the parser or reading the
	 * ProtocolMap constants becomes an ODCException, so no half-initialised instance is returned.
	 */
	public XmlParser(ODCTreeImpl newTree, ODCHelper newODC) throws ODCException {
		tree = newTree;
		mgr = tree.getManager();
		schema = mgr.getSchema();

		odc = newODC;

		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser = factory.newSAXParser();
		}
		catch (Exception ex) {
			throw new ODCException(ex);
		}

		// protocol map constants are looked up by reflection
		try {
			Class proMapClass = Class.forName("com.ibm.wsspi.dwlm.client.ProtocolMap");
			// The argument to get is ignored for static fields; these three values are what
			// getProtocolMap hands back.
			sslDirect = proMapClass.getField("DIRECT").get(proMapClass);
			sslOffLoad = proMapClass.getField("SSL_OFFLOAD").get(proMapClass);
			sslOnLoad = proMapClass.getField("SSL_ONLOAD").get(proMapClass);
		} catch (Exception e) {
			throw new ODCException("Fail to initialize ProtocolMap constants: " + e);
		}
	}

	/**
	 * Synchronized because every parse reuses the instance fields. The returned tree is the one
	 * given to the constructor, now filled in.
	 */
	public synchronized ODCTree parse(InputStream in, boolean local, String[] toIgnore) throws Exception
	{
		if (DEBUG & tc.isEntryEnabled())
		{
			Tr.entry(tc, "XmlParser.parse");
		}

		try {
			this.local = local;
			this.toIgnore = toIgnore;

			// State left from an earlier parse, including a failed one, would otherwise corrupt
			// the paths and the ignore count.
			ignoreDepth = 0;
			stack.clear();
			pathStack.clear();
			links.clear();

			parser.parse(in, this);

			// Runs only after the whole document is read, so a link can name a node that appears
			// later in the file.
			resolveLinks();
		}
		finally {
			// Runs on failure too, so no queued Link keeps nodes from a failed parse.
			links.clear();
		}

		if (DEBUG & tc.isEntryEnabled())
		{
			Tr.exit(tc, "XmlParser.parse");
		}

		return tree;
	}

	//===================================================================
	// SAX parsing methods
	//===================================================================

	public void startElement(String uri, String localName, String tagName, Attributes atts) throws SAXException
	{

		try {
			if (DEBUG && tc.isDebugEnabled())
				Tr.debug(tc,"tag=" + tagName);

			if (tagName.equalsIgnoreCase("property"))
			{
				String name = decodePropertyValue(getAttr(atts, "name"));
				String priority = atts.getValue("priority");
				String value = getAttr(atts, "value");

				// path of the node that owns this property
				String path = topPath();
				// Drops the trailing slash, for example "/server/s1/" becomes "/server/s1", the
				// form the tree uses as a lookup key.
				String nodePath = path.substring(0,path.length()-1);

				boolean psc = false;

				if (DEBUG && tc.isDebugEnabled())
					Tr.debug(tc, "processing tag: " + name + " on node: " + nodePath);

				// look up the node that owns this property
				ODCNodeImpl propOwnerNode = null;

				if (DEBUG && tc.isDebugEnabled())
					Tr.debug(tc, "looking up node with path: " + nodePath);

				propOwnerNode = tree.getNode(nodePath);

				ODCNodeType parentNodeType = null;

				if (DEBUG && tc.isDebugEnabled())
					Tr.debug(tc, "found prop owner=" + propOwnerNode);

				if (propOwnerNode != null) {
					// Tag for serverWeight property
					parentNodeType = propOwnerNode.getType();

					// Identity comparison with the helper's serverWeight descriptor. A match marks
					// the property as one that is applied even inside an ignored subtree.
					if ((ODCPropertyDescriptorImpl) parentNodeType.getPropertyDescriptor(name) == odc.serverWeight) {
						psc = true;

						if (DEBUG && tc.isDebugEnabled())
							Tr.debug(tc, "is serverweight property, shouldIgnore=" + shouldIgnore());
					}
				}

				if (shouldIgnore() && !psc) {
					if (DEBUG && tc.isDebugEnabled())
						Tr.debug(tc, "ignoring");

					return;
				}

				if (DEBUG && tc.isDebugEnabled())
					Tr.debug(tc,"propName=" + name + " propValStr=" + value);

				// Inside an ignored subtree top() is an outer node, so a serverWeight value goes
				// to the node found by path instead.
				ODCNodeImpl node = psc ? propOwnerNode : top();
				if (DEBUG && tc.isDebugEnabled())
					Tr.debug(tc,"ODCNodeImpl node =" + node);

				ODCNodeType nodeType = node.getType();

				ODCPropertyDescriptorImpl pd = (ODCPropertyDescriptorImpl) nodeType.getPropertyDescriptor(name);
				if (DEBUG && tc.isDebugEnabled())
					Tr.debug(tc, "ODCPropertyDescriptor=" + pd);

				// A web module's protocol map is converted from its legacy name by getProtocolMap.
				// It is stored unwrapped, with no decoding and no priority.
				if (odc.webModule.getName().equals(nodeType.getName()) && odc.webModuleProtocolMap.getName().equals(name)) {
					node.setProperty(odc.webModuleProtocolMap, getProtocolMap(value), local);

					return;
				}

				// Property names that the node type does not describe are dropped without error.
				if (pd != null) {
					Object propValue = null;

					// CFEndpoint holds a base64-encoded serialized object
					if ("CFEndpoint".equals(name)) {
						byte[] endpointBytes = Base64.decode(value);
						ByteArrayInputStream bais = new ByteArrayInputStream(endpointBytes);
						ObjectInputStream ois = new ObjectInputStream(bais);
						// The filter is set before readObject, so any class outside the listed end
						// point, address and String types is rejected.
						ois.setObjectInputFilter(endpointFilter);
						propValue = ois.readObject();
					}
					else {
						propValue = pd.fromString(decodePropertyValue(value));
					}

					ODCPropertyValueWrapper wrapper = null;

					// An absent priority becomes -1; a non-numeric one throws and ends the parse
					// as a SAXException.
					if (priority != null) {
						wrapper = new ODCPropertyValueWrapper(propValue, Integer.parseInt(priority));
					}
					else {
						wrapper = new ODCPropertyValueWrapper(propValue, -1);
					}

					node.setProperty(pd, wrapper, local);
				}
			}
			else if (tagName.equalsIgnoreCase("link"))
			{
				// ignore links while ignoring the enclosing node
				if (shouldIgnore())
				{
					return;
				}

				String toName = decodePropertyValue(getAttr(atts, "name"));

				// The link starts at the nearest non-ignored open node and is only recorded here;
				// the edge is added in resolveLinks.
				links.add(new Link(top(), toName));
			}
			else if (tagName.equalsIgnoreCase("transient"))
			{
				// don't process locally transient property values
				return;
			}
			else
			{
				// Read before pushPath, so it is the parent's canonical path (null for the
				// document's root element).
				String pPath = canonicalPath(topPath());

				String name = decodePropertyValue(getAttr(atts, "name"));

				// The path is pushed even when ignoring, because endElement always pops one.
				String cPath = canonicalPath(pushPath(tagName, name));

				if (!shouldIgnore())
				{
					ODCNodeImpl parentNode = top();
					if (DEBUG && tc.isDebugEnabled())
						Tr.debug(tc,"ODCNodeImpl parent =" + parentNode);

					// get ODCNodeType for a child of this node
					ODCNodeType childType = schema.getNodeType(tagName);
					if (DEBUG && tc.isDebugEnabled())
						Tr.debug(tc,"ODCNodeType childType = " + childType);

					if (childType != null)
					{
						ODCNodeImpl node;
						// An empty node stack means this is the document's root element, which
						// maps onto the tree's existing root rather than a new node.
						if (parentNode == null)
						{
							node = (ODCNodeImpl) tree.getRoot();
							if (DEBUG && tc.isDebugEnabled()) {
								Tr.debug(tc,"created new " + node + " with no parent");
							}
						}
						else
						{
							node = (ODCNodeImpl) tree.obtainNode(name, childType.getName(), cPath, pPath, null);
						}

						if (node != null)
						{
							push(node);
						}
						else
						{
							// Neither a missing node nor an unknown type is pushed. Setting the
							// count makes the whole subtree ignored until the matching
							// endElement's popPath brings it back to zero.
							ignoreDepth++;
						}
					}
					else
					{
						ignoreDepth++;
					}

					return;
				}
			}
		}
		catch (SAXException e) {
			if (tc.isDebugEnabled())
				Tr.debug(tc, "SAXException: " + e);
			throw e;
		}
		catch (Throwable t) {
			if (tc.isDebugEnabled())
				Tr.debug(tc, "Throwable: " + t);
			t.printStackTrace(System.out);
			// Any other failure is logged and rethrown as a SAXException carrying only its
			// message.
			throw new SAXException(t.getMessage());
		}
	}

	public void endElement(String uri, String localName, String tagName) throws SAXException
	{
		if (   tagName.equalsIgnoreCase("property")
			 || tagName.equalsIgnoreCase("link")
			 || tagName.equalsIgnoreCase("transient"))
		{
			// these tag types do not get pushed on the stack, so do
			// not pop when ending them
			return;
		}

		if (DEBUG && tc.isDebugEnabled())
				Tr.debug(tc,"End of tag: " + tagName);

		// The node stack is popped only when the matching startElement pushed a node.
		if (!shouldIgnore()) {
			pop(tagName);
		}

		popPath();
	}

	// register for parser error callbacks
	public void error(SAXParseException ex)
	{
			System.out.println("ERROR: " + ex);
	}

	// register for parser fatal error callbacks
	public void fatalError(SAXParseException ex)
	{
			System.out.println("FATAL: " + ex);
	}

	// register for parser warning callbacks
	public void warning(SAXParseException ex)
	{
			System.out.println("WARN: " + ex);
	}

	//===================================================================
	// Stack methods
	//===================================================================

	private void push(ODCNode node) throws SAXException
	{
		stack.push(node);
	}

	/**
	 * The closing tag must match, case-insensitively, the type name of the node on top; anything
	 * else fails the parse with a SAXException.
	 */
	private ODCNodeImpl pop(String p_tagName) throws SAXException
	{
		ODCNodeImpl node = null;

		if (   top() != null
			 && top().getName() != null
			 && p_tagName != null
			 && p_tagName.equalsIgnoreCase(top().getType().getName()))
		{
			node = (ODCNodeImpl) stack.pop();
		}

		if (node == null)
		{
			parseError("no matching begin for tag " + p_tagName);
		}

		return node;
	}

	private ODCNodeImpl top()
	{
		// Returns null on an empty stack, which startElement reads as "at the root".
		if (stack.isEmpty())
		{
			return null;
		}
		else
		{
			ODCNodeImpl node = (ODCNodeImpl) stack.peek();

			return node;
		}
	}

	//===================================================================
	// Misc utility methods
	//===================================================================

	private String getAttr(Attributes atts, String name) throws SAXException
	{
		// Required attributes: a missing one aborts the parse instead of yielding null.
		String val = atts.getValue(name);
		if (val == null)
		{
			throw new SAXException("attribute '" + name + "' not defined");
		}
		return val;
	}

	private void parseError(String msg) throws SAXException
	{
		throw new SAXException(msg);
	}

	/**
	 * Drains the queue in document order. A link is skipped if its target name is in the ignore
	 * list, the tree has no node of that name, or the source type allows no edge to the target
	 * type.
	 */
	private void resolveLinks() throws ODCException
	{
		if (DEBUG && tc.isDebugEnabled())
			Tr.debug(tc,"resolving links");

		while ((links).size() > 0)
		{
			Link link = (Link) links.remove(0);

			if (ignore(link.toName))
			{
				if (tc.isDebugEnabled())
					Tr.debug(tc,"ignoring link " + link);

				continue;
			}

			ODCNode toNode = tree.getODCNode(link.toName);
			if (toNode == null)
			{
				if (DEBUG && tc.isDebugEnabled())
					Tr.debug(tc,"can't find target node; ignoring link: " + link);

				continue;
			}

			// check that this edge is allowed on the local tree
			ODCEdgeTypeImpl et = (ODCEdgeTypeImpl) link.fromNode.getType().getEdgeType(toNode.getType());
			if (et == null)
			{
				// not allowed on the local tree, so drop it
				if (DEBUG && tc.isDebugEnabled())
					Tr.debug(tc,"edge is not allowed locally; ignoring link: " + link);

				continue;
			}

			// Only reached when the schema permits this edge type on the local tree.
			link.fromNode.addNode(toNode);

			if (DEBUG && tc.isDebugEnabled()) {
				Tr.debug(tc, "resolved link: " + link);
			}
		}

		if (DEBUG && tc.isDebugEnabled())
			Tr.debug(tc,"done resolving links");
	}

	/**
	 * A deferred edge from an already built node to a target known only by name.
	 */
	private class Link
	{
		public final ODCNodeImpl fromNode;
		public final String toName;

		public Link(ODCNodeImpl fromNode, String toName)
		{
			this.fromNode = fromNode;
			this.toName = toName;
		}

		public String toString()
		{
			StringBuffer buf = new StringBuffer();
			buf.append(this.fromNode.getPath());
			buf.append(" --> ");
			buf.append(this.toName);
			return buf.toString();
		}
	}

	protected String decodePropertyValue(String string)
	{
		// Scanning stops three characters before the end, so every four-character substring is in
		// range. For example, "a[NL]b" (len 3) gives 'a', then newline with i=5, and the tail "b"
		// is copied, yielding "a\nb". An empty string yields "".
		int len = string.length() - 3;
		StringBuffer buf = new StringBuffer();
		int i = 0;
		char[] c = new char[1];
		while (i < len)
		{
			c[0] = string.charAt(i);
			if (c[0] == '[')
			{
				String seq = string.substring(i, i+4);
				if ("[NL]".equals(seq))
				{
					buf.append('\n');
					i += 4;
				}
				else if ("[TB]".equals(seq))
				{
					buf.append('\t');
					i += 4;
				}
				else if ("[AM]".equals(seq))
				{
					buf.append('&');
					i += 4;
				}
				else if ("[QU]".equals(seq))
				{
					buf.append('"');
					i += 4;
				}
				else
				{
					// A bracket that does not start one of the four escapes is kept as is.
					buf.append(c);
					i++;
				}
			}
			else
			{
				buf.append(c);
				i++;
			}
		}

		// The last up to three characters cannot hold an escape and are copied verbatim.
		if (i < string.length()) {
			buf.append(string.substring(i));
		}

		return buf.toString();
	}

	/**
	 * Matching is case-insensitive. For example, "HTTPS" and "SSL-onload" give SSL_ONLOAD, "HTTP"
	 * gives SSL_OFFLOAD, and null, "ClientProtocol" or any unknown name gives DIRECT.
	 */
	public Object getProtocolMap(String oldMap) {

		//Map old dm protocol name to new WebSphere Protocol Map constant

		if (oldMap == null || oldMap.equalsIgnoreCase("ClientProtocol")) {

			return sslDirect;
		}

		if (oldMap.equalsIgnoreCase("HTTP") || oldMap.equalsIgnoreCase("SSL-offload")) {

			return sslOffLoad;
		}

		if (oldMap.equalsIgnoreCase("HTTPS") || oldMap.equalsIgnoreCase("SSL-onload")) {

			return sslOnLoad;
		}

		return sslDirect; //Return direct if unknown constant
	}

	//===================================================================
	// Path handling methods
	//===================================================================

	private String pushPath(String type, String name)
	{
		// The root element and its direct children both start from "/", so the root's own segment
		// never appears in deeper paths. For example, cell c1 gives "/cell/c1/", its child node n1
		// gives "/node/n1/", and server s1 below that gives "/node/n1/server/s1/".
		StringBuffer buf = new StringBuffer();
		if (pathStack.size() <= 1)
		{
			// at the top level
			buf.append("/");
		}
		else
		{
			buf.append(pathStack.peek());
		}
		buf.append(type).append("/").append(name).append("/");

		String path = buf.toString();
		pathStack.push(path);

		// Once inside an ignored subtree every nested element deepens the count, whether or not it
		// would be ignored on its own.
		if (ignoreDepth > 0)
		{
			// we are already in the process of ignoring something
			ignoreDepth++;
		}
		else if (ignore(path))
		{
			ignoreDepth = 1;
		}
		else if (type.equals("cell") && !Util.connectedToCell(name))
		{
			ignoreDepth = 1;
		}

		if (DEBUG && tc.isDebugEnabled())
			Tr.debug(tc,"pushPath path=" + path + ", ignoreDepth=" + ignoreDepth);

		return path;
	}

	private void popPath()
	{
		// Mirrors pushPath: one path is popped per node element, and the ignore count drops with
		// it until it reaches zero.
		String path = (String) pathStack.pop();
		if (ignoreDepth > 0)
		{
			ignoreDepth--;
		}

		if (DEBUG && tc.isDebugEnabled())
			Tr.debug(tc,"popPath path=" + path + ", ignoreDepth=" + ignoreDepth);
	}

	private String topPath()
	{
		if (pathStack.size() <= 0)
		{
			return null;
		}
		else
		{
			return (String) pathStack.peek();
		}
	}

	private String canonicalPath(String p_path)
	{
		// Strips the last character, the trailing slash that pushPath always adds; null passes
		// through.
		if (p_path == null)
		{
			return null;
		}

		return p_path.substring(0, p_path.length()-1);
	}

	private boolean shouldIgnore()
	{
		return (ignoreDepth > 0);
	}

	private boolean ignore(String path)
	{
		// Exact string comparison, so entries must be in pushPath's slash-terminated form.
		// resolveLinks compares link target names against the same list.
		if (toIgnore == null)
		{
			return false;
		}

		for (int i=0; i<toIgnore.length; i++)
		{
			if (path.equals(toIgnore[i]))
			{
				if (tc.isDebugEnabled())
					Tr.debug(tc,"ignoring " + path);

				return true;
			}
		}

		return false;
	}
}
