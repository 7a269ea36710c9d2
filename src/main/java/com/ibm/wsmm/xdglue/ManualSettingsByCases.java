/*
 * Supplies manual seat, dialog-rate and queue-length limits from a spec of comma-separated cases
 * of the form "pattern = seats[:rate[:queue]]". The pattern is "sc", "pf:sc" or "pf:proxy:sc",
 * with '*' as a wildcard. A lookup uses the first case whose patterns all match and caches that
 * case per flow. Seats and rate are shared across proxies unless the case names a proxy. The main
 * method runs one spec against given names and a fixed proxy count.
 */
package com.ibm.wsmm.xdglue;

import com.ibm.ws.xd.arfm.config.ParseAid;
import com.ibm.wsmm.grm.ManualSettings;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Pattern;

public class ManualSettingsByCases implements ManualSettings {

    private static class Case {

        /**
         * In these fields, a null pattern matches anything, and -1 means no value was given.
         */
        public Pattern pf = null;

        public Pattern proxy = null;

        public Pattern sc;

        public int seats = -1;

        public float dialogAdmissionRateLimit = -1;

        public int queueLengthLimit = -1;

        public void print(PrintWriter pw) {
            pw.print(" {");
            if (pf != null) pw.print("pf=" + pf + ", ");
            if (proxy != null) pw.print("pp=" + proxy + ", ");
            pw.print("sc=" + sc);
            pw.println(" => " + seats + ":" + dialogAdmissionRateLimit + ":" + queueLengthLimit + "}");
        }
    }

    /**
     * Used when no case matches; it has no patterns and every limit at -1.
     */
    private static final Case defaultCase = new Case();

    private final Case[] cases;

    /**
     * Keyed by flow alone and never cleared, so the first lookup for a flow fixes its case for all
     * later calls, whatever pf, pp and sc they pass.
     */
    private final HashMap cache = new HashMap();

    /**
     * Kept after construction so getSpec can return the original text.
     */
    private ParseAid parse; // non-final just in constructor

    // Token types returned by ParseAid.gettok: 1 = special character, 2 = name, 3 = end of spec
    private int parseCase(Vector dest) {
        Case newCase = new Case();
        // The case is added before parsing, so its fields are filled in place.
        dest.add(newCase);
        if (parsePattern(newCase) != 1 || parse.c != '=') {
            parse.syntaxError("Expected equals after pattern");
        }
        float seats = parseValue();
        // Seats must be whole, or '*' for -1; for example "4" gives 4, and "3.5" is rejected by
        // the comparison below.
        newCase.seats = (int) seats;
        if (newCase.seats != seats) parse.syntaxError("Expected an integer, got a rational");
        int tt = parse.gettok();
        if (tt == 1 && parse.c == ':') {
            newCase.dialogAdmissionRateLimit = parseValue();
            tt = parse.gettok();
            if (tt == 1 && parse.c == ':') {
                float queueLengthLimit = parseValue();
                newCase.queueLengthLimit = (int) queueLengthLimit;
                if (newCase.queueLengthLimit != queueLengthLimit) parse.syntaxError("Expected an integer, got a rational");
                tt = parse.gettok();
            }
        }
        // Returns the token after the last value, which the constructor requires to be ',' or end
        // of input. For example "a:b=4:2.5:*" gives seats 4, rate 2.5 and queue -1.
        return tt;
    }

    /**
     * One step before '=' is sc; two steps are pf and sc; three steps are pf, proxy and sc. In the
     * three-step form, the token returned comes after sc and is checked by parseCase.
     */
    private int parsePattern(Case theCase) {
        String a = parseStep();
        int tt = parse.gettok();
        if (tt != 1 || parse.c != ':' && parse.c != '=') {
            parse.syntaxError("Expected colon or equals");
        }
        if (parse.c == '=') {
            theCase.sc = compilePat(a);
            return tt;
        }
        String b = parseStep();
        tt = parse.gettok();
        if (tt != 1 || parse.c != ':' && parse.c != '=') {
            parse.syntaxError("Expected colon or equals");
        }
        if (parse.c == '=') {
            theCase.pf = compilePat(a);
            theCase.sc = compilePat(b);
            return tt;
        }
        String c = parseStep();
        theCase.pf = compilePat(a);
        theCase.proxy = compileProxy(b);
        theCase.sc = compilePat(c);
        return parse.gettok();
    }

    private Pattern compileProxy(String p) {
        int i = p.indexOf('/');
        int j = p.lastIndexOf('/');
        if (i < 0) return compilePat("*/*/" + p);
        if (i == j) return compilePat("*/" + p);
        return compilePat(p);
    }

    /**
     * '*' becomes ".*"; letters, digits, '_' and '/' stay as they are; every other character is
     * backslash-escaped so it matches literally. For example "a.b*" becomes "a\.b.*".
     */
    private Pattern compilePat(String p) {
        StringBuffer sbuf = new StringBuffer();
        int len = p.length();
        char c;
        for (int i = 0; i < len; i++) {
            if ((c = p.charAt(i)) == '*') {
                sbuf.append(".*");
            } else if ('a' <= c && c <= 'z' || 'A' <= c && c <= 'Z' || '0' <= c && c <= '9' || c == '_' || c == '/') {
                sbuf.append(c);
            } else {
                sbuf.append("\\" + c);
            }
        }
        return Pattern.compile(sbuf.toString());
    }

    private String parseStep() {
        if (parse.gettok(true) == 2) return parse.tok;
        parse.syntaxError("Expected name pattern");
        return null;
    }

    private void parseSep() {
        if (parse.gettok() != 1 || parse.c != ':') parse.syntaxError("Expected colon");
    }

    private float parseValue() {
        int tt = parse.gettok();
        // '*' in place of a number yields -1, meaning unset.
        if (tt == 1 && parse.c == '*') return (float) -1.0;
        if (tt != 2) parse.syntaxError("Expected number");
        try {
            return Float.parseFloat(parse.tok);
        } catch (NumberFormatException e) {
            parse.syntaxError("Malformed number (" + e + ")");
        }
        return (float) -1.0;
    }

    public ManualSettingsByCases(String spec) {
        parse = new ParseAid(spec);
        Vector caseVector = new Vector();
        // A spec that is empty or only whitespace gives zero cases, so every lookup falls back to
        // defaultCase and returns -1.
        parse.skipWhite();
        if (!parse.isAtEOF()) {
            int tt = parseCase(caseVector);
            // Token type 3 is end of input; between cases only ',' is accepted.
            while (tt != 3) {
                if (parse.c != ',') parse.syntaxError("Expected comma or end of spec");
                tt = parseCase(caseVector);
            }
        }
        cases = (Case[]) caseVector.toArray(new Case[caseVector.size()]);
    }

    public String getSpec() {
        return parse.spec;
    }

    public void refresh() {

    }

    public boolean moduleIsManual(String pf, String sc) {
        return true;
    }

    public int getNumOutstanding(String cellName, String flow, String pf, String pp, String module, String sc, ProxyCounter pc) {
        Case theCase = (Case) cache.get(flow);
        if (theCase == null) {
            int len = cases.length;
            theCase = defaultCase;
            for (int i = 0; i < len; i++) {
                Case c = cases[i];
                if (match(sc, c.sc) && match(pf, c.pf) && match(pp, c.proxy)) {
                    theCase = c;
                    break;
                }
            }
            cache.put(flow, theCase);
        }
        // A negative value means unset and is returned as it is, without division.
        if (theCase.seats < 0) return theCase.seats;
        // A case that names a proxy gives a per-proxy limit, so no division is done.
        if (theCase.proxy != null) return theCase.seats;
        // Integer division spreads seats over the proxies counted for pf: 10 seats over 3 proxies
        // gives 3 each. A count of 0 throws ArithmeticException.
        if (theCase.pf != null) return theCase.seats / pc.numProxies(cellName, pf, sc, module);
        return theCase.seats / pc.numProxies(cellName, sc, module);
    }

    public float getDialogAdmissionRateLimit(String cellName, String flow, String pf, String pp, String module, String sc, ProxyCounter pc) {
        Case theCase = (Case) cache.get(flow);
        if (theCase == null) {
            int len = cases.length;
            theCase = defaultCase;
            for (int i = 0; i < len; i++) {
                Case c = cases[i];
                if (match(sc, c.sc) && match(pf, c.pf) && match(pp, c.proxy)) {
                    theCase = c;
                    break;
                }
            }
            cache.put(flow, theCase);
        }
        if (theCase.dialogAdmissionRateLimit < 0) return theCase.dialogAdmissionRateLimit;
        if (theCase.proxy != null) return theCase.dialogAdmissionRateLimit;
        // Float division: a rate of 2.5 over 2 proxies gives 1.25; a count of 0 gives Infinity
        // rather than an exception.
        if (theCase.pf != null) return theCase.dialogAdmissionRateLimit / pc.numProxies(cellName, pf, sc, module);
        return theCase.dialogAdmissionRateLimit / pc.numProxies(cellName, sc, module);
    }

    public int getQueueLengthLimit(String cellName, String flow, String pf, String pp, String module, String sc) {
        Case theCase = (Case) cache.get(flow);
        if (theCase == null) {
            int len = cases.length;
            theCase = defaultCase;
            for (int i = 0; i < len; i++) {
                Case c = cases[i];
                if (match(sc, c.sc) && match(pf, c.pf) && match(pp, c.proxy)) {
                    theCase = c;
                    break;
                }
            }
            cache.put(flow, theCase);
        }
        // The queue limit is per proxy and is never divided.
        return theCase.queueLengthLimit;
    }

    private static boolean match(String s, Pattern p) {
        // matches() requires the whole string to fit the pattern, not just a part of it.
        return p == null || p.matcher(s).matches();
    }

    public void print(PrintWriter pw) {
        // Output looks like "2 cases: [ {pf=..., sc=... => 4:2.5:-1} ...]"; flush makes wrapped
        // writers see the text.
        pw.println("" + cases.length + " cases: [");
        for (int i = 0; i < cases.length; i++) {
            cases[i].print(pw);
        }
        pw.print("]");
        pw.flush();
    }

    public void print(Writer sw) {
        print(new PrintWriter(sw));
    }

    public String toString() {
        StringWriter sw = new StringWriter();
        print(sw);
        return sw.toString();
    }

    public static void main(String[] args) {
        if (args.length != 5) {
            System.err.println("Usage: ManualSettingsByCase spec pf pp sc np");
            return;
        }
        String spec = args[0];
        String pf = args[1];
        String pp = args[2];
        String sc = args[3];
        final int np = Integer.parseInt(args[4]);
        // A fixed counter that gives the count np for every cell, flow and module.
        ProxyCounter pc = new ProxyCounter() {

            public int numProxies(String cell, String pf, String sc) {
                return np;
            }

            public int numProxies(String cell, String pf, String sc, String module) {
                return np;
            }

        };
        ManualSettingsByCases tv = new ManualSettingsByCases(spec);
        tv.print(new PrintWriter(System.out, true));
        System.out.println();
        // Each lookup uses the same flow name, so the first call picks and caches the case that
        // the other two then reuse.
        int seats = tv.getNumOutstanding("myCell", "myFlow", pf, pp, "mymod", sc, pc);
        float darl = tv.getDialogAdmissionRateLimit("myCell", "myFlow", pf, pp, "mymod", sc, pc);
        int qll = tv.getQueueLengthLimit("myCell", "myFlow", pf, pp, "mymod", sc);
        System.out.println("seats=" + seats + ", darl=" + darl + ", qll=" + qll);
    }

}
