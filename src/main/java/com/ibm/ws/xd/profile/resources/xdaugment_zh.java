/*
 * Supplies the zh-locale table for the xdaugment base name as a ListResourceBundle, which
 * getBundle selects for Chinese locales that have no more specific class. Keys follow a
 * profile-kind prefix (cell, cell.default, default, dmgr, managed), then xdaugment, then
 * shortDescription or longDescription. The table also has two validate.serverstatus messages and
 * the bare xdaugment name and descriptions. Lookups read the table through getContents, and keys
 * it lacks, such as the portal descriptions, pass to the parent bundle.
 */
package com.ibm.ws.xd.profile.resources;

import java.util.ListResourceBundle;

/**
 * The _zh suffix matches language code zh only, so a zh_CN or zh_TW request lands here unless a
 * class with that fuller suffix exists.
 */
public class xdaugment_zh extends ListResourceBundle {

	/**
	 * Fourteen {key, value} rows with the same keys as the ko table, in the same order, so
	 * side-by-side checks between locales line up. Text is stored as backslash-u escapes that the
	 * compiler resolves first, so the runtime strings hold real characters while the source stays
	 * ASCII. The <b>addNode</b> tag inside default.xdaugment.longDescription is kept verbatim.
	 */
	private static final Object[][] resources = {
		{"cell.default.xdaugment.longDescription","\u8bbe\u7f6e\u5e94\u7528\u7a0b\u5e8f\u670d\u52a1\u5668\u6982\u8981\u6587\u4ef6\uff0c\u4ee5\u4fbf\u4e0e WebSphere Virtual Enterprise \u914d\u5408\u4f7f\u7528\u3002\u5df2\u5c06\u5e94\u7528\u7a0b\u5e8f\u670d\u52a1\u5668\u6982\u8981\u6587\u4ef6\u8054\u5408\u5230 Deployment Manager \u7684\u5355\u5143\u3002"},
		{"cell.xdaugment.longDescription","\u6b64\u73af\u5883\u521b\u5efa\u4e24\u4e2a\u6982\u8981\u6587\u4ef6\uff1aDeployment Manager \u6982\u8981\u6587\u4ef6\u4ee5\u53ca\u4e0e WebSphere Virtual Enterprise \u914d\u5408\u4f7f\u7528\u7684\u5e94\u7528\u7a0b\u5e8f\u670d\u52a1\u5668\u6982\u8981\u6587\u4ef6\u3002\u5df2\u5c06\u5e94\u7528\u7a0b\u5e8f\u670d\u52a1\u5668\u6982\u8981\u6587\u4ef6\u8054\u5408\u5230 Deployment Manager \u7684\u5355\u5143\u3002"},
		{"cell.xdaugment.shortDescription","WebSphere Virtual Enterprise \u7684\u5355\u5143\uff08Deployment Manager \u4ee5\u53ca\u5df2\u8054\u5408\u7684\u5e94\u7528\u7a0b\u5e8f\u670d\u52a1\u5668\uff09"},
		{"default.xdaugment.longDescription","\u8bbe\u7f6e\u72ec\u7acb\u5e94\u7528\u7a0b\u5e8f\u670d\u52a1\u5668\u8282\u70b9\uff0c\u4ee5\u4fbf\u4e0e WebSphere Virtual Enterprise \u914d\u5408\u4f7f\u7528\u3002\u6b64\u5e94\u7528\u7a0b\u5e8f\u670d\u52a1\u5668\u73af\u5883\u8fd0\u884c\u4f01\u4e1a\u5e94\u7528\u7a0b\u5e8f\u3002\u5b83\u53ef\u4ee5\u4f7f\u7528\u5b83\u81ea\u5df1\u7684\u7ba1\u7406\u63a7\u5236\u53f0\u548c\u529f\u80fd\u4ee5\u72ec\u7acb\u4e8e\u6240\u6709\u5176\u4ed6\u5e94\u7528\u7a0b\u5e8f\u670d\u52a1\u5668\u7684\u65b9\u5f0f\u8fdb\u884c\u7ba1\u7406\u3002\u4ee5\u540e\uff0c\u53ef\u4ee5\u6839\u636e\u9700\u8981\u4f7f\u7528 <b>addNode</b> \u547d\u4ee4\u5c06\u6b64\u6982\u8981\u6587\u4ef6\u8054\u5408\u5230 Deployment Manager \u7684\u5355\u5143\u3002"},
		{"default.xdaugment.shortDescription","WebSphere Virtual Enterprise \u7684\u5e94\u7528\u7a0b\u5e8f\u670d\u52a1\u5668"},
		{"dmgr.xdaugment.longDescription","\u8bbe\u7f6e Deployment Manager \u6982\u8981\u6587\u4ef6\uff0c\u4ee5\u4fbf\u4e0e WebSphere Virtual Enterprise \u914d\u5408\u4f7f\u7528\u3002Deployment Manager \u7528\u4e8e\u7ba1\u7406\u5df2\u8054\u5408\u5230\u5b83\u7684\u5355\u5143\u6216\u6210\u4e3a\u8be5\u5355\u5143\u4e00\u90e8\u5206\u7684\u5e94\u7528\u7a0b\u5e8f\u670d\u52a1\u5668\u3002"},
		{"dmgr.xdaugment.shortDescription","WebSphere Virtual Enterprise \u7684 Deployment Manager"},
		{"managed.xdaugment.longDescription","\u5b9a\u5236\u6982\u8981\u6587\u4ef6\u5305\u542b\u4e00\u4e2a\u7a7a\u8282\u70b9\uff0c\u6b64\u8282\u70b9\u4e0d\u5305\u542b\u7ba1\u7406\u63a7\u5236\u53f0\u3002\u5b9a\u5236\u6982\u8981\u6587\u4ef6\u7684\u5178\u578b\u7528\u6cd5\u662f\uff0c\u5c06\u5b83\u7684\u8282\u70b9\u8054\u5408\u5230 WebSphere Virtual Enterprise \u7684 Deployment Manager\u3002\u8054\u5408\u8282\u70b9\u540e\uff0c\u8bf7\u4f7f\u7528 Deployment Manager \u5c06\u5e94\u7528\u7a0b\u5e8f\u90e8\u7f72\u5230\u6b63\u5728\u8be5\u8282\u70b9\u4e0a\u8fd0\u884c\u7684\u670d\u52a1\u5668\u3002"},
		{"managed.xdaugment.shortDescription","WebSphere Virtual Enterprise \u7684\u5b9a\u5236\u6982\u8981\u6587\u4ef6"},
		{"validate.serverstatus.error","\u5c1d\u8bd5\u83b7\u53d6\u670d\u52a1\u5668\u72b6\u6001\u65f6\u53d1\u751f\u9519\u8bef\u3002"},
		{"validate.serverstatus.started","\u6982\u8981\u6587\u4ef6\u5728\u4f7f\u7528\u4e2d\u3002\u8bf7\u505c\u6b62\u670d\u52a1\u5668\uff0c\u7136\u540e\u518d\u6b21\u5c1d\u8bd5\u3002"},
		{"xdaugment.longDescription","\u6b64\u6982\u8981\u6587\u4ef6\u6269\u5145\u64cd\u4f5c\u5141\u8bb8\u6982\u8981\u6587\u4ef6\u8fd0\u884c WebSphere Virtual Enterprise \u529f\u80fd\u3002"},
		{"xdaugment.name","WebSphere Virtual Enterprise"},
		{"xdaugment.shortDescription","WebSphere Virtual Enterprise"}
	};

	/**
	 * Gives ListResourceBundle the shared static array, not a copy. getString then finds each
	 * value by key and throws MissingResourceException when no bundle in the chain has it.
	 */
	public Object[][] getContents() {
		return resources;
	}

}
