/*
 * Parses a placement spec of the form "node:speed:dt[=count],dt...; node:...". It records the node
 * names, their speeds, the deployment targets, and a count matrix plmtNums[dt][node]. Names are
 * resolved against the cell path into fully qualified names. The inner tokenizer, Parse, feeds
 * ParseNode and parsePlmt. These grow the tables through addNode and ensureDt, which keep every
 * matrix row nn long. Any syntax error is logged and leaves all tables empty.
 */
package com.ibm.wsmm.xdglue;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.wsmm.common.FullPathName;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class ExternalPlacementInfo {

    private final TraceComponent tc = Tr.register(ExternalPlacementInfo.class, "WSMM", "com.ibm.wsmm.proxy.nls.Messages");

    private final String cellName;

    private final FullPathName ctxPName;
    
    private class Parse {

        /**
         * Returned for one of : = , ; read as a token; c holds that character.
         */
        private static final int TT_special = 1;

        private static final int TT_name = 2;

        private static final int TT_EOF = 3;

        public final String spec;

        /**
         * Cached length of spec; a position of specLen + 1 marks that end of input has been
         * reported.
         */
        public final int specLen;

        public int pos = 0;

        /**
         * Current character: the one just tokenized for a special token, or the character that
         * ended a name.
         */
        public char c;

        public String tok;

        public Parse(String s) {
            this.spec = s;
            this.specLen = spec.length();
        }

        private void skipWhite() {
            while (pos < specLen && Character.isWhitespace(c = spec.charAt(pos))) {
                pos++;
            }
        }

        /**
         * A special character is returned alone; a name runs until a special character, whitespace
         * or end of input. For example "n1: 2.5" yields name "n1", special ':', name "2.5", then
         * EOF.
         */
        private int gettok() {
            this.skipWhite();
            if (pos >= specLen) {
                // Moving one past the end makes syntaxError, which reports pos - 1, point at the
                // end of the spec.
                pos = specLen + 1;
                return TT_EOF;
            }
            int startPos = pos;
            boolean specialSeen = true;
            while (true) {
                if (c == ':' || c == '=' || c == ',' || c == ';' || Character.isWhitespace(c)) {
                    if (specialSeen) {
                        pos++;
                        return TT_special;
                    } else {
                        break;
                    }
                }
                specialSeen = false;
                if (++pos >= specLen) break;
                c = spec.charAt(pos);
            }
            tok = spec.substring(startPos, pos);
            return TT_name;
        }

        private void syntaxError(String msg) {
            // Reports pos - 1, which after a token is the position of the last character consumed.
            throw new SyntaxException("syntax error at " + (pos - 1) + ": " + msg);
        }
    }

    public static class SyntaxException extends RuntimeException {

        public SyntaxException(String msg) {
            super(msg);
        }
    }

    public final Vector nodes = new Vector(); // of String, indexed by

    // nodeNum

    public int nn = 0; // number of nodes,

    // dt = deployment target

    public final Vector dts = new Vector(); // of String, indexed
    // by dtNum

    public int nd = 0; // number of deployment targets

    /**
     * Invariant: plmtNums.length == nd and every row has length nn; 0 means no servers of that
     * target on that node.
     */
    public byte[][] plmtNums = new byte[0][0]; // indexed by
    // [dtNum][nodeNum];
    // value is
    // placement number

    public final Vector speeds = new Vector(); // of Float, indexed by
    // nodeNum

    public final Map nodeToIndex = new HashMap(); // Map from String name

    // to Integer index

    public final Map dtToIndex = new HashMap(); // Map from String name

    // to Integer index

    public ExternalPlacementInfo(String cellName) {
        this.cellName = cellName;
        this.ctxPName = FullPathName.ofCell(cellName);
    }

    public ExternalPlacementInfo(String cellName, String spec) {
        this(cellName);
        try {
            Parse p = new Parse(spec);
            // Each node clause must be followed by ';' or end of input; a trailing ';' fails,
            // because the next ParseNode finds EOF instead of a node name, and an empty spec fails
            // the same way.
            for (int tt = ParseNode(p); tt != Parse.TT_EOF; tt = ParseNode(p)) {
                if (tt != Parse.TT_special || p.c != ';') {
                    p.syntaxError("expected semicolon between clauses for nodes");
                }
            }
        } catch (SyntaxException e) {
            Tr.error(tc, "ENI_SyntaxErr", new Object[] {cellName, spec, e.getMessage()});
            // Clean up partial results
            nodes.clear();
            nn = 0;
            dts.clear();
            nd = 0;
            plmtNums = new byte[0][0];
            speeds.clear();
            nodeToIndex.clear();
            dtToIndex.clear();
        }
    }

    /**
     * Parses "name : speed : placement {, placement}"; at least one placement is required. It
     * returns the token that follows the last placement, for the caller to check.
     */
    private int ParseNode(Parse p) {
        if (p.gettok() != Parse.TT_name) p.syntaxError("node clause should begin with node name");
        String nodeName = p.tok;
        FullPathName nodePName = FullPathName.parse(ctxPName, nodeName, 0, nodeName.length(), '/');

        if (p.gettok() != Parse.TT_special || p.c != ':') {
            p.syntaxError("node name should be followed by colon");
        }
        if (p.gettok() != Parse.TT_name) p.syntaxError("expected node speed");
        float speed = 0.0f;
        try {
            speed = Float.parseFloat(p.tok);
        } catch (NumberFormatException e) {
            p.syntaxError("NumberFormatException(" + e + ") in speed (" + p.tok + ") of node " + nodePName);
        }
        if (p.gettok() != Parse.TT_special || p.c != ':') {
            p.syntaxError("node speed should be followed by colon");
        }
        int nodeN = addNode(nodePName.fqName, speed);
        // A node named twice is an error; the name is compared after resolution to a fully
        // qualified name.
        if (nodeN < 0) p.syntaxError("node " + nodePName + " defined more than once");

        int tt = parsePlmt(p, nodePName.fqName, nodeN);
        while (tt == Parse.TT_special && p.c == ',') {
                tt = parsePlmt(p, nodePName.fqName, nodeN);
        }
        return tt;
    }

    private int parsePlmt(Parse p, String nodeName, int nodeN) {
        if (p.gettok() != Parse.TT_name) p.syntaxError("expected deployment target name");
        String dtName = p.tok;
	// Target names are resolved against the cell path the same way node names are.
	String dtFQN = FullPathName.parse(ctxPName, dtName, 0, dtName.length(), '/').fqName;
        byte num = 1;
        int tt = p.gettok();
        if (tt == Parse.TT_special && p.c == '=') {
            if (p.gettok() != Parse.TT_name) p.syntaxError("expected a number of servers");
            try {
                // Byte.parseByte limits the count to -128..127; for example "200" becomes a syntax
                // error. Without "=count", the count is 1.
                num = Byte.parseByte(p.tok);
            } catch (NumberFormatException e) {
                p.syntaxError("NumberFormatException(" + e + ") in server count (" + p.tok + ") of deployment target " + dtFQN + " on node " + nodeName);
            }
            tt = p.gettok();
        }
        // Called after addNode, so the row returned here already has a slot for nodeN; naming the
        // same target twice on one node overwrites the earlier count.
        int dtN = ensureDt(dtFQN);
        plmtNums[dtN][nodeN] = num;
        return tt;
    }

    private static final byte[] oneZeroByte = new byte[] { 0};

    /**
     * Returns -1 for a duplicate; otherwise each existing target row grows by one zero byte. For
     * example, with node A and target X, X's row is [c]; adding node B makes it [c, 0].
     */
    private int addNode(String nodeFQN, float speed) {
        if (nodeToIndex.get(nodeFQN) != null) return -1;
        Integer myIdx = new Integer(nodes.size());
        nodes.add(nodeFQN);
        nn++;
        nodeToIndex.put(nodeFQN, myIdx);
        speeds.add(new Float(speed));
        for (int i = 0; i < nd; i++) {
            plmtNums[i] = append(plmtNums[i], oneZeroByte);
        }
        return myIdx.intValue();
    }

    private int ensureDt(String dtFQN) {
        Integer myIdx = (Integer) dtToIndex.get(dtFQN);
        if (myIdx != null) return myIdx.intValue();
        myIdx = new Integer(dts.size());
        dts.add(dtFQN);
        nd++;
        dtToIndex.put(dtFQN, myIdx);
        // A new target gets a row of nn zeros, which keeps every row the same width as the node
        // list.
        plmtNums = append(plmtNums, new byte[1][nn]);
        return myIdx.intValue();
    }

    /**
     * Copies both arrays into a new one of combined length; the inputs are not changed.
     */
    private byte[] append(byte[] byteAry, byte[] appendage) { // LATER:
        // inefficient
        int len = byteAry.length;
        int len2 = appendage.length;
        byte[] result = new byte[len + len2];
        for (int i = 0; i < len; i++)
            result[i] = byteAry[i];
        for (int i = 0; i < len2; i++)
            result[len + i] = appendage[i];
        return result;
    }

    /**
     * Only the row references are copied, so the returned outer array shares its rows with the
     * inputs.
     */
    private byte[][] append(byte[][] byteAryAry, byte[][] appendage) { // LATER:
        // inefficient
        int len = byteAryAry.length;
        int len2 = appendage.length;
        byte[][] result = new byte[len + len2][];
        for (int i = 0; i < len; i++)
            result[i] = byteAryAry[i];
        for (int i = 0; i < len2; i++)
            result[len + i] = appendage[i];
        return result;
    }

}
