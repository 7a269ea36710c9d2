/*
 * Parses a comma-separated time limit spec and returns, per request, the limit in milliseconds of
 * the first matching case, or a default the caller supplies. Each case is
 * sc:tc:dt:app:mod=seconds, where dt is '*' or '/'-separated names. The constructor parses through
 * ParseAid and throws IllegalArgumentException on any syntax error. get caches the chosen value
 * per dt and key, so matching runs once per pair.
 */
package com.ibm.ws.xd.arfm.config;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class TimeLimitByCases {
	private static class Case {
		public String sc;
		public String tc;
		public String dt;
		public String app;
		public String mod;
		public Object value;
		public void print(PrintWriter w) {
			w.print("sc="+fmt(sc));
			w.print(", tc="+fmt(tc));
			w.print(", dt="+fmt(dt));
			w.print(", app="+fmt(app));
			w.print(", mod="+fmt(mod));
			w.println(" => "+value);
		}
		private
		String fmt(String v) {
			if(v==null) return "*";
			else return v;
		}
	}
	/**
	 * Marker stored when no case matches. get compares it by identity and substitutes the caller's
	 * default.
	 */
	private static Object defaultTimeoutO = "default";
	private final Case[] cases;
	private final HashMap/*<String:dt, HashMap<String:metg,Integer>>*/ cache
	  = new HashMap();

	private ParseAid parse;

	private void parseCase(Vector v) {
		Case c = new Case();
		parsePattern(c);
		if(   ParseAid.TT_special != parse.gettok() || parse.c != '=') {
			parse.syntaxError("Expected equals after pattern");
		}
		c.value = parseValue();
		v.add(c);
	}

	private
	void parsePattern( Case c) {
		c.sc = parseStep();
		parseSep();
		c.tc = parseStep();
		parseSep();
		// parseDt already consumes the token after the dt name and returns its type, so the ':'
		// after dt is checked here rather than by parseSep.
		if(ParseAid.TT_special != parseDt( c) || parse.c != ':') {
			parse.syntaxError("Expected colon");
		}	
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
	int parseDt(Case c) {
		String dt = "";
		// '/'-separated names are joined with ':', so "cellA/clu1" becomes "cellA:clu1". A leading
		// '*' gives null, which matches any dt. A '*' after a '/' is a syntax error.
		for( boolean isFirst = true; true; isFirst = false) {
			int ty = parse.gettok();
			if(isFirst && ty == ParseAid.TT_special && parse.c == '*') {
				c.dt = null;
				return parse.gettok();
			}
			if(ty != ParseAid.TT_name) {
				if(isFirst) parse.syntaxError("Expected star or DtName");
				else parse.syntaxError("Expected name in a DtName");
			}
			dt = dt+parse.tok;
			ty = parse.gettok();
			if( ty == ParseAid.TT_special && parse.c =='/') {
				dt = dt+":";
				continue;
			}
			c.dt = dt;
			return ty;
		}
	}

	private Object/*Integer*/ parseValue() {
		int ty = parse.gettok();
		if(ty != ParseAid.TT_name) {
			parse.syntaxError("Expected number");
		}
		try {
			Float f = Float.parseFloat(parse.tok);
			// Seconds become rounded milliseconds: "2.5" gives 2500 and "0.0004" gives 0. Unlike
			// the override parser, 'none' is not accepted.
			return new Integer( Math.round(f.floatValue()*1000));
		} catch (NumberFormatException e) {
			parse.syntaxError("Malformed number ("+e+")");
			return defaultTimeoutO;
		}
	}

	public TimeLimitByCases(String spec) {
		parse  = new ParseAid(spec);
		Vector v = new Vector();
		parseCase(v);
		while(parse.gettok() != ParseAid.TT_EOF) {
			if(parse.c != ',') {
				parse.syntaxError("Expected comma or end of spec");
			}
			parseCase(v);
		}
		cases = (Case[]) v.toArray(new Case[v.size()]);
	}

	public String getSpec() { return parse.spec; }

	public int get(String key, String dt, String app, String mod,
			String sc, String tc, int defaultT) {
		// The cached value depends only on dt and key. Later calls with the same pair reuse it
		// whatever sc, tc, app or mod they pass; main builds key from tc, app and mod.
		Map/*<String:metg,Integer>*/ dtMap = (Map) cache.get(dt);
		if(dtMap == null) {
			dtMap = new HashMap();
			cache.put(dt,dtMap);
		}
		Object/*Integer,"default"*/ v = dtMap.get( key);
		if(v == null) {
			v = defaultTimeoutO;
			// A forward scan with break makes the first case in spec order win. A miss stores the
			// default marker, so misses are cached too.
			for(int i = 0; i < cases.length; i++) {
				Case c = cases[i];
				if(   match(sc, c.sc) && match(tc, c.tc)
						&& match(dt, c.dt) && match(app, c.app)
						&& match(mod, c.mod)) {
					v = c.value;
					break;
				}
			}
      		dtMap.put( key, v);
		}
		// The default comes from the current caller and is not cached. Two calls that hit the same
		// cached miss can therefore return different defaults.
		if(v == defaultTimeoutO) return defaultT;
		else return ((Integer)v).intValue();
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
		if(args.length != 6) {
			System.err.println("Usage: TimeLimitByCases spec sc tc dt app mod");
			return;
		}
		String spec = args[0];
		String sc = args[1];
		String tc = args[2];
		String dt = args[3];
		String app = args[4];
		String mod = args[5];
		String key = tc+":!:"+app+":!:"+mod;
		TimeLimitByCases tlbc = new TimeLimitByCases(spec);
		tlbc.print( new PrintWriter(System.out, true));
		float tlf = tlbc.get(key, dt, app, mod, sc, tc, 4815);
		System.out.println("Answer is "+tlf);
	}
}
