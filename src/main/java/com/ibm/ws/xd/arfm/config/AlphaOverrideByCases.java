/*
 * Parses a work factor override spec for one deployment target into an ordered array of cases and
 * answers per-tier override lookups from it. The constructor walks the spec with a ParseAid
 * cursor: a case is read first, then a comma and another case follow until gettok reports the end.
 * Each case holds four colon-separated pattern steps (a name, or a star stored as null), an
 * optional colon-introduced tier and an equals sign followed by a number or "none". get matches
 * request values against the cases and caches the resulting tier-to-value map by mantle name;
 * print and toString dump the cases.
 */
package com.ibm.ws.xd.arfm.config;

import com.ibm.wsmm.common.FullPathName;
import com.ibm.wsmm.common.Tier;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Parsed work factor override specification for one deployment target.
 * <p>
 * Created from the cell name, the DT pathname and the specification string.
 * Produces per-tier override maps, cached by mantle name,
 * and can print its contents.
 */
public class AlphaOverrideByCases {

  final private String cellName;
  final private FullPathName dtPName;
  final private FullPathName ctxPName;
  /**
   * Kept in spec order, which get relies on for precedence.
   */
  final private Case[] cases;

  static private class Case {
    public String sc;
    public String tc;
    public String app;
    public String mod;
    public Tier tier;
    public float value;  // -1 means explicitly no override
    public void print(PrintWriter o) {
      o.print("sc="+fmt(sc));
      o.print(", tc="+fmt(tc));
      o.print(", app="+fmt(app));
      o.print(", mod="+fmt(mod));
      o.print(", tr="+tier);
      o.println(" => "+value);
    }
    private String fmt(String v) { return v==null ? "*" : v; }
  }

  /**
   * Only the mantle name is the key, so later get calls with that name return the first map built,
   * whatever their other arguments. Callers receive the cached map itself, so entries they add
   * stay cached.
   */
  final private HashMap cache = new HashMap();  // maps mantle name to overrides map

  // Token kinds from gettok(): 1 = punctuation (in c), 2 = token (in tok), 3 = end of spec
  private ParseAid parse;

  private void parseCase(Vector cases) {
    Case aCase = new Case();
    parsePattern(aCase);
    // A colon after the pattern introduces a tier; otherwise the first tier of this target is used
    // and the token just read must be the equals sign.
    int tok = parse.gettok();
    if (tok==1 && parse.c==':') {
      // parseTier returns the token after the tier, so the equals check below serves both
      // branches.
      tok = parseTier(aCase);
    } else {
      aCase.tier = Tier.firstTier(dtPName);
    }
    if (tok != 1 || parse.c != '=')
      parse.syntaxError("Expected equals after pattern");
    // Example: "a:*:b:*=0.5" gives sc=a, tc=null, app=b, mod=null, the first tier of dtPName and
    // value 0.5.
    aCase.value = parseValue();
    cases.add(aCase);
  }

  private void parsePattern(Case aCase) {
    aCase.sc = parseStep();
    parseSep();
    aCase.tc = parseStep();
    parseSep();
    aCase.app = parseStep();
    parseSep();
    aCase.mod = parseStep();
  }

  private String parseStep() {
    int tok = parse.gettok();
    if (tok == 2) {
      return parse.tok;
    } else if (tok == 1 && parse.c == '*') {
      // A null step acts as a wildcard in match.
      return null;
    } else {
      parse.syntaxError("Expected star or name");
      return null;
    }
  }

  private void parseSep() {
    int tok = parse.gettok();
    if (tok != 1 || parse.c != ':')
      parse.syntaxError("Expected colon");
  }

  private int parseTier(Case aCase) {
    parse.skipWhite();
    // The target name ends at pos; the text from parse.pos to pos is resolved against the parent
    // path, and only then is the cursor moved past it.
    int pos = parse.skipDtName();
    FullPathName dtPName1 = FullPathName.parse(ctxPName, parse.spec, parse.pos, pos, '/');
    parse.pos = pos;
    int tok = parse.gettok();
    // "+name" selects a named tier of that target; without it the target's first tier is used.
    if (tok == 1 && parse.c == '+') {
      tok = parse.gettok();
      if (tok == 2) {
        aCase.tier = new Tier(dtPName1, parse.tok);
        tok = parse.gettok();
      } else {
        parse.syntaxError("Expected relative tier name");
      }
    } else {
      aCase.tier = Tier.firstTier(dtPName1);
    }
    return tok;
  }

  private float parseValue() {
    int tok = parse.gettok();
    if (tok != 2)
      parse.syntaxError("Expected number or 'none'");
    // "none", in any letter case, becomes -1, meaning no override.
    if (parse.tok.equalsIgnoreCase("none")) return -1;
    float result = -1;
    try {
      result = Float.parseFloat(parse.tok);
    } catch (NumberFormatException e) {
      parse.syntaxError("Malformed number ("+e+")");
    }
    return result;
  }

  public AlphaOverrideByCases(String cellName, FullPathName dtPName, String spec) {
    this.cellName = cellName;
    this.dtPName = dtPName;
    // Target names inside tier parts are resolved relative to this parent path.
    ctxPName = dtPName.parent();
    this.parse = new ParseAid(spec);
    Vector cases = new Vector();
    // The first case is parsed unconditionally, so a spec always begins with a case.
    parseCase(cases);
    while (true) {
      int tok = parse.gettok();
      // Kind 3 ends the spec; anything else must be a comma that starts another case.
      if (tok == 3) break;
      if (!(parse.c==',')) parse.syntaxError("Expected comma or end of spec");
      parseCase(cases);
    }
    this.cases = (Case[]) cases.toArray(new Case[cases.size()]);
  }
  
  public String getSpec() {
    return parse.spec;
  }

  /**
   * Get the overrides HashMap for a specific mantle.
   */
  public Map get(String mantleName, String dt, String app, String mod,
                 String sc, String tc) {
    Map result = (Map) cache.get(mantleName);
    if (result == null) {
      result = new HashMap();
      // Earlier cases take precedence, so go in reverse...
      for (int i=cases.length-1; i >= 0; i--) {
        Case aCase = cases[i];
        // Note, dt is not used here.
        if (match(sc, aCase.sc) && match(tc, aCase.tc) && 
            match(app, aCase.app) && match(mod, aCase.mod)
        ) {
          // Keys are tier strings, so cases for different tiers coexist in one map.
          result.put(aCase.tier.toString(), new Float(aCase.value));
        }
      }
      cache.put(mantleName, result);
    }
    return result;
  }

  /**
   * Return value indicates match.
   */
  private static boolean match(String value, String pattern) {
    // A null pattern matches any value, including null; a name needs case-sensitive equality, so a
    // null value matches only a star.
    return pattern==null || pattern.equals(value);
  }

  public void print(PrintWriter o) {
    o.println(""+cases.length+" cases:");
    for (int i=0; i<cases.length; i++)
      cases[i].print(o);
    // The flush pushes buffered text into the wrapped writer, which toString needs before reading
    // its StringWriter.
    o.flush();
  }

  public void print(java.io.Writer o) {
    print(new PrintWriter(o));
  }

  public String toString() {
    java.io.StringWriter sw = new java.io.StringWriter();
    print(sw);
    return sw.toString();
  }

  /**
   * args: spec, sc, tc, app, mod
   */
  public static void main(String[] args) {
    if (args.length != 5) {
      System.err.println("Usage: AlphaOverrideByCases spec sc tc app mod");
      return;
    }
    String spec = args[0];
    String sc = args[1];
    String tc = args[2];
    String app = args[3];
    String mod = args[4];
    // A fixed sample target path; its parent serves as the context for tier names in the spec.
    FullPathName dtPName = FullPathName.parse("myCell:myNode:myServer");

    AlphaOverrideByCases konut = new AlphaOverrideByCases("myCell", dtPName, spec);
    konut.print(new PrintWriter(System.out, true));
    Map result = konut.get("myMetg", "myDC", app, mod, sc, tc);
    System.out.println("Answer is "+result);
  }

}
