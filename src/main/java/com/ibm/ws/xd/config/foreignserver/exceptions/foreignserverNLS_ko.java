/*
 * Supplies the Korean texts for the foreign-server error keys as a ListResourceBundle whose
 * getContents gives ResourceBundle the static resources table to index by key. The message IDs and
 * placeholder numbers match the other locale bundles, so callers pass the same arguments whatever
 * locale is chosen.
 */
package com.ibm.ws.xd.config.foreignserver.exceptions;

import java.util.ListResourceBundle;

public class foreignserverNLS_ko extends ListResourceBundle {

	public Object[][] getContents() {
		// Hands back the static array directly, and the bundle copies its pairs into an internal
		// map.
		return resources;
	}

	/**
	 * Holds eight key/text pairs. The first is an escaped key mapped to an empty string, which the
	 * translator note marks as needing no translation. The move error takes four slots, {0} to
	 * {3}, while the add and remove errors take three.
	 */
	private static final Object[][] resources = {
//#Translators:  No translation needed for _eyecatcher_
	{"\u001A", ""}, 
	{"ERROR_ADDING_FOREIGN_SERVER", "CWMWS0003E: \uc678\ubd80 \uc11c\ubc84 {1}\uc5d0 {0} \uc11c\ubc84\ub97c \ucd94\uac00\ud558\ub824\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc608\uc678\ub294 {2}\uc785\ub2c8\ub2e4."},
	
	{"ERROR_FOREIGN_SERVER_ALREADY_EXISTS", "CWMWS0002E: \uc678\ubd80 \uc11c\ubc84 {0}\uc774(\uac00) \uc774\ubbf8 \uc874\uc7ac\ud569\ub2c8\ub2e4. \uace0\uc720\ud55c \uc774\ub984\uc744 \uc0ac\uc6a9\ud558\uc2ed\uc2dc\uc624."},
	
	{"ERROR_FOREIGN_SERVER_NOT_FOUND", "CWMWS0004E: \uc678\ubd80 \uc11c\ubc84 {0}\uc744(\ub97c) \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."},
	
	{"ERROR_MOVING_FOREIGN_SERVER",  "CWMWS0005E: \ud2b8\ub79c\uc7ad\uc158 \ud074\ub798\uc2a4 {1}\uc5d0\uc11c \ud2b8\ub79c\uc7ad\uc158 \ud074\ub798\uc2a4 {2}(\uc73c)\ub85c \uc678\ubd80 \uc11c\ubc84 {0}\uc744(\ub97c) \uc774\ub3d9\ud558\ub824\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc608\uc678\ub294 {3}\uc785\ub2c8\ub2e4."},
	
	{"ERROR_REMOVING_FOREIGN_SERVER",  "CWMWS0006E: \ud2b8\ub79c\uc7ad\uc158 \ud074\ub798\uc2a4 {1}\uc5d0\uc11c \uc678\ubd80 \uc11c\ubc84 {0}\uc744(\ub97c) \uc81c\uac70\ud558\ub824\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc608\uc678\ub294 {2}\uc785\ub2c8\ub2e4."},
	{"ERROR_UPDATING_FOREIGN_SERVER", "CWMWS0010E: \uc678\ubd80 \uc11c\ubc84{0}\uc744(\ub97c) \uac31\uc2e0\ud558\ub824\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc608\uc678: {1}."},
	{"ERROR_UPDATING_FOREIGN_SERVER_DESCRIPTION", "CWMWS0001E: \uc678\ubd80 \uc11c\ubc84 {0}\uc5d0 \ub300\ud55c \uc124\uba85\uc744 \uac31\uc2e0\ud558\ub824\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uc608\uc678: {1}."},


	};
}
