package com.ibm.ws.xd.admin.checkpoint.resources;

import java.util.ListResourceBundle;

public class Checkpoint_zh extends ListResourceBundle {

	/**
	 * Not meant for message users; ListResourceBundle invokes it lazily and keeps its own map of
	 * the returned pairs.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Apart from the message codes, placeholders and ASCII punctuation, the texts are written only
	 * as escapes, so edits must be made as escapes too. {0} and {1} stay as plain ASCII inside
	 * them because MessageFormat looks for a literal brace, digit, brace. A translation may put
	 * the slots anywhere in its sentence, since they are matched by number and not by position.
	 * Keeping the XREP code unchanged lets a message be traced to the same key in every locale.
	 */
	private final static Object[][] resources = {
			{ 
					"ATTR_GET_FAILED", 
					"XREP0014W: \u672a\u80fd\u68c0\u7d22\u5c5e\u6027 {0}\uff1a{1}\u3002"
			}, 
			{ 
					"ATTR_SET_FAILED", 
					"XREP0015W: \u672a\u80fd\u8bbe\u7f6e\u5c5e\u6027 {0}\uff1a{1}\u3002"
			}, 
			{ 
					"CHECKPOINT_COMPLETED", 
					"XREP0002I: \u5df2\u5b8c\u6210\u5b8c\u5168\u68c0\u67e5\u70b9 {0} \u521b\u5efa\u3002"
			},
			{ 
					"CHECKPOINT_ERROR", 
					"XREP0009E: \u521b\u5efa\u5b8c\u5168\u68c0\u67e5\u70b9 {0} \u65f6\u53d1\u751f\u4e86\u9519\u8bef\uff1a{1}\u3002"
			},
			{
					"CHECKPOINT_INITIATED", 
					"XREP0001I: \u5df2\u5f00\u59cb\u521b\u5efa\u5b8c\u5168\u68c0\u67e5\u70b9 {0}\u3002"
			},
			{
					"CHECKPOINT_PROGRESS", 
					"XREP0017I: \u5df2\u4fdd\u5b58 {0} \u4e2a\u6587\u6863\uff0c\u5171 {1} \u4e2a\u6587\u6863\u3002"
			},
			{
					"COMPONENT_START_ERROR", 
					"XREP0016E: \u542f\u52a8\u5b58\u50a8\u5e93\u68c0\u67e5\u70b9\u7ec4\u4ef6\u65f6\u53d1\u751f\u4e86\u9519\u8bef\u3002"
			},
			{
					"DELETE_COMPLETED", 
					"XREP0008I: \u5df2\u5b8c\u6210\u68c0\u67e5\u70b9 {0} \u5220\u9664\u3002"
			},
			{
					"DELETE_ERROR", 
					"XREP0012E: \u5220\u9664\u68c0\u67e5\u70b9 {0} \u65f6\u53d1\u751f\u4e86\u9519\u8bef\uff1a{1}\u3002"
			},
			{
					"DELETE_INITIATED", 
					"XREP0007I: \u5df2\u5f00\u59cb\u5220\u9664\u68c0\u67e5\u70b9 {0}\u3002"

			},
			{
					"DELTA_COMPLETED", 
					"XREP0006I: \u5df2\u5b8c\u6210\u5dee\u5f02\u68c0\u67e5\u70b9 {0} \u521b\u5efa\u3002"
			},
			{
					"DELTA_ERROR", 
					"XREP0010W: \u521b\u5efa\u5dee\u5f02\u68c0\u67e5\u70b9 {0} \u65f6\u53d1\u751f\u4e86\u9519\u8bef\uff1a{1}\u3002"
			},
			{
					"DELTA_INITIATED", 
					"XREP0005I: \u5df2\u5f00\u59cb\u521b\u5efa\u5dee\u5f02\u68c0\u67e5\u70b9 {0}\u3002"
			},
			{
					"INVALID_CHECKPOINT_NAME", 
					"XREP0021E: \u68c0\u67e5\u70b9\u540d\u65e0\u6548\u3002\u68c0\u67e5\u70b9\u540d\u4e0d\u5e94\u8be5\u5305\u542b |  ? * < \" : > /\u3002"
			},
			{
					"REPOSITORY_LOCKED", 
					"XREP0013E: \u5b58\u50a8\u5e93\u88ab\u53e6\u4e00\u7528\u6237\u9501\u5b9a\u3002"
			},
			{
					"RESTORE_COMPLETED", 
					"XREP0004I: \u5df2\u5b8c\u6210\u68c0\u67e5\u70b9 {0} \u6062\u590d\u3002"
			},
			{
					"RESTORE_ERROR", 
					"XREP0011E: \u6062\u590d\u68c0\u67e5\u70b9 {0} \u65f6\u53d1\u751f\u4e86\u9519\u8bef\uff1a{1}\u3002"
			},
			{
					"RESTORE_INITIATED", 
					"XREP0003I: \u5df2\u5f00\u59cb\u6062\u590d\u68c0\u67e5\u70b9 {0}\u3002"
			},
			{
					"RESTORE_PREPARATION", 
					"XREP0019I: \u6b63\u5728\u51c6\u5907\u8981\u6062\u590d\u7684 {0} \u4e2a\u6587\u6863\u3002"
			},
			{
					"RESTORE_PROGRESS", 
					"XREP0018I: \u5df2\u6062\u590d {0} \u4e2a\u6587\u6863\uff0c\u5171 {1} \u4e2a\u6587\u6863\u3002"
			},
			{
					"RESTORE_RESTORATION", 
					"XREP0020I: \u6b63\u5728\u6062\u590d {0} \u4e2a\u6587\u6863\u3002"
			}
	};	
}
