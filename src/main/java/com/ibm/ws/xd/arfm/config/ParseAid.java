/*
 * Splits a spec string into tokens for the override and time limit parsers. Callers pull one token
 * at a time and read the special character from c or the name from tok.
 */
package com.ibm.ws.xd.arfm.config;

public class ParseAid {
	public static final int TT_special = 1;
	public static final int TT_name = 2;
	public static final int TT_EOF = 3;
	public final String spec;
	private final int specLen;
	int pos = 0;
	public char c;
	public String tok;
	
	public
	ParseAid(String spec) {
		this.spec = spec;
		specLen = this.spec.length();
	}
	
	public
	void skipWhite() {
		for(;pos < specLen; pos++) {
			c = spec.charAt( pos);
			if(! Character.isWhitespace( c)) break;
		}
	}
	
	public int gettok() {
		return gettok(false);
	}

	/**
	 * A leading ':', '=', ',', '+', '*' or '/' is a one-character TT_special. Otherwise characters
	 * up to the next delimiter or whitespace form tok, and the delimiter stays unread. For
	 * example, "gold:*" yields "gold", ':' and '*'.
	 */
	public int gettok( boolean starDotOK) {
		skipWhite();
		if(pos >= specLen) {
			pos = specLen+1;
			return TT_EOF;
		}
		int opos = pos;
		boolean sawOnlySpex = true;
		for(;;) {
			if( c==':' || c=='=' || c==',' || c=='+' || Character.isWhitespace(c)
			||	( c=='*' && !starDotOK ) || ( c=='/' && !starDotOK)) {
				if( sawOnlySpex) pos++;
				break;
			}
			sawOnlySpex = false;
			pos++;
			if(pos >= specLen) break;
			c = spec.charAt(pos);
		}
		if(sawOnlySpex) {
			return TT_special;
		} else {
			tok = spec.substring( opos, pos);
			return TT_name;
		}
	}
	
	public
	boolean isAtEOF() { return pos >= specLen; }
	
	public
	void syntaxError( String m) {
		throw new IllegalArgumentException("speed factor override spec '"+spec
				   +"' has syntax error at "+(pos-1)+": "+m);
	}
	
	public
	int skipDtName() {
		// Scans without moving pos. '/' does not stop it, so a whole path is returned as one span.
		int dtPos = pos;
		while(dtPos < specLen) {
			c = spec.charAt( dtPos);
			if(c == ':' || c == '=' || c == ',' || c == '*' || c == '+' || Character.isWhitespace( c))
				return dtPos;
			dtPos++;
		}
		return dtPos;
	}
	
}
