/*
 * Supplies the Chinese texts for the foreign-server error keys as a ListResourceBundle.
 * ResourceBundle calls getContents and builds its key-to-text map from the returned pairs. When
 * getBundle loads zh_TW, this bundle becomes the parent of foreignserverNLS_zh_TW, so it answers
 * any key that the other bundle lacks.
 */
package com.ibm.ws.xd.config.foreignserver.exceptions;

import java.util.ListResourceBundle;

public class foreignserverNLS_zh  extends ListResourceBundle{  
	public Object[][] getContents() {
		// Returns the same static table on every call, and ListResourceBundle only reads it.
		return resources;
	}
	
	/**
	 * In ERROR_ADDING_FOREIGN_SERVER the slot {1} appears before {0}. The move error uses four
	 * slots, {0} to {3}. A key repeated in this table would leave only one of its texts reachable.
	 */
	private static final Object[][] resources = {
		
    {"ERROR_ADDING_FOREIGN_SERVER",
		 "CWMWS0003E: \u5728\u5C1D\u8BD5\u5C06\u5916\u90E8\u670D\u52A1\u5668 {1} \u6DFB\u52A0\u5230\u670D\u52A1\u5668 {0} \u65F6\u51FA\u9519\u3002\u5F02\u5E38\u4E3A {2}\u3002"},
    {"ERROR_FOREIGN_SERVER_ALREADY_EXISTS",
		 "CWMWS0002E: \u5916\u90E8\u670D\u52A1\u5668 {0} \u5DF2\u5B58\u5728\u3002\u8BF7\u4F7F\u7528\u552F\u4E00\u7684\u540D\u79F0\u3002"},
    {"ERROR_FOREIGN_SERVER_NOT_FOUND",
		 "CWMWS0004E: \u627E\u4E0D\u5230\u5916\u90E8\u670D\u52A1\u5668 {0}\u3002"},
    {"ERROR_MOVING_FOREIGN_SERVER",
		 "CWMWS0005E: \u5728\u5c1d\u8bd5\u5c06\u5916\u90e8\u670d\u52a1\u5668 {0} \u4ece\u4e8b\u52a1\u7c7b {1} \u79fb\u81f3\u4e8b\u52a1\u7c7b {2} \u65f6\u51fa\u9519\u3002\u5f02\u5e38\u4e3a {3}\u3002"},	
	{"ERROR_REMOVING_FOREIGN_SERVER",
		 "CWMWS0006E: \u5728\u5c1d\u8bd5\u4ece\u4e8b\u52a1\u7c7b {1} \u4e2d\u9664\u53bb\u5916\u90e8\u670d\u52a1\u5668 {0} \u65f6\u51fa\u9519\u3002\u5f02\u5e38\u4e3a {2}\u3002"},
    {"ERROR_UPDATING_FOREIGN_SERVER",
		 "CWMWS0010E: \u5728\u5c1d\u8bd5\u66f4\u65b0\u5916\u90e8\u670d\u52a1\u5668 {0} \u65f6\u51fa\u9519\u3002\u5f02\u5e38\u4e3a {1}\u3002"},
    {"ERROR_UPDATING_FOREIGN_SERVER_DESCRIPTION",
		 "CWMWS0001E: \u5728\u5c1d\u8bd5\u66f4\u65b0\u5916\u90e8\u670d\u52a1\u5668 {0} \u7684\u63cf\u8ff0\u65f6\u51fa\u9519\u3002\u5f02\u5e38\u4e3a {1}\u3002"},
	};
}
