/*
 * Supplies the Japanese texts for the foreign-server error keys as a ListResourceBundle.
 * ResourceBundle calls getContents, reads the key/text pairs from the static resources table and
 * answers later lookups by key from them. Each text starts with the same message ID used in the
 * other locale bundles, so an error keeps one ID across translations. The numbered braces are
 * argument slots that the caller fills in.
 */
package com.ibm.ws.xd.config.foreignserver.exceptions;

import java.util.ListResourceBundle;

public class foreignserverNLS_ja  extends ListResourceBundle{  
	public Object[][] getContents() {
		// Returns the shared static array itself, not a copy, and ListResourceBundle reads it to
		// build its lookup map.
		return resources;
	}
	
	/**
	 * Each row is a key followed by its text, and a null in either place makes ListResourceBundle
	 * throw NullPointerException when it loads the table. In ERROR_ADDING_FOREIGN_SERVER the slot
	 * {1} appears before {0}. The slot number, not its place in the sentence, decides which
	 * argument is shown, so callers pass the same argument order for every locale.
	 */
	private static final Object[][] resources = {
		
    {"ERROR_ADDING_FOREIGN_SERVER",
		 "CWMWS0003E: \u5916\u90E8\u30B5\u30FC\u30D0\u30FC {1} \u3092\u30B5\u30FC\u30D0\u30FC {0} \u306B\u8FFD\u52A0\u3057\u3088\u3046\u3068\u3057\u305F\u3068\u304D\u306B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002\u4F8B\u5916: {2}"},
    {"ERROR_FOREIGN_SERVER_ALREADY_EXISTS",
		 "CWMWS0002E: \u5916\u90E8\u30B5\u30FC\u30D0\u30FC {0} \u306F\u3059\u3067\u306B\u5B58\u5728\u3057\u307E\u3059\u3002\u56FA\u6709\u306E\u540D\u524D\u3092\u4F7F\u7528\u3057\u3066\u304F\u3060\u3055\u3044\u3002"},
    {"ERROR_FOREIGN_SERVER_NOT_FOUND",
		 "CWMWS0004E: \u5916\u90E8\u30B5\u30FC\u30D0\u30FC {0} \u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3067\u3057\u305F\u3002"},
    {"ERROR_MOVING_FOREIGN_SERVER",
		 "CWMWS0005E: \u5916\u90E8\u30B5\u30FC\u30D0\u30FC {0} \u3092\u30c8\u30E9\u30F3\u30B6\u30AF\u30B7\u30E7\u30F3\u30FB\u30AF\u30E9\u30B9 {1} \u304B\u3089\u30c8\u30E9\u30F3\u30B6\u30AF\u30b7\u30E7\u30f3\u30fb\u30AF\u30E9\u30B9 {2} \u306B\u79FB\u52D5\u3057\u3088\u3046\u3068\u3057\u305F\u3068\u304D\u306B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002 \u4F8B\u5916: {3}"},	
	{"ERROR_REMOVING_FOREIGN_SERVER",
		 "CWMWS0006E: \u5916\u90E8\u30B5\u30FC\u30D0\u30FC {0} \u3092\u30c8\u30E9\u30F3\u30B6\u30AF\u30B7\u30E7\u30F3\u30FB\u30AF\u30E9\u30B9 {1} \u304B\u3089\u9664\u53BB\u3057\u3088\u3046\u3068\u3057\u305F\u3068\u304D\u306B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002\u4F8B\u5916: {2}"},
    {"ERROR_UPDATING_FOREIGN_SERVER",
		 "CWMWS0010E: \u5916\u90E8\u30B5\u30FC\u30D0\u30FC {0} \u3092\u66F4\u65B0\u3057\u3088\u3046\u3068\u3057\u305F\u3068\u304D\u306B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002\u4F8B\u5916: {1}"},
    {"ERROR_UPDATING_FOREIGN_SERVER_DESCRIPTION",
		 "CWMWS0001E: \u5916\u90E8\u30B5\u30FC\u30D0\u30FC {0} \u306E\u8A18\u8FF0\u3092\u66F4\u65B0\u3057\u3088\u3046\u3068\u3057\u305F\u3068\u304D\u306B\u30A8\u30E9\u30FC\u304C\u767A\u751F\u3057\u307E\u3057\u305F\u3002\u4F8B\u5916: {1}"},
	};
}
