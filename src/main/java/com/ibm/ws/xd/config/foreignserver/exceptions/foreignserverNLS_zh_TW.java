/*
 * Supplies the Traditional Chinese texts for the foreign-server error keys as a
 * ListResourceBundle. ResourceBundle indexes the pairs that getContents returns. When getBundle
 * loads zh_TW, it chains foreignserverNLS_zh as the parent, but all seven error keys are defined
 * here, so none of them falls back to it.
 */
package com.ibm.ws.xd.config.foreignserver.exceptions;

import java.util.ListResourceBundle;

public class foreignserverNLS_zh_TW extends ListResourceBundle {

	public Object[][] getContents() {
		// Gives ListResourceBundle the static table directly, and ListResourceBundle copies the
		// pairs into its own map.
		return resources;
	}

	/**
	 * Has eight rows: the seven error texts and, last, an escaped key mapped to an empty string.
	 * The rows need not be sorted, because lookup goes by key and not by position. The slot
	 * numbers match the other bundles, for example {0} to {3} for the move error.
	 */
	private static final Object[][] resources = {

	{ "ERROR_ADDING_FOREIGN_SERVER", "CWMWS0003E: \u8A66\u5716\u5C07\u5916\u4F86\u4F3A\u670D\u5668 {1} \u52A0\u5230 {0} \u4F3A\u670D\u5668\u6642\uFF0C\u767C\u73FE\u932F\u8AA4\u3002\u7570\u5E38\u72C0\u6CC1\u662F {2}\u3002" },

	{ "ERROR_FOREIGN_SERVER_ALREADY_EXISTS", "CWMWS0002E: \u5916\u4F86\u4F3A\u670D\u5668 {0} \u5DF2\u5B58\u5728\u3002\u8ACB\u4F7F\u7528\u552F\u4E00\u7684\u540D\u7A31\u3002" },

	{ "ERROR_FOREIGN_SERVER_NOT_FOUND", "CWMWS0004E: \u627E\u4E0D\u5230\u5916\u4F86\u4F3A\u670D\u5668 {0}\u3002" },

	{ "ERROR_MOVING_FOREIGN_SERVER", "CWMWS0005E: \u8A66\u5716\u5C07\u5916\u4F86\u4F3A\u670D\u5668 {0} \u5F9E\u4EA4\u6613\u985E\u5225 {1} \u79FB\u5230\u4EA4\u6613\u985E\u5225 {2} \u6642\uFF0C\u767C\u73FE\u932F\u8AA4\u3002\u7570\u5E38\u72C0\u6CC1\u662F {3}\u3002" },

	{ "ERROR_REMOVING_FOREIGN_SERVER", "CWMWS0006E: \u8A66\u5716\u5F9E\u4EA4\u6613\u985E\u5225 {1} \u79FB\u9664\u5916\u4F86\u4F3A\u670D\u5668 {0} \u6642\uFF0C\u767C\u73FE\u932F\u8AA4\u3002\u7570\u5E38\u72C0\u6CC1\u662F {2}\u3002" },

	{ "ERROR_UPDATING_FOREIGN_SERVER", "CWMWS0010E: \u8A66\u5716\u66F4\u65B0\u5916\u4F86\u4F3A\u670D\u5668 {0} \u6642\uFF0C\u767C\u73FE\u932F\u8AA4\u3002\u7570\u5E38\u72C0\u6CC1\u662F {1}\u3002" },

	{ "ERROR_UPDATING_FOREIGN_SERVER_DESCRIPTION", "CWMWS0001E: \u8A66\u5716\u66F4\u65B0\u5916\u4F86\u4F3A\u670D\u5668 {0} \u7684\u8AAA\u660E\u6642\uFF0C\u767C\u73FE\u932F\u8AA4\u3002\u7570\u5E38\u72C0\u6CC1\u662F {1}\u3002" },

	{ "\u007F", "" },
	
	};
	
}
