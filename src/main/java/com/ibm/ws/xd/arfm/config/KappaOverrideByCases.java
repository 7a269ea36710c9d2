/*
 * Parses a comma-separated speed factor override spec into an ordered array of cases and answers
 * lookups with a map from tier name to override value. The constructor drives the parse through a
 * ParseAid tokenizer. Each case is four colon-separated steps (sc, tc, app, mod), each a name or
 * '*'. A ':' with a deployment target path and an optional '+' relative tier name may follow, then
 * '=' and a number or 'none'. Any syntax error throws IllegalArgumentException out of the
 * constructor. get matches the cases against its arguments and caches the resulting map per metg.
 */
package com.ibm.ws.xd.arfm.config;

import com.ibm.wsmm.common.FullPathName;
import com.ibm.wsmm.common.Tier;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class KappaOverrideByCases {
    private final String cellName;
    private final FullPathName dtPName;
    private final FullPathName ctxPName;
    /**
     * One parsed case, where a null step stands for '*' and matches any value. tier is the first
     * tier of the target this object was built for unless the spec names one.
     */
    private static class Case {
	public String sc;
	public String tc;
	public String app;
	public String mod;
	public Tier tier;
	public float value;
	public void print(PrintWriter w) {
	    w.print("sc="+fmt(sc));
	    w.print(", tc="+fmt(tc));
	    w.print(", app="+fmt(app));
	    w.print(", mod="+fmt(mod));
	    w.print(", tr="+tier);
	    w.println(" => "+value);
	}
	private
	String fmt(String v) {
	    if(v==null) return "*";
	    else return v;
	}
    }
    /**
     * Cases in spec order; get depends on this order so that earlier cases win.
     */
    private final Case[] cases;
	private final HashMap/*<String:metg, HashMap<String:tier,Float>>*/ cache
		  = new HashMap();
    private ParseAid parse;
    
    private void parseCase(Vector v) {
	Case c = new Case();
	parsePattern(c);
	// A ':' here starts an explicit tier. Otherwise the default is the first tier of dtPName, the
	// same tier KappaOverrideFromOdc.get checks for. parseTier returns the token after the tier,
	// so the '=' check below covers both branches.
	int ty = parse.gettok();
	if(ty == ParseAid.TT_special && parse.c == ':') {
	    ty = parseTier(c);
	} else {
	    c.tier = Tier.firstTier(dtPName);
	}
	if(ty != ParseAid.TT_special || parse.c != '=') {
	    parse.syntaxError("Expected equals after pattern");
	}
	c.value = parseValue();
	v.add(c);
    }
    
    private
    void parsePattern(Case c) {
	c.sc = parseStep();
	parseSep();
	c.tc = parseStep();
	parseSep();
	c.app = parseStep();
	parseSep();
	c.mod = parseStep();
    }
    
    private
    String parseStep() {
	int ty = parse.gettok();
	if(ty == ParseAid.TT_name) {
	    return parse.tok;
	} else if(ty == ParseAid.TT_special && parse.c == '*') {
	    return null;
	} else {
	    parse.syntaxError("Expected star or name");
	    return null;
	}
    }
    
    private
    void parseSep() {
	if(   ParseAid.TT_special != parse.gettok()
	    || parse.c != ':') {
	    parse.syntaxError("Expected colon");
	}
    }
    
    private
    int parseTier(Case c) {
	parse.skipWhite();
	// The path runs to the next ':', '=', ',', '*', '+' or whitespace, so '/'-separated segments
	// stay together. It is resolved relative to the parent of the target's path. pos is moved past
	// it here because skipDtName does not advance it.
	int dPEPos = parse.skipDtName();
	FullPathName dpn = FullPathName.parse(ctxPName,parse.spec,parse.pos,dPEPos,'/');
	parse.pos = dPEPos;
	int ty = parse.gettok();
	if(ty == ParseAid.TT_special && parse.c == '+') {
	    ty = parse.gettok();
	    if(ty == ParseAid.TT_name) {
		Tier tr = new Tier(dpn, parse.tok);
	        c.tier = tr;
		return parse.gettok();
	    } else {
		parse.syntaxError("Expected relative tier name");
		return ty;
	    }
	} else {
	    c.tier = Tier.firstTier(dpn);
	    return ty;
	}
    }

    private float parseValue() {
	int ty = parse.gettok();
	if(ty != ParseAid.TT_name) {
	    parse.syntaxError("Expected number or 'none'");
	}
	// 'none' in any letter case becomes -1, the value the override source treats as no override.
	if(parse.tok.equalsIgnoreCase("none")) return -1f;
	try {
	    return Float.parseFloat(parse.tok);
	} catch (NumberFormatException e) {
	    parse.syntaxError("Malformed number ("+e+")");
	    return -1f;
	}
    }
    
    public KappaOverrideByCases(String cellName, FullPathName dtPName, String spec) {
	this.cellName = cellName;
	this.dtPName = dtPName;
	this.ctxPName = dtPName.parent();
	parse  = new ParseAid(spec);
	Vector v = new Vector();
	parseCase(v);
	// After the first case, each further token must be a comma that starts another case. An empty
	// spec fails in the first parseStep with "Expected star or name".
	while(parse.gettok() != ParseAid.TT_EOF) {
	    if(parse.c != ',') {
		parse.syntaxError("Expected comma or end of spec");
	    }
	    parseCase(v);
	}
	cases = (Case[]) v.toArray(new Case[v.size()]);
    }
    
    public String getSpec() { return parse.spec; }
    
    public synchronized Map/*<String:tier,Float>*/ get(String metg, String dt, String app, String mod,
    			String sc, String tc) {
		// The map is built once per metg and reused for every later call with that metg, whatever
		// the other arguments. The caller receives the cached map itself.
		Map/*<String:tier,Float>*/ dtMap = (Map) cache.get(metg);
		if(dtMap == null) {
		    dtMap = new HashMap();
		    // Walking backward and overwriting per tier makes the earliest matching case win.
		    // Example: for "gold:*:*:*=2.0, *:*:*:*=none" with sc "gold", the second case stores
		    // -1 and then the first case stores 2.0, giving {tier=2.0}; sc "silver" gives
		    // {tier=-1.0}.
		    for(int i = cases.length - 1; i >= 0; i--) {
		    	Case c = cases[i];
		    	if(match(sc, c.sc) && match(tc, c.tc)
		    			    && match(app, c.app) && match(mod, c.mod)) {
		    	    dtMap.put( c.tier.toString(), new Float(c.value));
		    	}
		    }
		    cache.put(metg, dtMap);
        }
        return dtMap;
    }
    
    private static
    boolean match(String x, String pat) {
	return pat==null || pat.equals(x);
    }

    public void print(PrintWriter w) {
	w.println(""+cases.length+" cases:");
	for(int i = 0; i < cases.length; i++) {
	    cases[i].print(w);
	}
	w.flush();
    }
    
    public void print(Writer o) {
	print( new PrintWriter(o) );
    }
    
    public String toString() {
	java.io.StringWriter sw = new java.io.StringWriter();
	print(sw);
	return sw.toString();
    }
    
    public static
    void main(String[] args) {
	if(args.length != 5) {
	    System.err.println("Usage: KappaOverrideByCases spec sc tc app mod");
	    return;
	}
    	String spec = args[0];
    	String sc = args[1];
    	String tc = args[2];
    	String app = args[3];
    	String mod = args[4];
    	FullPathName pn = FullPathName.parse("myCell:myNode:myServer");
    	KappaOverrideByCases kobc = new KappaOverrideByCases("myCell", pn, spec);
	kobc.print( new PrintWriter(System.out, true));
	Map/*<String:tier, Float>*/ m = kobc.get("myMetg", "myDC", app, mod, sc, tc);
	System.out.println("Answer is "+m);
    }
}
