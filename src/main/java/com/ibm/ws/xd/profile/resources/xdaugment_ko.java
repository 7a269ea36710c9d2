/*
 * Supplies the ko-locale text for the base name com.ibm.ws.xd.profile.resources.xdaugment as a
 * ListResourceBundle. It holds a static key/value table that getContents hands over, and
 * ResourceBundle.getBundle picks this class for Korean locales. Keys start with a profile kind
 * (cell, cell.default, default, dmgr, managed), then xdaugment, then shortDescription or
 * longDescription. The table also has two server-status validation messages and the bare xdaugment
 * name and descriptions. Callers look strings up by key, and a key absent here passes on to
 * whatever parent bundle getBundle attached.
 */
package com.ibm.ws.xd.profile.resources;

import java.util.ListResourceBundle;

/**
 * The class name must stay the base name plus _ko, because getBundle finds locale variants by that
 * naming rule; under any other name this table is skipped and lookups fall back to a parent.
 */
public class xdaugment_ko extends ListResourceBundle {

	/**
	 * Each row is a {key, value} pair of Strings with distinct keys, so getString returns values
	 * without a ClassCastException. Values are written as backslash-u escapes, which the compiler
	 * resolves before parsing, so the source stays ASCII and needs no particular source encoding.
	 * The table has fourteen rows with the same keys as the zh and pt_BR tables. The default long
	 * description keeps an inline <b>addNode</b> tag, and replacement text must carry it too.
	 */
	private static final Object[][] resources = {
		{"cell.default.xdaugment.longDescription","WebSphere Virtual Enterprise\uc5d0 \uc0ac\uc6a9\ud560 Application Server \ud504\ub85c\ud30c\uc77c\uc744 \uc124\uc815\ud569\ub2c8\ub2e4. Application Server \ud504\ub85c\ud30c\uc77c\uc774 Deployment Manager\uc758 \uc140\uc5d0 \uc5f0\ud569\ub429\ub2c8\ub2e4."},
		{"cell.xdaugment.longDescription","\uc774 \ud658\uacbd\uc740 WebSphere Virtual Enterprise\uc5d0 \uc0ac\uc6a9\ud560 \ub450 \uac1c\uc758 \ud504\ub85c\ud30c\uc77c\uc778 Deployment Manager \ud504\ub85c\ud30c\uc77c\uacfc Application Server \ud504\ub85c\ud30c\uc77c\uc744 \uc791\uc131\ud569\ub2c8\ub2e4. Application Server \ud504\ub85c\ud30c\uc77c\uc774 Deployment Manager\uc758 \uc140\uc5d0 \uc5f0\ud569\ub429\ub2c8\ub2e4."},
		{"cell.xdaugment.shortDescription","WebSphere Virtual Enterprise\uc758 \uc140(Deployment Manager \ubc0f \uc5f0\ud569\ub41c Application Server)"},
		{"default.xdaugment.longDescription","WebSphere Virtual Enterprise\uc5d0 \uc0ac\uc6a9\ud560 \ub3c5\ub9bd\ud615 Application Server \ub178\ub4dc\ub97c \uc124\uc815\ud569\ub2c8\ub2e4. Application Server \ud658\uacbd\uc5d0\uc11c \uc5d4\ud130\ud504\ub77c\uc774\uc988 \uc751\uc6a9\ud504\ub85c\uadf8\ub7a8\uc744 \uc2e4\ud589\ud569\ub2c8\ub2e4. \uc774 Application Server\ub294 \ub2e4\ub978 \ubaa8\ub4e0 Application Server\uc640 \ub3c5\ub9bd\uc801\uc73c\ub85c \uace0\uc720\uc758 \uad00\ub9ac \ucf58\uc194 \ubc0f \uae30\ub2a5\uc744 \uc0ac\uc6a9\ud558\uc5ec \uad00\ub9ac\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4. \uc6d0\ud558\uba74 \ub098\uc911\uc5d0 <b>addNode</b> \uba85\ub839\uc744 \uc0ac\uc6a9\ud558\uc5ec Deployment Manager\uc758 \uc140\uc5d0 \uc774 \ud504\ub85c\ud30c\uc77c\uc744 \uc5f0\ud569\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4."},
		{"default.xdaugment.shortDescription","WebSphere Virtual Enterprise\uc758 Application Server"},
		{"dmgr.xdaugment.longDescription","WebSphere Virtual Enterprise\uc5d0 \uc0ac\uc6a9\ud560 Deployment Manager \ud504\ub85c\ud30c\uc77c\uc744 \uc124\uc815\ud569\ub2c8\ub2e4. Deployment Manager\ub294 \uc140\uc5d0 \uc5f0\ud569\ub418\uac70\ub098 \uc140\uc758 \uc77c\ubd80\uc778 Application Server\ub97c \uad00\ub9ac\ud569\ub2c8\ub2e4."},
		{"dmgr.xdaugment.shortDescription","WebSphere Virtual Enterprise\uc758 Deployment Manager"},
		{"managed.xdaugment.longDescription","\uc0ac\uc6a9\uc790 \uc815\uc758 \ud504\ub85c\ud30c\uc77c\uc5d0\ub294 \ube48 \ub178\ub4dc\uac00 \uc788\uace0 \uad00\ub9ac \ucf58\uc194\uc744 \ud3ec\ud568\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. \uc0ac\uc6a9\uc790 \uc815\uc758 \ud504\ub85c\ud30c\uc77c\uc758 \uc77c\ubc18\uc801\uc778 \uc6a9\ub3c4\ub294 WebSphere Virtual Enterprise\uc758 Deployment Manager\uc5d0 \ub178\ub4dc\ub97c \uc5f0\ud569\ud558\ub294 \uac83\uc785\ub2c8\ub2e4. \ub178\ub4dc\ub97c \uc5f0\ud569\ud55c \ud6c4 Deployment Manager\ub97c \uc0ac\uc6a9\ud558\uc5ec \ub178\ub4dc\uc5d0\uc11c \uc2e4\ud589\ub418\ub294 \uc11c\ubc84\uc5d0 \uc751\uc6a9\ud504\ub85c\uadf8\ub7a8\uc744 \uc804\uac1c\ud558\uc2ed\uc2dc\uc624."},
		{"managed.xdaugment.shortDescription","WebSphere Virtual Enterprise\uc758 \uc0ac\uc6a9\uc790 \uc815\uc758 \ud504\ub85c\ud30c\uc77c"},
		{"validate.serverstatus.error","\uc11c\ubc84 \uc0c1\ud0dc\ub97c \uac00\uc838\uc624\ub294 \uc911\uc5d0 \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4."},
		{"validate.serverstatus.started","\ud504\ub85c\ud30c\uc77c\uc774 \uc0ac\uc6a9 \uc911\uc785\ub2c8\ub2e4. \uc11c\ubc84\ub97c \uc911\uc9c0\ud558\uace0 \ub2e4\uc2dc \uc2dc\ub3c4\ud558\uc2ed\uc2dc\uc624."},
		{"xdaugment.longDescription","\uc774 \ud504\ub85c\ud30c\uc77c \uae30\ub2a5 \ubcf4\uac15\uc744 \ud1b5\ud574 \ud504\ub85c\ud30c\uc77c\uc740 WebSphere Virtual Enterprise \uae30\ub2a5\uc744 \uc2e4\ud589\ud560 \uc218 \uc788\uc2b5\ub2c8\ub2e4."},
		{"xdaugment.name","WebSphere Virtual Enterprise"},
		{"xdaugment.shortDescription","WebSphere Virtual Enterprise"}
	};

	/**
	 * Returns the shared static array itself rather than a new one on each call;
	 * ListResourceBundle builds its key lookup from whatever this returns.
	 */
	public Object[][] getContents() {
		return resources;
	}

}
