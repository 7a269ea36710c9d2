package com.ibm.ws.classify;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.dwlm.client.URIMatcherImpl;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic class that allows matching of a URI to a target.
 * It can handle a combination of exact, prefix and suffix patterns,
 * resolving overlaps with the following rules:
 * <ol>
 * <li>if the whole URI matches an exact pattern, its target is used; when exact
 * targets clash, the one with the higher origin is kept</li>
 * <li>otherwise the deepest prefix or suffix target found along the matched path
 * is used; at a single node the longest matching suffix takes precedence over the
 * node's prefix target.  Clashing prefix or suffix targets keep the first one set</li>
 * <li>if none of the above apply, the catch-all target is returned</li>
 * </ol>
 * Patterns of generic applications are searched before those of real applications.
 */
public class BaseURIMatcher extends URIMatcherImpl {
    /** Trace service */
    private static final TraceComponent tc = Tr.register(BaseURIMatcher.class, "DWLMClient",
                                                         "com.ibm.ws.classify.Messages");

    /** This line allows DEBUG to be turned on by the system property, when launched from command line, or directly. */
    protected static boolean DEBUG = Boolean.parseBoolean(System.getProperty("com.ibm.ws.dwlm.client.debug", "false"));

    public static final int STAR = 0;

    /** Name of the group the implementation represents */
    protected final String name;

    /** Empty list */
    private final static Node[] EMPTY_NODE_ARRAY = new Node[] {};

    /** Empty list */
    private final static Suffix[] EMPTY_SUFFIX_ARRAY = new Suffix[] {};

    /** Origin was not specified */
    private final static int ORIGIN_UNSPECIFIED = -1;

    /** Auto-generated origin */
    private final static int ORIGIN_AUTO = 0;

    /** Auto-generated url, but need to honor exact matching */
    private final static int ORIGIN_AUTO_EXACT = 5;

    /** User provided origin */
    private final static int ORIGIN_USER = 10;

    /** Pattern tree for targets under a generic application */
    final protected Node genAppTree;

    /** Pattern tree for targets of real applications */
    final protected Node realAppTree;

    /** Catch All target.  If specified, this destination is valid for all URIs specified in URIList */
    protected Object catchAllTarget = null;

    // Objects needed for ODC
    protected ODCHelper odc;

    /** Set when running the standalone tests, so ODC is not looked up */
    private static boolean runningAsMain = false;

    /**
     * Class constructor
     */
    public BaseURIMatcher(String n) {
        super(n);
        name = n;
        genAppTree = new Node("", null, null, 0);
        realAppTree = new Node("", null, null, 0);

        // ODC is not available when running standalone from main
        if (!runningAsMain) {
            try {
                odc = ODCHelper.getInstance();
            } catch (ODCException ex) {
                odc = null;
                System.out.println("****** EERRRORRRRORRR *******" + ex);
                Tr.warning(tc, "Could not properly initialize BaseURIMatcher." + ex);
            }
        }
    }

    /**
     * Place a pattern into the URIMatcher, mapping a URI pattern to a target.
     * If patterns overlap, later calls can override earlier calls depending on whether
     * patterns are exact, prefix, or suffixes and the ordinal position of a string in relation
     * to other strings.
     * 
     * @param pattern - the URI pattern
     * @param catchAllTarget - the target of the URI pattern
     * @return always null
     * 
     * @throws Exception if an error occured
     */
    public Object put(String pattern, Object catchAllTarget) throws Exception {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "put pattern,target", new Object[] { pattern, catchAllTarget });

        if (DEBUG) {
            System.out.println("put(" + pattern + "," + catchAllTarget + ")");
        }

        // This little goodie tells us if the tree for GenApp or RealApp needs to be updated
        boolean goodies = false;
        // Routing rule: targets under a generic application go to genAppTree, everything else to
        // realAppTree. For non-ODC targets, such as strings in main, a name starting with "genApp"
        // stands in for that check.
        if (catchAllTarget instanceof ODCNode) {
            if (DEBUG) {
                System.out.println("Target is an ODC node.");
            }
            goodies = ClassificationListener.isUnderGenericApplication((ODCNode) catchAllTarget);
        } else { // FOR TESTING ONLY, assumption is ODC Node
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Don't know what kind of target this is. Class=" + catchAllTarget.getClass().getCanonicalName());
            goodies = catchAllTarget.toString().startsWith("genApp");
        }

        if (goodies) {
            if (pattern.equals("/*")) {
                // Catch All target
                if (DEBUG) {
                    System.out.println("Destined for catchAllTarget");
                }
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Destined for catchAllTarget");

                this.catchAllTarget = catchAllTarget;
            } else {
                if (DEBUG)
                    System.out.println("Destined for genAppTree");
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Destined for genAppTree");

                put(genAppTree, pattern, catchAllTarget, ORIGIN_USER);
            }
        } else {
            if (DEBUG)
                System.out.println("Destined for realAppTree");
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Destined for realAppTree");

            put(realAppTree, pattern, catchAllTarget, ORIGIN_USER);
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "put pattern,target=", new Object[] { pattern, catchAllTarget });
        // Nothing is ever returned, so callers cannot tell whether an earlier target was replaced.
        return null;
    }

    private Object put(Node pathTree, String pat, Object trgt, int origin) throws Exception {

        Object newExactTarget = null;
        Object newPrefixTarget = null;
        int t;

        if (DEBUG) {
            System.out.println("Auto-generating pattern " + pat);
        }
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "Auto-generating pattern " + pat);
        }

        // a pattern must start with '/'.  correct, if necessary
        if (pat.length() != 0 && !pat.startsWith("/")) {
            pat = "/" + pat;
        }

        // The first star splits the pattern. Text before it is the trie prefix, and text after it
        // is a suffix matched against the end of the URI. Any later stars stay as literal text.
        int offset = pat.indexOf("*");

        // only user-supplied patterns auto-generate related entries
        if (origin == ORIGIN_USER) {

            // auto-generate exact target when exact target not explicitly specified
            if (offset >= 0) { // has prefix
                t = ORIGIN_AUTO; // generate Auto prefix
            } else { // exact and no prefix was specified, yet exact was specified
                t = ORIGIN_AUTO_EXACT; // can prevent another Auto_Exact target from overwriting prefix
            }

            if (pat.endsWith("/*")) { // matches exact path and subpaths
                put(pathTree, pat.substring(0, pat.length() - 1), trgt, t); // auto-generate exact
                if ((pat.length()) > 2) { // failsafe when pattern is slash-star
                    put(pathTree, pat.substring(0, pat.length() - 2), trgt, t); // auto-generate exact
                }
            } else if ((pat.length() > 1) && (pat.endsWith("/"))) { // Matches a context root with prefix.
                put(pathTree, pat.substring(0, pat.length() - 1), trgt, t); // Context roots with no prefix.
            } else if (!((offset >= 0) ? pat.substring(offset) : pat).contains(".")) {
                // auto-generate target for context root without forward slash
                put(pathTree, pat + "/", trgt, t); // auto-generate exact
            }
        }

        // determine the type of target that needs to be set
        // (note: method can be called to set exact and auto-generate a prefix)
        String prefix;
        String suffix;
        if (offset < 0) { // is exact only
            newExactTarget = trgt; // This is exact target
            prefix = pat;
            suffix = null;
        } else // some type of "containing star" was found
        if (offset == pat.length() - 1) { // is prefix only
            prefix = pat.substring(0, offset);
            newPrefixTarget = trgt; // This is prefix target
            suffix = null;
        } else if (offset == 1) { // is suffix only
            prefix = "/";
            suffix = pat.substring(offset + 1);
        } else { // is some combination
            prefix = pat.substring(0, offset);
            suffix = pat.substring(offset + 1);
        }
        if (DEBUG) {
            System.out.println("prefix=" + prefix);
        }

        // look for the deepest subtree matching the prefix
        Node matchNode = pathTree;
        int matchTo = 0;
        boolean goDeeper;
        do {
            goDeeper = false;
            for (int i = 0; i < matchNode.children.length; i++) {
                Node child = matchNode.children[i];
                int c = child.getMatchLen(prefix, matchTo);
                if (DEBUG) {
                    System.out.println(prefix + ":" + matchTo + ",matchTo:" + child.name + ",matchLen=" + c);
                }
                if (c > 0) {
                    // Partial match: only the first c chars of the child agree. The child is split
                    // into a new parent holding the shared chars and the old child keeping the
                    // rest. For example, with child "foo/bar" and prefix "/foo/car" at matchTo 1,
                    // c is 4, so "foo/" becomes the new parent and "bar" its child. The walk stops
                    // here, since goDeeper stays false.
                    if (c < child.chars.length) {
                        // special case - existing child chars match for partial, break existing child chars into two nodes
                        matchNode.removeChild(child);
                        // The shared chars are taken from pat rather than prefix. Both begin with
                        // the same characters up to the star offset, and the prefix never extends
                        // past it, so the substring is the same.
                        String prefixMatch = pat.substring(matchTo, matchTo + c);
                        Node newParent = new Node(prefixMatch, null, null, matchNode.depth + 1);
                        matchNode.addChild(newParent);
                        String childMatch = child.name.substring(c);
                        child.setName(childMatch);
                        newParent.addChild(child);
                        matchNode = newParent;
                        if (DEBUG) {
                            System.out.println("newParent=" + prefixMatch + ", newChild=" + childMatch);
                        }
                    } else {
                        // match
                        matchNode = child;
                        goDeeper = true;
                        if (DEBUG) {
                            System.out.println("search deeper " + matchNode);
                        }
                    }
                    // matchTo counts the characters of the prefix consumed so far; any remainder
                    // is attached below as a new node.
                    matchTo += c;
                }
            } // end of for loop
        } while (goDeeper);
        if (DEBUG) {
            System.out.println("matched node = " + matchNode);
        }

        // The whole prefix may already be a node. In that case the target goes on the existing
        // node, so clash rules apply. Otherwise the new node carries the exact or prefix target
        // from the start, and the put below then sees a clash with itself. For an exact target the
        // origin still starts unset, -1, and is then recorded there.
        if (matchTo < prefix.length()) {
            // create a new node for the unmatched rest of the prefix
            Node newChild = new Node(prefix.substring(matchTo),
                                     newExactTarget, newPrefixTarget,
                                     matchNode.depth + 1);
            matchNode.addChild(newChild);
            matchNode = newChild;

            if (DEBUG)
                System.out.println("add new child = " + newChild);
        }

        // if suffix, set that now
        if (suffix != null) {
            // add suffix field and set target
            if (DEBUG)
                System.out.println("add suffix");
            matchNode.addSuffix(suffix, trgt);

        } else if (newExactTarget != null) {
            // an exact target (and not, separately, a prefix target) has been requested
            if (DEBUG)
                System.out.println("exact target=" + trgt + " for " + matchNode);
            putExactTarget(matchNode, trgt, origin);
        } else if (newPrefixTarget != null) {
            // set prefix target
            if (DEBUG)
                System.out.println("exact target=" + trgt + " for " + matchNode);
            putPrefixTarget(matchNode, trgt);
        } else {
            throw new IllegalStateException("neither exact, prefix, nor suffix");
        }

        if (DEBUG) {
            dumpTree(pathTree);
        }

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, toString());
        }
        return null;
    }

    /**
     * Find the best match to the uriString.
     * 
     * The generic application tree is searched first; if it yields a match, that is returned.
     * Otherwise the real application tree is searched.
     * 
     * If there are no results in either genAppTree or realAppTree, we hand back the catchAllTarget.
     * 
     * @param uriString - the URI to match
     * @return the matched target, the catch-all target, or null
     */
    public Object match(String uriString) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "match", uriString); // Traces in Match(Node, String)
        Object genAppMatch = null;
        Object realAppMatch = null;
        Object returnMatch = null;

        genAppMatch = match(genAppTree, uriString);
        if (tc.isDebugEnabled())
            Tr.debug(tc, "genAppTree match");

        // A generic-application match, even a weak prefix or suffix one, hides any match in the
        // real-application tree. The catch-all is used only when both trees give null.
        if (genAppMatch == null) { // Then look in the RealAppTree
            realAppMatch = match(realAppTree, uriString);
            if (tc.isDebugEnabled())
                Tr.debug(tc, "realAppTree match");

            if (realAppMatch == null) {
                // No match in tree, so set to catchAllTarget
                returnMatch = catchAllTarget;
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "catchAllTarget");

            } else {
                returnMatch = realAppMatch;
            }

        } else {
            returnMatch = genAppMatch;

        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "match", returnMatch);
        return returnMatch;
    }

    /**
     * Check for a target match in one tree.  If multiple matches are found, the return value is
     * determined by:
     * <ol>
     * <li>an exact target on a node that consumes the whole URI is returned at once</li>
     * 
     * <li>at each matched node, the longest suffix matching the end of the URI replaces
     * any earlier result; if no suffix matches there, the node's prefix target does</li>
     * 
     * <li>a prefix match found along the path is preferred over a suffix match</li>
     * </ol>
     * 
     * @param pathTree - the tree to search
     * @param uri - A specified URI
     * 
     * @return the matched target, or null
     */
    private Object match(Node pathTree, String uri) {
        Node children[];

        if (tc.isDebugEnabled())
            Tr.debug(tc, toString());
        if (DEBUG)
            System.out.println("match(" + uri + ")");

        // Normalize the uri.  They have to start with '/' here.  One way or another.
        int matchTo = 0;
        if (!uri.startsWith("/")) {
            uri = "/" + uri;
        }

        Object prefixMatch = null;
        Object suffixMatch = null;

        children = pathTree.children;
        int urilen = uri.length();
        boolean searchDeeper;
        do {
            searchDeeper = false;
            // Each pass looks for the single child sharing chars with the URI at matchTo. The
            // break after any partial or full match ends the scan, because sibling first chars are
            // distinct.
            for (int i = 0; i < children.length; i++) {
                Node child = children[i];
                int rn = child.chars.length;
                int c = child.getMatchLen(uri, matchTo);
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "child=" + child + ", matched=" + c + ", tomatch=" + child.chars.length);
                if (DEBUG)
                    System.out.println("child=" + child + ", matched=" + c + ", tomatch=" + child.chars.length);
                if (c > 0) {
                    Suffix[] suffixes;
                    // Only a fully consumed node counts. A partial match ends the search, keeping
                    // whatever prefix or suffix result was found higher up.
                    if (c == rn) {
                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "matched " + child);
                        if (DEBUG)
                            System.out.println("matched " + child);
                        searchDeeper = true;
                        matchTo += c;

                        // if there's an exact target in this node, and we've matched to the end
                        // of the received string (URI), return that exact target, since a better
                        // match isn't possible.
                        if (child.exactTarget != null && matchTo >= urilen) {
                            if (tc.isDebugEnabled())
                                Tr.debug(tc, "match", "exact match of " + child.exactTarget);
                            if (DEBUG)
                                System.out.println("exact match of " + child.exactTarget);
                            return child.exactTarget; // no suffix at this spot - quick out
                        }

                        // match suffixes
                        Suffix foundsuffix = null;
                        suffixes = child.suffixes;
                        if (suffixes != null) {
                            if (tc.isDebugEnabled())
                                Tr.debug(tc, "checking suffixes");
                            if (DEBUG)
                                System.out.println("checking suffixes");
                            for (int j = 0; j < suffixes.length; j++) {
                                Suffix suffix = suffixes[j];
                                if (tc.isDebugEnabled())
                                    Tr.debug(tc, "suffix=" + suffix);
                                if (DEBUG)
                                    System.out.println("suffix=" + suffix);

                                /*
                                 * Check for the longest matching suffix.
                                 * Assumptions/Prerequisites:
                                 * 1) Suffixes of different length are different.
                                 * 2) The suffix must be at the end of the uri i.e. if /abc is the uri,
                                 * then *abc* and *ab* are not a match, but *bc* is.
                                 */
                                if (uri.endsWith(suffix.suffix) && (foundsuffix == null || suffix.suffix.length() > foundsuffix.suffix.length())) { // maybe a longer match?
                                    foundsuffix = suffix;
                                    prefixMatch = null;
                                    suffixMatch = suffix.target;
                                    if (tc.isDebugEnabled())
                                        Tr.debug(tc, "suffix match for " + suffixMatch);
                                    if (DEBUG)
                                        System.out.println("suffix match for " + suffixMatch);
                                }
                            }
                        }

                        if (tc.isDebugEnabled())
                            Tr.debug(tc, "checking prefixes");
                        if (DEBUG)
                            System.out.println("checking prefixes");

                        // When a node has a matching suffix, its own prefix target is skipped. A
                        // deeper node with a prefix target can still override that suffix, because
                        // prefixMatch is checked first at the end.
                        if (foundsuffix == null) { // if no suffix match, we can still match against prefix
                            // a prefix target deeper in the tree replaces a shallower one
                            if (child.prefixTarget != null) {
                                prefixMatch = child.prefixTarget;
                                if (tc.isDebugEnabled())
                                    Tr.debug(tc, "prefixTarget=" + prefixMatch);
                                if (DEBUG)
                                    System.out.println("prefixTarget=" + prefixMatch);
                            }
                        }

                        // continue with the children of the matched node
                        children = child.children;
                    } // end of if (c==rn)
                    break;
                } // end of if (c > 0) block
            } // end of for loop
        } while (searchDeeper);

        // return best match impl - first look at prefix
        if (prefixMatch != null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "match", "prefix match of " + prefixMatch);
            if (DEBUG)
                System.out.println("prefix match of " + prefixMatch);
            return prefixMatch;
        }

        if (tc.isDebugEnabled())
            Tr.debug(tc, "match", "suffix match of " + suffixMatch);
        if (DEBUG)
            System.out.println("suffix match of " + suffixMatch);
        return suffixMatch;
    }

    /**
     * Place an exact target in the node.  If a target already exists, the clash is traced
     * and the existing target is replaced only if the new origin is higher.
     * 
     * @param n - the node in the trie
     * @param trgt - the target to set in the node
     * @param origin - the origin of the target
     * @throws Exception
     */
    protected void putExactTarget(Node n, Object trgt, int origin) throws Exception {
        // Set the target, replacing any existing target of lesser origin
        if (n.exactTarget != null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "target clash between '" + n.exactTarget + "' and '" + trgt + "'");
            if (DEBUG)
                System.out.println("target clash between '" + n.exactTarget + "' and '" + trgt + "'");
            // Equal origins keep the existing target, so among user exact patterns the first one
            // wins. A user pattern, origin 10, overrides automatic ones, 0 or 5.
            if (origin > n.origin) {
                n.exactTarget = trgt;
                n.origin = origin;
                if (tc.isDebugEnabled())
                    Tr.debug(tc, "Old target replaced with new target.");
                if (DEBUG)
                    System.out.println("Old target replaced with new target.");
            }
        } else {
            if (DEBUG)
                System.out.println("Put exact target " + trgt + " at origin=" + origin);
            n.exactTarget = trgt;
            n.origin = origin;
        }
    }

    /**
     * Place a prefix target in the node.  If a target already exists (first come, first serve),
     * the clash is traced and the existing target is not replaced by the new one.
     * 
     * @param n - the node in the trie
     * @param trgt - the target to set in the node
     * @throws Exception
     */
    protected void putPrefixTarget(Node n, Object trgt) throws Exception {
        // First come, first served: a second prefix target for the same node is traced and
        // dropped.
        if (n.prefixTarget != null) {

            if (tc.isDebugEnabled())
                Tr.debug(tc, "target clash between '" + n.prefixTarget + "' and '" + trgt + "'");
            if (DEBUG)
                System.out.println("target clash between '" + n.prefixTarget + "' and '" + trgt + "'");
            return;
        }
        n.prefixTarget = trgt;
    }

    /**
     * Place a suffix target.
     * If a target is already set, trace the clash and keep the first one encountered.
     * 
     * @param s - the suffix to set the target on
     * @param trgt - the target to set in the suffix
     * @throws Exception
     */
    protected void putSuffixTarget(Suffix s, Object trgt) throws Exception {
        // A suffix keeps its first target. addSuffix reuses an existing Suffix for the same
        // string, so later puts of that suffix are ignored.
        if (s.target != null) {
            if (tc.isDebugEnabled())
                Tr.debug(tc, "target clash between '" + s.target + "' and '" + trgt + "'");
            if (DEBUG)
                System.out.println("target clash between '" + s.target + "' and '" + trgt + "'");
            return;
        }
        s.target = trgt;
    }

    /**
     * Dump the tree to standard output.
     */
    public void dumpTree(Node pathTree) {
        String treeString = (pathTree == genAppTree) ? "Generic application" : "Real Application";
        System.out.println("Tree dump for '" + treeString + "'");
        dumpTree(pathTree, 0);
    }

    /**
     * Recursively dump node to standard output
     */
    private static void dumpTree(Node node, int level) {
        // Indentation is three spaces per level, taken from a fixed blank string. A tree deeper
        // than its length divided by three would throw StringIndexOutOfBoundsException.
        System.out.println("" + level + "). " + ("                                                      ".substring(0, level * 3)) + node);
        for (int i = 0; i < node.children.length; i++) {
            Node child = node.children[i];
            dumpTree(child, level + 1);
        }
    }

    @Override
    public String toString() {
        // Only in DEBUG mode is the full dump of both trees built. Otherwise just the name is
        // returned, which keeps trace calls cheap.
        if (DEBUG) {
            StringBuffer buff = new StringBuffer();
            buff.append("BEGIN URIMatcher: ").append(name).append(",id=").append(this.hashCode()).append("\n");
            buff.append("genAppTree:").append("\n");
            toString(genAppTree, "", buff);
            buff.append("\n").append("realAppTree:").append("\n");
            toString(realAppTree, "", buff);
            buff.append("END URIMatcher: ").append(name);
            return buff.toString();
        } else {
            return name;
        }
    }

    private void toString(Node n, String prefix, StringBuffer buff) {
        buff.append(prefix).append(n.toString()).append("\n");
        prefix = prefix + "   ";
        for (int i = 0; i < n.children.length; i++) {
            Node child = n.children[i];
            toString(child, prefix, buff);
        }
    }

    /**
     * inner class that organizes the hierarchy of service paths
     *
     */
    public class Node {

        public int depth; // Depth of the node
        public String name; // description of the node
        public char[] chars; // chars represented by this node
        public Object exactTarget = null; // target when the end node is encountered and no further match is possible
        public Object prefixTarget = null; // target at a node when more references occur down the hierarchy or suffixes occur
        public Node[] children = EMPTY_NODE_ARRAY; // Node children
        private final List<Node> childList = new ArrayList<Node>(); // backing list for children
        public Suffix[] suffixes = null; // suffix - list of suffix objects added to this node
        private final List<Suffix> suffixList = new ArrayList<Suffix>(); // backing list for suffixes
        private int origin = ORIGIN_UNSPECIFIED;

        // Constructor
        public Node(String n, Object exact, Object prefix, int d) {
            setName(n);
            this.exactTarget = exact;
            this.prefixTarget = prefix;
            this.depth = d;
            // This assigns origin to itself, so a new node keeps ORIGIN_UNSPECIFIED until
            // putExactTarget sets it.
            origin = this.origin;
        }

        // Sets the name of the Node and repopulates the chars array
        public void setName(String n) {
            name = n;
            chars = n.toCharArray();
        }

        /**
         * method to determine how many characters of this node match the string
         * starting at fromOffset
         */
        public int getMatchLen(String str, int fromOffset) {
            int l = str.length();
            for (int i = 0; i < this.chars.length; i++) {
                if (fromOffset >= l) {
                    return i;
                }
                if (str.charAt(fromOffset++) != this.chars[i]) {
                    return i;
                }
            }
            return this.chars.length;
        }

        /**
         * Add a node as a child of this node
         * @param child - the child that is being added to the node
         */
        public void addChild(Node child) {
            if (DEBUG)
                System.out.println("add child " + child + " to " + this);
            childList.add(child);
            // The array copy is rebuilt on every change, so the matching loops iterate a stable
            // snapshot.
            children = childList.toArray(EMPTY_NODE_ARRAY);
        }

        /**
         * Remove a node (and its children) from this node
         * @param node - the child that is being removed from this node
         */
        public void removeChild(Node node) {
            childList.remove(node);
            children = childList.toArray(EMPTY_NODE_ARRAY);
        }

        /**
         * Add a suffix to the node
         */
        public synchronized void addSuffix(String str, Object trgt) throws Exception {
            Suffix sx = null;
            boolean isNew = true;
            // determine if this suffix has already been added
            if (suffixes != null) {
                for (int i = 0; i < suffixes.length; i++) {
                    // The existing suffix with the same text is reused, so its target follows
                    // first-set-wins.
                    if (suffixes[i].suffix.equals(str)) {
                        sx = suffixes[i];
                        isNew = false;
                    }
                }
            }
            // if it's a new suffix, create a suffix object for the string
            if (sx == null) {
                sx = new Suffix(this, str);
            }
            // in either case, set the target of the suffix
            putSuffixTarget(sx, trgt);

            // a new suffix string was added to the tree, so add to the suffix
            if (isNew) {
                // A new Suffix is matched against the list by its text. Since duplicates were
                // already caught above, this check finds nothing new.
                if (isAbsent(suffixList, sx)) {
                    suffixList.add(sx);
                }
                suffixes = suffixList.toArray(EMPTY_SUFFIX_ARRAY);
            }
        }

        @Override
        public String toString() {
            StringBuffer sbuff = new StringBuffer();
            sbuff.append(this.name).append(",exact=").append(this.exactTarget).append(",prefix=").append(this.prefixTarget).append(",suffixes=(");
            if (suffixes != null) {
                for (int i = 0; i < this.suffixes.length; i++) {
                    sbuff.append(this.suffixes[i]);
                    if (i < this.suffixes.length - 1) {
                        sbuff.append(",");
                    }
                }
            }
            sbuff.append(")");
            return sbuff.toString();
        }

        // helper method to determine if there is a reference to a suffix
        private boolean isAbsent(List<Suffix> sList, Suffix s) {
            if (sList == null)
                return true;
            for (int i = 0; i < sList.size(); i++) {
                if (sList.get(i).toString().equals(s.toString())) {
                    return false;
                }
            }
            return true;
        }

    } // end of inner class Node

    /**
     * class to support unique URI endings that prescribe a further targeting
     */
    public class Suffix {
        public final Node node; // The node that contains this suffix
        public final String suffix;
        public Object target = null; // target for this suffix

        public Suffix(Node node, String str) {
            this.node = node;
            this.suffix = str;
        }

        @Override
        public String toString() {
            return suffix;
        }
    }

    public static void main(String[] args) throws Exception {
        runningAsMain = true;
        DEBUG = true;
        boolean continueOnError = false;
        int failCount = 0;
        int passCount = 0;

        String patterns[][] = { { "/", "/foo/*", "/foo/bar", "/foo/car" },
                                { "/", "/foo/bar", "/foo/car", "/foo/*", "man/from*mars" },
                                { "/trade/*", "/trade/*.jsp", "/trade/servlet/PingServlet", "/trade/servlet/PingServlet2Jsp", "/*.jsp", "/StockQuote", "/foo/bar/*", "/A/*", "/trade/servlet/SnoopServlet", "/trade/servlet/*",
                                  "/baz/*", "/catalog", "*.bop" },
                                { "/trade/*", "/trade/*.jsp", "/trade/servlet/PingServlet", "/trade/servlet/PingServlet2Jsp", "/*.jsp", "/StockQuote", "/foo/bar/*", "/A/*", "/trade/servlet/SnoopServlet", "/trade/servlet/*",
                                  "/baz/*", "/catalog", "*.bop" },
                                { "*.css", "/a/b/*" },
                                { "*.css", "/a/*" },
                                { "/foo/bar*html", "/foo/bar*.html", "/foo/bar.*html", "/foo/bar.html" },

                                { "/weblogs/*/feed/entries/rss", "/weblogs/*/feed/comments/rss", "/*", "/weblogs/*" },
                                { "/", "/weblogs/comments", "/*", "/weblogs/rss", "/pilot/weblogs", "/bbb/*/ccc/", "/weblogs/*" },
                                { "/*", "/weblogs/*/feed/entries/rss", "/weblogs/research/feed/entries/rss" },
                                { "/weblogs/*/feed/entries/rss", "/weblogs/*/feed/comments/rss", "/*", "/weblogs/*" },
                                { "/", "/weblogs/comments", "/weblogs/rss", "/pilot/weblogs", "/weblogs/*", "/weblogs" },

                                { "ab", "ab*jsp", "a*jsp", "ab*", "*jsp" },
                                { "/foo/*.bar", "/foo/*.car", "/foo/*mar", "/foo/*.woijif", "/foo/*", "/foo/*" },
                                { "/*", "/B/*" },
                                { "/*", "/*", "/A/*", "/A/*", "/A/*.jsp" },
                                { "/veApp1/*", "/veApp12/*" },
                                { "/*.jsp", "/foo/*" },
                                { "A*", "ABC", "ABD" },
                                { "/BusinessSpace/*", "/BusinessSpaceHelp/*" }
        };

        String targets[][] = { { "/", "/foo/*", "/foo/bar", "/foo/car" },
                               { "/", "/foo/bar", "/foo/car", "/foo/*", "man/from*mars" },
                               { "/trade/*", "/trade/*.jsp", "/trade/servlet/PingServlet", "/trade/servlet/PingServlet2Jsp", "/*.jsp", "/StockQuote", "/foo/bar/*", "/A/*", "/trade/servlet/SnoopServlet", "/trade/servlet/*",
                                 "/baz/*", "/catalog", "*.bop" },
                               { "/trade/*", "/trade/*.jsp", "/trade/servlet/PingServlet", "/trade/servlet/PingServlet2Jsp", "/*.jsp", "/StockQuote", "/foo/bar/*", "/A/*", "/trade/servlet/SnoopServlet", "/trade/servlet/*", "/baz/*",
                                 "/catalog", "*.bop" },
                               { "*.css", "/a/b/*" },
                               { "*.css", "/a/*" },
                               { "/foo/bar*html", "/foo/bar*.html", "/foo/bar.*html", "/foo/bar.html" },
                               { "/weblogs/*/feed/entries/rss", "/weblogs/*/feed/comments/rss", "/*", "/weblogs/*" },
                               { "/", "/weblogs/comments", "/*", "/weblogs/rss", "/pilot/weblogs", "/bbb/*/ccc/", "/weblogs/*" },
                               { "/*", "/weblogs/*/feed/entries/rss", "/weblogs/research/feed/entries/rss" },
                               { "/weblogs/*/feed/entries/rss", "/weblogs/*/feed/comments/rss", "/*", "/weblogs/*" },
                               { "/", "/weblogs/comments", "/weblogs/rss", "/pilot/weblogs", "/weblogs/*", "/weblogs" },
                               { "ab", "ab*jsp", "a*jsp", "ab*", "*jsp" },
                               { "/foo/*.bar", "/foo/*.car", "/foo/*mar", "/foo/*.woijif", "/foo/*", "/foo/*" },
                               { "genApp_/*", "real_/B/*" },
                               { "genApp_/*", "real_/*", "genApp_/A", "real_/A", "real_/A" },
                               { "/veApp1/*", "/veApp12/*" },
                               { "/*.jsp", "/foo/bar/*" },
                               { "A*", "ABC", "ABD" },
                               { "/BusinessSpace/*", "/BusinessSpaceHelp/*" }
        };

        String uriss[][] = { { "/foo/", "/foo", "/foo/bar", "/foo/bar/car", "/foo/car" },
                             { "/foo/", "/foo", "/foo/bar", "/foo/bar/car", "/foo/car" },
                             { "/", "/foo/bar/index.html", "/StockQuote", "/index.jsp", "/foo/bar/index.jsp", "/A/ping.html", "/trade/servlet/PingServlet", "/trade/servlet/FooServlet", "/trade", "/trade/servlet/SnoopServlet",
                               "/trade/foobar", "/foo/bar/index.html", "/foo/bar/index.bop", "/baz", "/baz/index.html", "/catalog", "/catalog/index.html", "/catalog/racecar.bop", "/index.bop" },
                             { "/trade/servlet/FooServlet" },
                             { "/a/b/foo.css" },
                             { "/a/foo.css" },
                             { "/foo/bar.html", "/foo/bar/car.html", "/foo/barrister.html", "/foo/bar/.html", "/foo/bar/car.html", "/foo.html", "/foo/bar/car.shtml" },
                             { "/weblogs/softwaregroup/feed/entries/rss", "/weblogs/" },
                             { "/weblogs/", "/aaa", "/", "/bbb/333/ccc/" },
                             { "/weblogs/softwaregroup/feed/entries/rss", "/weblogs/research/feed/entries/rss" },
                             { "/weblogs/softwaregroup/feed/entries/rss", "/weblogs/" },
                             { "/weblogs/", "/weblogs/x", "/weblogs/comments", "/weblogs" },
                             { "/ab", "/abc.jsp", "/axx.jsp", "/abcdefg", "/aardvark.jsp" },
                             { "/foo/x.bar", "/foo/x.jif", "/foo/x.car" },
                             { "/foo/x.bar", "/B/affled.jsp", "/B/", "/" },
                             { "/garbage", "/A", "/A/x.jsp" },
                             { "/veApp1" },
                             { "/foo/bar/index.jsp" },
                             { "AB" },
                             { "/BusinessSpace", "/BusinessSpace/", "/BusinessSpaceHelp", "/BusinessSpaceHelp/" }
        };

        // An empty expected outcome means no target is expected to match.
        String expectedOutcomes[][] = { { "/foo/*", "/foo/*", "/foo/bar", "/foo/*", "/foo/car" },
                                        { "/foo/*", "/foo/*", "/foo/bar", "/foo/*", "/foo/car", "/foo/*" },
                                        { "", "/foo/bar/*", "/StockQuote", "/*.jsp", "/foo/bar/*", "/A/*", "/trade/servlet/PingServlet", "/trade/servlet/*", "/trade/*", "/trade/servlet/SnoopServlet", "/trade/*",
                                          "/foo/bar/*", "/foo/bar/*", "/baz/*", "/baz/*", "/catalog", "", "*.bop", "*.bop" },
                                        { "/trade/servlet/*" },
                                        { "/a/b/*" },
                                        { "/a/*" },
                                        { "/foo/bar.html", "/foo/bar*.html", "/foo/bar*.html", "/foo/bar*.html", "/foo/bar*.html", "", "/foo/bar*html" },
                                        { "/weblogs/*/feed/entries/rss", "/weblogs/*" },
                                        { "/weblogs/*", "/*", "/", "/bbb/*/ccc/" },
                                        { "/weblogs/*/feed/entries/rss", "/weblogs/research/feed/entries/rss" },
                                        { "/weblogs/*/feed/entries/rss", "/weblogs/*" },
                                        { "/weblogs", "/weblogs/*", "/weblogs/comments", "/weblogs" },
                                        { "ab", "ab*jsp", "a*jsp", "ab*", "a*jsp", "b*jsp" },
                                        { "/foo/*.bar", "/foo/*", "/foo/*.car" },
                                        { "genApp_/*", "real_/B/*", "real_/B/*", "genApp_/*" },
                                        { "real_/*", "genApp_/A", "genApp_/A" },
                                        { "/veApp1/*" },
                                        { "/foo/bar/*" },
                                        { "A*" },
                                        { "/BusinessSpace/*", "/BusinessSpace/*", "/BusinessSpaceHelp/*", "/BusinessSpaceHelp/*" }
        };

        // Each test row pairs patterns, targets, URIs and expected outcomes by index. Only three
        // of the four arrays have their lengths checked here.
        if ((uriss.length != patterns.length) ||
            (uriss.length != expectedOutcomes.length)) {

            System.err.println("The arrays, 'uriss', 'patternss' and 'expectedOutcomess' must be of equal length.");
            System.exit(1);
        }

        boolean finished = false;
        for (int i = 0; i < patterns.length && !finished; i++) {

            // Add the patterns to the engine
            System.out.println("\n****** TEST " + i + ": ADDING URI MATCHER PATTERNS *******");
            BaseURIMatcher matcher = new BaseURIMatcher("Test pattern " + i);
            String targs[] = targets[i];
            String pats[] = patterns[i];
            DEBUG = true;
            for (int j = 0; j < pats.length; j++) {
                if (!DEBUG) {
                    System.out.println("       Add pattern '" + pats[j]);
                }
                // Each target string is routed by its "genApp" prefix, since these targets are
                // plain strings, not ODC nodes.
                matcher.put(pats[j], targs[j]);
            }

            // Call the Match method
            System.out.println("       MATCHING URIs *******");
            System.out.println("       " + matcher);
            String uris[] = uriss[i];
            String outcomes[] = expectedOutcomes[i];
            DEBUG = true;
            // Extra expected outcomes beyond the URI count are never checked. With continueOnError
            // false, the first failure stops all remaining tests.
            for (int j = 0; j < uris.length && !finished; j++) {

                // Compare the matched target with the expected one
                Object result = matcher.match(uris[j]);
                String match = (result == null) ? "" : result.toString();
                if (outcomes[j].equals(match)) {
                    System.out.println("PASS   " + uris[j] + " matches " + ((result == null) ? "no targets" : result));
                    passCount++;

                } else {
                    System.out.println("FAIL   " + uris[j] + " matches " + ((result == null) ? "no targets" : result) + " but should have matched " + outcomes[j]);
                    failCount++;
                    if (!continueOnError) {
                        finished = true;
                    }
                }
            }
        } // end of test loop
        System.out.println("Number of passing test cases: " + passCount + "\n" +
                           "Number of failing test cases: " + failCount);
    } // end of main
}
